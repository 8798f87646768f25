/*
 * Binds a list of files to grid cells, each cell's image loaded by Glide straight from its File. A
 * tap on a cell passes that cell's position and the adapter's single type string to the
 * ItemClickHandler, which shows an ad and then tells its callback.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.affiliate.hlsvideoplayer.R;
import com.bumptech.glide.Glide;

import util.ItemClickHandler;

import java.io.File;
import java.util.ArrayList;

/** A thumbnail per downloaded file; a tap goes through the handler with its position and type. */
public class ImageGridAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Held by reference, not copied: the count and each bind read the caller's list as it stands
     * at that moment.
     */
    public ArrayList<File> files;
    public String type;
    public ItemClickHandler clickHandler;

    public ImageGridAdapter(Context context, ArrayList<File> files, String type, ItemClickHandler clickHandler) {
        this.context = context;
        this.files = files;
        this.type = type;
        this.clickHandler = clickHandler;
    }

    @Override
    public final int getItemCount() {
        return files.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_grid, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ItemHolder holder = (ItemHolder) viewHolder;
        // Glide loads asynchronously, so the image appears after this bind has returned.
        Glide.with(context).load(files.get(position)).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at this bind, and type is the same for every
                // cell of this adapter.
                clickHandler.onItemClick(position, type);
            }
        });
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ItemHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.imageView_grid);
        }
    }
}
