package unnamed;

public class StringHolder {
  /**
   * Package-private; null until setValue or same-package code assigns it.
   */
  String value;

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }
}
