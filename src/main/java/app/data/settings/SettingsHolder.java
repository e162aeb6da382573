/*
 * Keeps a ReportMarker in a public final field that the constructor assigns once.
 */
package app.data.settings;

import app.marker.report.ReportMarker;

public class SettingsHolder {
    public final ReportMarker settingsSource;
    public SettingsHolder(ReportMarker settingsSource) {
        this.settingsSource = settingsSource;
    }

}
