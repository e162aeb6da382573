/*
 * Shared string keys: fragment tags, most of them taken from the fragment class's simple name,
 * plus a generic fragment tag and a bundle extras key. The fields are mutable statics, so any
 * assignment changes them for the whole app.
 */
package app.dialog;

import ralvora.gob.pe.presentation.ui.fragment.AlertsFragment;
import ralvora.gob.pe.presentation.ui.fragment.CifrasFragment;
import ralvora.gob.pe.presentation.ui.fragment.MenuFragment;
import ralvora.gob.pe.presentation.ui.fragment.TriajeFragment;

public class FragmentTags {
    public static String tagFragment = "TAG_FRAGMENT";
    public static String alertsTag = AlertsFragment.class.getSimpleName();
    /**
     * Written as a literal rather than taken from a class name.
     */
    public static String mapConectaTag = "MapConectaFragment";
    public static String triajeTag = TriajeFragment.class.getSimpleName();
    public static String cifrasTag = CifrasFragment.class.getSimpleName();
    public static String menuTag = MenuFragment.class.getSimpleName();
    public static String bonoKeyExtras = "BONO_KEY_EXTRAS";

}
