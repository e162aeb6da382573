package app.marker.notice;

/**
 * @noinspection unused
 */
public interface NoticeMarker {
}
