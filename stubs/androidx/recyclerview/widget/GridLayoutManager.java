// Stand-in for AndroidX's GridLayoutManager: the RecyclerView stand-in shows its items in
// spanCount columns.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        columns = spanCount;
    }
}
