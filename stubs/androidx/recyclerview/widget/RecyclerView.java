// Stand-in for AndroidX's RecyclerView under the short names of the shrunk build: a platform
// GridView that shows and rebinds the items of its d_2 adapter.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class RecyclerView extends GridView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        setNumColumns(layoutManager.columns);
    }

    /** Scrolls to the position. */
    public void h0(int position) {
        setSelection(position);
    }

    /** The adapter: a() counts the items, e(parent) makes a holder, d(holder, position) binds it. */
    public abstract static class d_2 extends BaseAdapter {
        public abstract int a();

        public abstract z e(ViewGroup parent);

        public abstract void d(z holder, int position);

        /** The data changed. */
        public final void c() {
            notifyDataSetChanged();
        }

        @Override
        public final int getCount() {
            return a();
        }

        @Override
        public final Object getItem(int position) {
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Each item gets a fresh holder: the item's own tag stays free for the adapter's use.
            z holder = e(parent);
            d(holder, position);
            return holder.itemView;
        }
    }

    /** A holder over one item's view. */
    public static class z {
        public final View itemView;

        public z(View itemView) {
            this.itemView = itemView;
        }
    }
}
