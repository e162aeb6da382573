/*
 * Empty interface; implementers neither gain nor owe any methods.
 */
package app.data.session;

public interface SessionProvider {
}
