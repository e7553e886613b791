/*
 * Drives the profile, invite, feedback, daily check-in, points, level and identity-verification
 * screens under Robolectric, reached from the Mine tab or the home screen through AppTest's login
 * and navigation helpers. New accounts are made by calling the test server's API and admin hooks
 * directly over HTTP, so a test can start from a fresh user. Pictures for the image picker are
 * written as temporary PNG files and served through the Photos provider, registered under the
 * media store authority. pick then selects them and hands the picker's result back with
 * returnResult. Choice sheets and result dialogs are found through ShadowDialog, and the
 * umeng.account property that one test sets is cleared after every test.
 */
package com.belvoro.duke;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.belvoro.duke.activity.CommenWebviewActivity;
import com.belvoro.duke.activity.DailyAttendanceActivity;
import com.belvoro.duke.activity.InviteFriendActivity;
import com.belvoro.duke.activity.MainActivity;
import com.belvoro.duke.activity.MyAuthCardActivity;
import com.belvoro.duke.activity.MyAuthNoActivity;
import com.belvoro.duke.activity.MyAuthYesActivity;
import com.belvoro.duke.activity.MyAuthingActivity;
import com.belvoro.duke.activity.MyGradeActivity;
import com.belvoro.duke.activity.MyScoreActivity;
import com.belvoro.duke.activity.PersonInfoActivity;
import com.belvoro.duke.activity.RecommendActivity;
import com.belvoro.duke.activity.SettingActivity;
import com.belvoro.duke.view.CustomDialog;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    @After
    public void clearSettings() {
        // Clearing the property keeps it from reaching later tests, so each test runs with it
        // unset unless it sets it itself.
        System.clearProperty("umeng.account");
    }

    // ---- profile

    @Test
    public void personInfoShowsMyProfile() {
        PersonInfoActivity info = personInfo(settingOf(mine("13800000003", "tech123456")));
        String s = screen(info);
        // Every profile field of the seeded account must appear somewhere in the screen's text.
        for (String t : new String[]{"王五", "13800000003", "女", "130105198511116666", "河北省石家庄市新华区", "保洁", "DK0003"}) {
            assertTrue(t + " in\n" + s, s.contains(t));
        }
    }

    @Test
    public void personInfoSavesSexAndBirthday() {
        SettingActivity setting = settingOf(mine("13800000005", "tech223456"));
        PersonInfoActivity info = personInfo(setting);
        assertEquals("男", text(info, R.id.person_info_tv_sex));
        click(info, R.id.person_info_tv_sex);
        // The second sheet entry switches the shown sex to the other value.
        sheet(R.id.pop_sel_tv_2);
        assertEquals("女", text(info, R.id.person_info_tv_sex));

        click(info, R.id.person_info_tv_birth);
        // The birthday picker is a popup window, not a dialog, so it is taken from the
        // application's latest popup.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The assertions expect the wheel position set below to give a birth year thirty years
        // before the current one and an age of 30.
        int year = Calendar.getInstance().get(Calendar.YEAR) - 30;
        ((com.belvoro.duke.view.CycleWheelView) pop.findViewById(R.id.pop_choice_data_cwv_year)).setSelection(118 - 30);
        settle();
        pop.findViewById(R.id.pop_choice_data_tv_ok).performClick();
        assertTrue(text(info, R.id.person_info_tv_birth).startsWith(year + "-"));
        assertEquals("30", text(info, R.id.person_info_tv_age));

        // Save. The screen finishes itself once the server accepts, so that is polled.
        click(info, R.id.base_tv_right);
        waitUntil("saved", info::isFinishing);
        assertEquals("保存成功", toast());
        // The result is handed back to settings before reopening, so the values read again must
        // come from the server.
        returnResult(setting, info);
        settle();
        PersonInfoActivity again = personInfo(setting);
        assertEquals("女", text(again, R.id.person_info_tv_sex));
        assertTrue(text(again, R.id.person_info_tv_birth).startsWith(year + "-"));
    }

    @Test
    public void personInfoAvatarFromPickerAndNothingChanged() {
        PersonInfoActivity info = personInfo(settingOf(mine("13800000006", "tech323456")));
        // Saving with nothing changed only shows a toast and keeps the screen open.
        click(info, R.id.base_tv_right);
        assertEquals("无修改内容", toast());
        assertFalse(info.isFinishing());

        // Puts one picture in the fake media store, chosen through the second sheet entry and the
        // picker.
        addPhotos(1);
        click(info, R.id.person_info_ll_head);
        sheet(R.id.pop_sel_tv_2);
        pick(info, 1);
        click(info, R.id.base_tv_right);
        waitUntil("saved", info::isFinishing);
        assertEquals("保存成功", toast());
    }

    // ---- invite friends

    @Test
    public void inviteFriendShowsCodeAndShares() {
        // Set before the screen opens so the share can use it. clearSettings removes it
        // afterwards.
        System.setProperty("umeng.account", "wx001,小张,");
        MainActivity main = mine(TENANT, TENANT_PWD);
        InviteFriendActivity invite = shortcut(main, R.id.my_ll_haoy, InviteFriendActivity.class);
        // The invite code arrives asynchronously, so it is polled.
        waitUntil("code", () -> text(invite, R.id.invite_tv_code).equals("DK0001"));
        // Storage permission is granted up front so the share goes ahead without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        click(invite, R.id.invite_tv_pyq);
        settle();
        assertEquals("微信朋友圈分享成功", toast());
        // The shared link must end in the login share API carrying the user's invite code.
        assertTrue(ShareAction.last.media.getUrl().endsWith("index.php?m=Api&c=Login&a=share&code=DK0001"));
    }

    @Test
    public void inviteFriendShareChecks() {
        MainActivity main = mine(TENANT, TENANT_PWD);
        InviteFriendActivity invite = shortcut(main, R.id.my_ll_haoy, InviteFriendActivity.class);
        settle();
        click(invite, R.id.invite_tv_weixin);
        // Answers the screen's own permission request as denied, with request code 1001 as the
        // screen is expected to handle it.
        String[] asked = shadowOf(invite).getLastRequestedPermission().requestedPermissions;
        invite.onRequestPermissionsResult(1001, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("您需要同意存储权限以使用分享功能", toast());

        // With permission granted, both shares fail with toasts asking for their client apps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        click(invite, R.id.invite_tv_weixin);
        assertEquals("请先安装微信客户端", toast());
        click(invite, R.id.invite_tv_zone);
        assertEquals("请先安装QQ客户端", toast());
    }

    // ---- complaints and suggestions

    @Test
    public void recommendShowsContactsAndNeedsText() {
        RecommendActivity rec = shortcut(mine(TENANT, TENANT_PWD), R.id.my_ll_jiany, RecommendActivity.class);
        // The contact details come from the server, so one field is polled before the other is
        // read.
        waitUntil("contacts", () -> text(rec, R.id.recommend_tv_tel).equals("400-800-1234"));
        assertEquals("800012345", text(rec, R.id.recommend_tv_qq));
        // Submitting empty text is refused with a toast.
        click(rec, R.id.recommend_tv_submit);
        assertEquals("请输入您的投诉或建议", toast());
        assertFalse(rec.isFinishing());
    }

    @Test
    public void recommendSendsFeedbackWithPhotos() {
        RecommendActivity rec = shortcut(mine(TENANT, TENANT_PWD), R.id.my_ll_jiany, RecommendActivity.class);
        settle();
        addPhotos(2);
        GridView photos = rec.findViewById(R.id.recommend_ngv);
        // Clicking cell 0 of the grid opens the choice sheet.
        photos.performItemClick(null, 0, 0);
        sheet(R.id.pop_sel_tv_2);
        pick(rec, 2);
        // After two pictures are picked the grid holds three cells.
        assertEquals(3, photos.getAdapter().getCount());
        type(rec, R.id.recommend_edt_content, "楼道灯坏了");
        click(rec, R.id.recommend_tv_submit);
        // Success shows as a CustomDialog whose texts include the success message. Both the dialog
        // and its text are polled.
        waitUntil("thanks", () -> shown(CustomDialog.class) != null
                && texts(shown(CustomDialog.class).getWindow().getDecorView()).contains("提交成功"));
        shown(CustomDialog.class).findViewById(R.id.pop_recommend_tv_know).performClick();
        // Dismissing the dialog finishes the screen.
        assertTrue(rec.isFinishing());
    }

    // ---- daily check-in

    @Test
    public void attendanceShowsStatusAndMonths() {
        DailyAttendanceActivity day = shortcut(mine(TENANT, TENANT_PWD), R.id.my_ll_qiandao, DailyAttendanceActivity.class);
        // Today's date in the screen's format. The status has loaded once the time field shows it.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        waitUntil("status", () -> text(day, R.id.attendance_tv_time).equals(today));
        settle();
        // The tenant's seeded values: the points, a day count of 2, and a button that is not yet
        // signed.
        assertEquals("300", text(day, R.id.attendance_tv_integral));
        assertEquals("2", text(day, R.id.attendance_tv_day));
        assertEquals("立即签到", text(day, R.id.attendance_tv_sign));

        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1;
        assertEquals(y + " 年 " + m + " 月", text(day, R.id.attendance_tv_date));
        // The filled circles the calendar draws must match the seeded sign-ins that fall in the
        // shown month. The same check repeats after stepping back one month.
        assertEquals(seededSignsIn(y, m), signedDays(day));
        click(day, R.id.attendance_iv_previous);
        settle();
        // Calendar arithmetic rolls the year as well, so January steps back to December of the
        // year before.
        c.add(Calendar.MONTH, -1);
        y = c.get(Calendar.YEAR);
        m = c.get(Calendar.MONTH) + 1;
        assertEquals(y + " 年 " + m + " 月", text(day, R.id.attendance_tv_date));
        assertEquals(seededSignsIn(y, m), signedDays(day));

        // The rules open in the shared web view, with a URL ending in the rules API.
        click(day, R.id.attendance_tv_right);
        CommenWebviewActivity rules = next(day, CommenWebviewActivity.class);
        assertTrue(rules.getIntent().getStringExtra("url").endsWith("c=Login&a=rules"));
        assertTrue(screen(rules).contains("签到规则"));
    }

    @Test
    public void attendanceChecksInOnceADayFromHome() {
        // A landlord account reaches check-in from the home screen rather than the Mine tab.
        login("13800000002", "landlord123");
        MainActivity main = startApp();
        click(main, R.id.home_tv_qd);
        DailyAttendanceActivity day = next(main, DailyAttendanceActivity.class);
        waitUntil("status", () -> text(day, R.id.attendance_tv_integral).equals("120"));
        assertEquals("立即签到", text(day, R.id.attendance_tv_sign));
        // Two quick taps: between them only the tap's debounce ends, before the first answer is in.
        day.findViewById(R.id.attendance_tv_sign).performClick();
        shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        click(day, R.id.attendance_tv_sign);
        // Only one sign-in may count. 120 plus the 5 points shown in the dialog gives 125, and no
        // toast may say it was already done.
        waitUntil("signed", () -> text(day, R.id.attendance_tv_integral).equals("125"));
        settle();
        assertNotEquals("今天已经签到过了", toast());
        Dialog points = shown(CustomDialog.class);
        assertEquals("5", ((TextView) points.findViewById(R.id.dialog_sign_tv_integral)).getText().toString());
        assertEquals("已签到", text(day, R.id.attendance_tv_sign));
        // After signing, the day count is expected to read 1 for this account.
        assertEquals("1", text(day, R.id.attendance_tv_day));

        // A third tap after signing must show no new dialog and leave the points at 125.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(day, R.id.attendance_tv_sign);
        settle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertEquals("125", text(day, R.id.attendance_tv_integral));
    }

    // ---- points and level

    @Test
    public void myScoreListsRecordsByTab() {
        MyScoreActivity score = shortcut(mine(TENANT, TENANT_PWD), R.id.my_ll_jif, MyScoreActivity.class);
        waitUntil("balance", () -> text(score, R.id.my_score_tv_score_num).equals("300"));
        settle();
        // Fragments are told apart by their type argument. The assertions read type 2 as all
        // records, 1 as income and 0 as expense.
        String all = tab(score, "2"), income = tab(score, "1");
        assertTrue(all, all.contains("服务订单积分抵扣\n") && all.contains("-20\n") && all.contains("服务消费奖励\n") && all.contains("+300\n"));
        assertTrue(income, income.contains("+300\n") && !income.contains("-20"));

        // The expense tab is opened by its label, and the looper is idled for a second so its
        // fragment loads.
        withText(score.findViewById(R.id.my_score_xtab), "支出记录").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        settle();
        String expense = tab(score, "0");
        assertTrue(expense, expense.contains("-20\n") && !expense.contains("+"));
        // Pulling up at the end of a single page only toasts the end of the list and leaves the
        // tab's text unchanged.
        pullUp(score.findViewById(R.id.my_score_psv));
        waitUntil("end of list", () -> "已经到底了".equals(toast()));
        assertEquals(expense, tab(score, "0"));
    }

    @Test
    public void myGradeShowsLevelAndHonours() {
        MyGradeActivity grade = shortcut(mine(TENANT, TENANT_PWD), R.id.my_tv_grade, MyGradeActivity.class);
        // The level number and the honour list load separately, so each one is polled.
        waitUntil("level", () -> text(grade, R.id.my_grade_tv_num).equals("II"));
        waitUntil("honours", () -> screen(grade).contains("逾期缴纳房租\n"));
        String s = screen(grade);
        assertEquals("青铜", text(grade, R.id.my_grade_tv_name));
        // The level ladder is read in order: name, roman level and threshold points for each step.
        assertTrue(s, s.contains("新手\nI\n0\n青铜\nII\n50\n白银\nIII\n200"));
        assertTrue(s, s.contains("逾期缴纳房租\n") && s.contains("-5\n") && s.contains("实名认证通过\n") && s.contains("+20\n"));
        pullUp(grade.findViewById(R.id.my_grade_psv));
        waitUntil("end of list", () -> "已经到底了".equals(toast()));
    }

    // ---- identity verification

    @Test
    public void verificationFromHomeChecksAndSubmits() {
        // A freshly registered account has no verification yet, so the home button opens the form.
        register("13900000001");
        login("13900000001", "abc12345");
        MainActivity main = startApp();
        settle();
        click(main, R.id.home_tv_cz);
        MyAuthNoActivity form = next(main, MyAuthNoActivity.class);
        // Submit checks the fields in a fixed order, one toast per tap. The order is name, sex, ID
        // number, its format (17 digits fail, 18 pass), then the ID photos.
        click(form, R.id.my_auth_tv_submit);
        assertEquals("请输入真实姓名", toast());
        type(form, R.id.my_auth_edt_name, "钱八");
        click(form, R.id.my_auth_tv_submit);
        assertEquals("请选择性别", toast());
        click(form, R.id.my_auth_tv_sex);
        sheet(R.id.pop_sel_tv_1);
        click(form, R.id.my_auth_tv_submit);
        assertEquals("请输入身份证号", toast());
        type(form, R.id.my_auth_edt_code, "13010219900520123");
        click(form, R.id.my_auth_tv_submit);
        assertEquals("请正确输入身份证号", toast());
        type(form, R.id.my_auth_edt_code, "130102199005201230");
        click(form, R.id.my_auth_tv_submit);
        assertEquals("请上传身份证", toast());

        // Three pictures go into the store, and each pick below takes from the first cells.
        addPhotos(3);
        click(form, R.id.my_auth_tv_auth);
        MyAuthCardActivity card = next(form, MyAuthCardActivity.class);
        // Confirm refuses until both sides are picked, asking for the front first and then the
        // back.
        click(card, R.id.my_auth_card_tv_confirm);
        assertEquals("请上传身份证正面照片", toast());
        click(card, R.id.my_auth_card_iv_zm);
        sheet(R.id.pop_sel_tv_2);
        pick(card, 1);
        click(card, R.id.my_auth_card_tv_confirm);
        assertEquals("请上传身份证反面照片", toast());
        click(card, R.id.my_auth_card_iv_fm);
        sheet(R.id.pop_sel_tv_2);
        pick(card, 1);
        click(card, R.id.my_auth_card_tv_confirm);
        assertTrue(card.isFinishing());
        returnResult(form, card);
        // Once the card result comes back, the ID entry reads as added.
        assertEquals("已添加", text(form, R.id.my_auth_tv_auth));

        ((GridView) form.findViewById(R.id.my_auth_ngv)).performItemClick(null, 0, 0);
        sheet(R.id.pop_sel_tv_2);
        pick(form, 2);
        click(form, R.id.my_auth_tv_submit);
        waitUntil("submitted", form::isFinishing);
        assertEquals("提交成功，请等待审核", toast());
        returnResult(main, form);
        settle();
        // Once submitted, the same home button opens the pending status screen instead of the
        // form.
        click(main, R.id.home_tv_cz);
        MyAuthingActivity status = next(main, MyAuthingActivity.class);
        assertEquals("信息审核中", text(status, R.id.my_authing_tv1));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void verificationApprovedShowsDetails() {
        register("13900000002");
        // A fresh account makes a complete submission, and the admin hook approves it before the
        // app is started again.
        submitVerification(mine("13900000002", "abc12345"));
        admin("a=approveIdentity&phone=13900000002");
        MainActivity main = startApp();
        // main_ll_4 switches the main screen to the tab that holds the verification shortcut.
        click(main, R.id.main_ll_4);
        settle();
        MyAuthingActivity status = shortcut(main, R.id.my_ll_renz, MyAuthingActivity.class);
        assertEquals("审核通过", text(status, R.id.my_authing_tv1));
        click(status, R.id.my_authing_tv_btn);
        MyAuthYesActivity yes = next(status, MyAuthYesActivity.class);
        waitUntil("details", () -> text(yes, R.id.my_auth_yes_tv_name).equals("钱八"));
        assertEquals("男", text(yes, R.id.my_auth_yes_tv_sex));
        assertEquals("130102199005201230", text(yes, R.id.my_auth_yes_tv_code));
        // The approved details show the single extra photo that submitVerification added.
        assertEquals(1, ((GridView) yes.findViewById(R.id.my_auth_yes_ngv)).getAdapter().getCount());

        click(yes, R.id.my_auth_yes_tv_auth);
        MyAuthCardActivity card = next(yes, MyAuthCardActivity.class);
        // Opened from approved details, the card screen hides its confirm button and only
        // previews.
        assertEquals(View.GONE, card.findViewById(R.id.my_auth_card_tv_confirm).getVisibility());
        click(card, R.id.my_auth_card_iv_fm);
        ImagePreviewDelActivity preview = next(card, ImagePreviewDelActivity.class);
        // The preview gets the server's stored copies, so the path is an http URL under Uploads.
        List<ImageItem> shownItems = (List<ImageItem>) preview.getIntent().getSerializableExtra("extra_image_items");
        assertTrue(shownItems.get(0).path.matches("http://[^/]+/Uploads/.+"));
    }

    @Test
    public void verificationRejectedShowsReasonAndReverifies() throws Exception {
        register("13900000003");
        submitVerification(mine("13900000003", "abc12345"));
        // The rejection reason is URL-encoded as UTF-8 so the query carries it intact.
        admin("a=approveIdentity&phone=13900000003&result=reject&reason=" + java.net.URLEncoder.encode("照片模糊", "UTF-8"));
        MainActivity main = startApp();
        click(main, R.id.main_ll_4);
        settle();
        MyAuthingActivity status = shortcut(main, R.id.my_ll_renz, MyAuthingActivity.class);
        assertEquals("照片模糊", text(status, R.id.my_authing_tv_fail_result));
        click(status, R.id.my_authing_tv_btn);
        MyAuthNoActivity form = next(status, MyAuthNoActivity.class);
        // Retrying opens the form prefilled from the rejected submission.
        waitUntil("prefilled", () -> text(form, R.id.my_auth_edt_code).equals("130102199005201230"));
        assertEquals("钱八", text(form, R.id.my_auth_edt_name));
        assertEquals("男", text(form, R.id.my_auth_tv_sex));
        assertEquals("已添加", text(form, R.id.my_auth_tv_auth));
        // The grid contents load later than the text fields, so the cell count is polled.
        waitUntil("photos kept", () -> ((GridView) form.findViewById(R.id.my_auth_ngv)).getAdapter().getCount() == 2);
        click(form, R.id.my_auth_tv_submit);
        waitUntil("submitted again", form::isFinishing);
        // The status screen closes once the form's result reaches it.
        returnResult(status, form);
        assertTrue(status.isFinishing());
    }

    // ---- helpers

    /** Signs up a new account (password abc12345) at the server, as the sign-up screen does. */
    private static void register(String phone) {
        // Asks for an SMS code, reads it by regex from the admin hook's JSON, and registers with
        // it. The reply must carry code 0. If no code field matches, replaceAll leaves the whole
        // reply as the code.
        api("c=Login&a=send_code&telphone=" + phone);
        String code = admin("a=smsCode&phone=" + phone).replaceAll(".*\"code\":\"(\\d+)\".*", "$1");
        assertTrue(api("c=Login&a=register&member_list_account=" + phone + "&member_list_pwd=abc12345&v_code=" + code)
                .contains("\"code\":0"));
    }

    private static String api(String query) {
        // A plain GET on the test server's API entry. The body is decoded as UTF-8, and any
        // failure is rethrown unchecked so callers need no throws clause.
        try (InputStream in = new URL(server.baseUrl() + "/index.php?m=Api&" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** From the Mine tab: 认证 → the form, filled as 钱八 with both ID photos and one more, sent. */
    private static void submitVerification(MainActivity main) {
        // Starts from the Mine tab's verification shortcut and fills in name, sex and a
        // well-formed ID number.
        MyAuthNoActivity form = shortcut(main, R.id.my_ll_renz, MyAuthNoActivity.class);
        type(form, R.id.my_auth_edt_name, "钱八");
        click(form, R.id.my_auth_tv_sex);
        sheet(R.id.pop_sel_tv_1);
        type(form, R.id.my_auth_edt_code, "130102199005201230");
        addPhotos(3);
        click(form, R.id.my_auth_tv_auth);
        MyAuthCardActivity card = next(form, MyAuthCardActivity.class);
        // Both sides of the card take the first picture in the store.
        for (int side : new int[]{R.id.my_auth_card_iv_zm, R.id.my_auth_card_iv_fm}) {
            click(card, side);
            sheet(R.id.pop_sel_tv_2);
            pick(card, 1);
        }
        click(card, R.id.my_auth_card_tv_confirm);
        // The card result is returned before the extra photo is added, so the form counts the ID
        // photos as present.
        returnResult(form, card);
        ((GridView) form.findViewById(R.id.my_auth_ngv)).performItemClick(null, 0, 0);
        sheet(R.id.pop_sel_tv_2);
        pick(form, 1);
        click(form, R.id.my_auth_tv_submit);
        waitUntil("submitted", form::isFinishing);
    }

    /** Taps a shortcut of the Mine tab and starts the screen it asks for. */
    private static <T extends Activity> T shortcut(MainActivity main, int id, Class<T> cls) {
        // The tapped shortcut must start the screen of type cls as its next activity.
        click(main, id);
        return next(main, cls);
    }

    private static SettingActivity settingOf(MainActivity main) {
        click(main, R.id.my_iv_set);
        SettingActivity setting = next(main, SettingActivity.class);
        settle();
        return setting;
    }

    private static PersonInfoActivity personInfo(SettingActivity setting) {
        click(setting, R.id.setting_rl_info);
        PersonInfoActivity info = next(setting, PersonInfoActivity.class);
        // The profile has loaded once the phone field is filled.
        waitUntil("profile", () -> text(info, R.id.person_info_tv_phone).length() > 0);
        settle();
        return info;
    }

    /** Taps an entry of the choice sheet shown last (camera/album or sex). */
    private static void sheet(int id) {
        // Only CustomDialog sheets are accepted, and the id names the entry to tap.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof CustomDialog);
        d.findViewById(id).performClick();
        settle();
    }

    /** Puts n pictures on the device, as the picker's grid finds them through the media store. */
    private static void addPhotos(int n) {
        // Each call adds n more PNG files to the shared list. Files added earlier stay, so the
        // store grows across calls within a test.
        try {
            for (int i = 0; i < n; i++) {
                File f = File.createTempFile("photo", ".png");
                BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
                img.setRGB(10, 10, 0xFF8800);
                ImageIO.write(img, "png", f);
                Photos.files.add(f);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The provider is registered for the media store authority, and read permission is
        // granted, so the picker's query reaches Photos.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
    }

    /** In the picker that `from` opened last: taps the first n pictures (and 完成 in multi mode). */
    private static void pick(Activity from, int n) {
        // The picker must be the next screen that `from` started.
        ImageGridActivity grid = next(from, ImageGridActivity.class);
        GridView gv = find(grid.getWindow().getDecorView(), GridView.class);
        // Taps start at cell 1, and the wait needs more than n cells, so cell 0 is never tapped.
        waitUntil("pictures listed", () -> gv.getAdapter().getCount() > n);
        for (int i = 1; i <= n; i++) {
            gv.performItemClick(null, i, i);
        }
        // In single mode the tap alone returns. Multi mode needs the done button, found by its
        // label prefix.
        if (ImagePicker.getInstance().isMultiMode()) {
            withText(grid.getWindow().getDecorView(), "完成(").performClick();
        }
        waitUntil("picked", grid::isFinishing);
        returnResult(from, grid);
        settle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Like find, but matches the first TextView whose text starts with the prefix.
     */
    private static View withText(View v, String prefix) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = withText(((ViewGroup) v).getChildAt(i), prefix);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The device's media store of pictures, as far as the picker reads it. */
    public static class Photos extends ContentProvider {
        /**
         * The pictures served. addPhotos and every query share this list, and it is static so the
         * provider instance Robolectric creates sees the same files.
         */
        static final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows come newest first, so the last file added is row 0. Each requested column is
            // filled: _ID gets the file's index plus 1, DATA its path, and any other column its
            // name. Files a.png and b.png give (2, b.png) then (1, a.png). A null projection would
            // throw here.
            MatrixCursor c = new MatrixCursor(projection);
            for (int i = files.size() - 1; i >= 0; i--) {
                Object[] row = new Object[projection.length];
                for (int k = 0; k < projection.length; k++) {
                    row[k] = projection[k].equals(MediaStore.Images.Media._ID) ? (Object) (i + 1)
                            : projection[k].equals(MediaStore.Images.Media.DATA) ? files.get(i).getPath() : files.get(i).getName();
                }
                c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports PNG.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are ignored: nothing is inserted, deleted or updated.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The texts of the points tab whose fragment was made for this type. */
    private static String tab(MyScoreActivity score, String type) {
        // A fragment without arguments would throw here, so each points tab must carry a type.
        for (android.support.v4.app.Fragment f : score.getSupportFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("type"))) {
                return texts(f.getView());
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** How many of the tenant's seeded sign-ins (yesterday, the day before) fall in the month. */
    private static int seededSignsIn(int year, int month) {
        int n = 0;
        // The seeded sign-ins are yesterday and the day before. On March 1, for example, both fall
        // in February, so March counts 0 and February counts 2.
        for (int back = 1; back <= 2; back++) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DATE, -back);
            n += c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) + 1 == month ? 1 : 0;
        }
        return n;
    }

    /** Days the calendar draws as signed (filled circles) in the month it shows. */
    private static int signedDays(Activity day) {
        View cal = day.findViewById(R.id.attendance_calendarview);
        // Draws the calendar into a bitmap of at least 1×1 so a view of size zero can still draw.
        // The canvas shadow records each circle together with its paint.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, cal.getWidth()), Math.max(1, cal.getHeight()), Bitmap.Config.ARGB_8888));
        cal.draw(canvas);
        ShadowLegacyCanvas drawn = (ShadowLegacyCanvas) org.robolectric.shadow.api.Shadow.extract(canvas);
        int n = 0;
        for (int i = 0; i < drawn.getCirclePaintHistoryCount(); i++) {
            ShadowCanvas.CirclePaintHistoryEvent e = drawn.getDrawnCircle(i);
            // Only filled circles count as signed days, and outlined ones are left out.
            n += e.paint.getStyle() == android.graphics.Paint.Style.FILL ? 1 : 0;
        }
        return n;
    }

    /** Scrolls the pull view to its end and drags a finger up over it, as for "load more". */
    private static void pullUp(View v) {
        ((PullToRefreshScrollView) v).getRefreshableView().scrollTo(0, 100000);
        // The drag goes 400 pixels up from the middle in ten steps of 40, 10 ms apart, and lifts
        // at 120 ms. The scroll above has already put the content at its end.
        float dy = -400;
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idles so the load request goes out, and the caller polls for the answer.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The last dialog of this class still showing, or null. */
    private static Dialog shown(Class<? extends Dialog> cls) {
        // Keeps the last match in the shown-dialogs list, skipping dialogs that are no longer
        // showing.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(d) && d.isShowing()) {
                found = d;
            }
        }
        return found;
    }

    /** Hands the finished child's result back to the screen that started it. */
    private static void returnResult(Activity parent, Activity child) {
        // The parent gets the child's request intent, result code and result data, just as if the
        // child had finished normally.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
