/*
 * Holds a LocationMarker in a public final field that the constructor sets exactly once.
 */
package app.data.session;

import app.marker.location.LocationMarker;

public class SessionHolder {
    public final LocationMarker sessionSource;
    public SessionHolder(LocationMarker sessionSource) {
        this.sessionSource = sessionSource;
    }
}
