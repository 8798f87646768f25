package model;

/** A selected image: the index of its folder, its position there, and its path. */
public class SelectedImage {
    public int folderIndex;
    public int position;
    public String path;

    public SelectedImage(int folderIndex, int position, String path) {
        this.folderIndex = folderIndex;
        this.position = position;
        this.path = path;
    }
}
