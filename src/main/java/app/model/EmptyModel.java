/*
 * Class with no members; RepositoryBinding's constructor accepts an instance of it without keeping
 * it.
 */
package app.model;

public class EmptyModel {
}
