/*
 * Empty interface that adds a type tag and no methods.
 */
package app.marker.location;

public interface LocationMarker {
}
