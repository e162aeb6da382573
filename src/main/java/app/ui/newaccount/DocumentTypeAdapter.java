/*
 * Adapter for the document-type dropdown that defers styling and enabling of each row to the
 * new-account activity. The rows are CodeName items, and the activity decides by position which
 * ones look active and can be picked.
 */
package app.ui.newaccount;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

import app.net.CodeName;
import ralvora.gob.pe.presentation.ui.activities.NewAccountActivity.NewAccountActivity;

public class DocumentTypeAdapter extends ArrayAdapter<CodeName> {
    public final NewAccountActivity activity;

    public DocumentTypeAdapter(NewAccountActivity activity, Context context, int resource, List<CodeName> objects) {
        super(context, resource, objects);
        this.activity = activity;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The superclass builds or recycles the row view, and the activity then restyles that same
        // view in place.
        View view = super.getDropDownView(position, convertView, parent);

        activity.styleDropDownItem(view, position);

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        // Positions for which the activity returns false cannot be picked in the dropdown.
        return activity.isSelectable(position);
    }
}
