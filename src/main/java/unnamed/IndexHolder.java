package unnamed;

/**
 * A mutable int that starts at 0, or at the value given, for passing an index by reference.
 */
public class IndexHolder {
    /**
     * The -1 initialiser is always overwritten, because both constructors assign the index.
     */
    private int index = -1;

    public IndexHolder() {
        super();
        this.index = 0;
    }

    public IndexHolder(int value) {
        index = value;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
