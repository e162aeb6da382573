/*
 * Shows a menu as a vertical RecyclerView list and serves as a BaseView for loading, errors and
 * navigation. onCreateView builds the item list and creates a ModuleBinding presenter from a
 * health repository, a config loader and location preferences. It then attaches the adapter,
 * spacing and a touch listener that passes taps to a MenuClickHandler holding this fragment. The
 * call button wired in MenuFragment_ViewBinding asks for the phone permission with request code 1,
 * and onRequestPermissionsResult here places the call once that permission is granted.
 */
package ralvora.gob.pe.presentation.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.navigation.NavigationFragment;
import app.ui.fragment.MenuClickHandler;
import app.ui.adapter.MenuAdapter;
import app.ui.recycler.ItemSpacingDecoration;
import app.ui.recycler.RecyclerTouchListener;
import app.client.mobile.presentation.view.base.BaseView;
import app.presentation.module.ModuleBinding;
import app.config.HealthRegisterModule;
import app.data.config.AppConfigLoader;
import app.core.layers.data.source.repository.remote.health.HealthRepository;
import app.util.LocationPreferences;
import app.model.profile.ProfileItem;
import app.loading.LoadingDialogManager;
import app.dialog.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

import ralvora.gob.pe.R;

public class MenuFragment extends NavigationFragment implements BaseView {

    public static final String TAG = MenuFragment.class.getSimpleName();

    @BindView(R.id.rvMenu)
    public RecyclerView m_rvMenus;

    /**
     * Rebuilt on each onCreateView and filled by addMenuItem in insertion order.
     */
    public List<ProfileItem> menuItems = new ArrayList<>();
    public MenuAdapter adapter;
    public ModuleBinding presenter;

    /**
     * Opens pgClass from the host activity, passing null and the flags false and true straight
     * through to openActivity.
     */
    public final void navigateTo(Class<?> pgClass) {
        openActivity(getActivity(), null, pgClass, false, true);
    }

    @Override
    public void showLoading() {
        // Returns early when getActivity() is null, because show needs its fragment manager.
        if (getActivity() == null) return;
        LoadingDialogManager.getInstance().show(getActivity().getSupportFragmentManager());
    }

    @Override
    public void hideLoading() {
        LoadingDialogManager.getInstance().hide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_menu, container, false);
        ButterKnife.bind(this, root);

        // A fresh list each time, so a recreated view does not append the four entries a second
        // time.
        menuItems = new ArrayList();

        // The presenter is rebuilt on each view creation from a config store and prefs created
        // with getActivity().
        HealthRegisterModule healthRegisterModule = new HealthRegisterModule(new HealthRepository(getActivity()));
        AppConfigLoader configLoader = new AppConfigLoader(healthRegisterModule);
        presenter = new ModuleBinding(configLoader, new LocationPreferences(getActivity()));

        // Position comes from the order of these calls, not from the code, so the codes read 0, 6,
        // 1, 10 from top to bottom.
        addMenuItem("0", "Perfil");
        addMenuItem("6", "Directorio de Emergencia");
        addMenuItem("1", "Políticas de privacidad");
        addMenuItem("10", "Bono");

        // The adapter, layout and touch handling are set only with an activity. Otherwise the
        // list shows nothing.
        if (getActivity() != null) {
            adapter = new MenuAdapter(menuItems);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            m_rvMenus.setLayoutManager(mLayoutManager);
            m_rvMenus.setAdapter(adapter);
        }

        // Adds fixed sizing, item spacing and the tap listener, which hands clicks to a
        // MenuClickHandler built with this fragment.
        if (getActivity() != null) {
            m_rvMenus.setHasFixedSize(true);
            m_rvMenus.addItemDecoration(new ItemSpacingDecoration(getActivity()));
            m_rvMenus.setLayoutManager(new LinearLayoutManager(getActivity()));
            m_rvMenus.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), m_rvMenus, new MenuClickHandler(this)));
        }

        return root;
    }

    /**
     * Builds a ProfileItem from the code and name, appends it to menuItems and returns it, and no
     * check is made for duplicate codes.
     */
    public final ProfileItem addMenuItem(String code, String name) {
        ProfileItem profileItem = new ProfileItem();
        profileItem.setCode(code);
        profileItem.setName(name);

        menuItems.add(profileItem);

        return profileItem;
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled; any other code is ignored.
        switch (requestCode) {
            case 1: {
                // An empty grantResults, as when the request is cancelled, falls through to the
                // denial toast, and only the first result is read because a single permission is
                // requested.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "onRequestPermissionsResult: firsttime");
                    Intent phoneCall = new Intent(Intent.ACTION_CALL);
                    // Uses the same tel: URI as the button handler, so a grant completes the call
                    // the user started.
                    phoneCall.setData(Uri.parse("tel:113"));
                    startActivity(phoneCall);
                } else {
                    Toast.makeText(getActivity(), "Permiso ha sido denegado.", Toast.LENGTH_SHORT).show();
                }
                break;
            }

        }
    }

    @Override
    public void showError(boolean flag, Throwable error, ErrorInfo errorInfo) {
        // Delegates to the inherited showErrorDialog with the host activity.
        showErrorDialog(getActivity(), flag, error, errorInfo);
    }

}
