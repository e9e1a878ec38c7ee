/*
 * Mutable holder of an active flag and two ints, priority and code, defaulting to false and zero.
 * active is package-visible, the others private.
 */
package unnamed;

public class StatusHolder {
  boolean active;
  private int priority;
  private int code;

  public boolean isActive() {
    return active;
  }

  public void setActive(boolean value) {
    this.active = value;
  }

  public int getPriority(){
    return priority;
  }

  public void setPriority(int value){
    this.priority = value;
  }
  public int getCode(){
    return code;
  }
  public void setCode(int value){
    this.code = value;
  }
}
