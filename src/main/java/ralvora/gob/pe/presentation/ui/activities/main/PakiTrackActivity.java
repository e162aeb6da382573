package ralvora.gob.pe.presentation.ui.activities.main;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.dialog.FragmentTags;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;
import ralvora.gob.pe.presentation.ui.fragment.MapConectaFragment;

/**
 * The track screen: shows MapConectaFragment in frame_container.
 */
public class PakiTrackActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paki_track);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, new MapConectaFragment(), FragmentTags.mapConectaTag)
                    .commit();
        }
    }

    /**
     * MapConectaFragment asks for the location permission through this activity; the answer is
     * handed on to it, as PakiMainActivity does for its fragments.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
