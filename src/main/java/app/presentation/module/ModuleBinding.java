/*
 * The constructor accepts a config loader and a preferences host but stores neither.
 */
package app.presentation.module;

import app.data.config.AppConfigLoader;
import app.util.LocationPreferences;

public class ModuleBinding {

    public ModuleBinding(AppConfigLoader appConfigLoader, LocationPreferences prefsHost) {
    }
}
