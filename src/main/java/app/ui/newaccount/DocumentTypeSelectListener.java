/*
 * Configures the document-number field when a document type is picked on the new-account screen.
 * It stores the chosen code and a DocumentType on the activity and sets the field's maximum length
 * and keyboard to match the type. The activity's peruvian flag takes priority over the selected
 * item.
 */
package app.ui.newaccount;

import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;

import app.net.CodeName;
import ralvora.gob.pe.presentation.ui.activities.NewAccountActivity.NewAccountActivity;

public class DocumentTypeSelectListener implements AdapterView.OnItemSelectedListener {
    public final NewAccountActivity activity;

    public DocumentTypeSelectListener(NewAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires that the spinner hold CodeName items.
        CodeName item = (CodeName) parent.getSelectedItem();

        // Each selection enables the field and clears it, so a number typed for the old type is
        // never kept under the new one.
        activity.m_etDocumentNumber.setEnabled(true);
        activity.documentTypeCode = item.code;
        activity.m_etDocumentNumber.setText("");

        // When peruvian is set, the selected item is overridden: the type is always DNI with 8
        // digits, and the stored code is replaced by "DNI".
        if (activity.peruvian) {
            activity.documentType = NewAccountActivity.DocumentType.DNI;
            activity.setMaxLength(activity.m_etDocumentNumber, 8);
            activity.m_etDocumentNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
            activity.documentTypeCode = "DNI";
        } else if (activity.documentTypeCode.equalsIgnoreCase("CE")) {
            activity.documentType = NewAccountActivity.DocumentType.CE;
            activity.setMaxLength(activity.m_etDocumentNumber, 9);
            activity.m_etDocumentNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (activity.documentTypeCode.equalsIgnoreCase("PASSPORT")) {
            activity.documentType = NewAccountActivity.DocumentType.PASAPORTE;
            activity.setMaxLength(activity.m_etDocumentNumber, 15);
            // Codes that match no branch keep the previous documentType, length limit and input
            // type, although the field is still cleared and enabled.
            activity.m_etDocumentNumber.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        /*
         * Do nothing.
         */
    }
}
