/*
 * Mutable boolean holder whose flag starts false, with getter and setter.
 */
package unnamed;

public class FlagState {
  private boolean flag = false;

  public boolean getFlag(){
    return this.flag;
  }

  public void setFlag(boolean value){
    this.flag = value;
  }

}
