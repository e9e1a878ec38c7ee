package com.garvimex.lovehouse;

import static com.garvimex.lovehouse.TestEnv.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import bankpay.sdk.BankCardPay;
import cardocr.CardRecognizer;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.garvimex.lovehouse.ui.order.AddBankCardActivity_;
import com.garvimex.lovehouse.ui.order.BankCardInfoActivity_;
import com.garvimex.lovehouse.ui.order.BankCardResultActivity_;
import com.garvimex.lovehouse.ui.order.BillDetailActivity_;
import com.garvimex.lovehouse.ui.order.DirectAddBankCardActivity_;
import com.garvimex.lovehouse.ui.order.OnlinePayActivity_;
import com.garvimex.lovehouse.ui.order.OrderDetailActivity;
import com.garvimex.lovehouse.wxapi.WXPayEntryActivity;
import com.quanoza.framework.app.BankCardScanActivity;
import com.quanoza.framework.app.IDCardScanActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import com.garvimex.lovehouse.ui.choicebusin.ChoiceActivity;
import com.garvimex.lovehouse.ui.order.OrderDetailFragment;
import com.garvimex.lovehouse.ui.order.OrderListActivity_;
import com.garvimex.lovehouse.ui.order.OrderListFragment;
import com.garvimex.lovehouse.ui.personal.UserPhoneValidateActivity;
import com.garvimex.lovehouse.ui.rental.RentalTabMainActivity;
import com.garvimex.lovehouse.ui.rental.RentalTabMainActivity_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.OrderRoutes;
import unnamed.UserSession;

/**
 * My orders (personal centre), an order's detail and bills, a bill, paying it and bank cards. A
 * tall screen, so that the order detail's list lays out its bills below its long header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class OrderTest {

    private long userId;

    @Before
    public void setUp() {
        TestEnv.setUp();
        TestEnv.login("13800138000");
        userId = UserSession.getInstance().getUserId();
        // the seeded orders and bills again (other tests pay bills)
        if (TestEnv.server().data.users.containsKey(userId)) {
            TestEnv.server().data.users.get(userId).remove("orders");
        }
        PayTask.setNextPaySucceeds(false);
        BankCardPay.setNextPaySucceeds(false);
    }

    @Test
    public void myOrdersListsTheUsersOrders() {
        OrderListActivity_ list = openOrders();
        View rows = fragment(list, OrderListFragment.class).getView();
        assertTrue(texts(rows).toString(), texts(rows).containsAll(Arrays.asList(
                "陆家嘴锦绣小区3号楼1202室", "合约周期: 2016-03-01 至 2017-02-28", "6500.00元", "押一付三",
                "有 2 笔账单共 20650.00 元", "陆家嘴翠湖公寓8号楼605室", "查看详情")));
    }

    @Test
    public void anOrdersDetailShowsItsBills() {
        View detail = openDetail(openOrders());
        assertTrue(texts(detail).toString(), texts(detail).containsAll(Arrays.asList(
                "当前有 2 笔账单待支付", "ZL201603010001", "4室2厅 | 124㎡", "杨磊  (13800001005)", "房管经纪人",
                "2016年6月至8月租金", "请在 5 天内付款", "原价:19500.00元", "2016年上半年物业费", "已逾期 3 天",
                "2016年3月至5月租金", "已支付")));
    }

    @Test
    public void aNoticeLinkOpensTheOrder() {
        Activity detail = openFromLink(6001);
        TestEnv.waitFor(() -> texts(fragment(detail, OrderDetailFragment.class).getView()).contains("2016年6月至8月租金"));
        assertTrue(texts(fragment(detail, OrderDetailFragment.class).getView()).contains("当前有 2 笔账单待支付"));
    }

    @Test
    public void aLoginCancelledFromAnOrderLinkIsNotAskedForAgain() {
        UserSession.getInstance().clearSession();
        ActivityController<RentalTabMainActivity_> host = Robolectric.buildActivity(RentalTabMainActivity_.class, orderLink(6001)).setup();
        Intent login = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(UserPhoneValidateActivity.class, TestEnv.classOf(login));

        // the user backs out of the login screen: cancelled, no data
        host.pause();
        shadowOf(host.get()).receiveResult(login, Activity.RESULT_CANCELED, null);
        host.resume();
        TestEnv.advance(100);
        assertNull("login asked for again", shadowOf(host.get()).getNextStartedActivity());
    }

    @Test
    public void aBillOpensWithItsAmounts() {
        OrderListActivity_ list = openOrders();
        click(find(openDetail(list), R.id.order_detail_content, 1));
        BillDetailActivity_ bill = TestEnv.startNext(list, BillDetailActivity_.class);
        TestEnv.waitFor(() -> texts(bill.findViewById(R.id.swipe_container)).contains("ZD201605200003"));
        assertTrue(texts(bill.getWindow().getDecorView()).toString(), texts(bill.getWindow().getDecorView()).containsAll(Arrays.asList(
                "2016年上半年物业费", "等待支付", "付款日\n2016-05-22(已逾期3天)", "2016-01-01至2016-06-30", "物业费",
                "￥1350.00", "ZL201603010001")));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.gotoOnlinPay).getVisibility());
    }

    @Test
    public void alipayAnswersNotPaidAndTheFailureIsShown() {
        OnlinePayActivity_ pay = openPay(0);
        assertTrue(texts(pay.getWindow().getDecorView()).containsAll(Arrays.asList("2016年6月至8月租金", "￥19300.00")));
        payWith(pay, 0);
        TestEnv.waitFor(() -> "支付失败".equals(resultMessage()));
        assertEquals(1, OrderRoutes.bill(TestEnv.server(), userId, 7002).getIntValue("billState"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void alipayPaidMakesTheBillPaidAndTheOrderReloads() {
        OrderListActivity_ list = openOrders();
        View detail = openDetail(list);
        click(find(detail, R.id.order_detail_content, 0));
        BillDetailActivity_ bill = TestEnv.startNext(list, BillDetailActivity_.class);
        TestEnv.waitFor(() -> texts(bill.findViewById(R.id.swipe_container)).contains("ZD201605250002"));
        click(bill.findViewById(R.id.gotoOnlinPay));
        OnlinePayActivity_ pay = TestEnv.startNext(bill, OnlinePayActivity_.class);

        PayTask.setNextPaySucceeds(true);
        payWith(pay, 0);
        TestEnv.waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        JSONObject paid = OrderRoutes.bill(TestEnv.server(), userId, 7002);
        assertEquals(Arrays.asList(2, 21), Arrays.asList(paid.getIntValue("billState"), paid.getIntValue("payMethod")));

        returnResult(bill, pay);
        assertTrue(bill.isFinishing());
        returnResult(list, bill);
        TestEnv.waitFor(() -> texts(detail).contains("当前有 1 笔账单待支付"));
    }

    @Test
    public void weChatIsNeededAndItsCancelledAnswerIsShown() {
        OnlinePayActivity_ pay = openPay(0);
        payWith(pay, 1);
        assertEquals("你的设备没有安装微信客户端，不能使用微信支付，请安装微信后重试", resultMessage());

        installWeChat();
        click(pay.findViewById(R.id.payNow));
        awaitPayInfo();
        WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        assertTrue(WXAPIFactory.deliverPayResult(-2));
        assertEquals("支付已取消", resultMessage());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(answer.isFinishing());
        assertEquals(1, OrderRoutes.bill(TestEnv.server(), userId, 7002).getIntValue("billState"));
    }

    @Test
    public void weChatPaidMakesTheBillPaid() {
        installWeChat();
        OnlinePayActivity_ pay = openPay(1);
        payWith(pay, 1);
        awaitPayInfo();
        WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        assertTrue(WXAPIFactory.deliverPayResult(0));
        assertTrue(answer.isFinishing());
        TestEnv.waitFor(pay::isFinishing);
        assertEquals(2, OrderRoutes.bill(TestEnv.server(), userId, 7003).getIntValue("billState"));
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void aDebitCardIsCheckedItsBankShownAndItAnswersNotPaid() {
        OnlinePayActivity_ pay = openPay(1);
        click(pay.findViewById(R.id.payMethodMore));
        payWith(pay, 2);
        AddBankCardActivity_ add = TestEnv.startNext(pay, AddBankCardActivity_.class);
        add.bankCardEt.setText("6222021234567890");
        assertEquals("6222 0212 3456 7890", add.bankCardEt.getText().toString());
        // The lookup covers the screen until it is answered
        synchronized (TestEnv.server().data) {
            click(add.nextButton);
            assertTrue(TestEnv.loading(add.findViewById(android.R.id.content)));
        }
        BankCardInfoActivity_ info = nextStarted(add, BankCardInfoActivity_.class);
        assertEquals("中国工商银行(储蓄卡)", ((TextView) info.findViewById(R.id.bankCardTv)).getText().toString());

        CardRecognizer.showIdCard("李明", "310101198801012345");
        click(info.findViewById(R.id.idCardScan));
        IDCardScanActivity scan = TestEnv.startNext(info, IDCardScanActivity.class);
        returnResult(info, scan);
        assertEquals("310101198801012345", ((TextView) info.findViewById(R.id.idCardEt)).getText().toString());
        click(info.findViewById(R.id.next));
        TestEnv.waitFor(() -> "支付失败".equals(resultMessage()));
        assertTrue(BankCardPay.getLastPayInfo(), BankCardPay.getLastPayInfo().contains("cardNo=6222021234567890&acctName=李明"));
        assertEquals(1, OrderRoutes.bill(TestEnv.server(), userId, 7003).getIntValue("billState"));
        assertFalse(info.isFinishing());
    }

    @Test
    public void aScannedCreditCardAnswersNotPaid() {
        OnlinePayActivity_ pay = openPay(0);
        click(pay.findViewById(R.id.payMethodMore));
        payWith(pay, 3);
        DirectAddBankCardActivity_ direct = TestEnv.startNext(pay, DirectAddBankCardActivity_.class);
        assertEquals("*明", ((TextView) direct.findViewById(R.id.nameEt)).getText().toString());
        CardRecognizer.showBankCard("4367421234567890");
        click(direct.findViewById(R.id.scanBankCardLl));
        BankCardScanActivity scan = TestEnv.startNext(direct, BankCardScanActivity.class);
        returnResult(direct, scan);
        BankCardResultActivity_ result = nextStarted(direct, BankCardResultActivity_.class);
        assertTrue(texts(result.findViewById(R.id.bank_card_container)).containsAll(Arrays.asList("4367", "4212", "3456", "7890")));
        click(result.findViewById(R.id.next));
        TestEnv.waitFor(() -> "支付失败".equals(resultMessage()));
        assertTrue(BankCardPay.getLastPayInfo(), BankCardPay.getLastPayInfo().contains("cardNo=4367421234567890&acctName=李明"));
        assertEquals(1, OrderRoutes.bill(TestEnv.server(), userId, 7002).getIntValue("billState"));
    }

    @Test
    public void aScannedCardWithoutAKnownPayerGoesToTheHolderScreenAndPays() {
        OnlinePayActivity_ pay = openPay(1);
        click(pay.findViewById(R.id.payMethodMore));
        payWith(pay, 2);
        AddBankCardActivity_ add = TestEnv.startNext(pay, AddBankCardActivity_.class);
        CardRecognizer.showBankCard("6222021234567890");
        click(add.findViewById(R.id.scanBankCardLl));
        returnResult(add, TestEnv.startNext(add, BankCardScanActivity.class));
        BankCardResultActivity_ result = nextStarted(add, BankCardResultActivity_.class);
        click(result.findViewById(R.id.next));
        BankCardInfoActivity_ info = nextStarted(result, BankCardInfoActivity_.class);
        assertEquals("中国工商银行(储蓄卡)", ((TextView) info.findViewById(R.id.bankCardTv)).getText().toString());
        ((TextView) info.findViewById(R.id.nameEt)).setText("李明");
        ((TextView) info.findViewById(R.id.idCardEt)).setText("310101198801012345");
        BankCardPay.setNextPaySucceeds(true);
        click(info.findViewById(R.id.next));
        TestEnv.waitFor(info::isFinishing);
        assertEquals(2, OrderRoutes.bill(TestEnv.server(), userId, 7003).getIntValue("billState"));
        returnResult(result, info);
        returnResult(add, result);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    @Test
    public void aCreditCardPaidMakesTheBillPaid() {
        OnlinePayActivity_ pay = openPay(0);
        click(pay.findViewById(R.id.payMethodMore));
        payWith(pay, 3);
        DirectAddBankCardActivity_ direct = TestEnv.startNext(pay, DirectAddBankCardActivity_.class);
        direct.bankCardEditText.setText("4367421234567890");
        BankCardPay.setNextPaySucceeds(true);
        synchronized (TestEnv.server().data) {
            click(direct.nextButton);
            assertTrue(TestEnv.loading(direct.findViewById(android.R.id.content)));
        }
        TestEnv.waitFor(direct::isFinishing);
        JSONObject paid = OrderRoutes.bill(TestEnv.server(), userId, 7002);
        assertEquals(Arrays.asList(2, 51), Arrays.asList(paid.getIntValue("billState"), paid.getIntValue("payMethod")));
        returnResult(pay, direct);
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    @Test
    public void malformedAndUnknownCardNumbersAreRefused() {
        OnlinePayActivity_ pay = openPay(1);
        click(pay.findViewById(R.id.payMethodMore));
        payWith(pay, 2);
        AddBankCardActivity_ add = TestEnv.startNext(pay, AddBankCardActivity_.class);
        add.bankCardEt.setText("622202123456");
        assertFalse("too short: next stays off", add.nextButton.isEnabled());
        add.bankCardEt.setText("9999888877776666");
        assertTrue(add.nextButton.isEnabled());
        click(add.nextButton);
        TestEnv.waitFor(() -> "暂不支持该银行卡，请换一张卡".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(add).getNextStartedActivity());

        CardRecognizer.showBankCard("6222021234567890");
        click(add.findViewById(R.id.scanBankCardLl));
        returnResult(add, TestEnv.startNext(add, BankCardScanActivity.class));
        BankCardResultActivity_ result = nextStarted(add, BankCardResultActivity_.class);
        List<EditText> groups = all(result.findViewById(R.id.bank_card_container), EditText.class::isInstance);
        groups.get(3).setText("");
        click(result.findViewById(R.id.next));
        assertEquals("请输入正确的银行卡号!", ShadowToast.getTextOfLatestToast());
    }

    /** From the program's start: the rent tab host, the mine tab, 我的订单. */
    private OrderListActivity_ openOrders() {
        ChoiceActivity chooser = Robolectric.buildActivity(ChoiceActivity.class).setup().get();
        click(chooser.findViewById(R.id.button_two));
        RentalTabMainActivity host = TestEnv.startNext(chooser, RentalTabMainActivity.class);
        click(host.findViewById(R.id.tab_wode));
        click(host.findViewById(R.id.mine_my_order));
        OrderListActivity_ list = TestEnv.startNext(host, OrderListActivity_.class);
        TestEnv.waitFor(() -> texts(fragment(list, OrderListFragment.class).getView()).contains("陆家嘴锦绣小区3号楼1202室"));
        return list;
    }

    /** Opens the first order: the detail's view once its bills are shown. */
    private View openDetail(OrderListActivity_ list) {
        click(find(fragment(list, OrderListFragment.class).getView(), R.id.order_contract_layout, 0));
        Fragment detail = fragment(list, OrderDetailFragment.class);
        TestEnv.waitFor(() -> texts(detail.getView()).contains("2016年上半年物业费"));
        return detail.getView();
    }

    /** The pay button of the n-th unpaid bill of the first order (0: 6月至8月租金, 1: 物业费). */
    private OnlinePayActivity_ openPay(int n) {
        OrderListActivity_ list = openOrders();
        click(find(openDetail(list), R.id.order_detail_pay, n));
        return TestEnv.startNext(list, OnlinePayActivity_.class);
    }

    /** The tab host started by a notice's link to an order (an SMS or a push). */
    private static Activity openFromLink(long orderId) {
        RentalTabMainActivity host = Robolectric.buildActivity(RentalTabMainActivity_.class, orderLink(orderId)).setup().get();
        return TestEnv.startNext(host, OrderDetailActivity.class);
    }

    /** A notice's link to an order: the intent that starts the tab host. */
    private static Intent orderLink(long orderId) {
        Intent link = new Intent(RuntimeEnvironment.getApplication(), RentalTabMainActivity_.class);
        link.putExtra("fromSms", true);
        link.putExtra("remindType", "order");
        link.putExtra("order_id", orderId);
        link.putExtra("order_type", 1);
        return link;
    }

    /** Picks the n-th pay method shown and taps 立即支付. */
    private static void payWith(OnlinePayActivity_ pay, int n) {
        ListView methods = (ListView) pay.findViewById(R.id.payMethodList);
        TestEnv.advance(600);
        methods.performItemClick(methods.getChildAt(n), n, n);
        click(pay.findViewById(R.id.payNow));
    }

    /** Waits until the server's pay payload reached the pay flow (its progress dialog closes). */
    private static void awaitPayInfo() {
        Dialog progress = ShadowDialog.getLatestDialog();
        TestEnv.waitFor(() -> !progress.isShowing());
    }

    /** The message of the pay flow's result dialog showing now, or null. */
    private static String resultMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The activity that one asked for once a server answer arrived, started as Android would. */
    private static <T extends Activity> T nextStarted(Activity from, Class<T> type) {
        TestEnv.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return TestEnv.startNext(from, type);
    }

    /** Hands a finished screen's result back to the one that started it, as Android does. */
    private static void returnResult(Activity opener, Activity done) {
        assertTrue(done.isFinishing());
        shadowOf(opener).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        TestEnv.advance(100);
    }

    private static Fragment fragment(Activity host, Class<?> type) {
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A tap, after the click guards' interval (the card screens' is a second) on the test's clock. */
    private static void click(View view) {
        TestEnv.advance(1100);
        assertTrue("can't tap " + view, view.performClick());
        TestEnv.advance(100);
    }

    /** The n-th view with the id under the root (depth first). */
    private static View find(View root, int id, int n) {
        List<View> found = all(root, v -> v.getId() == id);
        if (found.size() <= n) {
            throw new AssertionError("no view #" + n + " of id " + id);
        }
        return found.get(n);
    }

    /** The views under the root (depth first) that match. */
    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> all(View view, Predicate<View> match) {
        List<T> found = new ArrayList<>();
        if (match.test(view)) {
            found.add((T) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) view).getChildAt(i), match));
            }
        }
        return found;
    }
}
