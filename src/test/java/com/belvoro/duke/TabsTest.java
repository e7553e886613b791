/*
 * Robolectric tests that drive MainActivity through its four bottom tabs and the screens those
 * tabs open, checking what each list shows and which activity each tap starts with which extras.
 * Each test starts the app with the inherited startApp, often after a login that switches the
 * user, waits on the UI through waitUntil and the screen text, and then reads the shadow
 * activity's queue of started intents. The private helpers at the end share that queue: drain
 * empties it before a tap, so started and tap see only the newest start, and lastForResult with
 * receiveResult hands results back as a returning screen would. Server-side state is changed
 * through api, which uses the app's own HTTP client, and through the inherited admin calls.
 */
package com.belvoro.duke;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvoro.duke.activity.*;
import com.belvoro.duke.fragment.ArtificerFragment;
import com.belvoro.duke.fragment.HomeFragment;
import com.belvoro.duke.fragment.HouseFragment;
import com.belvoro.duke.fragment.LandlordFragment;
import com.belvoro.duke.http.CommonOkhttp;
import com.belvoro.duke.http.JsonResult;
import com.belvoro.duke.http.MyGenericsCallback;
import com.belvoro.duke.utils.DateUtils;
import com.belvoro.duke.utils.SPUtils;
import com.belvoro.duke.utils.ScreenManagerUtils;
import com.belvoro.duke.view.Banner;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start, home and browsing: MainActivity's four tabs, Home, Rent, Services and Mine with the landlord's and the
 * technician's lists, run from the app's start against the stand-in server.
 */
public class TabsTest extends AppTest {

    /**
     * Runs after every test and clears the location system property that some tests set, so a
     * location chosen in one test does not carry into the next.
     */
    @After
    public void noFix() {
        System.clearProperty("baidu.location");
    }

    // ---- MainActivity

    @Test
    public void tabsSwitchAndReload() {
        // Starts on Home, and main_ll_2 then switches to the Rent tab, whose list houseList finds.
        MainActivity main = startApp();
        settle();
        click(main, R.id.main_ll_2);
        ListView houses = houseList(main);
        // A count above one means at least one house arrived beyond the list's header row.
        waitUntil("houses", () -> houses.getAdapter().getCount() > 1);
        // Lets any late second load finish, so the exact count below also catches a page appended
        // twice.
        settle();
        // header row + the five free houses of 石家庄市, once each
        assertEquals(6, houses.getAdapter().getCount());
        assertTrue(screen(main).contains("入住指南"));
        click(main, R.id.main_ll_3);
        waitUntil("services", () -> screen(main).contains("深度保洁"));
        assertTrue(screen(main).contains("日常保洁\n保洁"));
        // Returning to Rent must not load and append the houses again, so the count stays at 6 and
        // is not 11.
        click(main, R.id.main_ll_2);
        settle();
        assertEquals(6, houses.getAdapter().getCount());
    }

    @Test
    public void recreatedMainShowsOneHomeAndSwitchesTabs() throws Exception {
        // setup takes the activity through create, start and resume before recreate tears it down.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        settle();
        MainActivity before = c.get();
        // recreate destroys the activity and builds a new instance, whose fragment manager
        // restores the fragments saved by the old one.
        c.recreate();
        settle();
        MainActivity main = c.get();
        // activityStack is private, so it is read by reflection to check that the destroyed
        // instance was taken off ScreenManagerUtils' stack.
        Field stack = ScreenManagerUtils.class.getDeclaredField("activityStack");
        stack.setAccessible(true);
        assertFalse(((List<?>) stack.get(ScreenManagerUtils.getInstance())).contains(before));
        // Restored fragments plus any the new instance adds must not double up: exactly one
        // HomeFragment exists and exactly one fragment is visible.
        int homes = 0, visible = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            homes += f instanceof HomeFragment ? 1 : 0;
            visible += f.isVisible() ? 1 : 0;
        }
        assertEquals(1, homes);
        assertEquals(1, visible);
        click(main, R.id.main_ll_2);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // After tapping Rent, each fragment must be visible exactly when it is a
            // HouseFragment; its class name serves as the failure message.
            assertEquals(f.getClass().getSimpleName(), f instanceof HouseFragment, f.isVisible());
        }
        assertTrue(screen(main).contains("入住指南"));
    }

    @Test
    public void birthdayGreetingShowsOncePerYear() {
        login("13800000006", "tech323456");
        // Month and day of the current date, so that a birth date in 1990 falls on today.
        String today = new SimpleDateFormat("MM-dd").format(new Date());
        // Saves the birth date as the timestamp DateUtils makes from a yyyy-MM-dd text; a code of
        // 0 is the success answer.
        assertEquals(0, api("c=TenantCenter&a=saveMyInfo", "member_list_birthday",
                DateUtils.dateToTimeStamp("1990-" + today, "yyyy-MM-dd") + ""));
        startApp();
        // The dialog appears asynchronously after start, so the test polls until birthdayDialog
        // finds a showing one.
        waitUntil("birthday dialog", () -> birthdayDialog() != null);
        Dialog dialog = birthdayDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("生日快乐"));
        // Tapping the dialog's image must close it.
        dialog.findViewById(R.id.birth_iv).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notificationsOffAsksToTurnThemOn() {
        startApp();
        // The shadow reports notifications as enabled by default, so the first start shows no
        // request toast.
        assertNotEquals("请打开通知权限", toast());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Turns notifications off in the shadow NotificationManager; the next start must ask for
        // them with a toast.
        shadowOf(nm).setNotificationsEnabled(false);
        startApp();
        assertEquals("请打开通知权限", toast());
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = startApp();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows a toast and leaves the activity running; the second
        // press finishes it.
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    // ---- HomeFragment

    @Test
    public void homeLoadsFeedAndUnreadDot() {
        MainActivity main = startApp();
        // Polls until the home feed has arrived, since it loads asynchronously.
        waitUntil("home", () -> screen(main).contains("万达广场"));
        String s = screen(main);
        for (String t : new String[]{"长安区·万达广场 2室1厅", "家电维修", "安居家居生活馆", "裕华区·万科城 1室1厅", "2200.00"}) {
            assertTrue(t, s.contains(t));
        }
        // That district belongs to the feed of the other city used in
        // findMyCityOrDefaultWhenRefused, so it must not appear in the default city's feed.
        assertFalse(s.contains("望京"));
        // Logged out, the unread-message dot on Home stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.home_tv_red).getVisibility());
        login(TENANT, TENANT_PWD);
        MainActivity tenant = startApp();
        // After the tenant's login, a fresh start must show the dot once the unread data has
        // loaded.
        waitUntil("dot", () -> tenant.findViewById(R.id.home_tv_red).getVisibility() == View.VISIBLE);
    }

    @Test
    public void findMyCityOrDefaultWhenRefused() {
        // The property holds latitude, longitude and city name separated by commas.
        System.setProperty("baidu.location", "39.9087,116.3975,北京市");
        MainActivity main = startApp();
        // Grants the location permission, so the app goes on to locate and updates the city label.
        answerLocationRequest(main, true);
        TextView city = main.findViewById(R.id.home_tv_nowcity);
        waitUntil("located", () -> "北京市".equals(city.getText().toString()));
        // The latitude is kept in the preferences as text, exactly as given in the property.
        assertEquals("39.9087", SPUtils.getPreference(main, "latitude"));
        settle();
        // The feed is only reloaded for the new city by a pull to refresh.
        pullHome(main);
        waitUntil("feed of the city", () -> screen(main).contains("朝阳区·望京SOHO"));

        // A second start in the same test, with the property still set; refusing the permission
        // must leave the default city.
        MainActivity refused = startApp();
        answerLocationRequest(refused, false);
        assertEquals("获取位置权限失败，请手动开启", toast());
        TextView label = refused.findViewById(R.id.home_tv_nowcity);
        assertEquals("石家庄市", label.getText().toString());
        settle();
        pullHome(refused);
        waitUntil("default city feed", () -> screen(refused).contains("长安区·万达广场"));
    }

    @Test
    public void changeCityThroughChooseCity() {
        MainActivity main = startApp();
        // Refuses location, so the label keeps the default city that is passed on below.
        answerLocationRequest(main, false);
        click(main, R.id.home_tv_nowcity);
        ChooseCityActivity choose = next(main, ChooseCityActivity.class);
        // The city currently shown is handed to the chooser in the "city" extra.
        assertEquals("石家庄市", choose.getIntent().getStringExtra("city"));
        ListView cities = choose.findViewById(R.id.choose_lv_city);
        waitUntil("cities", () -> cities.getAdapter().getCount() == 4);
        // Choosing a city finishes the chooser with a result.
        tapItem(cities, "上海市");
        assertTrue(choose.isFinishing());
        // Robolectric does not pass a result from one activity to another by itself, so the
        // chooser's result code and intent are fed to main's pending request.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(asked.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("上海市", ((TextView) main.findViewById(R.id.home_tv_nowcity)).getText().toString());
        // The chosen city is stored asynchronously, hence the polling; its coordinates are saved
        // as well, since "lat" is not empty.
        waitUntil("city point kept", () -> "上海市".equals(SPUtils.getPreference(main, "selectCity")));
        assertFalse(SPUtils.getPreference(main, "lat").isEmpty());
        pullHome(main);
        waitUntil("feed of the city", () -> screen(main).contains("浦东新区·陆家嘴花园"));
    }

    @Test
    public void searchAndMessageEntriesOfTheTabs() {
        MainActivity main = startApp();
        // One row per tab: the tab's button, its search field and its message icon.
        int[][] entries = {{R.id.main_ll_1, R.id.home_et_search, R.id.home_rl_msg},
                {R.id.main_ll_2, R.id.house_et_search, R.id.house_rl_msg},
                {R.id.main_ll_3, R.id.fragment_title_edt_content, R.id.fragment_title_img_message}};
        for (int[] e : entries) {
            click(main, e[0]);
            // Only the Services tab's search passes whereFrom "1"; the other two pass no such
            // extra, so null is expected.
            assertEquals(e[0] == R.id.main_ll_3 ? "1" : null, tap(main, e[1], SearchActivity.class).getStringExtra("whereFrom"));
            // Logged out, the message icon leads to login instead of the messages.
            tap(main, e[2], LoginActivity.class);
        }
        login(TENANT, TENANT_PWD);
        MainActivity in = startApp();
        for (int[] e : entries) {
            click(in, e[0]);
            tap(in, e[2], MessageActivity.class);
        }
        // Once logged in, the unread dots on the Rent and Services headers must become visible.
        waitUntil("dots", () -> in.findViewById(R.id.house_tv_red).getVisibility() == View.VISIBLE
                && in.findViewById(R.id.fragment_title_tv_is_read).getVisibility() == View.VISIBLE);
    }

    @Test
    public void homeShortcutsGoToTabs() {
        MainActivity main = startApp();
        settle();
        // Each pair is a Home shortcut and its target tab: 1 for Rent, recognised by the move-in
        // guide text, and 2 for Services, recognised by the house-moving text.
        int[][] go = {{R.id.home_tv_zf, 1}, {R.id.home_rl_yxfy_more, 1}, {R.id.home_rl_cnxh_more, 1},
                {R.id.home_tv_fw, 2}, {R.id.home_rl_jxfw_more, 2}};
        for (int[] g : go) {
            // Goes back to Home each round, since every shortcut leaves it.
            click(main, R.id.main_ll_1);
            click(main, g[0]);
            assertTrue(screen(main).contains(g[1] == 1 ? "入住指南" : "住宅搬家"));
            // The home feed's text has gone from the screen, so Home is hidden and not merely
            // covered.
            assertFalse(screen(main).contains("万达广场"));
        }
        click(main, R.id.main_ll_1);
        settle();
        tap(main, R.id.home_rl_lmsp_more, AllianceShopsActivity.class);
    }

    @Test
    public void openBannerAndRows() {
        MainActivity main = startApp();
        waitUntil("home", () -> screen(main).contains("万达广场"));
        Banner banner = main.findViewById(R.id.home_banner);
        // Discards the starts queued while the app was starting, so each started call below sees
        // only what the banner tap opened.
        drain(main);
        tapBanner(banner, 1);
        // Logged out, the first banner, a house, starts nothing.
        assertNull("a house banner needs a login", shadowOf(main).getNextStartedActivity());
        tapBanner(banner, 2);
        Intent i = started(main, LifeServiceDetailsActivity.class);
        assertEquals("1", i.getStringExtra("id"));
        // The service banner passes id "1" and an empty serviceType.
        assertEquals("", i.getStringExtra("serviceType"));
        tapBanner(banner, 3);
        i = started(main, CommenWebviewActivity.class);
        assertEquals("新用户入住礼", i.getStringExtra("title"));
        // The ad banner opens the web view titled by the ad, with a URL ending in the ad's id.
        assertTrue(i.getStringExtra("url").endsWith("/index.php?m=Home&a=ad&id=3"));
        tapBanner(banner, 4);
        assertEquals("1", started(main, AllianceShopsDetailsActivity.class).getStringExtra("shopId"));

        // tapRow drains first; position 1 of the recommended-houses row opens house "2".
        tapRow(main, R.id.home_ry_yxfy, 1);
        assertEquals("2", started(main, HouseDetailsActivity.class).getStringExtra("houseId"));
        tapRow(main, R.id.home_ry_jxfw, 1);
        i = started(main, LifeServiceDetailsActivity.class);
        assertEquals("3", i.getStringExtra("id"));
        assertEquals("2", i.getStringExtra("serviceType"));
        tapRow(main, R.id.home_ry_lmsp, 0);
        assertEquals("1", started(main, AllianceShopsDetailsActivity.class).getStringExtra("shopId"));
        // The guess-you-like list is a plain AdapterView, so it is tapped by row text instead of
        // position.
        tapItem(main.findViewById(R.id.home_lv_cnxh), "新华区·荣盛华府");
        assertEquals("4", started(main, HouseDetailsActivity.class).getStringExtra("houseId"));

        login(TENANT, TENANT_PWD);
        MainActivity in = startApp();
        waitUntil("home", () -> screen(in).contains("万达广场"));
        drain(in);
        // The same first banner, logged in, now opens house "1".
        tapBanner(in.findViewById(R.id.home_banner), 1);
        assertEquals("1", started(in, HouseDetailsActivity.class).getStringExtra("houseId"));
    }

    /** 出租, 服务入驻 and 签到 on Home, and 实名认证, 发布房源 and 添加服务 on Mine, by the user's identity and skill. */
    @Test
    public void letHouseJoinAsTechnicianAndCheckIn() {
        // Logged out, each of the three Home entries leads to login.
        MainActivity out = startApp();
        settle();
        for (int id : new int[]{R.id.home_tv_cz, R.id.home_tv_fwrz, R.id.home_tv_qd}) {
            tap(out, id, LoginActivity.class);
        }
        login(TENANT, TENANT_PWD);
        MainActivity main = home();
        // A verified tenant goes straight to the forms, with type "1".
        assertEquals("1", tap(main, R.id.home_tv_cz, RoomRegisterActivity.class).getStringExtra("type"));
        assertEquals("1", tap(main, R.id.home_tv_fwrz, SkillCertificationActivity.class).getStringExtra("type"));
        tap(main, R.id.home_tv_qd, DailyAttendanceActivity.class);
        mine(main);
        assertEquals("1", tap(main, R.id.my_tv_publish, RoomRegisterActivity.class).getStringExtra("type"));
        assertEquals("1", tap(main, R.id.my_tv_add_service, SkillCertificationActivity.class).getStringExtra("type"));
        // Verification is checked through the type and state extras passed to MyAuthingActivity.
        assertAuthing(tap(main, R.id.my_ll_renz, MyAuthingActivity.class), "2", "1");

        login("13800000003", "tech123456");
        // A technician whose check is still open is sent to MyAuthingActivity with type "2" and
        // state "2" instead of the form.
        assertAuthing(tap(home(), R.id.home_tv_fwrz, MyAuthingActivity.class), "2", "2");

        login("13800000004", "newbie123");
        main = home();
        // A user with no verification yet gets MyAuthNoActivity from every entry, on Home and on
        // Mine alike.
        tap(main, R.id.home_tv_cz, MyAuthNoActivity.class);
        tap(main, R.id.home_tv_fwrz, MyAuthNoActivity.class);
        mine(main);
        for (int id : new int[]{R.id.my_ll_renz, R.id.my_tv_publish, R.id.my_tv_add_service}) {
            tap(main, id, MyAuthNoActivity.class);
        }
        // Writes a three-byte file in the cache directory that serves as both ID images of the
        // upload below.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id.png");
        try (FileOutputStream f = new FileOutputStream(png)) {
            f.write(new byte[]{1, 2, 3});
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Keys starting with "@" become file parts in api; the other pairs are plain parameters.
        assertEquals(0, api("c=TenantCenter&a=attestation", "member_list_realname", "钱八", "member_list_sex", "1",
                "idcardno", "130102199001011234", "@shenfen_img1", png.getPath(), "@shenfen_img2", png.getPath()));
        main = home();
        // After submitting, both entries show type "1" and state "1".
        assertAuthing(tap(main, R.id.home_tv_cz, MyAuthingActivity.class), "1", "1");
        mine(main);
        assertAuthing(tap(main, R.id.my_tv_add_service, MyAuthingActivity.class), "1", "1");
        // An admin call rejects the identity with a reason, which must reach the screens as the
        // "result" extra.
        admin("a=approveIdentity&phone=13800000004&result=reject&reason=blurry");
        main = home();
        Intent i = tap(main, R.id.home_tv_fwrz, MyAuthingActivity.class);
        // The rejected check is reported with type "3".
        assertAuthing(i, "3", "1");
        assertEquals("blurry", i.getStringExtra("result"));
        mine(main);
        assertEquals("blurry", tap(main, R.id.my_ll_renz, MyAuthingActivity.class).getStringExtra("result"));
    }

    @Test
    public void bookAMoveFromARentedHouse() {
        MainActivity main = startApp();
        waitUntil("home", () -> screen(main).contains("万达广场"));
        // The first recommended house opens HouseDetailsActivity for a result, which moveBooked
        // answers.
        tapRow(main, R.id.home_ry_yxfy, 0);
        moveBooked(main);
        // Services opened on Moving, so the Moving tab's underline is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_service_tv_move_line).getVisibility());
        // Switches Services to Cleaning, so that the second booking below must switch it back.
        click(main, R.id.fragment_service_tv_clear);
        waitUntil("cleaning", () -> screen(main).contains("深度保洁"));
        click(main, R.id.main_ll_2);
        ListView houses = houseList(main);
        waitUntil("houses", () -> houses.getAdapter().getCount() > 1);
        // Books from a house in the Rent list this time, with Services already built.
        tapItem(houses, "裕华区·万科城");
        moveBooked(main);
        // the Services tab, already made, now highlights and keeps the moving type too
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_service_tv_move_line).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_service_tv_clear_line).getVisibility());
        assertEquals("3", SPUtils.getPreference(main, "serviceType"));
    }

    // ---- HouseFragment

    @Test
    public void rentListFiltersByPlace() {
        // Coordinates inside the default city, so its houses have distances.
        System.setProperty("baidu.location", "38.0455,114.5410,石家庄市");
        MainActivity main = startApp();
        answerLocationRequest(main, true);
        // Waits until the location has been stored, since the nearby filter depends on it.
        waitUntil("located", () -> !SPUtils.getPreference(main, "latitude").isEmpty());
        click(main, R.id.main_ll_2);
        ListView houses = houseList(main);
        waitUntil("houses", () -> houses.getAdapter().getCount() == 6);
        // house_ll1 opens the place filter popup, whose left list picks the mode and right list
        // the value.
        click(main, R.id.house_ll1);
        View pop = popup();
        ListView right = pop.findViewById(R.id.country_lv_right);
        tapItem(pop.findViewById(R.id.country_lv_left), "附近");
        // Choosing "nearby" fills the right list with four distances.
        waitUntil("distances", () -> right.getAdapter().getCount() == 4);
        tapItem(right, "500米内");
        // Header plus one house within 500 m gives a count of 2.
        waitUntil("nearby", () -> houses.getAdapter().getCount() == 2);
        assertTrue(texts(houses.getAdapter().getView(1, null, houses)).contains("万达广场"));

        click(main, R.id.house_ll1);
        pop = popup();
        ListView districts = pop.findViewById(R.id.country_lv_right);
        // On reopening, the right list still shows the four distances of the last mode.
        waitUntil("distances again", () -> districts.getAdapter().getCount() == 4);
        tapItem(pop.findViewById(R.id.country_lv_left), "区域");
        // Districts also number four, so the first row's name is checked too, which tells the
        // lists apart.
        waitUntil("districts", () -> districts.getAdapter().getCount() == 4
                && texts(districts.getAdapter().getView(0, null, districts)).contains("长安区"));
        tapItem(districts, "裕华区");
        // Header plus the district's two houses gives 3; row 2 is the second house.
        waitUntil("district", () -> houses.getAdapter().getCount() == 3);
        assertTrue(texts(houses.getAdapter().getView(2, null, houses)).contains("裕华区"));

        click(main, R.id.house_ll1);
        // Choosing no limit clears the place filter and brings back all five houses plus the
        // header.
        tapItem(popup().findViewById(R.id.country_lv_left), "不限");
        waitUntil("all", () -> houses.getAdapter().getCount() == 6);
    }

    @Test
    public void rentListFiltersByPriceLayoutAndMore() {
        MainActivity main = startApp();
        click(main, R.id.main_ll_2);
        ListView houses = houseList(main);
        waitUntil("houses", () -> houses.getAdapter().getCount() == 6);
        // Filters stack, each narrowing the last: 6 rows (header and five houses) drop to 5 by
        // rent, then 4 by layout and 3 by area.
        chips(main, R.id.house_ll_jg, R.id.filter_gv_price, "1500-2500元");
        waitUntil("by rent", () -> houses.getAdapter().getCount() == 5);
        chips(main, R.id.house_ll_hx, R.id.filter_gv_hx, "二室");
        waitUntil("by layout", () -> houses.getAdapter().getCount() == 4);
        chips(main, R.id.house_ll_more, R.id.filter_gv_mj, "70-90㎡");
        waitUntil("by area", () -> houses.getAdapter().getCount() == 3);
        chips(main, R.id.house_ll_more, R.id.filter_gv_cx, "东");
        // A count of 1 is the header alone, so no remaining house faces east.
        waitUntil("by orientation: none", () -> houses.getAdapter().getCount() == 1);
        chips(main, R.id.house_ll_more, R.id.filter_gv_cx, "不限");
        // Clearing only the orientation restores 3, not 6, since the rent, layout and area filters
        // stay in force.
        waitUntil("orientation cleared", () -> houses.getAdapter().getCount() == 3);
    }

    @Test
    public void filterOpensAgainAfterTappingOutsideIt() {
        MainActivity main = startApp();
        click(main, R.id.main_ll_2);
        click(main, R.id.house_ll_jg);
        // The popup the price filter just opened.
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A click on the popup's content view, outside its panel, must dismiss it.
        first.getContentView().performClick();
        idle();
        assertFalse(first.isShowing());
        click(main, R.id.house_ll_jg);
        PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Reopening the filter builds a new popup, which must be showing.
        assertNotSame(first, again);
        assertTrue(again.isShowing());
    }

    @Test
    public void moveInGuideAndHouseRows() {
        MainActivity main = startApp();
        click(main, R.id.main_ll_2);
        Intent i = tap(main, R.id.house_tv_zhinan, CommenWebviewActivity.class);
        assertEquals("入住指南", i.getStringExtra("title"));
        // The move-in guide opens the web view on the occupancy page.
        assertTrue(i.getStringExtra("url").endsWith("c=Login&a=occupancy"));
        ListView houses = houseList(main);
        waitUntil("houses", () -> houses.getAdapter().getCount() == 6);
        tapItem(houses, "桥西区·东胜紫御府");
        assertEquals("2", started(main, HouseDetailsActivity.class).getStringExtra("houseId"));
    }

    // ---- ServiceFragment

    @Test
    public void serviceTabsBannerAndRows() {
        MainActivity main = startApp();
        click(main, R.id.main_ll_3);
        waitUntil("cleaning", () -> screen(main).contains("深度保洁"));
        // The Banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) ((Banner) main.findViewById(R.id.fragment_service_banner)).getChildAt(0);
        // The pager's adapter is set once the banner data loads, hence the null check.
        waitUntil("banner", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        click(main, R.id.fragment_service_tv_repair);
        waitUntil("repair", () -> screen(main).contains("开锁换锁"));
        // Switching to Repair replaces the cleaning rows instead of adding to them.
        assertFalse(screen(main).contains("深度保洁"));
        tapItem(main.findViewById(R.id.fragment_service_lv_service), "水电维修");
        // A repair row opens the details with serviceType "2".
        Intent i = started(main, LifeServiceDetailsActivity.class);
        assertEquals("4", i.getStringExtra("id"));
        assertEquals("2", i.getStringExtra("serviceType"));
        click(main, R.id.fragment_service_tv_move);
        waitUntil("moving", () -> screen(main).contains("小型搬家"));
        assertFalse(screen(main).contains("开锁换锁"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_service_tv_move_line).getVisibility());
        // The Moving tab stores serviceType "3" in the preferences.
        assertEquals("3", SPUtils.getPreference(main, "serviceType"));
    }

    @Test
    public void publishANeedNeedsLogin() {
        MainActivity main = startApp();
        click(main, R.id.main_ll_3);
        // Publishing a need while logged out leads to login.
        tap(main, R.id.fragment_service_img_public, LoginActivity.class);
        login(TENANT, TENANT_PWD);
        MainActivity in = startApp();
        click(in, R.id.main_ll_3);
        tap(in, R.id.fragment_service_img_public, PublishNeedActivity.class);
    }

    // ---- MyFragment

    @Test
    public void profileAndShortcuts() {
        login(TENANT, TENANT_PWD);
        MainActivity main = startApp();
        click(main, R.id.main_ll_4);
        waitUntil("profile", () -> screen(main).contains("租客小张"));
        String s = screen(main);
        // The name is followed on the next line by the grade.
        assertTrue(s, s.contains("租客小张\n青铜\n"));
        assertEquals("2", ((TextView) main.findViewById(R.id.my_tv_collect_num)).getText().toString());
        // Each entry of Mine paired with the activity it must start.
        Object[][] go = {{R.id.my_iv_set, SettingActivity.class}, {R.id.my_iv_avatar, SettingActivity.class},
                {R.id.my_iv_message, MessageActivity.class}, {R.id.my_tv_grade, MyGradeActivity.class},
                {R.id.my_ll_xiny, MyGradeActivity.class}, {R.id.my_ll_qiandao, DailyAttendanceActivity.class},
                {R.id.my_ll_collect, MyCollectionActivity.class}, {R.id.my_ll_quan, CouponActivity.class},
                {R.id.my_ll_het, MyAgreementActivity.class}, {R.id.my_ll_xuq, MyServiceDemandListActivity.class},
                {R.id.my_ll_qianb, MyWalletActivity.class}, {R.id.my_ll_jif, MyScoreActivity.class},
                {R.id.my_ll_mens, LocksActivity.class}, {R.id.my_ll_jiany, RecommendActivity.class},
                {R.id.my_ll_haoy, InviteFriendActivity.class}};
        for (Object[] g : go) {
            // tap drains before each click, so each check sees only its own start.
            tap(main, (Integer) g[0], (Class<?>) g[1]);
        }
    }

    @Test
    public void landlordListsNextStepsAndDelete() {
        login("13800000002", "landlord123");
        MainActivity main = startApp();
        click(main, R.id.main_ll_4);
        waitUntil("profile", () -> screen(main).contains("房东老李"));
        // my_tv_tenant opens the landlord's listings.
        click(main, R.id.my_tv_tenant);
        // The first page holds 15 listings.
        waitUntil("all listings", () -> rows(main) == 15);
        assertEquals("1", tap(main, R.id.my_ll_register, RoomRegisterActivity.class).getStringExtra("type"));
        assertTrue(tap(main, R.id.my_ll_rent, CapitalActivity.class).getBooleanExtra("isLandlady", false));
        // A rejected listing is republished through RoomRegisterActivity with its id and type "2".
        Intent i = tapIn(main, "已驳回", "重新发布", RoomRegisterActivity.class);
        assertEquals("18", i.getStringExtra("id"));
        assertEquals("2", i.getStringExtra("type"));
        // An admin review of listing 14 with a monthly rent changes what the list shows once it
        // reloads.
        admin("a=reviewListing&house_id=14&monthzj=2000");
        // Returning code 123 to the last screen opened for a result makes the list reload.
        shadowOf(main).receiveResult(lastForResult(main).intent, 123, null);
        // The shown list's text splits into three pieces, so the "complete" button text occurs
        // twice.
        waitUntil("reloaded on return", () -> texts(shownList(main)).split("去完善").length == 3);
        // An approved listing's contract button opens the web view on that listing's contract.
        i = tapIn(main, "审核通过", "签约合同", CommenWebviewActivity.class);
        assertEquals("3", i.getStringExtra("houseId"));
        assertTrue(i.getStringExtra("url").contains("contract_id=3"));
        assertEquals("15", tapIn(main, "待完善", "去完善", PerfectInfoActivity.class).getStringExtra("id"));
        assertEquals("查看合同", tapIn(main, "滨江区·星耀城", "查看合同", CommenWebviewActivity.class).getStringExtra("title"));
        // Passing null only taps the button, because delete opens a dialog instead of a screen.
        tapIn(main, "滨江区·星耀城", "删除", null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认删除？"));
        confirm.findViewById(R.id.dialog_tv_ok).performClick();
        waitUntil("deleted", () -> !screen(main).contains("滨江区·星耀城"));
        // The count stays at 15 after the listing is deleted.
        assertEquals(15, rows(main));
        // Pulling up asks for the next page, which brings the count to 17.
        pullUp(main.findViewById(R.id.my_prsv));
        waitUntil("next page", () -> rows(main) == 17);

        // my_tv_wanshan shows only the listings still to complete: 2 rows.
        click(main, R.id.my_tv_wanshan);
        waitUntil("to complete", () -> screen(main).contains("新华区·天山熙湖"));
        settle();
        assertEquals(2, rows(main));
        // my_tv_tongguo shows only approved listings: 1 row, until the admin approves listing 16.
        click(main, R.id.my_tv_tongguo);
        waitUntil("approved", () -> rows(main) == 1 && screen(main).contains("长安区·国际城"));
        admin("a=reviewListing&house_id=16");
        ((PullToRefreshScrollView) main.findViewById(R.id.my_prsv)).setRefreshing();
        waitUntil("pulled", () -> rows(main) == 2);
        ListView lv = shownList(main);
        // Clicking row 0 opens the room details with its own id and the house id.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        i = started(main, RoomDetailsActivity.class);
        assertEquals("17", i.getStringExtra("id"));
        assertEquals("3", i.getStringExtra("houseId"));
    }

    @Test
    public void technicianOrdersNextStepsAndDelete() {
        login(TENANT, TENANT_PWD);
        // The tenant refuses service 2, so the next technician has a refused order to delete.
        assertEquals(0, api("c=Services&a=refuseServer", "id", "2"));
        login("13800000005", "tech223456");
        MainActivity main = technician();
        // The technician's capital screen is opened with isLandlady false; the default true makes
        // the check fail if the extra is missing.
        assertFalse(tap(main, R.id.my_rl_artificer, CapitalActivity.class).getBooleanExtra("isLandlady", true));
        tapIn(main, "已拒绝", "删除", null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_ok).performClick();
        // Deleting the technician's only order empties the list.
        waitUntil("deleted", () -> rows(main) == 0);

        login("13800000003", "tech123456");
        MainActivity tech = technician();
        waitUntil("all orders", () -> rows(tech) == 3);
        // A waiting order's service-amount button opens ServiceSurplusActivity for order 6.
        Intent i = tapIn(tech, "待服务", "服务金额", ServiceSurplusActivity.class);
        assertEquals("6", i.getStringExtra("id"));
        // Assigns order 3 to this technician, so the reload after the result below adds a fourth
        // row.
        admin("a=assignTechnician&order_id=3&phone=13800000003");
        // Returning code 118 makes the list reload.
        shadowOf(tech).receiveResult(lastForResult(tech).intent, 118, null);
        waitUntil("reloaded on return", () -> rows(tech) == 4);
        // The "served" filter shows one row, as does the "done" filter after it.
        click(tech, R.id.my_tv_jishi_have);
        waitUntil("served", () -> screen(tech).contains("深度保洁"));
        settle();
        assertEquals(1, rows(tech));
        click(tech, R.id.my_tv_jishi_wancheng);
        waitUntil("done", () -> screen(tech).contains("日常保洁"));
        settle();
        assertEquals(1, rows(tech));
        ListView lv = shownList(tech);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertEquals("1", started(tech, ServiceOrderDetailsActivity.class).getStringExtra("id"));

        login("13800000006", "tech323456");
        MainActivity mover = technician();
        // The mover's moving order can be completed from its row.
        assertEquals("5", tapIn(mover, "居民搬家", "完成服务", CompleteServiceActivity.class).getStringExtra("id"));
    }

    // ---- helpers

    @Test
    public void switchingModesBackShowsOneListingList() {
        // A landlord, since my_tv_tenant opens the listing list used below.
        login("13800000002", "landlord123");
        MainActivity main = startApp();
        click(main, R.id.main_ll_4);
        waitUntil("profile", () -> screen(main).contains("房东老李"));
        click(main, R.id.my_tv_tenant);
        waitUntil("all listings", () -> rows(main) == 15);
        // Tapping the same mode twice more must not stack a second listing list.
        click(main, R.id.my_tv_tenant);
        click(main, R.id.my_tv_tenant);
        waitUntil("listings again", () -> rows(main) == 15);
        // Counts the visible LandlordFragments; more than one would mean a list added on each
        // switch.
        int lists = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LandlordFragment && f.isVisible()) {
                lists++;
            }
        }
        assertEquals(1, lists);
    }

    private static Dialog birthdayDialog() {
        // Scans the shown dialogs for a showing one that holds the birthday image; null tells
        // waitUntil that none has appeared yet.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.birth_iv) != null) {
                return d;
            }
        }
        return null;
    }

    private static void idle() {
        // Runs the main looper's pending tasks, so posted work such as a dismissal is done before
        // the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drain(Activity a) {
        // Each call removes one intent from the queue, so the empty loop ends once all earlier
        // starts are gone.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // older starts
        }
    }

    private static Intent started(Activity a, Class<?> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // The queue of started screens is shared: a login's own start of Main may come late, so it is passed over.
        while (i != null && cls != MainActivity.class && MainActivity.class.getName().equals(i.getComponent().getClassName())) {
            i = shadowOf(a).getNextStartedActivity();
        }
        assertNotNull("nothing started, expected " + cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Taps the view and returns the screen it started, checking its class. */
    private static Intent tap(Activity a, int id, Class<?> cls) {
        drain(a);
        click(a, id);
        return started(a, cls);
    }

    private static void assertAuthing(Intent i, String type, String state) {
        // type and state are the two extras that tell MyAuthingActivity which check is shown and
        // how far it got.
        assertEquals(type, i.getStringExtra("type"));
        assertEquals(state, i.getStringExtra("state"));
    }

    /** Starts the app as the current user and waits for Home. */
    private static MainActivity home() {
        MainActivity main = startApp();
        // Waits for the home feed, so later taps act on a loaded Home.
        waitUntil("home", () -> screen(main).contains("万达广场"));
        return main;
    }

    /** Goes to Mine and waits for the profile. */
    private static void mine(MainActivity main) {
        click(main, R.id.main_ll_4);
        // The name text fills only after the profile arrives, so a non-empty name means it loaded.
        waitUntil("profile", () -> ((TextView) main.findViewById(R.id.my_tv_name)).getText().length() > 0);
    }

    private static MainActivity technician() {
        // Opens Mine, switches to the technician's orders and waits for at least one row, so it
        // suits only users with an order; settle lets later loads finish.
        MainActivity main = startApp();
        mine(main);
        click(main, R.id.my_tv_technician);
        waitUntil("orders", () -> rows(main) > 0);
        settle();
        return main;
    }

    private static ListView houseList(Activity main) {
        // The pull-to-refresh wrapper holds the real ListView; its adapter count includes the
        // header row, which is why the tests expect houses plus one.
        return ((PullToRefreshListView) main.findViewById(R.id.house_lv)).getRefreshableView();
    }

    /** Scrolls to the end and drags up past the label, as a user asks for the next page. */
    private static void pullUp(PullToRefreshScrollView v) {
        // 1 << 20 (1048576) is far beyond any content height, so the scroll stops at the bottom.
        v.getRefreshableView().scrollTo(0, 1 << 20);
        idle();
        // All events share one time, used as both down time and event time.
        long t = android.os.SystemClock.uptimeMillis();
        // The finger goes down at y 600, moves to 500 and then 0, and lifts: a 600 px upward drag
        // at x 100.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 0},
                {MotionEvent.ACTION_UP, 0}};
        for (int[] m : moves) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 100, m[1], 0));
        }
    }

    private static void pullHome(Activity main) {
        ((PullToRefreshScrollView) main.findViewById(R.id.home_sl)).setRefreshing();
    }

    /** Answers Home's location permission request as the user does. */
    private static void answerLocationRequest(MainActivity main, boolean allow) {
        // The permission request Home made at start; answering it below is what triggers its
        // result handling.
        ShadowActivity.PermissionsRequest req = shadowOf(main).getLastRequestedPermission();
        assertNotNull(req);
        assertTrue(java.util.Arrays.asList(req.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED; the same answer is given for both
        // entries.
        int r = allow ? 0 : -1;
        main.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{r, r});
        idle();
    }

    private static View popup() {
        // The content view of the newest popup the application has shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Opens a filter, waits for its chips, taps one and confirms. */
    private static void chips(Activity main, int filter, int grid, String chip) {
        // Opens the filter, whose chips load asynchronously.
        click(main, filter);
        View pop = popup();
        AdapterView<?> gv = pop.findViewById(grid);
        // Waits for more than one chip, so the loaded options are there before one is tapped.
        waitUntil("chips", () -> gv.getAdapter().getCount() > 1);
        tapItem(gv, chip);
        // The choice only takes effect when the filter is confirmed.
        pop.findViewById(R.id.filter_tv_sure).performClick();
        idle();
    }

    /** Taps the first item of the list whose texts contain the text. */
    private static void tapItem(AdapterView<?> list, String text) {
        // getView builds each row fresh with no recycled view, so rows that are not on screen can
        // be matched too; the position passed is the list's own, headers included.
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            View v = list.getAdapter().getView(p, null, list);
            if (texts(v).contains(text)) {
                list.performItemClick(v, p, list.getItemIdAtPosition(p));
                idle();
                return;
            }
        }
        fail("no item " + text);
    }

    private static void tapRow(Activity main, int recycler, int position) {
        drain(main);
        RecyclerView rv = main.findViewById(recycler);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the row
        // must be on screen.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void tapBanner(Banner banner, int index) {
        // The pager's page views are not kept in page order, so the current page is found by its
        // position: its left edge equals the pager's scroll offset.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // No smooth scroll, so after idle the page sits exactly at the scroll offset.
        pager.setCurrentItem(index, false);
        idle();
        for (int c = 0; c < pager.getChildCount(); c++) {
            View page = pager.getChildAt(c);
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
                return;
            }
        }
        fail("no banner page " + index);
    }

    /** The list of the landlord's or technician's tab that is shown. */
    private static ListView shownList(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Landlord and technician lists both use landlord_prlv; the first visible fragment of
            // either kind is used.
            if ((f instanceof LandlordFragment || f instanceof ArtificerFragment) && f.isVisible()) {
                return f.getView().findViewById(R.id.landlord_prlv);
            }
        }
        throw new AssertionError("no list shown");
    }

    private static int rows(MainActivity main) {
        // The shown list's adapter count.
        return shownList(main).getAdapter().getCount();
    }

    /** In the shown list, taps the button of the first row whose texts contain the row text; returns what started. */
    private static Intent tapIn(MainActivity main, String rowText, String button, Class<?> cls) {
        ListView lv = shownList(main);
        // Only rows attached to the list are scanned, so unlike tapItem the row must be on screen.
        for (int c = 0; c < lv.getChildCount(); c++) {
            View row = lv.getChildAt(c);
            if (texts(row).contains(rowText)) {
                drain(main);
                find(row, button).performClick();
                idle();
                // A null class is for buttons that open a dialog instead of a screen.
                return cls == null ? null : started(main, cls);
            }
        }
        throw new AssertionError("no row " + rowText + " in\n" + texts(lv));
    }

    /** The screen asked for a result last (the shadow hands the newest first). */
    private static ShadowActivity.IntentForResult lastForResult(Activity a) {
        // The newest request is kept and the older ones are discarded, so the next call sees only
        // new requests.
        ShadowActivity.IntentForResult last = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull(last);
        while (shadowOf(a).getNextStartedActivityForResult() != null) {
            // older ones
        }
        return last;
    }

    /** The house details screen, asked for a result, hands back "reservation home": Services opens on Moving. */
    private static void moveBooked(MainActivity main) {
        // The house details were opened for a result; the check makes sure that request is the one
        // answered.
        ShadowActivity.IntentForResult asked = lastForResult(main);
        assertEquals(HouseDetailsActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Code 120 with the reservationHome extra is the answer that sends Services to Moving.
        shadowOf(main).receiveResult(asked.intent, 120, new Intent().putExtra("reservationHome", "reservationHome"));
        waitUntil("moving", () -> screen(main).contains("居民搬家"));
        // The cleaning rows must be gone, so Moving replaced them.
        assertFalse(screen(main).contains("深度保洁"));
    }

    /** A call through the app's own client and session, as another screen makes it; the answer's code. */
    private static int api(String query, String... kv) {
        CommonOkhttp ok = new CommonOkhttp();
        // The query is appended to the Api module's URL; the remaining arguments come in key and
        // value pairs.
        ok.putUrl("http://www.rental.example/index.php?m=Api&" + query);
        for (int k = 0; k < kv.length; k += 2) {
            if (kv[k].startsWith("@")) {
                // A key starting with "@" is sent as a file part under the key without its "@",
                // named id.png, with the file at the next argument's path.
                ok.putFile(kv[k].substring(1), "id.png", new File(kv[k + 1]));
            } else {
                ok.putParams(kv[k], kv[k + 1]);
            }
        }
        // A one-element array so the callback can write to it; MIN_VALUE marks that no answer has
        // come yet.
        int[] code = {Integer.MIN_VALUE};
        ok.putCallback(new MyGenericsCallback<Object>(null, false) {
            @Override
            public void onResponse(JsonResult<Object> r, int id) {
                code[0] = r.getCode();
            }
        });
        ok.Execute();
        // The call is asynchronous, so the test polls until the callback has recorded the answer's
        // code.
        waitUntil("answer", () -> code[0] != Integer.MIN_VALUE);
        return code[0];
    }
}
