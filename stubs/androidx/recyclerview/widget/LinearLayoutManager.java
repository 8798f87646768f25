// Stand-in for AndroidX's LinearLayoutManager: the RecyclerView stand-in shows its items in one
// column, whatever the orientation.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    int columns = 1;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
