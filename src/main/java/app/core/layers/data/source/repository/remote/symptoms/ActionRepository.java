package app.core.layers.data.source.repository.remote.symptoms;

/**
 * The repository ActionModule keeps as api for the symptom report.
 */
public interface ActionRepository {
}
