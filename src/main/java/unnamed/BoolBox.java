/*
 * Mutable boolean holder whose flag starts false, with getter and setter.
 */
package unnamed;

public class BoolBox {
  boolean flag = false;

  public boolean getFlag(){ return flag; }
  public void setFlag(boolean value) { this.flag = value; }
}
