package unnamed;

import com.garvimex.lovehouse.widget.popoverView.BubbleView;

/**
 * The second-hand tab host's tip popover over the mine tab; it behaves as BubblePopover.
 */
public class PopoverHelper extends BubblePopover {

    public PopoverHelper(BubbleView.BubbleListener listener) {
        super(listener);
    }
}
