package unnamed;

import android.text.TextUtils;

import com.garvimex.lovehouse.MyApplication;
import com.garvimex.lovehouse.bean.checking.AgentBean;
import com.garvimex.lovehouse.bean.city.CityDBItem;
import com.garvimex.lovehouse.bean.city.CityManager;
import com.garvimex.lovehouse.bean.houseinfo.HouseInfoDBItem;
import com.garvimex.lovehouse.bean.houseinfo.HouseInfoDBUtil;
import com.garvimex.lovehouse.bean.message.NoticeResponse;
import com.garvimex.lovehouse.bean.user.LoginResponse;
import com.garvimex.lovehouse.bean.user.RreshDataResponse;
import com.garvimex.lovehouse.bean.user.UserInfoResponse;
import com.garvimex.lovehouse.bean.user.UserMyResponse;

import java.util.List;

/**
 * 当前用户会话：登录用户、角标计数、消息标记、置业顾问、未登录时收藏的房源和客服电话。
 * Everything is kept in MainPreferenceStore, so it survives a restart. Several callers name the same
 * value differently; those names are kept side by side and read one stored value.
 */
public class UserSession {

    private static final String KEY_USER_ID = "userinfo_key_user_id";
    private static final String KEY_USER_KEY = "userinfo_key_user_key";
    private static final String KEY_LAST_USER_KEY = "userinfo_key_last_user_key";
    private static final String KEY_MOBILE = "userinfo_key_mobile";
    private static final String KEY_USER_NAME = "userinfo_key_user_name";
    private static final String KEY_GENDER = "userinfo_key_gender";
    private static final String KEY_SERVER_NUMBER = "userinfo_key_server_number";
    private static final String KEY_CART_COUNT = "userinfo_key_cart_count";
    private static final String KEY_AGENDA_COUNT = "userinfo_key_agenda_count";
    private static final String KEY_MINE_UPDATE = "userinfo_key_mine_update";
    private static final String KEY_NOTICE_LATEST = "notice_latest_mark";
    private static final String KEY_NOTICE_READ = "notice_read_mark";
    private static final String KEY_NOTICE_UNREAD = "notice_unread_num";

    private static UserSession instance;

    private UserSession() {
    }

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    private MainPreferenceStore store() {
        return MainPreferenceStore.getInstance();
    }

    // ---------------------------------------------------------------- 登录用户

    /**
     * 登录成功后记下用户。
     */
    public void login(LoginResponse response) {
        store().putLong(KEY_USER_ID, response.getUserId());
        store().putString(KEY_USER_KEY, response.getUserKey());
        store().putString(KEY_MOBILE, response.getMobile());
        store().putString(KEY_USER_NAME, response.getRealName());
        store().putInt(KEY_GENDER, response.getGender());
    }

    /**
     * 退出登录：清掉用户、计数和顾问。客服电话、消息已读标记和本地收藏保留。
     */
    public void clearSession() {
        store().put(KEY_USER_ID, null);
        store().put(KEY_USER_KEY, null);
        store().put(KEY_MOBILE, null);
        store().put(KEY_USER_NAME, null);
        store().put(KEY_GENDER, null);
        store().put(KEY_CART_COUNT, null);
        store().put(KEY_AGENDA_COUNT, null);
        store().put(KEY_MINE_UPDATE, null);
        store().put(KEY_NOTICE_UNREAD, null);
        store().put(AgentBean.class.getName(), null);
    }

    public long getUserId() {
        return store().getLong(KEY_USER_ID, 0L);
    }

    public int getLoginUserId() {
        return (int) getUserId();
    }

    /**
     * 1 = 已登录，0 = 未登录。
     */
    public int getLoginState() {
        return getUserId() > 0 ? 1 : 0;
    }

    public int getLoginStatus() {
        return getLoginState();
    }

    public int getStatus() {
        return getLoginState();
    }

    public int getUserType() {
        return getLoginState();
    }

    public String getCurrentUserKey() {
        return store().getString(KEY_USER_KEY, "");
    }

    /**
     * The key of the user whose mine page was shown last.
     */
    public String getLastUserKey() {
        return store().getString(KEY_LAST_USER_KEY, "");
    }

    public void setLastUserKey(String key) {
        store().putString(KEY_LAST_USER_KEY, key);
    }

    public String getMobile() {
        return store().getString(KEY_MOBILE, "");
    }

    public void setMobile(String mobile) {
        store().putString(KEY_MOBILE, mobile);
    }

    public String getUserName() {
        return store().getString(KEY_USER_NAME, "");
    }

    public void setUserName(String userName) {
        store().putString(KEY_USER_NAME, userName);
    }

    /**
     * 个人资料接口返回后同步姓名、性别和手机号。用户 id 仍是登录时记下的，退出登录后才到的应答
     * 不会让用户重新登录。
     */
    public void updateUserInfo(UserInfoResponse response) {
        store().putString(KEY_USER_NAME, response.getRealName());
        store().putInt(KEY_GENDER, response.getGender());
        store().putString(KEY_MOBILE, response.getMobile());
    }

    // ---------------------------------------------------------------- 客服电话、城市

    public String getServicePhone() {
        return store().getString(KEY_SERVER_NUMBER, "");
    }

    public String getCustomerPhone() {
        return getServicePhone();
    }

    public String getPhone() {
        return getServicePhone();
    }

    public String getPhoneNumber() {
        return getServicePhone();
    }

    public String getCityName() {
        CityDBItem city = CityManager.getInstance(MyApplication.getInstance()).getCurrentCity();
        return city == null ? "" : city.getCityName();
    }

    // ---------------------------------------------------------------- 角标计数

    /**
     * 刷新接口（/user/freshData.rest）带回看房清单和日程的数量，以及客服电话。
     */
    public void saveUserInfo(RreshDataResponse response) {
        store().putInt(KEY_CART_COUNT, response.getSeekHouseNum());
        store().putInt(KEY_AGENDA_COUNT, response.getScheduleNum());
        if (!TextUtils.isEmpty(response.getPhoneKf())) {
            store().putString(KEY_SERVER_NUMBER, response.getPhoneKf());
        }
    }

    public void setUserData(RreshDataResponse response) {
        saveUserInfo(response);
    }

    public void updateUserData(RreshDataResponse response) {
        saveUserInfo(response);
    }

    /**
     * 看房清单数量（详情页的清单按钮也显示它）。
     */
    public int getCartCount() {
        return store().getInt(KEY_CART_COUNT, 0);
    }

    public int getKanfangCount() {
        return getCartCount();
    }

    public int getAttentionCount() {
        return getCartCount();
    }

    public void setCartCount(int count) {
        store().putInt(KEY_CART_COUNT, count);
    }

    public void setKanfangCount(int count) {
        setCartCount(count);
    }

    /**
     * 日程数量。
     */
    public int getAgendaCount() {
        return store().getInt(KEY_AGENDA_COUNT, 0);
    }

    public int getRichengCount() {
        return getAgendaCount();
    }

    public void setAgendaCount(int count) {
        store().putInt(KEY_AGENDA_COUNT, count);
    }

    public void setRichengCount(int count) {
        setAgendaCount(count);
    }

    /**
     * 我的页面的数据：有新订单时"我的"标签显示红点。
     */
    public void updateMyInfo(UserMyResponse response) {
        if (response.getNewOrderCnt() > 0) {
            setMineUpdate(true);
        }
    }

    public boolean hasMineUpdate() {
        return store().getBoolean(KEY_MINE_UPDATE, false);
    }

    public boolean hasMineNotice() {
        return hasMineUpdate();
    }

    public void setMineUpdate(boolean update) {
        store().putBoolean(KEY_MINE_UPDATE, update);
    }

    public void setMineNotice(boolean notice) {
        setMineUpdate(notice);
    }

    // ---------------------------------------------------------------- 消息

    /**
     * 消息数接口（/notice/getNoticeNums.rest）：最新一条消息的 id 和未读数。
     * The mine dot shows while the latest mark differs from the read mark; opening the mine tab
     * copies the latest mark into the read mark. The three hosts name these two marks
     * differently (notice id, notice version, notice mark, state, tab tag).
     */
    public void saveNotice(NoticeResponse response) {
        store().putString(KEY_NOTICE_LATEST, String.valueOf(response.getLastNoticeId()));
        store().putInt(KEY_NOTICE_UNREAD, response.getUnreadNum());
    }

    public void setNotice(NoticeResponse response) {
        saveNotice(response);
    }

    public void updateNotice(NoticeResponse response) {
        saveNotice(response);
    }

    public String getLatestNoticeMark() {
        return store().getString(KEY_NOTICE_LATEST, "");
    }

    public String getNewNoticeId() {
        return getLatestNoticeMark();
    }

    public String getNoticeVersion() {
        return getLatestNoticeMark();
    }

    public String getLatestState() {
        return getLatestNoticeMark();
    }

    public String getDefaultTabTag() {
        return getLatestNoticeMark();
    }

    public String getReadNoticeMark() {
        return store().getString(KEY_NOTICE_READ, "");
    }

    public String getReadNoticeId() {
        return getReadNoticeMark();
    }

    public String getReadNoticeVersion() {
        return getReadNoticeMark();
    }

    public String getSeenState() {
        return getReadNoticeMark();
    }

    public String getCurrentTabTag() {
        return getReadNoticeMark();
    }

    public void setReadNoticeMark(String mark) {
        store().putString(KEY_NOTICE_READ, mark);
    }

    public void setSeenState(String state) {
        setReadNoticeMark(state);
    }

    public void setTabTag(String tag) {
        setReadNoticeMark(tag);
    }

    /**
     * 有未读消息。
     */
    public boolean hasNewNotice() {
        return store().getInt(KEY_NOTICE_UNREAD, 0) > 0;
    }

    public boolean isNoticeEnabled() {
        return hasNewNotice();
    }

    public boolean isNoticeVisible() {
        return hasNewNotice();
    }

    public boolean isNoticeBadgeEnabled() {
        return hasNewNotice();
    }

    // ---------------------------------------------------------------- 置业顾问

    public void setCurrentAgent(AgentBean agent) {
        store().save(agent);
    }

    public AgentBean getAgentBean() {
        return store().load(AgentBean.class);
    }

    // ---------------------------------------------------------------- 未登录时的本地收藏

    private HouseInfoDBUtil houseInfoDb;

    private HouseInfoDBUtil houseDb() {
        if (houseInfoDb == null) {
            houseInfoDb = new HouseInfoDBUtil(MyApplication.getInstance());
        }
        return houseInfoDb;
    }

    public void addCollectedHouse(HouseInfoDBItem item) {
        houseDb().insert(item);
    }

    public boolean removeCollectedHouse(long infoId) {
        return houseDb().delete(infoId) > 0;
    }

    public List<HouseInfoDBItem> getCollectedHouses() {
        return houseDb().queryAll();
    }

    public boolean isCollected(long houseId) {
        for (HouseInfoDBItem item : getCollectedHouses()) {
            if (item.getInfoId() == houseId) {
                return true;
            }
        }
        return false;
    }
}
