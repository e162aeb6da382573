/*
 * Gives every RecyclerView item the same margin on all four sides, read once from the item_margin
 * dimension resource.
 */
package app.ui.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ralvora.gob.pe.R;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public ItemSpacingDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets of neighbours add up, so with a spacing of 8px two adjacent items sit 16px apart
        // while outer edges get 8px.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
