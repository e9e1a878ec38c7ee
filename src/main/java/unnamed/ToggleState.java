/*
 * Mutable pair of an enabled flag starting false and a count starting at 1, each with getter and
 * setter.
 */
package unnamed;

public class ToggleState {

  private boolean enabled = false;
  private int count = 1;

  public boolean getEnabled() {
    return this.enabled;
  }

  public void setEnabled(boolean value) {
    this.enabled = value;
  }

  public int getCount() {
    return this.count;
  }

  public void setCount(int value) {
    this.count = value;
  }
}
