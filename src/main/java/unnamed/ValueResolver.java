/*
 * Resolves a typed value into a string, given a callback and a position.
 */
package unnamed;

public interface ValueResolver {

    String resolve(String type, String value, JsonCallback callback, int position);

}
