/*
 * Robolectric tests that drive the app's house and rental screens with taps, typed text and picker
 * results, always starting from the main screen, and check the text shown, the intents started and
 * the result codes returned. Tenant tests log in with in(), open a house from the rent tab with
 * openHouse() and reach lease confirmation with confirm(). Landlord tests switch the Mine tab with
 * landlordMode() and open a listing with room(). An action tried while logged out lands on the
 * login screen, so those tests log in, reopen the house and try again. Loaded data is awaited with
 * waitUntil on screen text, and the two system properties set during a test are cleared afterwards
 * so they cannot reach the next test.
 */
package com.belvoro.duke;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.belvoro.duke.activity.*;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Houses and renting, from the app's start: house details, lease confirmation, favourites, contracts, landlord listings. */
@Config(qualifiers = "w400dp-h1600dp")
public class HouseTest extends AppTest {
    /**
     * Landlord login phone. The register tests wait for this same number to show in the form's
     * contact field, as the proof that the landlord profile has loaded.
     */
    private static final String LANDLORD = "13800000002";

    @Before
    public void grantLocation() {
        // Grants both the coarse and the fine location permission before each test, so screens
        // that locate the device do not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION");
        // A device with a position: with none, Home's city choice fails late and its toast can land on a test's.
        System.setProperty("baidu.location", "38.0428,114.5149,石家庄市");
    }

    /**
     * Runs after every test, even a failing one. System properties are JVM-wide, so an account set
     * halfway through shareHouse, or the position set in grantLocation, would otherwise carry into
     * later tests.
     */
    @After
    public void clearSettings() {
        System.clearProperty("umeng.account");
        System.clearProperty("baidu.location");
    }

    // ---- HouseDetails

    @Test
    public void viewHouseFromRentTab() {
        // Opened while logged out, so this only checks what an anonymous visitor sees.
        HouseDetailsActivity d = openHouse("万科城");
        String s = screen(d);
        assertTrue(s, s.contains("1500.00") && s.contains("1室1厅1卫 - 52㎡") && s.contains("6/18层"));
        assertTrue(s, s.contains("床") && s.contains("宽带") && s.contains("立即签约"));
        // The facilities grid shows no "更多" entry for this house, although
        // moreFacilitiesNeedLoginThenListAll finds one for another house.
        assertFalse(s, s.contains("更多"));
        // The map is centred on the house's own coordinates, not on the device position set in
        // grantLocation.
        assertAt(((MapView) d.findViewById(R.id.housedetails_bmapView)).getMap().getMapStatus(), 38.005, 114.53);
        // Both web views take the same house_id=3 and differ only in the action, houseDescription
        // or rentalDetails.
        assertTrue(shadowOf((android.webkit.WebView) d.findViewById(R.id.housedetails_web_fwms)).getLastLoadedUrl().endsWith("c=Rental&a=houseDescription&house_id=3"));
        assertTrue(shadowOf((android.webkit.WebView) d.findViewById(R.id.housedetails_web)).getLastLoadedUrl().endsWith("c=Rental&a=rentalDetails&house_id=3"));
    }

    @Test
    public void tapMapShowsHouseLocation() {
        HouseDetailsActivity d = openHouse("万科城");
        // Uses a real down/up touch from tap() rather than performClick to open the map screen.
        tap(d.findViewById(R.id.housedetails_bmapView));
        MapShowActivity m = next(d, MapShowActivity.class);
        MapStatus st = ((MapView) m.findViewById(R.id.map_show_map_view)).getMap().getMapStatus();
        assertAt(st, 38.005, 114.53);
        // The full map opens at zoom 14, centred on the same point as the small map.
        assertEquals(14f, st.zoom, 0);
    }

    @Test
    public void moreFacilitiesNeedLoginThenListAll() {
        HouseDetailsActivity d = openHouse("东胜紫御府");
        tapRow(d.findViewById(R.id.housedetails_gv_peitao), "更多");
        // The first tap, made while logged out, only reaches the login screen. The test then logs
        // in and reopens the house to retry.
        next(d, LoginActivity.class);
        in(TENANT, TENANT_PWD);
        HouseDetailsActivity d2 = openHouse("东胜紫御府");
        tapRow(d2.findViewById(R.id.housedetails_gv_peitao), "更多");
        HousePeiTaoActivity p = next(d2, HousePeiTaoActivity.class);
        waitUntil("facilities", () -> screen(p).contains("燃气灶"));
        assertTrue(screen(p).contains("沙发"));
        // The sure button is hidden because the list is only for viewing here. In the landlord
        // register flow the same screen shows it and uses it to return the choices.
        assertEquals(View.GONE, p.findViewById(R.id.peitao_btn_sure).getVisibility());
    }

    @Test
    public void choosePaymentPlan() {
        HouseDetailsActivity d = openHouse("万科城");
        // The price depends on the plan: 押一付六 shows ¥1470.00, while 押一付三 shows ¥1500.00 in the
        // other tests.
        choosePlan(d, "押一付六", "¥1470.00");
        assertTrue(screen(d).contains("月付 (押一付六)"));
        click(d, R.id.housedetails_tv_payway);
        PayMethodActivity p = next(d, PayMethodActivity.class);
        AdapterView<?> lv = p.findViewById(R.id.peitao_lv);
        // Reopening the plan list marks only the chosen row: its pay_iv_img has a drawable, and
        // the other plan's image stays empty.
        assertNotNull(((android.widget.ImageView) row(lv, "押一付六").findViewById(R.id.pay_iv_img)).getDrawable());
        assertNull(((android.widget.ImageView) row(lv, "押一付三").findViewById(R.id.pay_iv_img)).getDrawable());
    }

    @Test
    public void collectNeedsLoginAndToggles() {
        HouseDetailsActivity d0 = openHouse("荣盛华府");
        click(d0, R.id.housedetails_fl_collect);
        next(d0, LoginActivity.class);
        in(TENANT, TENANT_PWD);
        HouseDetailsActivity d = openHouse("荣盛华府");
        // One button both adds and removes the house, so the second click must produce the
        // opposite toast.
        click(d, R.id.housedetails_fl_collect);
        waitUntil("collected", () -> "收藏成功".equals(toast()));
        click(d, R.id.housedetails_fl_collect);
        waitUntil("uncollected", () -> "取消收藏".equals(toast()));
    }

    @Test
    public void shareHouse() {
        in(TENANT, TENANT_PWD);
        HouseDetailsActivity d = openHouse("万科城");
        click(d, R.id.housedetails_fl_share);
        // With no umeng.account property set, sharing to item 0 fails with the install-client
        // toast. Setting the property turns the same share into a success.
        shareTo(0);
        assertEquals("请先安装微信客户端", toast());
        System.setProperty("umeng.account", "u1,Tester,http://x/a.png");
        click(d, R.id.housedetails_fl_share);
        shareTo(0);
        waitUntil("shared", () -> "微信分享成功".equals(toast()));
        // The URL on the last ShareAction's media must point at the site's index.php page.
        assertTrue(ShareAction.last.media.getUrl(), ShareAction.last.media.getUrl().contains("index.php"));
    }

    @Test
    public void contactByPhoneAndQq() {
        HouseDetailsActivity d = openHouse("万科城");
        click(d, R.id.housedetails_ll_phone);
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertTrue(texts(dlg.getWindow().getDecorView()).contains("400-800-1234"));
        dlg.findViewById(R.id.dialog_tv_ok).performClick();
        // Pressing OK in the phone dialog opens the dialer with a tel: URI and does not place the
        // call.
        Intent dial = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
        click(d, R.id.housedetails_tv_online);
        next(d, LoginActivity.class);
        in(TENANT, TENANT_PWD);
        HouseDetailsActivity d2 = openHouse("万科城");
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for any intent
        // that no installed activity resolves. Here that stands for the chat client not being
        // installed, which the app reports with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(d2, R.id.housedetails_tv_online);
        assertEquals("请检查是否安装QQ", toast());
    }

    @Test
    public void signNeedsLoginPlanAndVerifiedIdentity() {
        HouseDetailsActivity d0 = openHouse("万科城");
        click(d0, R.id.housedetails_tv_ding);
        next(d0, LoginActivity.class);
        // A different account from TENANT. After a plan is chosen, it is sent to MyAuthNoActivity
        // instead of ConfirmInfoActivity.
        in("13800000004", "newbie123");
        HouseDetailsActivity d = openHouse("万科城");
        click(d, R.id.housedetails_tv_ding);
        // Signing is refused with a toast until a payment plan is chosen.
        assertEquals("请选择付款方式", toast());
        choosePlan(d, "押一付三", "¥1500.00");
        click(d, R.id.housedetails_tv_ding);
        next(d, MyAuthNoActivity.class);
    }

    // ---- ConfirmInfo

    @Test
    public void confirmInfoSummary() {
        ConfirmInfoActivity c = confirm("万科城");
        // Expands the discount section, so the coupon count and points row appear in the screen
        // text.
        click(c, R.id.info_rl_youhui);
        String s = screen(c);
        // 6000.00 is four months at the 1500.00 rate shown for 押一付三.
        assertTrue(s, s.contains("裕华区·万科城 1室1厅") && s.contains("月付 (押一付三)") && s.contains("6000.00元"));
        assertTrue(s, s.contains("张三") && s.contains("男") && s.contains("130102199005201230") && s.contains("13800000001"));
        assertTrue(s, s.contains("1个可用") && s.contains("积分抵扣"));
    }

    @Test
    public void couponAndPointsDiscount() {
        ConfirmInfoActivity c = confirm("万科城");
        click(c, R.id.info_rl_youhui);
        click(c, R.id.info_rl_yhq);
        CouponSelectListActivity k = next(c, CouponSelectListActivity.class);
        waitUntil("coupons", () -> screen(k).contains("100.00"));
        AdapterView<?> lv = k.findViewById(R.id.coupon_select_lv);
        // This account has exactly one coupon that can be used for this lease.
        assertEquals(1, lv.getCount());
        lv.getChildAt(0).findViewById(R.id.item_coupon_select_img_state).performClick();
        click(k, R.id.coupon_select_tv_sure);
        back(c, k);
        // The chosen coupon appears on the confirmation screen only after returning there with
        // back().
        waitUntil("coupon shown", () -> screen(c).contains("-100.00元"));
        CheckBox jf = c.findViewById(R.id.info_chb_jf);
        jf.setChecked(false);
        // Unticking points hides the points deduction line completely, rather than showing it as
        // zero.
        assertEquals(View.GONE, c.findViewById(R.id.info_tv_jf).getVisibility());
        jf.setChecked(true);
        // The newline in the expected text ties the -3.00元 value to the label line just above it.
        assertTrue(screen(c), screen(c).contains("积分抵扣\n-3.00元"));
    }

    @Test
    public void previewContractChecksFields() {
        ConfirmInfoActivity c = confirm("万科城");
        // Each case is a view id name, a bad value and the toast expected. The ids are looked up
        // by name with getIdentifier, because the array holds only strings.
        String[][] cases = {{"info_et_sex", "x", "请输入正确性别"}, {"info_et_sex", "", "请输入性别"},
                {"info_et_sfzh", "123", "请输入正确身份证号"}, {"info_et_phone", "12345", "请输入正确手机号"},
                {"info_et_name", "", "请输入姓名"}};
        for (String[] k : cases) {
            int id = c.getResources().getIdentifier(k[0], "id", c.getPackageName());
            // Saves the field's prefilled value, then puts it back after the check, so each case
            // breaks only its own field and the next case fails for its own reason.
            String kept = ((EditText) c.findViewById(id)).getText().toString();
            type(c, id, k[1]);
            click(c, R.id.info_tv_ht);
            assertEquals(k[2], toast());
            type(c, id, kept);
        }
        // No rejected preview may start any screen. After the loop, a valid form must start the
        // contract web view.
        assertNull(shadowOf(c).peekNextStartedActivity());
        click(c, R.id.info_tv_ht);
        CommenWebviewActivity w = started(c, CommenWebviewActivity.class);
        assertTrue(w.getIntent().getStringExtra("url").contains("c=TenantCenter&a=contractDetail&contract_id="));
        // The contract web view gets house_id "3" as an extra as well as the contract URL.
        assertEquals("3", w.getIntent().getStringExtra("house_id"));
    }

    @Test
    public void signLeaseGoesToPayment() {
        ConfirmInfoActivity c = confirm("荣盛华府");
        click(c, R.id.info_btn_ht);
        // Signing is refused until the agreement box is ticked.
        assertEquals("请先勾选合同", toast());
        ((CheckBox) c.findViewById(R.id.info_chb_jf)).setChecked(false);
        ((CheckBox) c.findViewById(R.id.info_chb_agree)).setChecked(true);
        settle();
        click(c, R.id.info_btn_ht);
        PaymentActivity p = started(c, PaymentActivity.class);
        // The amount arrives as the "money" extra, a string with two decimals.
        assertEquals("9600.00", p.getIntent().getStringExtra("money"));
        waitUntil("payment", () -> screen(p).contains("9600.00") && screen(p).contains("余额支付"));
    }

    // ---- MyCollection, MyAgreement

    @Test
    public void collectionListOpensHouse() {
        MyCollectionActivity m = mine(TENANT, TENANT_PWD, R.id.my_ll_collect, MyCollectionActivity.class);
        waitUntil("collection", () -> screen(m).contains("长安区·万达广场 2室1厅") && screen(m).contains("2200.00"));
        tapRow(list(m, R.id.plv), "万达广场");
        HouseDetailsActivity d = next(m, HouseDetailsActivity.class);
        waitUntil("details", () -> screen(d).contains("2200.00"));
    }

    @Test
    public void removeFromCollection() {
        MyCollectionActivity m = mine(TENANT, TENANT_PWD, R.id.my_ll_collect, MyCollectionActivity.class);
        waitUntil("collection", () -> screen(m).contains("望京SOHO"));
        // The right title button switches the list into select mode, which shows the selection
        // count and delete controls.
        m.getTvRight().performClick();
        click(m, R.id.my_collect_tv_sel_del);
        assertEquals("请选择房源", toast());
        tapRow(list(m, R.id.plv), "望京SOHO");
        assertTrue(screen(m).contains("已选取1个房源"));
        // A reload shows the houses unticked, so nothing stays selected.
        PullToRefreshListView plv = m.findViewById(R.id.plv);
        plv.setRefreshing();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitUntil("reloaded", () -> !plv.isRefreshing());
        // After the reload the count reads 0, and delete gives the same nothing-selected toast as
        // before. The stale selection is not carried over.
        assertEquals("已选取0个房源", text(m, R.id.my_collect_tv_sel_num));
        assertTrue(screen(m).contains("望京SOHO"));
        click(m, R.id.my_collect_tv_sel_del);
        settle();
        assertEquals("请选择房源", toast());
        assertTrue(screen(m).contains("望京SOHO"));
        tapRow(list(m, R.id.plv), "望京SOHO");
        assertTrue(screen(m).contains("已选取1个房源"));
        click(m, R.id.my_collect_tv_sel_del);
        // Only the ticked house disappears: the other saved house stays in the list.
        waitUntil("removed", () -> !screen(m).contains("望京SOHO") && screen(m).contains("万达广场"));
        assertEquals("删除成功", toast());
        // After a successful delete the title button reads "编辑" again.
        assertEquals("编辑", m.getTvRight().getText().toString());
    }

    @Test
    public void contractsListAndView() {
        MyAgreementActivity a = mine(TENANT, TENANT_PWD, R.id.my_ll_het, MyAgreementActivity.class);
        waitUntil("contracts", () -> screen(a).contains("续交租金"));
        assertTrue(screen(a).contains("长安区·勒泰公寓 1室0厅") && screen(a).contains("月付(年付)"));
        // Uses the row's own "see" button, not an item click on the row, to open the contract.
        row(list(a, R.id.plv), "勒泰公寓").findViewById(R.id.item_my_agreement_tv_see).performClick();
        CommenWebviewActivity w = next(a, CommenWebviewActivity.class);
        assertTrue(w.getIntent().getStringExtra("url").endsWith("c=TenantCenter&a=contractDetail&contract_id=1"));
    }

    @Test
    public void renewContract() {
        MyAgreementActivity a = mine(TENANT, TENANT_PWD, R.id.my_ll_het, MyAgreementActivity.class);
        waitUntil("contracts", () -> screen(a).contains("续签合同"));
        row(list(a, R.id.plv), "怀特小区").findViewById(R.id.item_my_agreement_tv_xu).performClick();
        CommenWebviewActivity w = next(a, CommenWebviewActivity.class);
        // Renewal opens the contractDetails action, with a trailing s, unlike the contractDetail
        // action used for viewing.
        assertTrue(w.getIntent().getStringExtra("url").contains("c=TenantCenter&a=contractDetails&contract_id=2"));
        assertEquals(View.VISIBLE, w.findViewById(R.id.web_btn_ht).getVisibility());
        click(w, R.id.web_btn_ht);
        waitUntil("renewed", w::isFinishing);
        // The renew button closes the web view with result 114. back() returns that result to the
        // list, which then shows the renewed contract as due for rent.
        assertEquals(114, shadowOf(w).getResultCode());
        back(a, w);
        waitUntil("renewed contract due", () -> texts(row(list(a, R.id.plv), "怀特小区")).contains("续交租金"));
    }

    // ---- landlord: RoomDetails, RoomRegister, PerfectInfo

    @Test
    public void rejectedListingDetailsAndRepublish() {
        MainActivity main = landlordMode();
        RoomDetailsActivity r = room(main, "西美花街");
        waitUntil("room", () -> screen(r).contains("已驳回"));
        String s = screen(r);
        assertTrue(s, s.contains("1室1厅1卫") && s.contains("55㎡") && s.contains("9/18") && s.contains("普通装修"));
        assertTrue(s, s.contains("床,衣柜,空调") && s.contains("李四") && s.contains("驳回时间") && s.contains("重新发布"));
        // The same button opens a different screen for each listing state. Here it republishes; in
        // listingNextSteps it opens the contract and in completeListing the sibling delete button
        // opens PerfectInfo.
        click(r, R.id.room_details_tv_republish);
        RoomRegisterActivity g = next(r, RoomRegisterActivity.class);
        waitUntil("prefill", () -> screen(g).contains("西美花街1号楼1单元"));
        click(g, R.id.room_register_tv_mating);
        HousePeiTaoActivity p = next(g, HousePeiTaoActivity.class);
        waitUntil("facilities", () -> screen(p).contains("燃气灶"));
        // Taps the check image inside the 空调 row, not the row itself. This removes its tick, so
        // the text returned below has no 空调.
        row(p.findViewById(R.id.peitao_lv), "空调").findViewById(R.id.peitao_iv_check).performClick();
        click(p, R.id.peitao_btn_sure);
        back(g, p);
        assertEquals("床,衣柜,洗衣机,冰箱,热水器,宽带", ((android.widget.TextView) g.findViewById(R.id.room_register_tv_mating)).getText().toString());
        click(g, R.id.room_register_tv_submit);
        // Submitting an edit closes the register screen. The details screen then reloads and shows
        // the new status.
        waitUntil("edited", g::isFinishing);
        back(r, g);
        waitUntil("reloaded", () -> screen(r).contains("待评估"));
    }

    @Test
    public void listingNextSteps() {
        MainActivity main = landlordMode();
        RoomDetailsActivity r = room(main, "国际城");
        waitUntil("room", () -> screen(r).contains("签约合同"));
        click(r, R.id.room_details_tv_republish);
        CommenWebviewActivity w = next(r, CommenWebviewActivity.class);
        assertEquals("签约合同", w.getIntent().getStringExtra("title"));
        // The listing's id goes in an extra named houseId, while the tenant preview uses house_id.
        assertEquals("3", w.getIntent().getStringExtra("houseId"));
        assertTrue(screen(w).contains("签约合同"));
        click(w, R.id.web_btn_ht);
        waitUntil("signed", w::isFinishing);
        // Signing closes the web view with result 121, which makes the details screen reload and
        // show the signing time.
        assertEquals(121, shadowOf(w).getResultCode());
        back(r, w);
        waitUntil("reloaded", () -> screen(r).contains("已签约") && screen(r).contains("签约时间"));
        RoomDetailsActivity r2 = room(main, "文三新村");
        waitUntil("room", () -> screen(r2).contains("查看合同"));
        click(r2, R.id.room_details_tv_republish);
        CommenWebviewActivity view = next(r2, CommenWebviewActivity.class);
        assertEquals("查看合同", view.getIntent().getStringExtra("title"));
        // For an already signed listing the web view only shows the contract and hides the sign
        // button.
        assertEquals(View.GONE, view.findViewById(R.id.web_btn_ht).getVisibility());
    }

    @Test
    public void deleteListing() {
        MainActivity main = landlordMode();
        RoomDetailsActivity r = room(main, "星耀城");
        waitUntil("room", () -> screen(r).contains("已签约"));
        click(r, R.id.room_details_tv_delete);
        Dialog dlg = ShadowDialog.getLatestDialog();
        // Deleting asks for confirmation first. Only pressing OK closes the details screen and
        // removes the row from the main list.
        assertTrue(texts(dlg.getWindow().getDecorView()).contains("确认删除？"));
        dlg.findViewById(R.id.dialog_tv_ok).performClick();
        waitUntil("deleted", r::isFinishing);
        back(main, r);
        waitUntil("list reloaded", () -> !screen(main).contains("星耀城"));
    }

    @Test
    public void completeListing() {
        MainActivity main = landlordMode();
        RoomDetailsActivity r = room(main, "天山熙湖");
        waitUntil("room", () -> screen(r).contains("去完善"));
        // In the 去完善 state the delete-position button opens PerfectInfoActivity and does not
        // delete.
        click(r, R.id.room_details_tv_delete);
        PerfectInfoActivity p = next(r, PerfectInfoActivity.class);
        click(p, R.id.perfect_info_tv_submit);
        // Submitting is refused until at least one property document photo is added.
        waitUntil("no documents", () -> "请上传房产证明材料".equals(toast()));
        addPhoto(p, R.id.perfect_info_ngv);
        // perfect_info_rb3 picks the third option of that group before the second submit.
        click(p, R.id.perfect_info_rb3);
        click(p, R.id.perfect_info_tv_submit);
        waitUntil("completed", p::isFinishing);
        back(r, p);
        waitUntil("reloaded", () -> screen(r).contains("待审核") && screen(r).contains("完善时间"));
    }

    @Test
    public void registerNewListingAndReview() {
        MainActivity main = landlordMode();
        click(main, R.id.my_ll_register);
        RoomRegisterActivity g = next(main, RoomRegisterActivity.class);
        waitUntil("contact", () -> screen(g).contains("13800000002"));
        type(g, R.id.room_register_et_name, "测试花园");
        type(g, R.id.room_register_et_shi, "2");
        type(g, R.id.room_register_et_ting, "1");
        type(g, R.id.room_register_et_wei, "1");
        type(g, R.id.room_register_et_acreage, "66.5");
        click(g, R.id.room_register_tv_fixture);
        Dialog dlg = ShadowDialog.getLatestDialog();
        // The decoration choice is a dialog list. A row tap only marks the choice; it is applied
        // when OK is pressed.
        tapRow(dlg.findViewById(R.id.pop_service_type_lv), "精装修");
        dlg.findViewById(R.id.pop_service_type_tv_ok).performClick();
        click(g, R.id.room_register_tv_mating);
        HousePeiTaoActivity f = next(g, HousePeiTaoActivity.class);
        waitUntil("facilities", () -> screen(f).contains("燃气灶"));
        // Ticks two facilities. The register field then reads "空调,宽带", in the order the facilities
        // appear in the list.
        row(f.findViewById(R.id.peitao_lv), "空调").findViewById(R.id.peitao_iv_check).performClick();
        row(f.findViewById(R.id.peitao_lv), "宽带").findViewById(R.id.peitao_iv_check).performClick();
        click(f, R.id.peitao_btn_sure);
        back(g, f);
        type(g, R.id.room_register_et_storey, "3");
        type(g, R.id.room_register_et_total, "6");
        click(g, R.id.room_register_tv_orientation);
        ChooseCxActivity cx = next(g, ChooseCxActivity.class);
        tapRow(cx.findViewById(R.id.peitao_lv), "东南");
        back(g, cx);
        type(g, R.id.room_register_et_years, "2015");
        click(g, R.id.room_register_tv_location);
        // The region picker is a PopupWindow filled after loading. settle() lets it finish before
        // OK takes its default region, which shows as "河北省-石家庄市-".
        waitUntil("regions", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        settle();
        pop.getContentView().findViewById(R.id.pop_address_ok).performClick();
        click(g, R.id.room_register_tv_location1);
        ChooseHouseAddressActivity a = next(g, ChooseHouseAddressActivity.class);
        searchPlaces(a, "河北博物院");
        tapRow(list(a, R.id.address_lv), "河北博物院");
        click(a, R.id.address_tv_sure);
        back(g, a);
        type(g, R.id.room_register_et_address, "1号楼");
        addPhoto(g, R.id.room_register_ngv_photo);
        click(g, R.id.room_register_iv_video);
        Intent pick = shadowOf(g).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers the video picker as the system chooser would: RESULT_OK with a file URI as data.
        shadowOf(g).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file("video", ".mp4"))));
        String s = screen(g);
        assertTrue(s, s.contains("精装修") && s.contains("空调,宽带") && s.contains("东南") && s.contains("河北省-石家庄市-"));
        assertTrue(s, s.contains("河北省石家庄市长安区东大街4号"));
        click(g, R.id.room_register_tv_submit);
        waitUntil("registered", g::isFinishing);
        back(main, g);
        waitUntil("listed", () -> screen(main).contains("测试花园"));
        // Listing review is done through the admin call, outside the app.
        String pending = admin("a=pending");
        // The greedy leading .* matches the last entry whose title starts with 长安区·测试花园, and $1
        // replaces the whole text with its digits. For example,
        // …{"house_id":"42","title":"长安区·测试花园 2室"…}] becomes "42". The .* does not cross line
        // breaks.
        String id = pending.replaceAll(".*\\{\"house_id\":\"(\\d+)\",\"title\":\"长安区·测试花园.*", "$1");
        assertTrue(admin("a=reviewListing&house_id=" + id).contains("\"code\":0"));
        RoomDetailsActivity r = room(main, "测试花园");
        waitUntil("reviewed", () -> screen(r).contains("待完善") && screen(r).contains("评估时间"));
        // The video and photo sections show only because the earlier steps uploaded both.
        assertEquals(View.VISIBLE, r.findViewById(R.id.room_details_ll_shipin).getVisibility());
        assertEquals(View.VISIBLE, r.findViewById(R.id.room_details_ll_photo).getVisibility());
        assertTrue(screen(r), screen(r).contains("66.5㎡") && screen(r).contains("东南") && screen(r).contains("空调,宽带"));
    }

    @Test
    public void registerChecksFields() {
        MainActivity main = landlordMode();
        click(main, R.id.my_ll_register);
        RoomRegisterActivity g = next(main, RoomRegisterActivity.class);
        waitUntil("contact", () -> screen(g).contains("13800000002"));
        // Clears the prefilled phone, so the last step of the loop can check the empty-phone
        // toast.
        type(g, R.id.room_register_et_phone, "");
        // The order must match the order in which the form checks its fields. Each submit reports
        // only the first empty field.
        Object[][] steps = {{R.id.room_register_et_name, "请输入小区名称"}, {R.id.room_register_et_shi, "请输入室"},
                {R.id.room_register_et_ting, "请输入厅"}, {R.id.room_register_et_wei, "请输入卫"},
                {R.id.room_register_et_acreage, "请输入房屋面积"}, {R.id.room_register_tv_fixture, "请选择装修情况"},
                {R.id.room_register_tv_mating, "请选择房屋配套"}, {R.id.room_register_et_storey, "请输入所在楼层"},
                {R.id.room_register_et_total, "请输入总楼层"}, {R.id.room_register_tv_orientation, "请选择朝向"},
                {R.id.room_register_et_years, "请输入年代"}, {R.id.room_register_tv_location, "请选择位置"},
                {R.id.room_register_et_address, "请输入详细地址"}, {R.id.room_register_et_phone, "请输入联系电话"}};
        // After each expected toast the field is set to "1", so the next submit fails on the
        // following field. For picker-only fields the TextView is filled directly, without its
        // picker.
        for (Object[] step : steps) {
            click(g, R.id.room_register_tv_submit);
            assertEquals(step[1], toast());
            ((android.widget.TextView) g.findViewById((Integer) step[0])).setText("1");
        }
        click(g, R.id.room_register_tv_submit);
        // The phone is now "1", so it fails the format check instead of the empty check.
        assertEquals("请输入正确手机号", toast());
        type(g, R.id.room_register_et_phone, "13800000002");
        type(g, R.id.room_register_et_contacts, "");
        click(g, R.id.room_register_tv_submit);
        assertEquals("请输入联系人", toast());
        // No failed submit may close the form.
        assertFalse(g.isFinishing());
    }

    @Test
    public void chooseHouseAddressLocatesAndSearches() {
        MainActivity main = landlordMode();
        click(main, R.id.my_ll_register);
        RoomRegisterActivity g = next(main, RoomRegisterActivity.class);
        click(g, R.id.room_register_tv_location1);
        ChooseHouseAddressActivity a = next(g, ChooseHouseAddressActivity.class);
        settle();
        // Without a search, the map centres on the device position from the baidu.location
        // property set in grantLocation.
        assertAt(((MapView) a.findViewById(R.id.address_bmapView)).getMap().getMapStatus(), 38.0428, 114.5149);
        searchPlaces(a, "");
        assertEquals("请输入关键字", toast());
        searchPlaces(a, "不存在的地方");
        assertEquals("未找到结果", toast());
        searchPlaces(a, "广场");
        // Results are limited to the current area: 人民广场 is listed and 天安门广场 is not.
        assertTrue(screen(a).contains("人民广场") && !screen(a).contains("天安门广场"));
    }

    @Test
    public void searchHouseAddress() {
        MainActivity main = startApp();
        click(main, R.id.main_ll_2);
        click(main, R.id.house_et_search);
        SearchActivity s = next(main, SearchActivity.class);
        click(s, R.id.search_et_search);
        SearchHouseAddressActivity a = next(s, SearchHouseAddressActivity.class);
        settle();
        // Typing alone starts the search here; no search key action is sent, unlike searchPlaces.
        type(a, R.id.search_house_address_et_search, "不存在的地方");
        settle();
        assertEquals("未找到结果", toast());
        type(a, R.id.search_house_address_et_search, "石家庄站");
        waitUntil("places", () -> screen(a).contains("中华南大街"));
        tapRow(a.findViewById(R.id.search_house_address_lv), "石家庄站");
        // Picking a place returns result 160, and back() hands the place name to the search box.
        assertEquals(160, shadowOf(a).getResultCode());
        back(s, a);
        settle();
        assertEquals("石家庄站", ((EditText) s.findViewById(R.id.search_et_search)).getText().toString());
    }

    // ---- helpers

    private static void assertAt(MapStatus st, double lat, double lng) {
        // Tolerance is 1e-6 degrees on each axis, so the map target must match the expected point
        // almost exactly.
        assertEquals(lat, st.target.latitude, 1e-6);
        assertEquals(lng, st.target.longitude, 1e-6);
    }

    private static void shareTo(int platform) {
        // Waits until the latest dialog is an AlertDialog, because the latest dialog can be an
        // earlier one of another type until the share list appears.
        waitUntil("share dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // platform is the item's index in the share list; every test here passes 0, the first
        // entry.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(platform);
        // Runs the posted tasks, so the share attempt starts before the caller checks toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void searchPlaces(ChooseHouseAddressActivity a, String keyword) {
        EditText et = a.findViewById(R.id.address_et_search);
        et.setText(keyword);
        // Sends IME_ACTION_SEARCH as the keyboard's search key would, since the screen searches on
        // that editor action and not on each change of text.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** Adds one photo through the grid's add tile, 从相册选择 and the picker's answer. */
    private static void addPhoto(Activity a, int grid) {
        AdapterView<?> gv = a.findViewById(grid);
        // Position 0 is the grid's first cell, which this helper treats as the add tile.
        gv.performItemClick(gv.getChildAt(0), 0, 0);
        // pop_sel_tv_2 is the album option in the source dialog, and it opens the image grid
        // picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_sel_tv_2).performClick();
        ImageGridActivity picker = next(a, ImageGridActivity.class);
        File f = file("photo", ".png");
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(new ImageItem(f.getName(), f.getAbsolutePath()));
        // Delivers one ImageItem, built from the temp file's name and absolute path, to the
        // screen's result handler, using the picker's own intent and ImagePicker's result code.
        shadowOf(a).receiveResult(picker.getIntent(), ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /** A small picture file, as a camera or album leaves one. */
    private static File file(String name, String suffix) {
        try {
            // createTempFile adds a unique part between name and suffix, so repeated calls never
            // overwrite each other's files.
            File f = File.createTempFile(name, suffix);
            try (FileOutputStream out = new FileOutputStream(f)) {
                // A 40x30 ARGB_8888 bitmap written as PNG. PNG is lossless, so the quality of 100
                // has no effect.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return f;
        } catch (java.io.IOException e) {
            // Wrapped in an unchecked exception, so callers need no throws clause and a failed
            // write fails the test.
            throw new RuntimeException(e);
        }
    }

    private static void choosePlan(HouseDetailsActivity d, String plan, String price) {
        click(d, R.id.housedetails_tv_payway);
        PayMethodActivity p = next(d, PayMethodActivity.class);
        // Checks that the plan row shows the plan label followed by its price on the next line.
        // With an empty price, as confirm() passes, any price after "月付 (押一付三)\n" is accepted.
        assertTrue(screen(p).contains("月付 (" + plan + ")\n" + price));
        tapRow(p.findViewById(R.id.peitao_lv), plan);
        back(d, p);
    }

    private static ConfirmInfoActivity confirm(String title) {
        in(TENANT, TENANT_PWD);
        HouseDetailsActivity d = openHouse(title);
        choosePlan(d, "押一付三", "");
        click(d, R.id.housedetails_tv_ding);
        ConfirmInfoActivity c = next(d, ConfirmInfoActivity.class);
        // The confirmation screen is ready once the tenant's profile name is shown.
        waitUntil("summary", () -> screen(c).contains("张三"));
        return c;
    }

    /** Logs in, opens the Mine tab and taps the shortcut. */
    private static <T extends Activity> T mine(String phone, String pwd, int shortcut, Class<T> cls) {
        in(phone, pwd);
        MainActivity main = startApp();
        // main_ll_4 is the Mine tab. settle() lets it load before the shortcut is tapped.
        click(main, R.id.main_ll_4);
        settle();
        click(main, shortcut);
        return next(main, cls);
    }

    /** The landlord's Mine tab switched to landlord mode, the listings loaded. */
    private static MainActivity landlordMode() {
        in(LANDLORD, "landlord123");
        MainActivity main = startApp();
        click(main, R.id.main_ll_4);
        // my_tv_tenant appears only once the profile has loaded. Tapping it switches to landlord
        // mode, and 国际城 shows that the listings arrived.
        waitUntil("profile", () -> main.findViewById(R.id.my_tv_tenant).getVisibility() == View.VISIBLE);
        click(main, R.id.my_tv_tenant);
        waitUntil("listings", () -> screen(main).contains("国际城"));
        return main;
    }

    private static RoomDetailsActivity room(MainActivity main, String name) {
        // Finds the row in landlord_prlv directly, without unwrapping it with list().
        tapRow(main.findViewById(R.id.landlord_prlv), name);
        return next(main, RoomDetailsActivity.class);
    }

    /** Logs in and forgets the start of the main screen that the login asked for. */
    private static void in(String phone, String pwd) {
        // Logs in through the base class's login() helper.
        login(phone, pwd);
        // Each getNextStartedActivity call removes one queued intent, so the empty loop ends only
        // when the queue is empty. A leftover main-screen intent would otherwise be the first one
        // seen by later started-activity checks.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Waits until the screen starts another one, then starts it. */
    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        // peekNextStartedActivity does not remove the intent, so next() still finds it. This is
        // for screens that start another one only after an asynchronous reply.
        waitUntil(cls.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, cls);
    }

    /** The app from its start: the rent tab, then the house's row. */
    private static HouseDetailsActivity openHouse(String title) {
        MainActivity main = startApp();
        click(main, R.id.main_ll_2);
        // Waits for the title in the rent list, so the row exists before it is tapped.
        waitUntil("rent list", () -> screen(main).contains(title));
        tapRow(list(main, R.id.house_lv), title);
        HouseDetailsActivity d = next(main, HouseDetailsActivity.class);
        // Waits for both the 元/月 unit and the title, so the details have loaded for this house and
        // not just laid out.
        waitUntil("details", () -> screen(d).contains("元/月") && screen(d).contains(title));
        return d;
    }

    private static AdapterView<?> list(Activity a, int id) {
        // Returns the ListView wrapped by the pull-to-refresh view, so rows can be searched and
        // tapped as in a plain list.
        return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
    }

    private static View row(AdapterView<?> lv, String text) {
        // Searches only the rows currently laid out, not every adapter item. The tall screen set
        // in @Config leaves room for more rows.
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (texts(lv.getChildAt(i)).contains(text)) {
                return lv.getChildAt(i);
            }
        }
        // The error shows every visible text of the list, so a failure shows what was on screen.
        throw new AssertionError("no row " + text + " in " + texts(lv));
    }

    /** Taps the list row showing the text, as a user does. */
    private static void tapRow(AdapterView<?> lv, String text) {
        View row = row(lv, text);
        // Asks the list for the row's adapter position instead of using its child index, because
        // the pull-to-refresh list can put header views in front of the rows.
        int pos = lv.getPositionForView(row);
        lv.performItemClick(row, pos, lv.getItemIdAtPosition(pos));
        // Idles the main looper so the click handlers run, and any screen they start is queued
        // before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap in the middle of the view. */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // The centre of the view, for example (200, 150) for a 400x300 view.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP comes 50 ms after the DOWN at the same point, so the view sees a short tap and
        // not a drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
