package app.presentation.module;

import app.data.config.AppConfigLoader;
import app.local.PrefsHost;

public class ModuleBinding {

    public ModuleBinding(AppConfigLoader appConfigLoader, PrefsHost prefsHost) {
    }
}
