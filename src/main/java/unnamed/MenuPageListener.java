/*
 * Turns page selections of a SlidingMenu's above view into the menu's open, close and
 * secondary-open callbacks. Scroll progress is ignored.
 */
package unnamed;

import com.garvimex.lovehouse.widget.SlidingMenu.CustomViewAbove;
import com.garvimex.lovehouse.widget.SlidingMenu.SlidingMenu;

public class MenuPageListener implements CustomViewAbove.OnPageChangeListener {
	final SlidingMenu menu;

	public MenuPageListener(SlidingMenu slidingMenu) {
		menu=slidingMenu;
	}

	/**
	 * Page positions: the left menu, the centred content, and the right (secondary) menu.
	 */
	public static final int PAGE_LEFT = 0;
    public static final int PAGE_CENTER = 1;
    public static final int PAGE_RIGHT = 2;

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Each listener is read from the menu on every call and skipped when null. Position 0
		// fires onOpen, 1 fires onClose, and 2 fires the secondary onOpen. Any other position
		// fires nothing.
		if (position == PAGE_LEFT && SlidingMenu.getOnOpenListener(menu) != null) {
			SlidingMenu.getOnOpenListener(menu).onOpen();
		} else if (position == PAGE_CENTER && SlidingMenu.getOnCloseListener(menu) != null) {
			SlidingMenu.getOnCloseListener(menu).onClose();
		} else if (position == PAGE_RIGHT && SlidingMenu.getOnSecondaryOpenListener(menu) != null) {
			SlidingMenu.getOnSecondaryOpenListener(menu).onOpen();
		}
	}
}
