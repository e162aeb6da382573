/*
 * Receives taps and long presses on a list item, with its view and position.
 */
package app.ui.recycler;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);
}
