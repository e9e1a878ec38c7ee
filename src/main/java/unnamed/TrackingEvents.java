/*
 * Holds the event-name strings used for tracking, as public static final String constants grouped
 * by screen under separator comments. The class has no methods or state; callers read the
 * constants directly. Because each one is a compile-time constant, its value is copied into every
 * class that uses it, so changing a value takes effect only after those callers are recompiled.
 * Most values are the lower-case form of the constant's name, but the rent-filter group and one
 * account event use the upper-case name itself.
 */
package unnamed;

/**
 * 统计埋点事件名
 * 
 */
public class TrackingEvents {
    // ----------------------------------------------------------------daishouhu
    // --------------------------
    /**
     * 带售户--列表--点击地址进入详情页
     */
    public static final String SALE_ESTATE_DETAIL_ESTATE_HISTORY_CLICK = "sale_estate_detail_estate_history_click";

    // ----------------------------------------------首页begin----------------------------------------

    /**
     * 房源播报--房源订阅点击
     */
    public static final String CLICK_AGENDA_LIST_ORDER_HOUSE = "click_agenda_list_order_house";

    /**
     * 房源播报--二手房item，出现在房源播报部分和扫一扫部分
     */
    public static final String CLICK_AGENDA_LIST_SECD_HOUSE_ITEM = "click_agenda_list_secd_house_item";

    /**
     * 房源播报--租赁房item，出现在房源播报部分
     */
    public static final String CLICK_AGENDA_LIST_RENT_HOUSE_ITEM = "click_agenda_list_rent_house_item";

    /**
     * 房源播报--经纪人电话
     */
    public static final String CLICK_AGENDA_LIST_AGENT_TEL = "click_agenda_list_agent_tel";

    /**
     * 房源播报--点击进入带售房评估流程
     */
    public static final String CLICK_AGENDA_LIST_APPRAISE_BUTTON = "click_agenda_list_appraise_button";

    /**
     * 房源播报--活动item，出现在房源干货部分和广告部分
     */
    public static final String CLICK_AGENDA_LIST_ACTIVITY_ITEM = "click_agenda_list_activity_item";

    /**
     * 房源播报--关闭活动浮层点击次数
     */
    public static final String CLICK_AGENDA_LIST_CLOSE_ACTIVITY_ITEM = "click_agenda_list_close_activity_item";

    /**
     * 房源播报--点击登录次数
     */
    public static final String CLICK_AGENDA_LIST_LOGIN = "click_agenda_list_login";

    /**
     * 首页房源播报二级页面，经纪人电话
     */
    public static final String CLICK_AGENDA_DETAIL_AGENT_TEL = "click_agenda_detail_agent_tel";

    /**
     * 首页房源播报二级页面，房源item，出现在推荐房源和猜你喜欢部分
     */
    public static final String CLICK_AGENDA_DETAIL_HOUSE_ITEM = "click_agenda_detail_house_item";

    /**
     * 首页房源播报二级页面，点击进入带售房评估流程
     */
    public static final String CLICK_AGENDA_DETAIL_APPRAISE_BUTTON = "click_agenda_detail_appraise_button";

    /**
     * 首页房源订阅二级页面，经纪人头像
     */
    public static final String CLICK_AGENDA_ORDER_HOUSE_AGENT_IMG = "click_agenda_order_house_agent_img";

    /**
     * 首页房源订阅二级页面，房源item，出现在房源订阅部分
     */
    public static final String CLICK_AGENDA_ORDER_HOUSE_ITEM = "click_agenda_order_house_item";

    /**
     * 首页房源订阅二级页面，删除房源订阅
     */
    public static final String CLICK_AGENDA_ORDER_HOUSE_DELETE = "click_agenda_order_house_delete";

    // ----------------------------------------------首页end----------------------------------------

    // ----------------------------------------------我的begin----------------------------------------
    /**
     * 我的--我的经纪人的消息提示
     */
    public static final String MINE_AGENT_MENU_ITEM_CLICK = "mine_agent_menu_item_click";
    /**
     * 我的--系统通知的消息提示
     */
    public static final String MINE_NOTICE_MENU_ITEM_CLICK = "mine_notice_menu_item_click";
    /**
     * 我的--我的消息中温馨提示按钮
     */
    public static final String MINE_MESSAGE_TIPS_BUTTON_CLICK = "mine_message_tips_button_click";
    // ----------------------------------------------我的end----------------------------------------

    // ----------------------------------------------房源委托-------------------------------------------
    /**
     * 房源委托-点击城市列表进入城市选择页面
     */
    public static final String CLICK_ENTRUST_SELECT_CITY = "click_entrust_select_city";

    /**
     * 二手房item
     */
    public static final String CLICK_ENTRUST_SECD_HOUSE_ITEM = "click_entrust_secd_house_item";

    /**
     * 租赁房item
     */
    public static final String CLICK_ENTRUST_RENT_HOUSE_ITEM = "click_entrust_rent_house_item";

    /**
     * 房源委托-查看经纪人电话
     */
    public static final String CLICK_ENTRUST_TEL = "click_entrust_tel";

    /**
     * 房源委托-获取免费评估提交次数
     */
    public static final String CLICK_ENTRUST_SUBMIT = "click_entrust_submit";
    // ----------------------------------------------房源委托--------------------------------------------

    // ----------------------------------------------房源委托-----------------------------------------
    /**
     * 房源委托管理--出售item点击
     */
    public static final String ENTRUST_MANAGER_ITEM_SELL_CLICK = "entrust_manager_item_sell_click";
    /**
     * 房源委托管理--出租item点击
     */
    public static final String ENTRUST_MANAGER_ITEM_RENT_CLICK = "entrust_manager_item_rent_click";
    /**
     * 房源委托管理--走势记录点击更多
     */
    public static final String ENTRUST_MANAGER_ESTATE_HISTORY_CLICK = "entrust_manager_estate_history_click";

    // ----------------------------------------------房源委托--------------------------------------------

    // ----------------------------我的消息、我的订阅、我的动态-----------------------------------------------

    /**
     * 消息--大Tab:商机 出现次数
     */
    public static final String TAB_CHOICE_BUSINESS = "tab_choice_business";

    /**
     * 消息--大Tab:商机 提醒 页面点击次数
     */
    public static final String MESSAGE_CLICK_REMIND_TAB = "message_click_remind_tab";

    /**
     * 消息--大Tab:商机 通知 页面点击次数
     */
    public static final String MESSAGE_CLICK_NOTICE_TAB = "message_click_notice_tab";

    /**
     * 消息--商机 提醒item点击
     */
    public static final String MESSAGE_CLICK_REMIND_ITEM = "message_click_remind_item";

    /**
     * 消息--商机 通知item点击
     */
    public static final String MESSAGE_CLICK_NOTICE_ITEM = "message_click_notice_item";

    /**
     * 消息--大Tab:动态 房源动态次数
     */
    public static final String MESSAGE_CLICK_DYNAMIC_TAB = "message_click_dynamic_tab";

    /**
     * 消息--大Tab:动态 走势动态点击次数
     */
    public static final String MINE_NEWS_ESTATEDYNAMIC = "mine_news_estatedynamic";

    /**
     * 消息--大Tab:动态 房源动态点击次数
     */
    public static final String MINE_NEWS_HOUSEDYNAMIC = "mine_news_housedynamic";

    /**
     * 消息--大Tab:动态 我的订阅点击次数
     */
    public static final String MINE_MINE_ORDER = "mine_mine_order";

    /**
     * 租赁房源详情收藏
     */
    public static final String ZENT_DETAIL_FOCUS = "zent_detail_focus";

    /**
     * Sale-prefixed counterpart of ZENT_DETAIL_FOCUS above; the value is the constant name in
     * lower case.
     */
    public static final String SALE_DETAIL_FOCUS = "sale_detail_focus";

    /**
     * Adds the ESTATE suffix to SALE_DETAIL_FOCUS, giving a separate event string.
     */
    public static final String SALE_DETAIL_FOCUSESTATE = "sale_detail_focusestate";

    /**
     * ZENT-prefixed twin of SALE_DETAIL_FOCUSESTATE; the two differ only in prefix.
     */
    public static final String ZENT_DETAIL_FOCUSESTATE = "zent_detail_focusestate";

    /**
     * Here ESTATEDETAIL comes before FOCUS, so the string differs from SALE_DETAIL_FOCUSESTATE
     * even though the words overlap.
     */
    public static final String SALE_ESTATEDETAIL_FOCUS = "sale_estatedetail_focus";

    /**
     * ZENT-prefixed twin of SALE_ESTATEDETAIL_FOCUS.
     */
    public static final String ZENT_ESTATEDETAIL_FOCUS = "zent_estatedetail_focus";

    // ----------------------------------------------委托------------------------------------------------
    // ---房源--案例--操作点击------------------
    public static final String ENTRUST_MANAGER_HOUSE_RECORD_CLICK = "entrust_manager_house_record_click";
    // ---房源--联系客服------------------
    public static final String ENTRUST_MANAGER_CUSTOMER_SERVICE_CLICK = "entrust_manager_customer_service_click";
    // ---房源--修改价格------------------
    public static final String ENTRUST_DETAIL_SELL_PRICE_EDIT_CLICK = "entrust_detail_sell_price_edit_click";
    // ---房源--分享------------------
    public static final String ENTRUST_DETAIL_HOUSE_SHARE_CLICK = "entrust_detail_house_share_click";
    // ---房源--修改价格------------------
    public static final String ENTRUST_DETAIL_RENT_PRICE_EDIT_CLICK = "entrust_detail_rent_price_edit_click";
    // ----------------------------------------------委托------------------------------------------------

    // ----------------------------------------------委托------------------------------------------------
    // 案例--更多点击
    public static final String ENTRUST_DETAIL_ALL_HOUSE_RECORD_CLICK = "entrust_detail_all_house_record_click";
    // 走势--更多点击
    public static final String ENTRUST_DETAIL_ALL_ESTATE_HISTORY_CLICK = "entrust_detail_all_estate_history_click";
    // 联系客服
    public static final String ENTRUST_DETAIL_CUSTOMER_SERVICE_CLICK = "entrust_detail_customer_service_click";

    // ----------------------------------------------委托------------------------------------------------

    // ----------------------------------------------账户------------------------------------------------
    public static final String MINE_ACCOUNT_NAME_CHANGE_ITEM = "mine_account_name_change_item";

    /**
     * Follows the MINE_ACCOUNT_*_CHANGE_ITEM pattern of the name-change event just above.
     */
    public static final String MINE_ACCOUNT_SEX_CHANGE_ITEM = "mine_account_sex_change_item";

    /**
     * Third of the MINE_ACCOUNT_*_CHANGE_ITEM events, with the same lower-case value pattern.
     */
    public static final String MINE_ACCOUNT_MOBILE_CHANGE_ITEM = "mine_account_mobile_change_item";

    /**
     * One of the confirm events of the sex-change step, paired with the MADAM and CANCEL events
     * below.
     */
    public static final String MINE_ACCOUNT_SEX_MAN_CHANGE_CONFIRM = "mine_account_sex_man_change_confirm";

    /**
     * Unlike its siblings in this group, the value is the upper-case constant name, so the string
     * sent differs in case from the lower-case pattern around it.
     */
    public static final String MINE_ACCOUNT_SEX_MADAM_CHANGE_CONFIRM = "MINE_ACCOUNT_SEX_MADAM_CHANGE_CONFIRM";

    /**
     * Cancel event of the same sex-change step as the two confirm events above.
     */
    public static final String MINE_ACCOUNT_SEX_CHANGE_CANCEL_CONFIRM = "mine_account_sex_change_cancel_confirm";

    /**
     * Confirm event that follows MINE_ACCOUNT_NAME_CHANGE_ITEM in the name-change flow.
     */
    public static final String MINE_CHANGE_NAME_SAVE_CONFIRM = "mine_change_name_save_confirm";

    /**
     * First confirm event of the mobile-change flow; the value carries the same spelling as the
     * constant name.
     */
    public static final String MINE_CHANGE_MOBILE_NEXY_STEP_CONFIRM = "mine_change_mobile_nexy_step_confirm";

    /**
     * Closing event of the mobile-change flow, after MINE_CHANGE_MOBILE_NEXY_STEP_CONFIRM.
     */
    public static final String MINE_CHANGE_MOBILE_SUCCESS_CONFIRM = "mine_change_mobile_success_confirm";

    // ----------------------------------------------账户 end------------------------------------------------

    // --------------------------------------------------*****--我的经纪人--*****---------------------------------------------------------------------begin

    // 我的经纪人
    /**
     * 我的经纪人进入聊天列表次数
     */
    public static final String MY_AGENT_LIST_CALL_CLICK = "my_agent_list_call_click";
    /**
     * 我的经纪人详细页面拨打电话点击
     */
    public static final String AGENT_DETAIL_CALL_CLICK = "agent_detail_call_click";
    /**
     * 我的经纪人详细页面变更点击
     */
    public static final String AGENT_DETAIL_CHANGE_CLICK = "agent_detail_change_click";
    /**
     * 经纪人变更选择，经纪人Item
     */
    public static final String APPOINT_AREA_CHANGE_AGENT_ITEM = "appoint_area_change_agent_item";
    /**
     * 经纪人变更选择，经纪人Item
     */
    public static final String APPOINT_MOBILE_CHANGE_AGENT_ITEM = "appoint_mobile_change_agent_item";
    /**
     * 经纪人变更选择，确定按钮
     */
    public static final String APPOINT_AREA_CHANGE_AGENT_POSITIVE = "appoint_area_change_agent_positive";
    /**
     * 经纪人变更选择，取消按钮
     */
    public static final String APPOINT_AREA_CHANGE_AGENT_NEGTIVE = "appoint_area_change_agent_negtive";
    /**
     * 经纪人变更选择，申请更多更换
     */
    public static final String APPOINT_MOBILE_CHANGE_AGENT = "appoint_mobile_change_agent";

    // --------------------------------------------------*****--我的经纪人--*****---------------------------------------------------------------------end

    // --------------------------------------------------*****--消息站--*****---------------------------------------------------------------------begin
    // 大Tab
    public static final String TAB_ENTRUST_MANAGEMENT = "tab_entrust_management";

    // --------------------------------------------------*****--租赁房--*****---------------------------------------------------------------------begin

    public static final String BUS_SECD_HOUSE = "bus_secd_house";

    /**
     * Shares the BUS_ prefix with BUS_SECD_HOUSE above; lower-case value.
     */
    public static final String BUS_RENTAL_HOUSE = "bus_rental_house";

    /**
     * Third BUS_ event in this group.
     */
    public static final String BUS_HOUSINGTRUST = "bus_housingtrust";// 委托管理

    /**
     * Rental-suffixed event; its secdhouse counterpart is CHANGE_LIST_OR_MAP_SECDHOUSE below.
     */
    public static final String CHANGE_LIST_OR_MAP_RENTAL = "change_list_or_map_rental";

    /**
     * Its secdhouse counterpart is named CLICK_CHANGE_CITY_SECDHOUSE, so the two names are not
     * built symmetrically.
     */
    public static final String CHANGE_CITY_RENTAL = "change_city_rental";

    /**
     * Paired with CLICK_MONEY_SCREENING_SECDHOUSE below.
     */
    public static final String CLICK_MONEY_SCREENING_RENTAL = "click_money_screening_rental";

    /**
     * Paired with CLICK_FAMILY_SCREENING_SECDHOUSE below.
     */
    public static final String CLICK_FAMILY_SCREENING_RENTAL = "click_family_screening_rental";

    // rental_screening_popup

    public static final String CLICK_RENT_FILTER_ALL = "CLICK_RENT_FILTER_ALL";

    /**
     * Member of the CLICK_RENT_FILTER_* family, whose values are the upper-case constant names.
     */
    public static final String CLICK_RENT_FILTER_2000 = "CLICK_RENT_FILTER_2000";

    /**
     * Same family and value pattern as the filter event above.
     */
    public static final String CLICK_RENT_FILTER_2000_3000 = "CLICK_RENT_FILTER_2000_3000";

    /**
     * Same family and value pattern as the filter events above.
     */
    public static final String CLICK_RENT_FILTER_3000_4000 = "CLICK_RENT_FILTER_3000_4000";

    /**
     * Same family and value pattern as the filter events above.
     */
    public static final String CLICK_RENT_FILTER_4000_5000 = "CLICK_RENT_FILTER_4000_5000";

    /**
     * Same family and value pattern as the filter events above.
     */
    public static final String CLICK_RENT_FILTER_5000_7000 = "CLICK_RENT_FILTER_5000_7000";

    /**
     * Same family and value pattern as the filter events above.
     */
    public static final String CLICK_RENT_FILTER_7000_10000 = "CLICK_RENT_FILTER_7000_10000";

    /**
     * Last of the numbered CLICK_RENT_FILTER_* events.
     */
    public static final String CLICK_RENT_FILTER_10000 = "CLICK_RENT_FILTER_10000";

    /**
     * Cancel event of the rent-filter group; it also uses the upper-case name as its value.
     */
    public static final String CLICK_CANCEL_RENT_FILTER = "CLICK_CANCEL_RENT_FILTER";

    /**
     * PLUS/MINUS pair of the rent-filter group; both values are upper case.
     */
    public static final String CLICK_RENT_FILTER_PLUS = "CLICK_RENT_FILTER_PLUS";

    /**
     * MINUS half of the PLUS/MINUS pair.
     */
    public static final String CLICK_RENT_FILTER_MINUS = "CLICK_RENT_FILTER_MINUS";

    // rental_details


    public static final String PLAY_VIDEO_RENTAL = "play_video_rental";

    // --------------------------------------------------*****--租赁房--*****---------------------------------------------------------------------end

    // ---------------------------------------------------****--二手房--***------------------------------------------------------------

    // 二手房列表页
    public static final String CHANGE_LIST_OR_MAP_SECDHOUSE = "change_list_or_map_secdhouse";

    /**
     * Lower-case, secdhouse-suffixed counterpart of CHANGE_CITY_RENTAL.
     */
    public static final String CLICK_CHANGE_CITY_SECDHOUSE = "click_change_city_secdhouse";

    /**
     * Secdhouse counterpart of CLICK_MONEY_SCREENING_RENTAL.
     */
    public static final String CLICK_MONEY_SCREENING_SECDHOUSE = "click_money_screening_secdhouse";

    /**
     * Secdhouse counterpart of CLICK_FAMILY_SCREENING_RENTAL.
     */
    public static final String CLICK_FAMILY_SCREENING_SECDHOUSE = "click_family_screening_secdhouse";

    /**
     * Shares its shape with SALE_ESTATE_DETAIL_ESTATE_HISTORY_CLICK at the top of the class but is
     * a separate string.
     */
    public static final String SALE_HOUSE_DETAIL_ESTATE_HISTORY_CLICK = "sale_house_detail_estate_history_click";

    // ---------------------------------------------------****--二手房--***------------------------------------------------------------
}
