/*
 * A RegisterRepository that only keeps, in a public final field, the DeceasedApiClient passed to
 * its constructor; it adds no behaviour of its own.
 */
package data.client.core.remote.network.service.deceased;

import app.core.layers.data.source.repository.remote.report.RegisterRepository;
import data.client.core.remote.network.api.rest.deceased.DeceasedApiClient;

/**
 * The death report screen's repository, built around a DeceasedApiClient.
 */
public class DeceasedServiceBuilder implements RegisterRepository {
    public final DeceasedApiClient apiClient;

    public DeceasedServiceBuilder(DeceasedApiClient apiClient) {
        this.apiClient = apiClient;
    }
}
