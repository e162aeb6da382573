/*
 * Empty interface that adds a type tag and no methods.
 */
package app.marker.auth;

public interface AuthMarker {
}
