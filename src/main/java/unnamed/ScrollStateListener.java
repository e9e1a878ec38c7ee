/*
 * Enables or disables the children of a CustomViewAbove's behind view according to the selected
 * page.
 */
package unnamed;

import com.garvimex.lovehouse.widget.SlidingMenu.CustomViewAbove;

public class ScrollStateListener extends CustomViewAbove.SimpleOnPageChangeListener{
	final CustomViewAbove pager;

	public ScrollStateListener(CustomViewAbove customViewAbove) {
		pager=customViewAbove;
	}


	@Override
	public void onPageSelected(int state) {
		if (CustomViewAbove.getBehindView(pager) != null) {
			// Positions 0 and 2 enable the children and 1 disables them. Other values, or a null
			// behind view, change nothing.
			switch (state) {
				case 0:
				case 2:
					CustomViewAbove.getBehindView(pager).setChildrenEnabled(true);
					break;
				case 1:
					CustomViewAbove.getBehindView(pager).setChildrenEnabled(false);
					break;
			}
		}
	}
}
