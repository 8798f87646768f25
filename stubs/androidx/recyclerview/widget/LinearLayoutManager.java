// Stand-in for AndroidX's LinearLayoutManager: the RecyclerView stand-in shows its items in one
// column.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    final int columns;

    public LinearLayoutManager(int orientation) {
        this.columns = 1;
    }

    LinearLayoutManager(int orientation, int columns) {
        this.columns = columns;
    }
}
