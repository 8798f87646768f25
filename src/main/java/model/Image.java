package model;

/** One image of a folder; a nonzero selectCount marks it selected. */
public class Image {
    public String path;
    public int selectCount;
}
