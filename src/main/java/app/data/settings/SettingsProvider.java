/*
 * Empty interface with no declared methods for implementers to provide.
 */
package app.data.settings;

public interface SettingsProvider {
}
