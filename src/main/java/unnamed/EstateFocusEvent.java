package unnamed;

/**
 * EventBus event: a picture of the detail page was tapped. The position is the index of the
 * picture, which the visible detail screen opens in its gallery.
 */
public class EstateFocusEvent {

    private int position = -1;

    public int getEstateId() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
