/*
 * Wraps an AuthMarker in a public final field that the constructor sets once.
 */
package app.data.profile;

import app.marker.auth.AuthMarker;

public class ProfileHolder {
    public final AuthMarker profileSource;
    public ProfileHolder(AuthMarker profileSource) {
        this.profileSource = profileSource;
    }
}
