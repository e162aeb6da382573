/*
 * Keeps the given SessionMarker in a public final field that is assigned only at construction.
 */
package app.data.location;

import app.marker.session.SessionMarker;

public class LocationHolder {
 public final SessionMarker locationSource;
 public LocationHolder(SessionMarker locationSource) {
  this.locationSource = locationSource;
 }
}
