package listener;

/** Told which grid item was tapped, and the type of the grid. */
public interface ItemClickCallback {
    void onItemClick(int position, String type);
}
