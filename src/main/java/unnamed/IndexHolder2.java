package unnamed;

public class IndexHolder2 {
  /**
   * The -1 initialiser is always overwritten, because the only constructor assigns the argument.
   */
  private int index = -1;

  public IndexHolder2(int value) {
    index = value;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int value) {
      index = value;
  }

}
