/*
 * Empty interface; implementing it requires no methods at all.
 */
package app.data.stats;

public interface StatsProvider {
}
