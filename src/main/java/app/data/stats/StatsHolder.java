/*
 * Wraps a SyncMarker in a public final field fixed at construction.
 */
package app.data.stats;

import app.marker.sync.SyncMarker;

public class StatsHolder {
    public final SyncMarker statsSource;
    public StatsHolder(SyncMarker statsSource) {
        this.statsSource = statsSource;
    }
}
