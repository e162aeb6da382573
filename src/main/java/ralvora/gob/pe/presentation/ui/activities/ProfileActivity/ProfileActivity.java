/*
 * Shows the saved user profile as a vertical list of label-value rows. onCreate loads the profile
 * from LocationPreferences and appends one row per field through addItem into items. It then hands
 * that list to a DetailAdapter on the bound RecyclerView. With no saved profile it keeps an empty
 * Profile and sets no adapter, so the list stays blank.
 */
package ralvora.gob.pe.presentation.ui.activities.ProfileActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.DetailAdapter;
import app.ui.recycler.ItemSpacingDecoration;

import butterknife.BindView;

import app.model.profile.Profile;
import app.model.menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;

import app.util.LocationPreferences;

public class ProfileActivity extends BaseActivity {
    public List<MenuItem> items = new ArrayList<>();
    public Profile account = null;

    @BindView(R.id.rvProfile)
    public RecyclerView m_rvProfile;
    public DetailAdapter adapter;

    /**
     * Appends the row to items and returns it, so the order of calls is the display order.
     */
    public final MenuItem addItem(String name, String detail, int icon_id){
        MenuItem item = new MenuItem();
        item.setName(name);
        item.setDetail(detail);
        item.setDrawable_photo(icon_id);
        items.add(item);
        return item;
    }

    @BindView(R.id.lblNavTitle)
    public TextView m_lblNavTitle;

    @BindView(R.id.btn_back)
    public ImageView m_btnBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setUpAnalytics();

        if (m_lblNavTitle != null) {
            m_lblNavTitle.setVisibility(View.GONE);
        }

        // Rows start from an empty list so each onCreate builds them afresh.
        items = new ArrayList<>();
        account = LocationPreferences.loadProfile(this);

        if(account != null){
            // The stored phone number gets a "+51 " prefix, e.g. 987654321 becomes "+51
            // 987654321".
            addItem("Número de celular", "+51 " + account.getPhoneNumber(), R.drawable.ic_perfil_phone);
            addItem("Nacionalidad", account.getNationality(), R.drawable.ic_perfil_nacionalidad);

            // The label stays DNI for a null, empty or unrecognized type; only CE and PASSPORT
            // change it.
            String item = "Número de DNI";
            if(account.getIdentityDocumentType() != null && !account.getIdentityDocumentType().isEmpty()){
                String document = account.getIdentityDocumentType();
                switch (document){
                    case "CE":
                        item = "Número de Carne extranjería";
                        break;
                    case "PASSPORT":
                        item = "Número de Pasaporte";
                        break;
                }
            }

            // Number and check digit are joined with a dash, e.g. "12345678" and "9" give
            // "12345678-9". With no number the row still appears but is empty, even when a digit
            // is stored.
            String _document = "";
            if(account.getIdentityDocumentNumber() != null){
                _document = account.getIdentityDocumentNumber();
                if(account.getDigitVerified() != null){
                    _document += "-" + account.getDigitVerified();
                }
            }
            addItem(item, _document, R.drawable.ic_perfil_document);

            // The ubigeo row is added only when a code is stored.
            if(account.getCodeUbigeo() != null){
                addItem("Código de ubigeo", account.getCodeUbigeo(), R.drawable.ic_perfil_ubigeo);
            }
            adapter = new DetailAdapter(this, items);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            m_rvProfile.setLayoutManager(layoutManager);
            m_rvProfile.setAdapter(adapter);
        }else{
            // Ensures the account field is never null once onCreate has run.
            account = new Profile();
        }
        m_rvProfile.setHasFixedSize(true);
        m_rvProfile.addItemDecoration(new ItemSpacingDecoration(this));
        m_rvProfile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        logScreenView("PROFILE_ACTIVITY");
    }

    @Override
    public void onBackPressed() {
        // Back goes through the dispatcher first, then slideTransition runs.
        getOnBackPressedDispatcher().onBackPressed();
        slideTransition();
    }
}
