package app.marker.report;

/**
 * @noinspection unused
 */
public interface ReportMarker {
}
