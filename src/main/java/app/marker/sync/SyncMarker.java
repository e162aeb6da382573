package app.marker.sync;

/**
 * @noinspection unused
 */
public interface SyncMarker {
}
