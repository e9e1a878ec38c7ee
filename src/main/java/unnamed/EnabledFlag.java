/*
 * Mutable enabled flag. The no-argument constructor starts it true, and the other constructor
 * takes the initial value.
 */
package unnamed;

public class EnabledFlag {

  private boolean enabled;

  public EnabledFlag() {
    setEnabled(true);
  }

  public EnabledFlag(boolean value) {
    setEnabled(value);
  }

  public boolean getEnabled() {
    return enabled;
  }

  public void setEnabled(boolean value) {
    enabled = value;
  }

}
