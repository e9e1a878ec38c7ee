package unnamed;

import android.support.v4.app.FragmentActivity;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseFragment;
import com.garvimex.lovehouse.ui.WebViewActivity;
import com.garvimex.lovehouse.ui.attention.AttentionActivity_;
import com.garvimex.lovehouse.ui.complain.ComplainListActivity_;
import com.garvimex.lovehouse.ui.personal.ConsultantListActivity;
import com.garvimex.lovehouse.ui.personal.HelpCenterActivity;
import com.garvimex.lovehouse.ui.personal.PurchaseNoticeActivity;
import com.garvimex.lovehouse.ui.personal.SettingsFragment;
import com.garvimex.lovehouse.ui.personal.UserInfoEditActivity;
import com.garvimex.lovehouse.ui.personal.manager.UserInfoBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens what the personal centre's entries name. Pages of their own start as activities (the
 * adviser list too: its title bar back finishes its activity); the settings are a fragment pushed
 * over the tab page in the host activity's main container, so back returns to the personal centre.
 */
public class PersonalNavigator {

    /**
     * 我的顾问
     */
    public void openAgentMenu(FragmentActivity activity) {
        BundleHelper.startActivity(activity, ConsultantListActivity.class, new HashMap<String, Object>());
    }

    /**
     * 设置
     */
    public void openSettings(FragmentActivity activity) {
        pushFragment(activity, SettingsFragment.class);
    }

    /**
     * 我的收藏: the followed houses and estates.
     */
    public void openAttention(FragmentActivity activity) {
        AttentionActivity_.intent(activity).start();
    }

    /**
     * 我的投诉
     */
    public void openComplain(FragmentActivity activity) {
        ComplainListActivity_.intentBuilder(activity).start();
    }

    /**
     * 购租指南: the city's notice page under a fixed title. needRefresh 1 loads it past the web
     * cache.
     */
    public void openBuyNotice(FragmentActivity activity, String url, int needRefresh) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("title", activity.getString(R.string.personal_buy_notice_title));
        params.put("url", url);
        params.put("needRefresh", String.valueOf(needRefresh));
        BundleHelper.startActivity(activity, WebViewActivity.class, params);
    }

    /**
     * 城市百科: the notice page titled with the current city, which can switch between cities.
     */
    public void openCityNotice(FragmentActivity activity, String url, int needRefresh) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("url", url);
        params.put("needRefresh", String.valueOf(needRefresh));
        BundleHelper.startActivity(activity, PurchaseNoticeActivity.class, params);
    }

    /**
     * 帮助中心
     */
    public void openHelpCenter(FragmentActivity activity, String url, int needRefresh) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("url", url);
        params.put("needRefresh", String.valueOf(needRefresh));
        BundleHelper.startActivity(activity, HelpCenterActivity.class, params);
    }

    /**
     * 个人资料: the edit page with the logged-in user's stored profile, under the keys the page
     * reads (userId, userName, userSex, userPhone). Without a stored profile only userId is given.
     */
    public void openPersonalInfo(FragmentActivity activity) {
        long userId = UserSession.getInstance().getUserId();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userId);
        UserInfoBase user = UserInfoManager.getInstance(activity.getApplicationContext()).getUserInfo(userId);
        if (user != null) {
            params.put("userName", user.getRealName());
            params.put("userSex", user.getGender());
            params.put("userPhone", user.getMobile());
        }
        BundleHelper.startActivity(activity, UserInfoEditActivity.class, params);
    }

    /**
     * Hides the page in the main container and adds the fragment over it, on the back stack.
     */
    private void pushFragment(FragmentActivity activity, Class<? extends BaseFragment> clazz) {
        BaseFragment fragment = FragmentFactory.createFragment(clazz);
        fragment.attachToMainContainer();
        fragment.setDefaultAnimation();
        fragment.setFragmentTag(clazz.getName());
        fragment.setFragmentManager(activity.getSupportFragmentManager());
        fragment.performTransaction(new int[]{3});
    }
}
