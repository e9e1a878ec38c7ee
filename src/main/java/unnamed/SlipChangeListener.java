package unnamed;

/**
 * Told when a slip button is switched on or off.
 */
public interface SlipChangeListener {
    void onChanged(boolean isChecked);
}
