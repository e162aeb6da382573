/*
 * Maps taps on the menu list to screens by the tapped item's code. The handler reads the
 * fragment's menuItems, so that list must be set before clicks arrive. Codes "0", "3", "4" and "6"
 * go through navigateTo, and "1" opens the terms screen with a bundle. Code "10" builds its own
 * intent for the triage screen with bono extras. Any other code is ignored.
 */
package app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.dialog.FragmentTags;
import app.model.profile.ProfileItem;
import app.ui.recycler.ItemClickListener;

import java.util.List;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.DirectoryEmergencyActivity.DirectoryEmergencyActivity;
import ralvora.gob.pe.presentation.ui.activities.ProfileActivity.ProfileActivity;
import ralvora.gob.pe.presentation.ui.activities.TerminosCondicionesActivity.TerminosCondicionesActivity;
import ralvora.gob.pe.presentation.ui.activities.TriajeActivity.TriajeActivity;
import ralvora.gob.pe.presentation.ui.activities.menu.MenuEstadoSaludActivity;
import ralvora.gob.pe.presentation.ui.activities.menu.fallecidos.ReporteFallecidoActivity;
import ralvora.gob.pe.presentation.ui.fragment.MenuFragment;

public class MenuClickHandler implements ItemClickListener {

    public final MenuFragment fragment;

    public MenuClickHandler(MenuFragment menuFragment) {
        this.fragment = menuFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        List<ProfileItem> menuItems = fragment.menuItems;
        // A null list means the menu was never filled, so the tap is ignored rather than failing.
        if (menuItems == null) {
            return;
        }
        // position must be a valid index into menuItems, or get throws.
        ProfileItem item = menuItems.get(position);

        // The codes are compared as strings. Codes with no case, such as "2" or "5", fall to
        // default and do nothing.
        switch (item.getCode()) {
            case "0":
                fragment.navigateTo(ProfileActivity.class);
                break;
            // The braces limit this bundle's scope so that case "10" can declare its own bundle.
            // TERMS_TYPE "1" tells the terms screen which text to show.
            case "1": {
                Bundle bundle = new Bundle();
                bundle.putString("TERMS_TYPE", "1");
                // finish is false, so the menu's activity stays on the back stack. animate is
                // true, so the enter and exit transition plays.
                fragment.openActivity(fragment.getActivity(), bundle, TerminosCondicionesActivity.class, false, true);
                break;
            }
            case "3":
                fragment.navigateTo(MenuEstadoSaludActivity.class);
                break;
            case "4":
                fragment.navigateTo(ReporteFallecidoActivity.class);
                break;
            case "6":
                fragment.navigateTo(DirectoryEmergencyActivity.class);
                break;
            case "10":
                // Without fragment.getActivity() no intent can be built, so the click is dropped.
                if (fragment.getActivity() != null) {
                    Intent intent = new Intent(fragment.getActivity(), TriajeActivity.class);
                    // The bundle repeats the same key and value, so the extras hold bonoKeyExtras =
                    // "Bono" either way.
                    intent.putExtra(FragmentTags.bonoKeyExtras, "Bono");
                    Bundle bundle = new Bundle();
                    bundle.putString(FragmentTags.bonoKeyExtras, "Bono");
                    intent.putExtras(bundle);
                    fragment.startActivity(intent);
                    // The transition is set right after startActivity so it applies to this screen
                    // change.
                    fragment.getActivity().overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        /*
         * Do nothing.
         */
    }
}
