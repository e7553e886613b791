/*
 * Drives the app's wallet, withdrawal, account, checkout, payment-result and coupon screens under
 * Robolectric. Each test starts from a login or from the app's start and walks from screen to
 * screen with helpers inherited from AppTest (mine, next, click, type, settle, toast, waitUntil,
 * back) plus local ones. A screen is reached by taking the intent its parent started and building
 * it, and results flow back through back(parent, child). confirmInfo and paidLease store the
 * screens they pass through in the static fields main, house, confirm and payment, so a test that
 * reads those fields must call one of them first. Dialogs and keypads are reached through
 * ShadowDialog, and lists through drag gestures and rows().
 */
package com.belvoro.duke;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvoro.duke.activity.*;
import com.belvoro.duke.utils.SPUtils;
import com.belvoro.duke.wxapi.WXPayEntryActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The money screens (wallet, records, accounts, income, withdrawal, checkout, payment results, coupons), each
 * reached from the app's start as a user reaches it.
 */
public class MoneyTest extends AppTest {
    /**
     * Seeded phone numbers used as account logins, each paired in the tests with the password
     * passed beside it.
     */
    private static final String LANDLORD = "13800000002";
    private static final String TECH = "13800000003";

    // ---------------------------------------------------------------- wallet

    @Test
    public void walletShowsBalance() {
        MyWalletActivity w = wallet("13800000006", "tech323456");
        // The seeded balance of this account is expected to be shown with two decimals.
        assertEquals("200.00", text(w, R.id.my_wallet_tv_money));
    }

    @Test
    public void walletTabsSwitchPages() {
        MyWalletActivity w = wallet("13800000006", "tech323456");
        ViewPager pager = w.findViewById(R.id.my_wallet_vp_list);
        // Tabs are clicked by their label, and each is expected to move the pager to its index:
        // the accounts tab to 1, the details tab back to 0.
        clickText(w, "账户");
        assertEquals(1, pager.getCurrentItem());
        clickText(w, "账户明细");
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void withdrawReloadsWalletBalance() {
        MyWalletActivity w = wallet(LANDLORD, "landlord123");
        // The balance is read before withdrawing, both to compare with the withdrawal screen and
        // to derive the expected balance afterwards.
        String before = text(w, R.id.my_wallet_tv_money);
        click(w, R.id.my_wallet_tv_withdrawals);
        WithdrawalsActivity wd = next(w, WithdrawalsActivity.class);
        assertEquals(before, text(wd, R.id.withdrawals_tv_price));
        fillWithdrawal(wd, "100", "李四", "6222020200112233446");
        click(wd, R.id.withdrawals_tv_submit);
        // The screen finishes on its own once the server accepts, so that is polled before the
        // toast is read.
        waitUntil("withdrawal", wd::isFinishing);
        assertEquals("提现申请已提交", toast());
        // Handing the result back to the wallet is what makes it reload, so the balance is then
        // polled until it matches.
        back(w, wd);
        // The expected balance is the old one less 100 at scale 2, so 250.00 gives 150.00.
        // setScale(2) has no rounding mode, so the shown balance must have at most two decimals or
        // this throws.
        String after = new java.math.BigDecimal(before).subtract(new java.math.BigDecimal(100)).setScale(2).toString();
        waitUntil("balance reload", () -> after.equals(text(w, R.id.my_wallet_tv_money)));
    }

    @Test
    public void withdrawalCardNumberNamesBank() {
        // Each card number replaces the one before, and the bank label must follow the number's
        // prefix, with an unknown prefix shown under the generic label.
        WithdrawalsActivity wd = withdrawals();
        type(wd, R.id.withdrawals_edt_card_num, "6222020200112233446");
        assertEquals("中国工商银行", text(wd, R.id.withdrawals_tv_hang));
        type(wd, R.id.withdrawals_edt_card_num, "6217001234567890122");
        assertEquals("中国建设银行", text(wd, R.id.withdrawals_tv_hang));
        type(wd, R.id.withdrawals_edt_card_num, "1234567812345670");
        assertEquals("其他银行", text(wd, R.id.withdrawals_tv_hang));
    }

    @Test
    public void withdrawalChecksItsFields() {
        WithdrawalsActivity wd = withdrawals();
        // Each row holds amount, holder name, card number and the toast expected for that mix. The
        // rows run in order on one screen, and each row overwrites every field of the row before
        // it.
        String[][] cases = {
                {"", "李四", "6222020200112233446", "请输入提现金额"},
                {".", "李四", "6222020200112233446", "请输入提现金额"},
                {"999999", "李四", "6222020200112233446", "提现金额不能大于可提现金额"},
                {"1", "", "6222020200112233446", "请输入持卡人姓名"},
                {"1", "李四", "", "请输入银行卡号"},
                {"1", "李四", "6222020200112233445", "请正确输入银行卡号"}};
        for (String[] c : cases) {
            fillWithdrawal(wd, c[0], c[1], c[2]);
            click(wd, R.id.withdrawals_tv_submit);
            assertEquals(c[3], toast());
        }
        // None of the invalid rows may close the screen.
        assertFalse(wd.isFinishing());
    }

    @Test
    public void walletRecordsByMonthWithPaging() {
        // Sixteen recharges of 1 to 16 are made through the admin hook before the wallet opens.
        // That is one more record than the first page holds.
        for (int i = 1; i <= 16; i++) {
            admin("a=recharge&phone=13800000005&money=" + i);
        }
        MyWalletActivity w = wallet("13800000005", "tech223456");
        PullToRefreshListView list = w.findViewById(R.id.wallet_pflv_list);
        // The first page is expected to hold 15 records, with the newest one, +16.00, among them.
        assertEquals(15, rows(list));
        String s = screen(w);
        assertTrue(s, s.contains("账户充值\n"));
        assertTrue(s, s.contains("+16.00"));
        assertTrue(s, s.contains("136.00")); // the month's income: 1 + ... + 16
        // Pulling up at the end loads the 16th record. Scrolling back to the top and pulling down
        // then refreshes the list to a first page of 15 again.
        pull(list, false);
        assertEquals(16, rows(list));
        scroll(list.getRefreshableView(), 0);
        pull(list, true);
        assertEquals(15, rows(list));
    }

    @Test
    public void accountsShowTheThreeTotals() {
        MyWalletActivity w = wallet(TECH, "tech123456");
        assertEquals("0.00", text(w, R.id.my_account_tenant));
        assertEquals("0.00", text(w, R.id.my_account_landlady));
        // A technician account earns only in the technician total, while the tenant account's
        // total is expected to be negative.
        assertNotEquals("0.00", text(w, R.id.my_account_technician));
        MyWalletActivity t = wallet(TENANT, TENANT_PWD);
        assertTrue(text(t, R.id.my_account_tenant).startsWith("-"));
    }

    @Test
    public void accountOpensItsRecords() {
        MyWalletActivity w = wallet(TECH, "tech123456");
        // The technician total is read from the accounts page because the records screen must show
        // the same figure as its balance.
        String earned = text(w, R.id.my_account_technician);
        clickText(w, "账户");
        click(w, R.id.my_account_rl_technician);
        CapitalActivity c = next(w, CapitalActivity.class);
        settle();
        assertEquals("收益总额", text(c, R.id.my_wallet_tv_balance));
        assertEquals(earned, text(c, R.id.my_wallet_tv_money));
        // The landlord row opens a records screen titled as rent. The tenant row is expected to
        // switch the wallet's pager back to page 0.
        click(w, R.id.my_account_rl_landlady);
        assertEquals("我的租金", text(next(w, CapitalActivity.class), R.id.title_tv_title));
        click(w, R.id.my_account_rl_tenant);
        settle();
        assertEquals(0, ((ViewPager) w.findViewById(R.id.my_wallet_vp_list)).getCurrentItem());
    }

    @Test
    public void capitalShowsEarningsAndRecords() {
        // The earnings screen is reached from the Mine tab through two taps, with a settle in
        // between so the second view is in place.
        MainActivity main = mine(TECH, "tech123456");
        click(main, R.id.my_tv_technician);
        settle();
        click(main, R.id.my_rl_artificer);
        CapitalActivity c = next(main, CapitalActivity.class);
        settle();
        assertEquals("我的收益", text(c, R.id.title_tv_title));
        String s = screen(c);
        assertTrue(s, s.contains("服务收入：日常保洁\n"));
        assertTrue(s, s.contains("+150.00"));
        PullToRefreshListView list = c.findViewById(R.id.capital_nlv_list);
        // Adds every listed record's income exactly with BigDecimal. Items are read at i + 1 to
        // step past one header row at position 0.
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        for (int i = 0; i < rows(list); i++) {
            sum = sum.add(new java.math.BigDecimal(((com.belvoro.duke.entity.GapitalEntity) list.getRefreshableView()
                    .getAdapter().getItem(i + 1)).getIncome()));
        }
        // The header total must equal that sum at scale 2. For example, records of 150.00 and
        // 50.50 must show 200.50.
        assertEquals(sum.setScale(2).toString(), text(c, R.id.my_wallet_tv_money));
    }

    // ---------------------------------------------------------------- checkout

    @Test
    public void walletPayRefusesWrongPassword() {
        // The rent payment for a seeded lease. The wallet button opens the password dialog, which
        // is kept so it can be checked after typing.
        PaymentActivity p = rentPayment();
        click(p, R.id.payment_tv_yue);
        settle();
        Dialog pwd = ShadowDialog.getLatestDialog();
        // A wrong password must close the dialog with an error toast and leave the payment screen
        // open.
        keypad("654321");
        assertEquals("支付密码错误", toast());
        assertFalse(pwd.isShowing());
        assertFalse(p.isFinishing());
    }

    @Test
    public void wechatPayWithoutWechatLeavesUnpaid() {
        PaymentActivity p = rentPayment();
        click(p, R.id.payment_tv_weixin);
        settle();
        assertEquals("请先安装微信客户端", toast());
        // After the failed WeChat attempt, the preference is read through the payment screen's
        // context and must hold "1".
        assertEquals("1", SPUtils.getPreference(p, "isEvaluate"));
        assertFalse(p.isFinishing());
    }

    @Test
    public void alipayAnswersUnpaid() {
        PaymentActivity p = rentPayment();
        click(p, R.id.payment_tv_zfb);
        // The answer arrives asynchronously, so the toast is polled.
        waitUntil("alipay result", () -> "支付失败".equals(toast()));
        assertNoNewScreen(p);
        assertFalse(p.isFinishing());
    }

    @Test
    public void unionPayHasNoFurtherStep() {
        PaymentActivity p = rentPayment();
        // The toast count is taken before the tap so that any new toast shows up as a difference.
        int toasts = ShadowToast.shownToastCount();
        click(p, R.id.payment_tv_yinlian);
        settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNoNewScreen(p);
        assertFalse(p.isFinishing());
    }

    @Test
    public void wechatResultShowsOutcome() {
        PaymentActivity p = rentPayment();
        click(p, R.id.payment_tv_weixin);
        settle();
        // Error code 0 is the WeChat SDK's success code. The entry screen is built from a response
        // packed the way the WeChat app sends it.
        WXPayEntryActivity paid = wechatAnswer(0);
        assertEquals("支付成功", toast());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // On a rent payment, the success dialog keeps its evaluate link invisible.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.dialog_payment_success_tv_evaluate).getVisibility());
        // Closing the dialog is expected to finish both the entry screen and the payment screen.
        dialog.findViewById(R.id.dialog_payment_success_iv_close).performClick();
        settle();
        assertTrue(paid.isFinishing());
        assertTrue(p.isFinishing());
        // -1 and -2 are the SDK's general error and user-cancel codes. Each one finishes its entry
        // screen at once and reports through its own toast.
        assertTrue(wechatAnswer(-1).isFinishing());
        assertEquals("支付失败", toast());
        assertTrue(wechatAnswer(-2).isFinishing());
        assertEquals("取消支付", toast());
    }

    // ---------------------------------------------------------------- payment success

    @Test
    public void leasePaidShowsPaymentSuccess() {
        PaymentSuccessActivity ps = paidLease();
        assertEquals("余额支付", text(ps, R.id.payment_success_tv_type));
        assertTrue(text(ps, R.id.payment_success_tv_price).startsWith("￥"));
        assertEquals("恭喜您获得优惠券2张", text(ps, R.id.payment_success_tv_describe));
        String s = screen(ps);
        assertTrue(s, s.contains("保洁优惠券") && s.contains("搬家优惠券"));
        // back to the house, which stays and reloads its details without listing them twice
        android.widget.GridView facilities = house.findViewById(R.id.housedetails_gv_peitao);
        // Facility tiles and pay plans are counted before leaving, so the reloaded house can be
        // compared with them. plans() itself opens the plan screen from the house.
        int tiles = facilities.getAdapter().getCount(), plans = plans();
        // After the back icon, results are handed back along the chain in reverse order of
        // opening: payment, then confirm, then house.
        ps.getIvBack().performClick();
        back(payment, ps);
        back(confirm, payment);
        back(house, confirm);
        assertFalse(house.isFinishing());
        // Equal counts show that the reload replaced the lists rather than adding to them.
        assertEquals(tiles, facilities.getAdapter().getCount());
        assertEquals(plans, plans());
    }

    /** The number of pay plans the house offers, as its plan screen lists them. */
    private static int plans() {
        // Opens the plan screen from the house held in the static field, so confirmInfo must have
        // set house already.
        click(house, R.id.housedetails_tv_payway);
        return ((ListView) next(house, PayMethodActivity.class).findViewById(R.id.peitao_lv)).getAdapter().getCount();
    }

    @Test
    public void paymentSuccessGivesDoorPassword() {
        PaymentSuccessActivity ps = paidLease();
        click(ps, R.id.payment_success_tv_receive_door);
        settle();
        TextView pwd = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_door_pwd);
        // The door password must be exactly six digits.
        assertTrue(pwd.getText().toString(), pwd.getText().toString().matches("\\d{6}"));
    }

    @Test
    public void paymentSuccessBooksAMove() {
        PaymentSuccessActivity ps = paidLease();
        click(ps, R.id.payment_success_tv_reservation_home);
        // Tapping the booking button finishes the success screen at once.
        assertTrue(ps.isFinishing());
        // each screen hands the "reservation home" result to the one that started it
        Activity[] chain = {main, house, confirm, payment, ps};
        // Walks the chain from its end. i = 4 hands ps to payment, 3 hands payment to confirm, and
        // 2 hands confirm to house. The loop stops before i = 1, so house to main is handed on
        // separately and followed by a settle.
        for (int i = chain.length - 1; i > 1; i--) {
            back(chain[i - 1], chain[i]);
        }
        back(main, house);
        settle();
        String s = screen(main);
        assertTrue(s, s.contains("居民搬家"));
    }

    // ---------------------------------------------------------------- coupons

    @Test
    public void couponTabsShowCashAndServiceCoupons() {
        MainActivity main = mine(TENANT, TENANT_PWD);
        click(main, R.id.my_ll_quan);
        CouponActivity c = next(main, CouponActivity.class);
        settle();
        String cash = screen(c);
        // On the cash tab the amount sits above the coupon type. On the service tab the text for
        // free sits above the cleaning coupon.
        assertTrue(cash, cash.contains("100.00\n代金券"));
        clickText(c, "服务券");
        String service = screen(c);
        assertTrue(service, service.contains("免费\n保洁优惠券"));
    }

    @Test
    public void couponListPagesToItsEnd() {
        MainActivity main = mine(TENANT, TENANT_PWD);
        click(main, R.id.my_ll_quan);
        CouponActivity c = next(main, CouponActivity.class);
        settle();
        PullToRefreshListView list = c.findViewById(R.id.coupon_list_plv);
        // The tenant holds a single coupon, so pulling for more only toasts the end of the list
        // and adds no row.
        assertEquals(1, rows(list));
        pull(list, false);
        assertEquals("已经到底了", toast());
        assertEquals(1, rows(list));
    }

    @Test
    public void leavingCouponsBeforeTheListArrives() {
        MainActivity main = mine(TENANT, TENANT_PWD);
        click(main, R.id.my_ll_quan);
        // The started intent is taken and built by hand so the screen is created and destroyed
        // before the looper runs. settle then delivers any pending list response to a screen that
        // is already destroyed, and the test passes if nothing throws.
        Intent open = shadowOf(main).getNextStartedActivity();
        Robolectric.buildActivity(CouponActivity.class, open).setup().pause().stop().destroy();
        settle();
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity main;
    /**
     * Screens met on the lease path. confirmInfo and paidLease set them, and later steps of the
     * same test read them. They are static, so every call of those helpers overwrites them.
     */
    private static HouseDetailsActivity house;
    private static ConfirmInfoActivity confirm;
    private static PaymentActivity payment;


    /**
     * Opens the Mine tab for the account, then its wallet, and settles so the balance and records
     * have loaded.
     */
    private static MyWalletActivity wallet(String phone, String pwd) {
        MainActivity m = mine(phone, pwd);
        click(m, R.id.my_ll_qianb);
        MyWalletActivity w = next(m, MyWalletActivity.class);
        settle();
        return w;
    }

    /**
     * Opens the landlord's wallet and then its withdrawal screen, which is returned without
     * settling.
     */
    private static WithdrawalsActivity withdrawals() {
        MyWalletActivity w = wallet(LANDLORD, "landlord123");
        click(w, R.id.my_wallet_tv_withdrawals);
        return next(w, WithdrawalsActivity.class);
    }

    /**
     * Overwrites all three fields. An empty string clears a field.
     */
    private static void fillWithdrawal(Activity wd, String money, String name, String card) {
        type(wd, R.id.withdrawals_edt_price, money);
        type(wd, R.id.withdrawals_edt_name, name);
        type(wd, R.id.withdrawals_edt_card_num, card);
    }

    /** Mine, my contracts, pay the rent that is due. */
    private static PaymentActivity rentPayment() {
        MainActivity m = mine(TENANT, TENANT_PWD);
        click(m, R.id.my_ll_het);
        MyAgreementActivity a = next(m, MyAgreementActivity.class);
        settle();
        ListView rows = ((PullToRefreshListView) a.findViewById(R.id.plv)).getRefreshableView();
        scroll(rows, rows.getCount() - 1); // the seed leases are the oldest
        clickText(a, "续交租金");
        PaymentActivity p = next(a, PaymentActivity.class);
        // Drains the start queue so that later checks see only the starts made by the payment
        // screen. The body is empty because getNextStartedActivity removes each intent it returns.
        while (shadowOf(p).getNextStartedActivity() != null) {
            // drop starts still queued from the screens before
        }
        // The seed fixes the rent that is due and the type extra "1".
        assertEquals("3900.00", text(p, R.id.payment_tv_price));
        assertEquals("1", p.getIntent().getStringExtra("type"));
        return p;
    }

    /** Home, the first house of "guess you like", its first pay method, sign: the confirmation screen. */
    private static ConfirmInfoActivity confirmInfo() {
        login(TENANT, TENANT_PWD);
        main = startApp();
        settle();
        ListView like = main.findViewById(R.id.home_lv_cnxh);
        // Clicks the first child of the list, which must already be laid out, hence the settle
        // after start.
        like.performItemClick(like.getChildAt(0), 0, 0);
        house = next(main, HouseDetailsActivity.class);
        settle();
        click(house, R.id.housedetails_tv_payway);
        PayMethodActivity pm = next(house, PayMethodActivity.class);
        ListView methods = pm.findViewById(R.id.peitao_lv);
        // The first plan is chosen and handed back to the house before booking.
        methods.performItemClick(methods.getChildAt(0), 0, 0);
        back(house, pm);
        click(house, R.id.housedetails_tv_ding);
        confirm = next(house, ConfirmInfoActivity.class);
        settle();
        return confirm;
    }

    /** Signs a lease and pays it from the wallet: the payment success screen. */
    private static PaymentSuccessActivity paidLease() {
        ConfirmInfoActivity ci = confirmInfo();
        // A well-formed ID number and the ticked agreement box are both needed before the contract
        // button goes on to payment.
        type(ci, R.id.info_et_sfzh, "130102199005201230");
        ((android.widget.CheckBox) ci.findViewById(R.id.info_chb_agree)).setChecked(true);
        settle();
        click(ci, R.id.info_btn_ht);
        settle();
        payment = next(ci, PaymentActivity.class);
        click(payment, R.id.payment_tv_yue);
        settle();
        // The seeded tenant's correct pay password. The success screen is expected to be the next
        // one started.
        keypad("123456");
        PaymentSuccessActivity ps = next(payment, PaymentSuccessActivity.class);
        settle();
        return ps;
    }

    /** WeChat's answer to a payment, as the WeChat app sends it back to the app's pay entry. */
    private static WXPayEntryActivity wechatAnswer(int errCode) {
        // The response is packed into a bundle and sent through the SDK's channel, which starts
        // the entry screen named in args. That started intent is then taken from the application
        // and built into a live activity.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Adds the token extra before the entry screen is built from the intent.
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        WXPayEntryActivity a = org.robolectric.Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        settle();
        return a;
    }

    /** Types the pay password on the keypad of the password dialog. */
    private static void keypad(String digits) {
        // Each digit is found as text on the latest dialog's window and clicked in turn, with one
        // settle after the last digit.
        View pad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (char d : digits.toCharArray()) {
            find(pad, String.valueOf(d)).performClick();
        }
        settle();
    }

    /** Nothing but system requests (permissions) was started. */
    private static void assertNoNewScreen(Activity a) {
        // Drains every queued start. An explicit intent names a component and fails the assertion,
        // while an implicit one passes.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            assertNull(i.toString(), i.getComponent());
        }
    }

    private static int rows(PullToRefreshListView list) {
        ListView lv = list.getRefreshableView();
        // Counts data rows only, leaving out the list's header and footer views.
        return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private static void clickText(Activity a, String text) {
        clickText(a.getWindow().getDecorView(), text);
    }

    private static void clickText(View root, String text) {
        View v = find(root, text);
        // When the label is missing, the failure message lists every text on the screen.
        assertNotNull("no " + text + " in\n" + texts(root), v);
        // a tap lands on the innermost view that handles clicks
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    private static void scroll(ListView lv, int position) {
        // Selection alone does not move the list. Idling the main looper for 100 ms lets it lay
        // out at the new position.
        lv.setSelection(position);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** A finger drag on the list: down from the top (refresh) or up at the end (next page). */
    private static void pull(PullToRefreshListView list, boolean down) {
        // Pulling up only loads more when the list is at its last item, so it is scrolled there
        // first.
        if (!down) {
            scroll(list.getRefreshableView(), list.getRefreshableView().getCount() - 1);
        }
        long t = SystemClock.uptimeMillis();
        // The drag starts at the list's middle and makes ten moves of 40 pixels, 10 ms apart, so
        // 400 pixels down or up in all. The finger lifts at 120 ms.
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        float step = down ? 40 : -40;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + step * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + step * 10, 0));
        settle();
    }
}
