package app.core.layers.data.source.repository.remote.report;

/**
 * The repository RegisterModule keeps as api for the death report.
 */
public interface RegisterRepository {
}
