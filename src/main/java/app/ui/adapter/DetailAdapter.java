/*
 * Binds a list of MenuItem entries to row_item_profile rows, each with a title, a detail line and
 * an optional image. onCreateViewHolder inflates the row, and DetailViewHolder looks up its three
 * views once. onBindViewHolder then sets those views from the item at the given position. The
 * stored Context is used only to load drawables by resource id.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.menu.MenuItem;
import ralvora.gob.pe.R;

public class DetailAdapter extends RecyclerView.Adapter {

    /**
     * Must stay usable for resource lookups for as long as rows are bound.
     */
    public Context context;
    public List<MenuItem> items;

    public DetailAdapter(Context context, List<MenuItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_profile, parent, false);
        return new DetailAdapter.DetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailAdapter.DetailViewHolder viewHolder = (DetailAdapter.DetailViewHolder) holder;

        MenuItem item = items.get(position);
        // A null item is skipped, leaving the recycled row's previous content in place.
        if (item != null) {
            // A null or empty name or detail becomes "", so both TextViews always get a non-null
            // string.
            String name = (item.getName() != null && !item.getName().isEmpty()) ? item.getName() : "";
            String detail = (item.getDetail() != null && !item.getDetail().isEmpty()) ? item.getDetail() : "";

            viewHolder.titleView.setText(name);
            viewHolder.detailView.setText(detail);

            // Any nonzero value is taken as a drawable resource id and loaded through the stored
            // Context.
            if (item.getDrawable_photo() != 0) {

                viewHolder.imageView.setImageDrawable(context.getDrawable(item.getDrawable_photo()));
            } else {
                // A recycled row must not keep another item's image.
                viewHolder.imageView.setImageDrawable(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Reads items directly, so the list must not be null, and changes need a notify call to
        // appear.
        return items.size();
    }

    public static class DetailViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView detailView;
        public ImageView imageView;

        public DetailViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tviTitle);
            detailView = itemView.findViewById(R.id.tviSubTitle);
            imageView = itemView.findViewById(R.id.img_profile_item);
        }
    }
}
