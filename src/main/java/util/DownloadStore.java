package util;

import java.io.File;
import java.util.ArrayList;

/** The downloaded files that the grids show, which ShowItem opens by position. */
public class DownloadStore {
    public static ArrayList<File> images = new ArrayList<>();
    public static ArrayList<File> videos = new ArrayList<>();
}
