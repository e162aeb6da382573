/*
 * Holds a SettingsMarker in a public final field that the constructor sets once.
 */
package app.data.configholder;

import app.marker.settings.SettingsMarker;

public class ConfigHolder {
    public final SettingsMarker configSource;
    public ConfigHolder(SettingsMarker configSource) {
        this.configSource = configSource;
    }
}
