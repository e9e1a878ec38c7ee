/*
 * Relays the home screen pager's callbacks to the activity's tabs adapter and adds mine-tab
 * behaviour when a page is selected. The adapter is told about the new page first, and only then
 * is isMineTabSelected checked.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.garvimex.lovehouse.ui.housingtrust.home.EntrustHomeActivity;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final EntrustHomeActivity activity;

    public HomePageChangeListener(EntrustHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll and scroll-state callbacks are passed through unchanged.
        activity.tabsAdapter.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabsAdapter.onPageSelected(position);
        // On the mine tab, showGuideIfNeeded runs before the user key is synced and the badge is
        // hidden.
        if (activity.isMineTabSelected()) {
            activity.showGuideIfNeeded();
        }
        // On the mine tab, the last user key is updated when it differs from the current one, and
        // the mine badge is hidden on every selection.
        if (activity.isMineTabSelected()) {
            UserSession session = UserSession.getInstance();
            String lastUserKey = session.getLastUserKey();
            UserSession session2 = UserSession.getInstance();
            String currentUserKey = session2.getCurrentUserKey();
            boolean needsUpdate = !lastUserKey.equals(currentUserKey);
            if (needsUpdate) {
                UserSession session3 = UserSession.getInstance();
                UserSession session4 = UserSession.getInstance();
                String currentUserKey2 = session4.getCurrentUserKey();
                session3.setLastUserKey(currentUserKey2);
            }
            activity.setMineBadgeVisible(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        activity.tabsAdapter.onPageScrollStateChanged(state);
    }
}
