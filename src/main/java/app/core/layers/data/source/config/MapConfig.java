package app.core.layers.data.source.config;

/**
 * Configuration handed to MapConectaModule, which does not keep it.
 */
public class MapConfig {
}
