/*
 * Displays ProfileItem entries in row_item_profile rows, each with a title, a subtitle taken from
 * the item's name and an optional image. onCreateViewHolder inflates a row, and ProfileViewHolder
 * finds its three views once. onBindViewHolder then copies the item's title, name and drawable id
 * into those views. The stored Context resolves image resources on newer platforms.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.profile.ProfileItem;
import ralvora.gob.pe.R;

public class ProfileAdapter extends RecyclerView.Adapter {

    /**
     * Used only for getDrawable on API 21 and above, so it must stay valid while rows are bound.
     */
    public Context context;
    public List<ProfileItem> items;

    public ProfileAdapter(Context context, List<ProfileItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_profile, parent, false);
        return new ProfileAdapter.ProfileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProfileAdapter.ProfileViewHolder viewHolder = (ProfileAdapter.ProfileViewHolder) holder;

        ProfileItem item = items.get(position);
        // A null item is skipped, so the recycled row keeps its earlier title, subtitle and image.
        if (item != null) {
            // Title and name pass through with no fallback, unlike MenuAdapter and DetailAdapter.
            // A null value shows as empty text in the TextView.
            String title = item.getTitle();
            String name = item.getName();
            int drawable_photo = item.getDrawable_photo();

            viewHolder.titleView.setText(title);
            viewHolder.subtitleView.setText(name);

            // 0 is never a valid resource id, so it marks an item without an image, and the
            // ImageView is cleared so a recycled row shows none.
            if (drawable_photo != 0) {
                // Context.getDrawable exists only from API 21 (LOLLIPOP), so older devices take
                // the setImageResource path, which resolves the same id itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    viewHolder.imageView.setImageDrawable(context.getDrawable(drawable_photo));
                } else {
                    viewHolder.imageView.setImageResource(drawable_photo);
                }
            } else {
                viewHolder.imageView.setImageDrawable(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null, and the rows shown follow it only after notify calls.
        return items.size();
    }

    public static class ProfileViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView imageView;

        public ProfileViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tviTitle);
            subtitleView = itemView.findViewById(R.id.tviSubTitle);
            imageView = itemView.findViewById(R.id.img_profile_item);
        }
    }
}
