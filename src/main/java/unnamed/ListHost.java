package unnamed;

/**
 * The screen that holds a list animated by an AnimatedAdapter; the adapter keeps it as its owner.
 */
public interface ListHost {
}
