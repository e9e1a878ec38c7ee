/*
 * Holder exposing a single public message string that starts null.
 */
package unnamed;

public class MessageHolder {
  public String message;
}
