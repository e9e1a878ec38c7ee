/*
 * Holds an int mode, defaulting to STATE_OFF (0), and an int level defaulting to 1. The setters
 * accept any int without checking it against the STATE constants.
 */
package unnamed;

public class SwitchSettings {
  public static final int STATE_ON = 1;
  public static final int STATE_OFF = 0;

  private int mode = STATE_OFF;
  private int level = 1;

  public int getMode() {
    return mode;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public int getLevel() {
    return level;
  }

  public void setLevel(int level) {
    this.level = level;
  }
}
