/*
 * Tracks the welcome tour pager: it swaps the pager background while the last page slides in,
 * updates the page indicator, and ends the tour once the last page is selected.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.WelcomeActivity;

public class WelcomePageChangeListener implements ViewPager.OnPageChangeListener {

    final WelcomeActivity activity;

    public WelcomePageChangeListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While dragging from the second-last page toward the last, the background becomes
        // transparent (0); anywhere else it returns to grey. For example, with 4 pages, position 2
        // at offset 0.3 is transparent. slideEnabled makes each switch happen only once.
        if (position != this.activity.pageLayouts.length - 2 || positionOffset <= 0.0f) {
            if (!this.activity.slideEnabled) {
                WelcomeActivity.getPager(this.activity).setBackgroundColor(this.activity.getResources().getColor(R.color.material_grey_100));
                this.activity.slideEnabled = true;
            }
        } else if (this.activity.slideEnabled) {
            WelcomeActivity.getPager(this.activity).setBackgroundColor(0);
            this.activity.slideEnabled = false;
        }
    }

    @Override
    public void onPageSelected(int position) {
        WelcomeActivity.updateIndicator(this.activity, position);
        if (position == this.activity.pageLayouts.length - 1) {
            WelcomeActivity.finishSlide(this.activity);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
