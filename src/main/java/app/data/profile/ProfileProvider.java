/*
 * Empty interface that declares no methods for implementers.
 */
package app.data.profile;

public interface ProfileProvider {
}
