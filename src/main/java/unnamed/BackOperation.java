package unnamed;

/**
 * A back-stack operation known by its name.
 */
public abstract class BackOperation extends Operation {

    public BackOperation(String name) {
        super(name);
    }
}
