package model;

import java.util.ArrayList;

/** A bucket of the device's images: its name and its images, newest first. */
public class Folder {
    public String name;
    public ArrayList<Image> images;
}
