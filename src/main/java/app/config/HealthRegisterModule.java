/*
 * Module class whose constructor takes a HealthRepository and keeps no state.
 */
package app.config;

import app.core.layers.data.source.repository.remote.health.HealthRepository;

public class HealthRegisterModule {
    public HealthRegisterModule(HealthRepository mainRepository) { }
}
