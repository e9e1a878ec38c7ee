/*
 * Holder exposing a single public text string that starts null.
 */
package unnamed;

public class TextHolder {
  public String text;
}
