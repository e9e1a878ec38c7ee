package unnamed;

/**
 * A mutable int that starts at 0, for passing an index by reference.
 */
public class IndexHolder {
    private int index;

    public IndexHolder() {
        super();
        this.index = 0;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
