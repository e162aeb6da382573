/*
 * Empty interface with no members, so implementers take on no required methods.
 */
package app.data.configholder;

public interface ConfigProvider {

}
