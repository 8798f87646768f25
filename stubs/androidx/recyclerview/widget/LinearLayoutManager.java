// Stand-in for AndroidX's LinearLayoutManager: the RecyclerView stand-in shows its items in one
// column, whatever the orientation.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    int columns = 1;

    public LinearLayoutManager(int orientation) {
    }
}
