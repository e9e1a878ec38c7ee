/*
 * Mutable boolean holder whose flag defaults to false, with getter and setter.
 */
package unnamed;

public class FlagBox {
  private boolean flag;

  public void setFlag(boolean value){
    this.flag = value;
  }

  public boolean getFlag() {
    return flag;
  }
}
