/*
 * Empty interface with no members, so implementing it requires nothing.
 */
package app.data.news;

public interface NewsProvider {

}
