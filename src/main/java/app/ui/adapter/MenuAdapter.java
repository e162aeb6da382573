/*
 * Shows the names of ProfileItem entries in row_item_menu rows. MenuViewHolder finds the title
 * view once per inflated row, and onBindViewHolder writes the item's name into it. A null or empty
 * name shows as empty text, and a null item leaves the row as it was. No click handling is set
 * here.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.profile.ProfileItem;
import ralvora.gob.pe.R;

public class MenuAdapter extends RecyclerView.Adapter {

    public List<ProfileItem> items;

    public MenuAdapter(List<ProfileItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_item_menu, parent, false);
        return new MenuAdapter.MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuAdapter.MenuViewHolder viewHolder = (MenuAdapter.MenuViewHolder) holder;

        ProfileItem menuItem = items.get(position);
        if (menuItem != null) {
            // Both null and "" map to "", so the view never receives null.
            String name = (menuItem.getName() != null && !menuItem.getName().isEmpty()) ? menuItem.getName() : "";

            viewHolder.titleView.setText(name);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows items.size(), so items must not be null, and edits need a notify call.
        return items.size();
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tviTitle);
        }
    }
}
