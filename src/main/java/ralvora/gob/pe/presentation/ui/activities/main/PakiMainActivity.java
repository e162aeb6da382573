/*
 * Hosts the main screen, where a bottom navigation bar switches the content of frame_container
 * between the map, alerts and menu fragments. The track item opens a separate activity instead.
 * onCreate styles the bar and picks the first content from the tag extra in the launching intent.
 * pendingBundle carries notification data from onCreate to the first AlertsFragment that the
 * listener creates. Permission results are forwarded to the attached fragments so they can handle
 * their own requests.
 */
package ralvora.gob.pe.presentation.ui.activities.main;

import androidx.fragment.app.FragmentTransaction;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import app.dialog.FragmentTags;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import core.app.layers.domain.model.notification.NotificationData;

import java.util.List;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;
import ralvora.gob.pe.presentation.ui.fragment.AlertsFragment;
import ralvora.gob.pe.presentation.ui.fragment.CifrasFragment;
import ralvora.gob.pe.presentation.ui.fragment.MapWebViewFragment;
import ralvora.gob.pe.presentation.ui.fragment.MenuFragment;
import ralvora.gob.pe.presentation.ui.fragment.TriajeFragment;

public class PakiMainActivity extends BaseActivity {
    /**
     * Updated each time a fragment replaces the container's content.
     */
    public Fragment currentFragment = null;
    /**
     * Set only when the activity is launched with the alerts tag and notification data. The
     * listener hands it to the next AlertsFragment and clears it, so later taps on the alerts tab
     * create the fragment without arguments.
     */
    public Bundle pendingBundle = null;

    /**
     * Returning true marks the item as selected. An unknown item id returns false and leaves the
     * current selection unchanged.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.ic_mapa:
                    replaceFragment(currentFragment = new MapWebViewFragment(), FragmentTags.mapConectaTag);
                    logScreenView("BOTTOM_NAVIGATION_MAP_CLICKED");
                    return true;
                case R.id.ic_alertas:
                    AlertsFragment alertsFragment = new AlertsFragment();
                    if (pendingBundle != null) {
                        alertsFragment.setArguments(pendingBundle);
                        pendingBundle = null;
                    }
                    replaceFragment(currentFragment = alertsFragment, FragmentTags.alertsTag);
                    logScreenView("BOTTOM_NAVIGATION_ALERTAS_CLICKED");
                    return true;
                case R.id.ic_menu:
                    replaceFragment(currentFragment = new MenuFragment(), FragmentTags.menuTag);
                    logScreenView("BOTTOM_NAVIGATION_OPTIONS_CLICKED");
                    return true;
                case R.id.ic_rastrar:
                    // Opens the tracking screen on top without finishing this one, and still
                    // returns true, so the bar shows the track item as selected.
                    startScreen(null, PakiTrackActivity.class, false, true);
                    logScreenView("BOTTOM_NAVIGATION_TRACK_CLICKED");
                    return true;

            }
            return false;
        }
    };

    public final void replaceFragment(Fragment fragment,String tag) {
        // replace the container's fragment and add the transaction to the back stack
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, fragment, tag);
        transaction.addToBackStack(null);
        // commit() schedules the transaction, so the new fragment is attached after this method
        // returns.
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_rastrar);
        setUpAnalytics();
        supportInvalidateOptionsMenu();
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);

        // The negative attribute matches unchecked items, so the first color in each array tints
        // unchecked items and the second tints the checked item.
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked },
                new int[] {  android.R.attr.state_checked }
        };

        int[] colors = new int[] {
                Color.parseColor("#222222"),
                Color.parseColor("#0056AC")
        };

        int[][] states_text = new int[][] {
                new int[] { -android.R.attr.state_checked },
                new int[] {  android.R.attr.state_checked }
        };

        int[] colors_text = new int[] {
                Color.parseColor("#222222"),
                Color.parseColor("#0056AC")
        };


        ColorStateList itemColor = new ColorStateList(states, colors);
        ColorStateList textStates = new ColorStateList(states_text,colors_text);

        navigation.setItemIconTintList(itemColor);
        navigation.setItemTextColor(textStates);

        logScreenView("MENU_PRINCIPAL");
        // Starts as the map tag, but when extras exist it is overwritten with the tag extra, which
        // may be null.
        String fragmentWeb = FragmentTags.mapConectaTag;
        // With no extras the map tab is shown directly. With extras, a menu or alerts tag picks a
        // tab and a cifras or triaje tag shows that fragment. Any other tag, or none, leaves the
        // container empty here.
        if (getIntent().getExtras()!=null){
            fragmentWeb= getIntent().getExtras().getString(FragmentTags.tagFragment);

            if(fragmentWeb != null && fragmentWeb.equalsIgnoreCase(FragmentTags.menuTag)) {
                // setSelectedItemId fires navigationListener, which replaces the fragment and logs
                // the tap.
                navigation.setSelectedItemId(R.id.ic_menu);
            } else if(fragmentWeb != null && fragmentWeb.equalsIgnoreCase(FragmentTags.alertsTag)) {
                // Both branches select the alerts tab. pendingBundle is filled before the
                // selection because the listener reads it during setSelectedItemId.
                NotificationData data = (NotificationData)getIntent().getExtras().getSerializable("dataNotification");
                if(data != null) {
                    pendingBundle = new Bundle();
                    pendingBundle.putSerializable("dataNotification", data);
                    navigation.setSelectedItemId(R.id.ic_alertas);
                } else {
                    navigation.setSelectedItemId(R.id.ic_alertas);
                }
            }
            // The constant is the receiver of equalsIgnoreCase, so a null fragmentWeb gives false
            // here instead of throwing.
            if (FragmentTags.cifrasTag.equalsIgnoreCase(fragmentWeb)) replaceFragment(currentFragment = new CifrasFragment(), FragmentTags.cifrasTag);
            if (FragmentTags.triajeTag.equalsIgnoreCase(fragmentWeb)) replaceFragment(currentFragment = new TriajeFragment(), FragmentTags.triajeTag);
        }
        else {
            replaceFragment(currentFragment = new MapWebViewFragment(), FragmentTags.mapConectaTag);
            logScreenView("MENU_MAP_ACTIVITY");
        }
    }

    /**
     * Back presses are ignored on this screen, so the back-stack entries added by replaceFragment
     * are never popped by the back key.
     */
    @Override
    public void onBackPressed(){}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to each non-null fragment held by the support fragment manager.
        final List<Fragment> frags = getSupportFragmentManager().getFragments();
        if (frags != null) {
            for (Fragment f : frags) {
                if (f != null)
                    f.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
