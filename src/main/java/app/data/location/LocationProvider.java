/*
 * Empty interface; it declares no methods for implementers to supply.
 */
package app.data.location;

public interface LocationProvider {
}
