/*
 * Declares an empty interface: implementing it adds a type tag and no methods.
 */
package app.callback;

public interface ModelMarker {

}
