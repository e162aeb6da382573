package ralvora.gob.pe.presentation.ui.activities.main;

import android.os.Bundle;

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
}
