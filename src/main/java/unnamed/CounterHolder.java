/*
 * Mutable int holder whose count starts at zero, with getter and setter.
 */
package unnamed;

public class CounterHolder {
  private int count;

  public int getCount(){
    return count;
  }

  public void setCount(int value){
    this.count = value;
  }
}
