/*
 * Pairs a name, set at construction, with a Bundle of extras. The Bundle stays null until
 * setExtras is called.
 */
package unnamed;

import android.os.Bundle;

public class BundleHolder {
  private String name;
  private Bundle extras;

  public BundleHolder(String name) {
    setName(name);
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setExtras(Bundle value) {
    extras = value;
  }

  public Bundle getExtras() {
    return extras;
  }
}
