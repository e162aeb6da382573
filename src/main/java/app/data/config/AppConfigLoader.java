/*
 * The constructor takes a HealthRegisterModule but keeps no reference to it.
 */
package app.data.config;

import app.config.HealthRegisterModule;

public class AppConfigLoader {
    public AppConfigLoader(HealthRegisterModule provider){
    }
}
