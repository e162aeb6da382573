/*
 * Shows a fixed list of four emergency contacts in a vertical RecyclerView and places a phone call
 * for a contact. onCreate builds each row with createContact, hands the list to ProfileAdapter,
 * and sends row taps to DirectoryEmergencyClickListener through a RecyclerTouchListener. The
 * contact waiting for a call is held in selectedContact. It is saved under "menuSelected" and
 * restored in onCreate, so a result for permission request code 1 that arrives after the activity
 * is recreated can still call it through callContact.
 */
package ralvora.gob.pe.presentation.ui.activities.DirectoryEmergencyActivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.model.profile.ProfileItem;
import app.ui.adapter.ProfileAdapter;
import app.ui.recycler.ItemSpacingDecoration;
import app.ui.recycler.RecyclerTouchListener;
import app.presentation.directory.DirectoryEmergencyClickListener;

import java.util.ArrayList;
import java.util.List;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;

public class DirectoryEmergencyActivity extends BaseActivity {

    /**
     * Filled by DirectoryEmergencyActivity_ViewBinding with the view under R.id.rv_directorys.
     */
    @BindView(R.id.rv_directorys)
    public RecyclerView m_RvDirectory;
    public ProfileAdapter adapter;
    public List<ProfileItem> contacts = new ArrayList<>();
    public ProfileItem selectedContact = null;

    /**
     * Builds one list row. The code is the number callContact dials, the title is the heading,
     * subTitle goes into the name field, and every row gets the same phone-profile drawable. For
     * example, createContact("106", "EMERGENCIA SAMU", "106") yields a row that dials 106.
     */
    public final ProfileItem createContact (String code, String title, String subTitle) {
        ProfileItem contact = new ProfileItem();
        contact.setCode(code);
        contact.setTitle(title);
        contact.setName(subTitle);
        contact.setDrawable_photo(R.drawable.ic_perfil_phone);
        return contact;
    }

    @Override
    public void onBackPressed() {
        // The dispatcher runs the default back handling first, and then slideTransition applies
        // the screen transition.
        getOnBackPressedDispatcher().onBackPressed();
        slideTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_directory_emergency);

        setUpAnalytics();

        m_RvDirectory.setHasFixedSize(true);
        m_RvDirectory.addItemDecoration(new ItemSpacingDecoration(this));
        m_RvDirectory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        m_RvDirectory.addOnItemTouchListener(new RecyclerTouchListener(this, m_RvDirectory, new DirectoryEmergencyClickListener(this)));

        // Replaces the list created with the field, so each onCreate starts from exactly these
        // four entries in this order.
        contacts = new ArrayList<>();
        contacts.add(createContact("113", "INFOSALUD", "113"));
        contacts.add(createContact("106", "EMERGENCIA SAMU", "106"));
        contacts.add(createContact("107", "ESSALUD", "107"));
        contacts.add(createContact("117", "EMERGENCIA ESSALUD", "117"));

        adapter = new ProfileAdapter(this, contacts);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        m_RvDirectory.setLayoutManager(layoutManager);
        m_RvDirectory.setAdapter(adapter);

        // On recreation, restores the contact that was waiting for a call; on a first launch it
        // stays null.
        if (null != savedInstanceState) {
            selectedContact = (ProfileItem) savedInstanceState.getSerializable("menuSelected");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled, and any other code does nothing. On a grant it dials
        // selectedContact; otherwise it shows a short denial toast.
        switch (requestCode) {
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callContact(selectedContact);
                } else {
                    // permission denied
                    Toast.makeText(getApplicationContext(), "Permiso ha sido denegado.", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the waiting contact under the same key that onCreate reads back.
        outState.putSerializable("menuSelected", selectedContact);
    }

    /**
     * Trims the stored code and builds a tel: URI for ACTION_CALL, which places the call directly
     * and needs the CALL_PHONE permission. For example, a code of " 117 " becomes tel:117.
     */
    public void callContact(ProfileItem item){
        String number = item.getCode().trim();
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }
}
