/*
 * Robolectric tests that drive the app's screens as a user would. Each test starts from
 * MainActivity, taps views found by id or by their shown text, follows each started activity with
 * next and hands results back with back. They then check screen text, toasts, list row counts, map
 * state and loaded pages against what the in-process API server answers. Gestures are built as one
 * down, ten moves and one up, and pull-to-refresh lists are worked by the same drags. The device
 * position comes from the "baidu.location" system property, which some tests set and every test
 * clears afterwards.
 */
package com.belvoro.duke;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.belvoro.duke.activity.*;
import com.belvoro.duke.entity.JpushEntity;
import com.belvoro.duke.fragment.CommonWebViewFragment;
import com.belvoro.duke.fragment.LifeBottomFragment;
import com.belvoro.duke.fragment.ServiceEvaluateListFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start, home and browsing, part B: city choice, search (map and services), messages and push, partner shops, life
 * service details with their lower pane, the web page screen and the door lock screen.
 */
public class BrowseTest extends AppTest {
    /**
     * Latitude, longitude and city name, comma-separated.
     */
    private static final String SJZ = "38.0428,114.5149,石家庄市";

    @After
    public void noFix() {
        // Cleared after every test so that a position set by one test does not carry into the next
        // in the same JVM.
        System.clearProperty("baidu.location");
    }

    // ---- helpers ----

    private static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        // find looks only at visible views and needs the exact text. The failure message names the
        // screen searched.
        assertNotNull("no " + text + " on " + a.getClass().getSimpleName(), v);
        v.performClick();
        // Lets any requests started by the tap come back and be handled.
        settle();
    }

    /** Taps the row of a list that shows the text. */
    private static void tapRow(AdapterView<?> lv, String text) {
        // Only rows currently laid out are searched, so the row must be on screen.
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (find(lv.getChildAt(i), text) != null) {
                // Child indexes count from the first visible row, so the adapter position adds
                // getFirstVisiblePosition.
                int pos = lv.getFirstVisiblePosition() + i;
                // Calls the list's item click listener as a tap on that row would.
                lv.performItemClick(lv.getChildAt(i), pos, lv.getItemIdAtPosition(pos));
                settle();
                return;
            }
        }
        fail("no row " + text);
    }

    private static void touch(View v, float x, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Every event shares the down time t, so they form one gesture.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // The ten moves are 30 ms apart and evenly spaced. From 900 to 100, each step moves 80
            // px.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, toY, 0));
        settle();
    }

    /** Pulls a list up at its end (loads the next page), or down at its top (reloads). */
    private static void pull(PullToRefreshBase<?> p, boolean up) {
        if (up && p.getRefreshableView() instanceof AdapterView) {
            AdapterView<?> lv = (AdapterView<?>) p.getRefreshableView();
            // Jumps to the last row first, so an upward drag at the list's end asks for the next
            // page instead of just scrolling.
            lv.setSelection(lv.getCount() - 1);
            settle();
        }
        float h = p.getHeight();
        // An upward pull drags from 90% to 10% of the height, and a downward pull the other way.
        // For a 1000 px view that is 900 to 100.
        touch(p, p.getWidth() / 2f, up ? h * 0.9f : h * 0.1f, up ? h * 0.1f : h * 0.9f);
    }

    private static AdapterView<?> list(Activity a, int id) {
        // The pull-to-refresh widget wraps the real list, and row checks need that inner
        // AdapterView.
        return (AdapterView<?>) ((PullToRefreshBase<?>) a.findViewById(id)).getRefreshableView();
    }

    private static int rows(Activity a, int id) {
        android.widget.ListView lv = (android.widget.ListView) list(a, id);
        // Header views count in getCount, so they are subtracted to leave the data rows.
        return lv.getCount() - lv.getHeaderViewsCount();
    }

    private static void search(EditText et, String text) {
        et.performClick();
        et.setText(text);
        // Triggers the search as the keyboard's search key would, after the click and the new
        // text.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }


    /** The page a web view shows: the server's answer to its url with its cookies. */
    private static String page(String url) {
        // Only pages on the test server's address are fetched.
        assertTrue(url, url.startsWith(server.baseUrl()));
        try {
            java.net.URLConnection c = new URL(url).openConnection();
            String cookie = android.webkit.CookieManager.getInstance().getCookie(url);
            // Sends the web view's cookies, so pages behind the login session answer as they do in
            // the app.
            if (cookie != null) c.setRequestProperty("Cookie", cookie);
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static List<Fragment> shown(Activity a, Class<?> cls) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // Fragments that are hidden or detached stay out of the result.
            if (cls.isInstance(f) && f.isVisible()) out.add(f);
        }
        return out;
    }

    private static LifeServiceDetailsActivity homeService(MainActivity main, String title) {
        RecyclerView rv = main.findViewById(R.id.home_ry_jxfw);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (find(rv.getChildAt(i), title) != null) {
                // Taps the card that shows the title among the cards currently laid out.
                rv.getChildAt(i).performClick();
                LifeServiceDetailsActivity d = next(main, LifeServiceDetailsActivity.class);
                // Waits until the details screen shows its staff heading, which means the
                // service's data has arrived.
                waitUntil("service " + title, () -> screen(d).contains("服务人员"));
                return d;
            }
        }
        throw new AssertionError("no service " + title);
    }

    /** Scrolls the top page to its end and drags on up to the lower pane. */
    private static void dragToLowerPane(LifeServiceDetailsActivity d) {
        ScrollView top = (ScrollView) ((ViewGroup) d.findViewById(R.id.first)).getChildAt(0);
        // Scrolling to the content height takes the top page to its bottom (ScrollView clamps it),
        // so the drag that follows moves the outer layout instead.
        top.scrollTo(0, top.getChildAt(0).getHeight());
        View dl = d.findViewById(R.id.draglayout);
        // Drags upward from 80% to 20% of the layout's height. A positive scrollY shows the layout
        // moved to its lower pane.
        touch(dl, dl.getWidth() / 2f, dl.getHeight() * 0.8f, dl.getHeight() * 0.2f);
        assertTrue("lower pane reached", dl.getScrollY() > 0);
    }

    public static class PushListener {
        /**
         * Push entities posted on the default EventBus, in arrival order. The test registers the
         * listener and unregisters it.
         */
        final List<JpushEntity> got = new ArrayList<>();

        @Subscribe
        public void on(JpushEntity e) {
            got.add(e);
        }
    }

    // ---- ChooseCity ----

    @Test
    public void pickCityFromListOrLocatedCity() {
        System.setProperty("baidu.location", SJZ);
        // The position and the permissions are set before the app starts, so Home shows the
        // located city.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = startApp();
        settle();
        TextView label = main.findViewById(R.id.home_tv_nowcity);
        assertEquals("石家庄市", label.getText().toString());

        click(main, R.id.home_tv_nowcity);
        ChooseCityActivity cc = next(main, ChooseCityActivity.class);
        settle();
        String shown = screen(cc);
        // The located city comes first, then the heading for all cities, then the server's cities
        // in order.
        assertTrue(shown, shown.contains("石家庄市\n全部城市\n石家庄市\n北京市\n上海市\n杭州市"));
        AdapterView<?> lv = cc.findViewById(R.id.choose_lv_city);
        // Only the first row, the current city, carries the check mark.
        assertEquals(View.VISIBLE, lv.getChildAt(0).findViewById(R.id.city_iv_choose).getVisibility());
        assertEquals(View.GONE, lv.getChildAt(1).findViewById(R.id.city_iv_choose).getVisibility());
        tapRow(lv, "北京市");
        // Tapping a row finishes the chooser; back hands its result to Home.
        back(main, cc);
        assertEquals("北京市", label.getText().toString());
        // the server keeps the city: the home feed now shows Beijing's houses
        pull(main.findViewById(R.id.home_sl), false);
        // A downward pull reloads the feed, which now comes from the server with the city it kept.
        assertTrue(screen(main).contains("朝阳区·望京SOHO 1室1厅"));
        // the map search starts at the chosen city's point
        click(main, R.id.home_et_search);
        SearchActivity s = next(main, SearchActivity.class);
        settle();
        MapStatus st = ((MapView) s.findViewById(R.id.search_house_map_view)).getMap().getMapStatus();
        assertEquals(39.9042, st.target.latitude, 1e-6);
        // The map target must match the chosen city's coordinates to within 1e-6.
        assertEquals(116.4074, st.target.longitude, 1e-6);

        click(main, R.id.home_tv_nowcity);
        ChooseCityActivity again = next(main, ChooseCityActivity.class);
        settle();
        // Tapping the located-city label picks that city again.
        click(again, R.id.choose_tv_city);
        back(main, again);
        assertEquals("石家庄市", label.getText().toString());
    }

    // ---- Search ----

    @Test
    public void findHousesNearAPlaceOnTheMap() {
        System.setProperty("baidu.location", "39.9042,116.4074,北京市");
        MainActivity main = startApp();
        settle();
        click(main, R.id.home_et_search);
        SearchActivity s = next(main, SearchActivity.class);
        settle();
        MapView map = s.findViewById(R.id.search_house_map_view);
        MapStatus st = map.getMap().getMapStatus();
        assertEquals(39.9042, st.target.latitude, 1e-6);   // centred on the fix
        assertEquals(14f, st.zoom, 0f);

        choosePlace(s, "北京南站");
        // The first place has no houses near it, which the toast reports.
        assertEquals("您搜索的位置附近没有房源", toast());
        choosePlace(s, "天安门广场");
        assertEquals("天安门广场", ((EditText) s.findViewById(R.id.search_et_search)).getText().toString());
        // and in the list under the map
        assertEquals(1, rows(s, R.id.search_house_lv));
        assertNotNull(find(list(s, R.id.search_house_lv), "东城区·东四胡同 1室1厅"));
        // one house near it: its marker is in the middle of the map
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f - 2;
        touch(map, x, y, y);
        TextView title = map.findViewById(R.id.pop_window_tv_title);
        assertEquals("东城区·东四胡同 1室1厅", title.getText().toString());
        title.performClick();
        HouseDetailsActivity h = next(s, HouseDetailsActivity.class);
        // The house screen opens with the marker's house id.
        assertEquals("9", h.getIntent().getStringExtra("houseId"));
    }

    private static void choosePlace(SearchActivity s, String place) {
        s.findViewById(R.id.search_et_search).performClick();
        // Tapping the search field opens the address search; the chosen place comes back through
        // back.
        SearchHouseAddressActivity addr = next(s, SearchHouseAddressActivity.class);
        settle();
        type(addr, R.id.search_house_address_et_search, place);
        settle();
        tapRow(addr.findViewById(R.id.search_house_address_lv), place);
        back(s, addr);
    }

    @Test
    public void findAServiceFromTheServicesTab() {
        MainActivity main = startApp();
        settle();
        click(main, R.id.main_ll_3);
        settle();
        click(main, R.id.fragment_title_edt_content);
        SearchActivity s = next(main, SearchActivity.class);
        settle();
        EditText et = s.findViewById(R.id.search_et_search);
        assertEquals("找服务", et.getHint().toString());
        assertTrue(screen(s).contains("日常保洁"));
        // The service search lists every service before anything is typed.
        assertEquals(7, rows(s, R.id.search_service_lv));   // every service before a search

        search(et, "");
        // An empty search only gives a prompt toast.
        assertEquals("请输入服务", toast());
        search(et, "保洁");
        String shown = screen(s);
        assertTrue(shown, shown.contains("日常保洁\n保洁\n深度保洁\n保洁"));
        assertEquals(2, rows(s, R.id.search_service_lv));
        pull(s.findViewById(R.id.search_service_lv), true);
        // There is no further page, so pulling up gives the bottom-of-list toast.
        assertEquals(s.getString(R.string.list_bottom), toast());

        tapRow(list(s, R.id.search_service_lv), "深度保洁");
        LifeServiceDetailsActivity d = next(s, LifeServiceDetailsActivity.class);
        // The detail screen gets the id of the tapped service.
        assertEquals("2", d.getIntent().getStringExtra("id"));
    }

    @Test
    public void cancelOrBackClosesSearch() {
        MainActivity main = startApp();
        settle();
        click(main, R.id.home_et_search);
        SearchActivity s = next(main, SearchActivity.class);
        click(s, R.id.search_tv_cancle);
        // Cancel finishes the search, and so does the back key on a second search screen.
        assertTrue(s.isFinishing());
        click(main, R.id.home_et_search);
        SearchActivity s2 = next(main, SearchActivity.class);
        s2.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(s2.isFinishing());
    }

    // ---- Messages and push ----

    @Test
    public void readMessagesAndPage() {
        // Messages need a logged-in user.
        login(TENANT, TENANT_PWD);
        MainActivity main = startApp();
        settle();
        click(main, R.id.home_rl_msg);
        MessageActivity m = next(main, MessageActivity.class);
        settle();
        String s = screen(m);
        // The newest message comes first, as title, time and text.
        assertTrue(s, s.startsWith("返回\n消息\n租金即将到期\n"));   // newest first: title, time, text
        assertTrue(s, s.contains("\n您的订单「家电维修」师傅报价 ¥120.00，请确认服务。"));
        assertEquals(4, rows(m, R.id.plv));
        pull(m.findViewById(R.id.plv), true);
        assertEquals(m.getString(R.string.list_bottom), toast());
        pull(m.findViewById(R.id.plv), false);
        // A downward reload brings back the same four messages, not eight.
        assertEquals(4, rows(m, R.id.plv));
    }

    @Test
    public void openedPushOpensMessagesAndPostsItsText() {
        login(TENANT, TENANT_PWD);
        // Drops the activities that login started, so the check below sees only what the push
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        PushListener listener = new PushListener();
        EventBus.getDefault().register(listener);
        try {
            android.app.Application app = RuntimeEnvironment.getApplication();
            Intent received = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                    .putExtra("cn.jpush.android.ALERT", "租金即将到期");
            app.sendBroadcast(received);
            settle();
            // A received notification alone starts nothing.
            assertNull(shadowOf(app).getNextStartedActivity());

            app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                    .putExtra("cn.jpush.android.ALERT", "租金即将到期")
                    .putExtra("cn.jpush.android.EXTRA", "{\"txt\":\"{\\\"type\\\":\\\"7\\\"}\"}"));
            settle();
            // Opening the notification posts exactly one entity on the bus and starts the message
            // screen.
            assertEquals(1, listener.got.size());
            Intent open = shadowOf(app).getNextStartedActivity();
            assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
            MessageActivity m = org.robolectric.Robolectric.buildActivity(MessageActivity.class, open).setup().get();
            settle();
            assertTrue(screen(m).contains("租金即将到期"));
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving the listener on the
            // shared default bus.
            EventBus.getDefault().unregister(listener);
        }
    }

    // ---- Partner shops ----

    @Test
    public void browseAndSearchShops() {
        MainActivity main = startApp();
        settle();
        click(main, R.id.home_rl_lmsp_more);
        AllianceShopsActivity a = next(main, AllianceShopsActivity.class);
        settle();
        assertTrue(screen(a).contains("联盟商家\n安居家居生活馆\n石家庄市长安区中山东路88号"));
        // The server lists seven shops, all on one page.
        assertEquals(7, rows(a, R.id.alliance_shops_plv));
        pull(a.findViewById(R.id.alliance_shops_plv), true);
        assertEquals(a.getString(R.string.list_bottom), toast());

        EditText et = a.findViewById(R.id.alliance_shops_title_edt_content);
        search(et, "");
        assertEquals("请输入商家名称", toast());
        // An empty search gives a prompt toast and leaves all seven shops listed.
        assertEquals(7, rows(a, R.id.alliance_shops_plv));
        search(et, "洗衣");
        // A name search narrows the list to one shop.
        assertEquals(1, rows(a, R.id.alliance_shops_plv));
        tapRow(list(a, R.id.alliance_shops_plv), "快洁洗衣");
        AllianceShopsDetailsActivity d = next(a, AllianceShopsDetailsActivity.class);
        settle();
        assertTrue(screen(d).contains("快洁洗衣\n石家庄市裕华区槐安东路66号"));
    }

    @Test
    public void viewAShopFromHomeAndShowItOnTheMap() {
        MainActivity main = startApp();
        settle();
        RecyclerView rv = main.findViewById(R.id.home_ry_lmsp);
        // The first shop card on Home.
        rv.getChildAt(0).performClick();
        AllianceShopsDetailsActivity d = next(main, AllianceShopsDetailsActivity.class);
        settle();
        assertTrue(screen(d).contains("商家详情\n安居家居生活馆\n石家庄市长安区中山东路88号"));
        String url = shadowOf((WebView) d.findViewById(R.id.alliance_shops_details_web_view)).getLastLoadedUrl();
        // The description page the web view loaded is fetched from the server to check its text.
        assertTrue(page(url).contains("家具、家纺、收纳用品一站购齐"));

        click(d, R.id.alliance_shops_details_tv_service_type);
        MapShowActivity m = next(d, MapShowActivity.class);
        assertTrue(screen(m).contains("地图展示"));
        MapStatus st = ((MapView) m.findViewById(R.id.map_show_map_view)).getMap().getMapStatus();
        assertEquals(38.044, st.target.latitude, 1e-6);
        assertEquals(114.538, st.target.longitude, 1e-6);
        // The map screen centres on the shop's coordinates at zoom 14.
        assertEquals(14f, st.zoom, 0f);
    }

    // ---- Life service details ----

    @Test
    public void viewAServiceAndItsPriceImage() {
        MainActivity main = startApp();
        settle();
        LifeServiceDetailsActivity d = homeService(main, "家电维修");
        String s = screen(d);
        assertTrue(s, s.contains("家电维修\n家电维修\n维修\n价格说明\n服务人员\n赵六"));
        click(d, R.id.my_service_demand_img_price_photo);
        Intent preview = shadowOf(d).getNextStartedActivity();
        // The price photo opens the image preview screen.
        assertEquals(ImagePreviewDelActivity.class.getName(), preview.getComponent().getClassName());
    }

    @Test
    public void bookAServiceNeedsLogin() {
        MainActivity main = startApp();
        settle();
        LifeServiceDetailsActivity d = homeService(main, "日常保洁");
        click(d, R.id.my_service_demand_tv_order);
        // Booking without a login leads to the login screen.
        next(d, LoginActivity.class);

        login(TENANT, TENANT_PWD);
        click(d, R.id.my_service_demand_tv_order);
        ReservationServiceActivity r = next(d, ReservationServiceActivity.class);
        // After login, booking opens the reservation screen with flag "1" and the service's id.
        assertEquals("1", r.getIntent().getStringExtra("flag"));
        assertEquals("1", r.getIntent().getStringExtra("id"));
    }

    @Test
    public void lowerPaneShowsTheServicePageOrItsReviews() {
        MainActivity main = startApp();
        settle();
        LifeServiceDetailsActivity d = homeService(main, "日常保洁");
        dragToLowerPane(d);
        List<Fragment> web = shown(d, CommonWebViewFragment.class);
        assertEquals(1, web.size());
        String url = shadowOf((WebView) web.get(0).getView().findViewById(R.id.fragment_details_cwv)).getLastLoadedUrl();
        // The lower pane shows one web fragment, and the page it loaded holds the service's name.
        assertTrue(page(url).contains("日常保洁"));

        click(d, R.id.my_service_demand_tv_evaluate);
        settle();
        assertEquals(0, shown(d, CommonWebViewFragment.class).size());
        // The reviews tab replaces the web page with the review list.
        assertEquals(1, shown(d, ServiceEvaluateListFragment.class).size());
        String s = screen(d);
        assertTrue(s, s.contains("租客小张\n"));
        assertTrue(s, s.contains("阿姨很细心，厨房擦得很干净。"));

        // up to the top page and down again: still one page in the lower pane
        View dl = d.findViewById(R.id.draglayout);
        ((ScrollView) ((ViewGroup) d.findViewById(R.id.first)).getChildAt(0)).scrollTo(0, 0);
        // The top page is scrolled back to its start first, so the downward drag returns the
        // layout to the top page.
        touch(dl, dl.getWidth() / 2f, dl.getHeight() * 0.2f, dl.getHeight() * 0.8f);
        dragToLowerPane(d);
        click(d, R.id.my_service_demand_tv_details);
        settle();
        assertEquals(1, shown(d, CommonWebViewFragment.class).size());
        // After going back down and switching to details, exactly one web page is shown and no
        // review list.
        assertEquals(0, shown(d, ServiceEvaluateListFragment.class).size());
    }

    @Test
    public void recreatedServiceDetailsHoldOneServicePage() {
        MainActivity main = startApp();
        settle();
        Intent open = homeService(main, "日常保洁").getIntent();
        // A separate controller, so that the activity can be recreated.
        ActivityController<LifeServiceDetailsActivity> c = Robolectric.buildActivity(LifeServiceDetailsActivity.class, open).setup();
        waitUntil("details", () -> screen(c.get()).contains("服务人员"));
        c.recreate();
        settle();
        // Counts every fragment in the manager, hidden ones too, unlike shown, so restored copies
        // would show up as extra.
        int panes = 0, pages = 0;
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            panes += f instanceof LifeBottomFragment ? 1 : 0;
            pages += f instanceof CommonWebViewFragment ? 1 : 0;
        }
        assertEquals("lower panes", 1, panes);
        assertEquals("service pages", 1, pages);
    }

    @Test
    public void reviewsPageOnPullUp() {
        MainActivity main = startApp();
        settle();
        LifeServiceDetailsActivity d = homeService(main, "日常保洁");
        dragToLowerPane(d);
        click(d, R.id.my_service_demand_tv_evaluate);
        settle();
        ServiceEvaluateListFragment f = (ServiceEvaluateListFragment) shown(d, ServiceEvaluateListFragment.class).get(0);
        PullToRefreshBase<?> plv = f.getView().findViewById(R.id.service_evaluate_list_plv);
        android.widget.ListView lv = (android.widget.ListView) plv.getRefreshableView();
        // Two reviews, and pulling up adds none.
        assertEquals(2, lv.getCount() - lv.getHeaderViewsCount());
        pull(plv, true);
        assertEquals(d.getString(R.string.list_bottom), toast());
        assertEquals(2, lv.getCount() - lv.getHeaderViewsCount());
    }

    // ---- Web page screen and door lock ----

    @Test
    public void lockGuideReadsBackThroughHistory() {
        MainActivity main = mine(TENANT, TENANT_PWD);
        // mine has logged in and opened the Mine tab; this opens the lock screen.
        click(main, R.id.my_ll_mens);
        LocksActivity locks = next(main, LocksActivity.class);
        assertTrue(screen(locks).contains("智能门锁\n门锁指南"));
        tap(locks, "门锁指南");
        CommenWebviewActivity w = next(locks, CommenWebviewActivity.class);
        assertTrue(screen(w).contains("门锁指南"));
        WebView wv = w.findViewById(R.id.commen_webview);
        String first = shadowOf(wv).getLastLoadedUrl();
        assertTrue(page(first).contains("门锁指南"));
        // The extra button stays hidden for this page.
        assertEquals(View.GONE, w.findViewById(R.id.web_btn_ht).getVisibility());

        // a link inside the page opens in the same view; back returns to the guide, then closes
        shadowOf(wv).pushEntryToHistory(first);
        String link = first.replace("a=lock", "a=aboutus");
        // true means the app's client loads the link itself, which the last loaded URL then
        // confirms.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, link));
        shadowOf(wv).pushEntryToHistory(link);
        assertEquals(link, shadowOf(wv).getLastLoadedUrl());
        w.getIvBack().performClick();
        // The back icon steps back in the page history instead of closing the screen.
        assertFalse(w.isFinishing());
        assertEquals(first, wv.getUrl());
        w.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // On the first page, the back key closes the screen.
        assertTrue(w.isFinishing());
    }
}
