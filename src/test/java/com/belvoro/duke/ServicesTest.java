/*
 * Robolectric tests that drive the app's service screens from launch, the way a user taps through
 * them, and check what each screen shows, the toasts its checks raise and which screen it starts
 * next. Each test logs in first, so every screen it opens belongs to that account. The private
 * helpers open a screen, fill it or read it, then wait for the server's answer before the test
 * goes on. Calls to admin change server state between steps, for example assigning an order or
 * deciding on a skill application, so the next account sees the result. Most helpers idle the main
 * looper after a tap, because the screens' reactions run as posted work.
 */
package com.belvoro.duke;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvoro.duke.activity.BalanceSheetActivity;
import com.belvoro.duke.activity.CommenWebviewActivity;
import com.belvoro.duke.activity.CompleteServiceActivity;
import com.belvoro.duke.activity.CouponSelectListActivity;
import com.belvoro.duke.activity.EvaluateActivity;
import com.belvoro.duke.activity.LifeServiceDetailsActivity;
import com.belvoro.duke.activity.MainActivity;
import com.belvoro.duke.activity.MyAuthingActivity;
import com.belvoro.duke.activity.MyServiceDemandListActivity;
import com.belvoro.duke.activity.PaymentActivity;
import com.belvoro.duke.activity.PublishNeedActivity;
import com.belvoro.duke.activity.ReservationServiceActivity;
import com.belvoro.duke.activity.ServiceDemandDetailsActivity;
import com.belvoro.duke.activity.ServiceOrderDetailsActivity;
import com.belvoro.duke.activity.ServiceSurplusActivity;
import com.belvoro.duke.activity.SkillCertificationActivity;
import com.belvoro.duke.activity.SkillShowActivity;
import com.belvoro.duke.commom.FragmentPagerAdapter;
import com.belvoro.duke.view.MyProgressDialog;
import com.belvoro.duke.view.CycleWheelView;
import com.belvoro.duke.view.StarBarTouch;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Services: booking a life service, publishing a need, the user's service orders and their states, the
 * technician's side of an order, ratings and the technician's skill certification, each reached from the app's
 * start as a user reaches it. Tests share one server, so each one that changes an order uses its own: of the
 * tenant's seed orders, 1 (done, rated) is only read, 2 (quoted) is refused, 4 (balance due) is paid and rated,
 * 6 (accepted, not quoted) goes from 王五's quote to settlement; pending rows are counted, not named; the repair
 * need published here goes to 孙七; the landlord applies for a skill.
 */
public class ServicesTest extends AppTest {
    /**
     * Phone number of the second account, used to log in, typed into the phone fields and passed
     * to admin calls, so all three must be the same account.
     */
    private static final String LANDLORD = "13800000002";

    @Test
    public void bookAServiceWithAFreeCoupon() {
        login(TENANT, TENANT_PWD);
        // The booking opens prefilled with the logged-in user's contact details and coupon count,
        // which the next three assertions read.
        ReservationServiceActivity book = openBooking(R.id.fragment_service_tv_clear, "日常保洁");
        assertTrue(screen(book).contains("服务类型\n保洁\n"));
        assertTrue(screen(book).contains("联系人\n张三\n联系电话\n13800000001\n"));
        assertTrue(screen(book).contains("1个可用"));
        // One year ahead of the wheel's default keeps the time past the screen's "not earlier than
        // now" check.
        pickTime(book, R.id.reservation_service_tv_time, 1);
        assertTrue(screen(book).contains("服务地址\n河北省石家庄市\n"));
        type(book, R.id.reservation_service_edt_contacts_details_address, "勒泰公寓5号楼");
        type(book, R.id.reservation_service_edt_remark, "带上工具");
        addPhotos(book, R.id.reservation_service_ngv_photo, 2);
        // Two picked photos plus the trailing add tile make three grid cells.
        assertEquals(3, ((GridView) book.findViewById(R.id.reservation_service_ngv_photo)).getAdapter().getCount());
        String offered = chooseCoupon(book, R.id.reservation_service_ll_coupon_content1, 0);
        // The coupon list text is the assertion message, so a failure shows every coupon that was
        // offered; only the cleaning coupon may appear for a cleaning booking.
        assertTrue(offered, offered.contains("保洁优惠券") && !offered.contains("维修优惠券") && !offered.contains("搬家优惠券"));
        assertTrue(screen(book).contains("-50.00元"));
        assertFalse(book.findViewById(R.id.reservation_service_img_integral_state).isClickable());
        click(book, R.id.reservation_service_tv_confirm);
        // Confirming goes straight to the paid dialog, with no PaymentActivity in between, as
        // nothing is left to pay once the coupon is applied.
        Dialog done = waitForDialog(R.id.dialog_payment_success_iv_close);
        assertTrue(texts(done.getWindow().getDecorView()).contains("支付成功"));
        done.findViewById(R.id.dialog_payment_success_iv_close).performClick();
        // The close tap's finish runs as posted work, so the looper must be idled before
        // isFinishing can be true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(book.isFinishing());
    }

    @Test
    public void bookAMoveChecksAndDepositDue() {
        login(TENANT, TENANT_PWD);
        int confirm = R.id.reservation_service_tv_confirm;
        ReservationServiceActivity book = openBooking(R.id.fragment_service_tv_move, "居民搬家");
        assertTrue(screen(book).contains("服务类型\n搬家\n"));
        // A lone space counts as no name, so the check looks past whitespace.
        type(book, R.id.reservation_service_edt_contacts_name, " ");
        // Each expect taps confirm and reads the first failing check's toast, so the fields are
        // filled in the order the screen checks them; each new message proves the previous field
        // now passes.
        expect(book, confirm, "请输入联系人");
        type(book, R.id.reservation_service_edt_contacts_name, "张三");
        type(book, R.id.reservation_service_edt_contacts_phone, "");
        expect(book, confirm, "请输入联系电话");
        // Seven digits pass the empty check but fail the number format check.
        type(book, R.id.reservation_service_edt_contacts_phone, "1380000");
        expect(book, confirm, "请输入正确手机号");
        type(book, R.id.reservation_service_edt_contacts_phone, TENANT);
        expect(book, confirm, "请选择服务时间");
        // A year before the default is refused with a toast when the wheel is confirmed, not later
        // at confirm.
        pickTime(book, R.id.reservation_service_tv_time, -1);
        assertEquals("服务时间不能早于当前时间", toast());
        pickTime(book, R.id.reservation_service_tv_time, 1);
        expect(book, confirm, "请选择搬出地址");
        // A zone of -1 keeps whatever district the wheel opens on.
        pickRegion(book, R.id.reservation_service_tv_move_address, -1);
        type(book, R.id.reservation_service_edt_move_details_address, "勒泰公寓5号楼");
        expect(book, confirm, "请选择搬入地址");
        pickRegion(book, R.id.reservation_service_tv_into_address, -1);
        // The missing move-in detail address raises a toast equal to the field's hint, so the
        // expected text is read from the hint.
        expect(book, confirm, ((TextView) book.findViewById(R.id.reservation_service_edt_into_details_address)).getHint().toString());
        type(book, R.id.reservation_service_edt_into_details_address, "万科城3号楼");
        chooseCoupon(book, R.id.reservation_service_ll_coupon_content1, 0);
        // The points row loads after the coupon is applied; waiting for the coupon line followed
        // by a negative points line proves both are on screen.
        waitUntil("points for the rest", () -> screen(book).contains("-50.00元\n1个可用\n积分抵扣\n-"));
        String points = ((TextView) book.findViewById(R.id.reservation_service_tv_integral_value)).getText().toString();
        click(book, confirm);
        PaymentActivity pay = started(book, PaymentActivity.class);
        // The payment screen must show 50 less the points deduction; for example a label of
        // "-1.20元" has '-' and '元' stripped to "1.20", so 50 - 1.2 formats as "48.80".
        assertTrue(screen(pay).contains(String.format("%.2f", 50 - Double.parseDouble(points.replaceAll("[-元]", "")))));
    }

    @Test
    public void defaultTimeAt23IsMidnightTomorrow() {
        login(TENANT, TENANT_PWD);
        ReservationServiceActivity book = openBooking(R.id.fragment_service_tv_clear, "日常保洁");
        TimeZone zone = TimeZone.getDefault();
        try {
            // A zone where it is now 23:xx.
            int offset = (23 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) + 36) % 24 - 12;
            // The offset puts the local hour at 23: with UTC hour 5, (23 - 5 + 36) % 24 - 12 = -6,
            // and 05:xx UTC is 23:xx at GMT-06:00; the +36 keeps the modulo operand positive and
            // the result stays within -12..+11, which "%+03d" writes as, say, "-06" or "+05".
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
            // One hour past 23:xx in the new zone lands on tomorrow's date, which is the date the
            // default time must show at 00:00.
            Calendar next = Calendar.getInstance();
            next.add(Calendar.HOUR_OF_DAY, 1);
            // Zero years leaves the year wheel where it opens, so this checks the default time the
            // wheels offer.
            pickTime(book, R.id.reservation_service_tv_time, 0);
            assertEquals(String.format("%tF 00:00", next), text(book, R.id.reservation_service_tv_time));
            // Midnight tomorrow lies ahead of now, so the default must not raise the past-time
            // toast.
            assertNotEquals("服务时间不能早于当前时间", toast());
        } finally {
            // The default zone is shared by every test in the JVM, so it is put back even when an
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void publishANeedThatReachesATechnician() {
        login(TENANT, TENANT_PWD);
        PublishNeedActivity need = openPublish();
        assertTrue(screen(need).contains("张三"));
        // Tapping the coupon count before a type is chosen raises the type check, as coupons
        // depend on the service type.
        expect(need, R.id.publish_need_tv_coupon_num, "请选择服务类型");
        pickType(need, R.id.publish_need_tv_type, "搬家");
        // The move-in district chosen here is compared later with the service address wheel, after
        // the type is switched to repair.
        String moveIn = pickRegion(need, R.id.publish_need_tv_in_address, 1);
        pickType(need, R.id.publish_need_tv_type, "维修");
        // Repair asks for a 30.00 deposit and has one usable coupon; both load after the type
        // changes, hence the wait.
        waitUntil("deposit", () -> screen(need).contains("定金\n30.00元") && screen(need).contains("1个可用"));
        pickTime(need, R.id.publish_need_tv_time, 1);
        // the service address's wheel opens on its own district, not on the move-in one chosen before
        assertNotEquals(moveIn, pickRegion(need, R.id.publish_need_tv_contacts_address, -1));
        type(need, R.id.publish_need_edt_address_detail, "勒泰公寓5号楼");
        type(need, R.id.publish_need_edt_content, "卫生间水龙头漏水");
        addPhotos(need, R.id.publish_need_ngv_photo, 1);
        chooseCoupon(need, R.id.publish_need_tv_coupon_num, 0);
        // The repair coupon takes 20.00 off the 30.00 deposit, leaving 10.00 before points.
        assertTrue(screen(need).contains("-20.00元"));
        // Turning points on fills the deduction label read on the next line.
        click(need, R.id.publish_need_iv_integral_state);
        String points = ((TextView) need.findViewById(R.id.publish_need_tv_integral_value)).getText().toString();
        click(need, R.id.my_publish_tv_submit);
        PaymentActivity pay = started(need, PaymentActivity.class);
        // 30.00 deposit less 20.00 coupon leaves 10; for example a "-0.50元" label gives 10 - 0.5,
        // shown as "9.50".
        assertTrue(screen(pay).contains(String.format("%.2f", 10 - Double.parseDouble(points.replaceAll("[-元]", "")))));
        payWithWallet(pay, R.id.dialog_payment_success_iv_close);
        back(need, pay);
        assertTrue(need.isFinishing());
        // The admin list of pending orders is searched for the first repair order; group 1 is its
        // numeric id, which the next call assigns to the technician who logs in below.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"order_id\":\"(\\d+)\",\"order_name\":\"维修服务\"")
                .matcher(admin("a=pending"));
        assertTrue(m.find());
        admin("a=assignTechnician&order_id=" + m.group(1) + "&phone=13800000006");

        MainActivity main = technicianOrders("13800000006", "tech323456");
        ListView orders = main.findViewById(R.id.landlord_prlv);
        // indexOf returns an adapter position, which performItemClick takes as a list position.
        orders.performItemClick(null, indexOf(orders, "维修服务"), 0);
        ServiceOrderDetailsActivity order = next(main, ServiceOrderDetailsActivity.class);
        waitUntil("order", () -> screen(order).contains("待服务"));
        assertTrue(screen(order).contains("维修\n服务内容\n维修服务\n联系人\n张三\n联系电话\n13800000001\n"
                + "服务地址：\n河北省石家庄市长安区勒泰公寓5号楼\n"));
        assertTrue(screen(order).contains("服务师傅\n孙七"));
        // One uploaded photo gives one cell, since the order details grid has no add tile.
        assertEquals(1, ((GridView) order.findViewById(R.id.service_order_details_ngv_photo)).getAdapter().getCount());
    }

    @Test
    public void publishNeedChecksAndDepositDue() {
        login(LANDLORD, "landlord123");
        int submit = R.id.my_publish_tv_submit;
        PublishNeedActivity need = openPublish();
        expect(need, submit, "请选择服务类型");
        pickType(need, R.id.publish_need_tv_type, "搬家");
        // A move needs a 100.00 deposit, and the amount loads after the type is chosen.
        waitUntil("deposit", () -> screen(need).contains("100.00元"));
        expect(need, submit, "请选择服务时间");
        pickTime(need, R.id.publish_need_tv_time, -1);
        assertEquals("服务时间不能早于当前时间", toast());
        pickTime(need, R.id.publish_need_tv_time, 1);
        expect(need, submit, "请选择搬出地址");
        pickRegion(need, R.id.publish_need_tv_move_to_address, -1);
        type(need, R.id.publish_need_edt_move_to_details_address, "万科城3号楼");
        pickRegion(need, R.id.publish_need_tv_in_address, -1);
        type(need, R.id.publish_need_edt_in_details_address, "荣盛华府7号楼");
        // Three digits fail the phone format check; the landlord's contact phone field must be
        // overwritten to pass.
        type(need, R.id.publish_need_edt_contacts_phone, "123");
        expect(need, submit, "请输入正确手机号");
        type(need, R.id.publish_need_edt_contacts_phone, LANDLORD);
        click(need, R.id.publish_need_iv_integral_state);
        // Points take 1.20 off, so the payment screen must show 100.00 - 1.20 = 98.80.
        assertTrue(screen(need).contains("积分抵扣\n-1.20元"));
        click(need, submit);
        PaymentActivity pay = started(need, PaymentActivity.class);
        assertTrue(screen(pay).contains("98.80"));
    }

    @Test
    public void myServiceNeedsByStatus() {
        login(TENANT, TENANT_PWD);
        MyServiceDemandListActivity needs = openNeeds();
        // The first tab lists the done cleaning order with its full address, read before any tab
        // is tapped.
        assertTrue(rows(shownList(needs)).contains("日常保洁\n已完成\n保洁服务\n河北省石家庄市长安区勒泰公寓5号楼2单元1201"));
        tapText(needs.getWindow().getDecorView(), "已完成");
        waitUntil("done tab", () -> rows(shownList(needs)).contains("日常保洁\n已完成"));
        String done = rows(shownList(needs));
        // rows() ends every row with "--", so the count of "--" is the row count, and matching it
        // with the count of 已完成 means every row in the done tab shows that state once.
        assertEquals(count(done, "--"), count(done, "已完成"));
        // Pulling up at the list's end must only raise the end-of-list toast; the unchanged rows
        // prove nothing was appended.
        pullUp((PullToRefreshListView) shownList(needs).getParent());
        waitUntil("no more", () -> "已经到底了".equals(toast()));
        assertEquals(done, rows(shownList(needs)));
        openRow(needs, "日常保洁");
        ServiceDemandDetailsActivity details = next(needs, ServiceDemandDetailsActivity.class);
        waitUntil("details", () -> screen(details).contains("FW202400000001"));
        assertTrue(screen(details).contains("已完成\n服务类型\n保洁\n服务内容\n日常保洁\n联系人\n张三\n"));
        assertTrue(screen(details).contains("服务师傅\n王五\n完成照片\n定金\n￥50.00\n"));
        assertTrue(screen(details).contains("评价时间"));
        // A done order offers no delete action in its details.
        assertFalse(screen(details).contains("删除"));
    }

    @Test
    public void cancelAPendingNeedThenDeleteIt() {
        login(TENANT, TENANT_PWD);
        MyServiceDemandListActivity needs = openNeeds();
        tapText(needs.getWindow().getDecorView(), "待受理");
        // The pending tab has loaded once rows offer cancel and no accepted row remains from the
        // previous tab.
        waitUntil("pending tab", () -> rows(shownList(needs)).contains("取消服务") && !rows(shownList(needs)).contains("已受理"));
        int pending = count(rows(shownList(needs)), "取消服务");
        tapRowButton(shownList(needs), "取消服务");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        // Pending rows are counted, not named, so cancelling is proved by one fewer cancel button
        // after the reload.
        waitUntil("reload", () -> count(rows(shownList(needs)), "取消服务") == pending - 1);
        tapText(needs.getWindow().getDecorView(), "全部");
        waitUntil("cancelled", () -> rows(shownList(needs)).contains("已取消"));
        // The 全部 tab now holds at least the order just cancelled; deleting the first cancelled row
        // must leave one fewer.
        int cancelled = count(rows(shownList(needs)), "已取消");
        tapRowButton(shownList(needs), "删除");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitUntil("deleted", () -> count(rows(shownList(needs)), "已取消") == cancelled - 1);
    }

    @Test
    public void refuseAQuoteInTheDetailsThenDeleteIt() {
        login(TENANT, TENANT_PWD);
        MyServiceDemandListActivity needs = openNeeds();
        openRow(needs, "家电维修");
        ServiceDemandDetailsActivity details = next(needs, ServiceDemandDetailsActivity.class);
        waitUntil("details", () -> screen(details).contains("已受理\n确认服务\n服务类型\n维修\n服务内容\n家电维修"));
        // On an accepted order the state button opens the technician's quote, with refuse and
        // confirm buttons.
        click(details, R.id.service_demand_details_tv_state_show);
        Dialog quote = waitForDialog(R.id.dialog_confirm_service_tv_refuse);
        assertTrue(texts(quote.getWindow().getDecorView()).contains("120.00\n 元\n备注：\n空调压缩机启动电容损坏，需更换配件"));
        // Refusing finishes the details screen; the list must be brought back to the front before
        // its reload shows the refused state.
        quote.findViewById(R.id.dialog_confirm_service_tv_refuse).performClick();
        waitUntil("refused", details::isFinishing);
        back(needs, details);
        waitUntil("reload", () -> rows(shownList(needs)).contains("已拒绝"));
        openRow(needs, "家电维修");
        ServiceDemandDetailsActivity refused = next(needs, ServiceDemandDetailsActivity.class);
        waitUntil("details", () -> screen(refused).contains("已拒绝"));
        // On a refused order the same state button asks to delete it, and confirming finishes the
        // details screen and drops the row from the list.
        click(refused, R.id.service_demand_details_tv_state_show);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitUntil("deleted", refused::isFinishing);
        back(needs, refused);
        waitUntil("reload", () -> !rows(shownList(needs)).contains("家电维修"));
    }

    @Test
    public void payTheBalanceThenRate() {
        login(TENANT, TENANT_PWD);
        MyServiceDemandListActivity needs = openNeeds();
        tapRowButton(shownList(needs), "深度保洁", "支付余款");
        BalanceSheetActivity sheet = next(needs, BalanceSheetActivity.class);
        waitUntil("balance", () -> screen(sheet).contains("油烟机拆洗+玻璃清洁\n待付余款：\n￥\n150.00"));
        click(sheet, R.id.balance_sheet_ll_payment);
        PaymentActivity pay = next(sheet, PaymentActivity.class);
        assertTrue(screen(pay).contains("150.00"));
        payWithWallet(pay, R.id.dialog_payment_success_tv_evaluate);
        // The paid dialog's rate button starts EvaluateActivity from the payment screen and
        // finishes that screen.
        assertEquals(EvaluateActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
        // The two backs return through the balance sheet to the list, which then reloads the order
        // as done with a rate button.
        back(sheet, pay);
        back(needs, sheet);
        waitUntil("to rate", () -> row(shownList(needs), "深度保洁").contains("已完成\n"));
        assertTrue(row(shownList(needs), "深度保洁").contains("评价"));
        tapRowButton(shownList(needs), "深度保洁", "评价");
        EvaluateActivity rate = next(needs, EvaluateActivity.class);
        expect(rate, R.id.my_evaluate_tv_submit, "请对服务态度进行评价");
        // Taps a star at 90% of the bar's width; the next expect shows the attitude check now
        // passes and the professional check is next.
        tapStar(rate.findViewById(R.id.evaluate_star_service_attitude), 0.9f);
        expect(rate, R.id.my_evaluate_tv_submit, "请对专业水平进行评价");
        tapStar(rate.findViewById(R.id.evaluate_star_professional_level), 0.7f);
        type(rate, R.id.evaluate_edt_content, "师傅很专业");
        click(rate, R.id.my_evaluate_tv_submit);
        waitUntil("rated", rate::isFinishing);
        back(needs, rate);
        // Once rated, the row no longer offers the rate button.
        waitUntil("reload", () -> !row(shownList(needs), "深度保洁").contains("评价"));
    }

    @Test
    public void aQuoteFromConfirmationToSettlement() {
        // The technician's first row offering 服务金额 is the accepted, unquoted order this test
        // settles.
        MainActivity main = technicianOrders("13800000003", "tech123456");
        tapRowButton(main.findViewById(R.id.landlord_prlv), "服务金额");
        ServiceSurplusActivity surplus = next(main, ServiceSurplusActivity.class);
        // An empty remark is checked before the amount, so the remark message comes first.
        type(surplus, R.id.service_surplus_edt_remark, "");
        expect(surplus, R.id.service_surplus_tv_confirm, "请输入备注信息");
        type(surplus, R.id.service_surplus_edt_remark, "开荒保洁，无需另付");
        expect(surplus, R.id.service_surplus_tv_confirm, "请输入余款金额");
        // "." passes the empty check but is refused as an amount, and the screen stays open.
        type(surplus, R.id.service_surplus_edt_price, ".");
        click(surplus, R.id.service_surplus_tv_confirm);
        waitUntil("refused", () -> "请输入正确的金额".equals(toast()));
        assertFalse(surplus.isFinishing());
        // Zero is a valid amount, and submitting it finishes the quote screen.
        type(surplus, R.id.service_surplus_edt_price, "0");
        click(surplus, R.id.service_surplus_tv_confirm);
        waitUntil("quoted", surplus::isFinishing);

        login(TENANT, TENANT_PWD);
        MyServiceDemandListActivity needs = openNeeds();
        tapText(needs.getWindow().getDecorView(), "已受理");
        waitUntil("accepted tab", () -> row(shownList(needs), "保洁服务").contains("已受理\n"));
        tapRowButton(shownList(needs), "保洁服务", "确认服务");
        Dialog quote = waitForDialog(R.id.dialog_confirm_service_tv_ok);
        assertTrue(texts(quote.getWindow().getDecorView()).contains("0.00\n 元\n备注：\n开荒保洁，无需另付"));
        quote.findViewById(R.id.dialog_confirm_service_tv_ok).performClick();
        // row() returns an empty string once no row has this name, so the confirmed order has left
        // the accepted tab.
        waitUntil("confirmed", () -> row(shownList(needs), "保洁服务").isEmpty());

        main = technicianOrders("13800000003", "tech123456");
        tapRowButton(main.findViewById(R.id.landlord_prlv), "完成服务");
        CompleteServiceActivity complete = next(main, CompleteServiceActivity.class);
        // Completing a service requires at least one photo.
        expect(complete, R.id.my_auth_tv_submit, "请上传服务照片");
        addPhotos(complete, R.id.complete_service_ngv, 1);
        click(complete, R.id.my_auth_tv_submit);
        waitUntil("completed", complete::isFinishing);
        assertEquals("提交成功", toast());

        login(TENANT, TENANT_PWD);
        MyServiceDemandListActivity again = openNeeds();
        tapRowButton(shownList(again), "保洁服务", "支付余款");
        BalanceSheetActivity sheet = next(again, BalanceSheetActivity.class);
        // The balance sheet shows the technician's remark and a balance of 0.00.
        waitUntil("balance", () -> screen(sheet).contains("开荒保洁，无需另付\n待付余款：\n￥\n0.00"));
        click(sheet, R.id.balance_sheet_ll_payment);
        // Paying a zero balance settles the order at once: the sheet finishes with no payment
        // screen started.
        waitUntil("settled", sheet::isFinishing);
        back(again, sheet);
        waitUntil("reload", () -> row(shownList(again), "保洁服务").contains("已完成\n保洁服务"));
        assertTrue(row(shownList(again), "保洁服务").contains("评价"));
    }

    @Test
    public void skillCertificationChecks() {
        login(TENANT, TENANT_PWD);
        int submit = R.id.skill_certification_tv_submit;
        SkillCertificationActivity skill = openSkill();
        expect(skill, submit, "请输入姓名");
        type(skill, R.id.skill_certification_et_name, "张三");
        expect(skill, submit, "请选择性别");
        click(skill, R.id.skill_certification_tv_sex);
        // The first choice of the sex dialog is enough to pass the sex check.
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_sel_tv_1).performClick();
        expect(skill, submit, "请输入年龄");
        type(skill, R.id.skill_certification_et_age, "30");
        expect(skill, submit, "请输入电话");
        // Ten digits starting with 2 fail the phone format check.
        type(skill, R.id.skill_certification_et_phone, "2380000000");
        expect(skill, submit, "请输入正确手机号");
        type(skill, R.id.skill_certification_et_phone, TENANT);
        expect(skill, submit, "请选择地区");
        pickRegion(skill, R.id.skill_certification_tv_location, -1);
        expect(skill, submit, "请输入身份证号");
        // Fourteen digits fail the ID check; the eighteen-digit number after it passes.
        type(skill, R.id.room_register_et_idcard, "13010219900101");
        expect(skill, submit, "请输入正确的身份证号");
        type(skill, R.id.room_register_et_idcard, "130102199001011237");
        expect(skill, submit, "请选择技能类型");
        pickType(skill, R.id.skill_certification_tv_type, "维修");
        ((CheckBox) skill.findViewById(R.id.skill_certification_chb_agree)).setChecked(false);
        expect(skill, submit, "请阅读并勾选《技能认证规则》");
        ((CheckBox) skill.findViewById(R.id.skill_certification_chb_agree)).setChecked(true);
        // With every other field valid, age 12 is refused by a later check whose toast arrives
        // asynchronously, so the test waits for it and the screen stays open.
        type(skill, R.id.skill_certification_et_age, "12");
        click(skill, submit);
        waitUntil("refused", () -> "请输入正确的年龄".equals(toast()));
        assertFalse(skill.isFinishing());
        // The rules link opens the web view titled with the rules' name.
        click(skill, R.id.skill_certification_tv_agree);
        assertEquals("技能认证规则", next(skill, CommenWebviewActivity.class).getIntent().getStringExtra("title"));
    }

    @Test
    public void applyForASkillUntilApproved() {
        login(LANDLORD, "landlord123");
        SkillCertificationActivity skill = openSkill();
        type(skill, R.id.skill_certification_et_name, "李四");
        click(skill, R.id.skill_certification_tv_sex);
        // The second choice of the sex dialog shows as 女 when the form is prefilled later.
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_sel_tv_2).performClick();
        type(skill, R.id.skill_certification_et_age, "35");
        type(skill, R.id.skill_certification_et_phone, LANDLORD);
        pickRegion(skill, R.id.skill_certification_tv_location, -1);
        type(skill, R.id.room_register_et_idcard, "130104198503152011");
        pickType(skill, R.id.skill_certification_tv_type, "搬家");
        // Two certificate photos go with the first application.
        addPhotos(skill, R.id.skill_certification_ngv_photo, 2);
        click(skill, R.id.skill_certification_tv_submit);
        waitUntil("submitted", skill::isFinishing);
        // The reason is URL-encoded so it survives the query string; the status screen shows it
        // after the rejection.
        admin("a=approveSkill&phone=" + LANDLORD + "&result=reject&reason=" + Uri.encode("证书照片模糊"));

        MainActivity main = mine();
        click(main, R.id.my_tv_add_service);
        MyAuthingActivity rejected = next(main, MyAuthingActivity.class);
        assertTrue(screen(rejected).contains("证书照片模糊"));
        click(rejected, R.id.my_authing_tv_btn);
        SkillCertificationActivity again = next(rejected, SkillCertificationActivity.class);
        // Re-certifying prefills the form from the rejected application; the text checks wait
        // until its answer arrives.
        waitUntil("prefill", () -> screen(again).contains("李四\n性别\n女"));
        assertTrue(screen(again).contains("35\n电话\n13800000002\n所在地区\n河北省石家庄市长安区"));
        assertTrue(screen(again).contains("130104198503152011\n技能类型\n搬家"));
        GridView photos = again.findViewById(R.id.skill_certification_ngv_photo);
        // The two earlier photos plus the add tile give three cells.
        waitUntil("certificate photos", () -> photos.getAdapter().getCount() == 3);
        // Four more photos bring the application to six.
        addPhotos(again, R.id.skill_certification_ngv_photo, 4);
        click(again, R.id.skill_certification_tv_submit);
        waitUntil("submitted", again::isFinishing);
        back(rejected, again);
        // Resubmitting also finishes the status screen it was opened from.
        assertTrue(rejected.isFinishing());
        // This rejection carries no reason; it only makes the application editable again.
        admin("a=approveSkill&phone=" + LANDLORD + "&result=reject");

        main = mine();
        click(main, R.id.my_tv_add_service);
        MyAuthingActivity full = next(main, MyAuthingActivity.class);
        click(full, R.id.my_authing_tv_btn);
        SkillCertificationActivity six = next(full, SkillCertificationActivity.class);
        GridView sixPhotos = six.findViewById(R.id.skill_certification_ngv_photo);
        // Six cells with a path in the sixth means six photos are shown and the add tile is gone.
        waitUntil("six photos", () -> sixPhotos.getAdapter().getCount() == 6
                && ((ImageItem) sixPhotos.getAdapter().getItem(5)).path != null);
        // With six photos there is no add tile: the sixth cell previews its photo, and all six are sent.
        sixPhotos.performItemClick(null, 5, 0);
        next(six, ImagePreviewDelActivity.class);
        click(six, R.id.skill_certification_tv_submit);
        waitUntil("submitted", six::isFinishing);
        // Approval with no result parameter; the status screen then reports 审核通过.
        admin("a=approveSkill&phone=" + LANDLORD);

        main = mine();
        click(main, R.id.my_tv_add_service);
        MyAuthingActivity approved = next(main, MyAuthingActivity.class);
        assertTrue(screen(approved).contains("审核通过"));
        click(approved, R.id.my_authing_tv_btn);
        SkillShowActivity show = next(approved, SkillShowActivity.class);
        waitUntil("skill", () -> screen(show).contains("李四\n性别\n女\n年龄\n35"));
        assertTrue(screen(show).contains("130104198503152011\n技能类型\n搬家"));
        // The two certificate photos prefilled on re-certifying, and the four added.
        assertEquals(6, ((GridView) show.findViewById(R.id.skill_show_ngv_photo)).getAdapter().getCount());
    }

    /** The Mine tab, once the profile has loaded. */
    private static MainActivity mine() {
        // Starts the app and opens the fourth bottom tab.
        MainActivity main = startApp();
        click(main, R.id.main_ll_4);
        // The tab is ready once the profile name has loaded and is not empty.
        waitUntil("profile", () -> !((TextView) main.findViewById(R.id.my_tv_name)).getText().toString().isEmpty());
        return main;
    }

    /** Services tab → the row → LifeServiceDetails → 预约, once the booking has been prefilled. */
    private static ReservationServiceActivity openBooking(int tab, String service) {
        MainActivity main = startApp();
        click(main, R.id.main_ll_3);
        click(main, tab);
        ListView list = main.findViewById(R.id.fragment_service_lv_service);
        // The service list fills from the server, so the wait covers both the missing adapter and
        // rows that have not arrived yet.
        waitUntil("services", () -> list.getAdapter() != null && rows(list).contains(service));
        list.performItemClick(null, indexOf(list, service), 0);
        LifeServiceDetailsActivity details = next(main, LifeServiceDetailsActivity.class);
        waitUntil("service", () -> screen(details).contains(service));
        click(details, R.id.my_service_demand_tv_order);
        ReservationServiceActivity book = next(details, ReservationServiceActivity.class);
        // Any price ending in ".00元" shows the booking has been prefilled.
        waitUntil("prefill", () -> screen(book).contains(".00元"));
        return book;
    }

    /** Services tab → 发布需求, once prefilled. */
    private static PublishNeedActivity openPublish() {
        MainActivity main = startApp();
        click(main, R.id.main_ll_3);
        click(main, R.id.fragment_service_img_public);
        PublishNeedActivity need = next(main, PublishNeedActivity.class);
        // The contact phone field fills in from the profile, so a non-empty field means the
        // prefill has finished.
        waitUntil("prefill", () -> ((TextView) need.findViewById(R.id.publish_need_edt_contacts_phone)).length() > 0);
        return need;
    }

    /** Mine tab → 技师中心: the technician's orders, once loaded. */
    private static MainActivity technicianOrders(String phone, String pwd) {
        // Logs in first so mine() starts the app as this technician.
        login(phone, pwd);
        MainActivity main = mine();
        tapText(main.getWindow().getDecorView(), "技师中心");
        ListView orders = main.findViewById(R.id.landlord_prlv);
        // The orders list must hold at least one row before tests tap its buttons.
        waitUntil("orders", () -> orders != null && orders.getAdapter().getCount() > 0);
        return main;
    }

    /** Mine tab → 添加服务, for a user with no skill yet. */
    private static SkillCertificationActivity openSkill() {
        MainActivity main = mine();
        click(main, R.id.my_tv_add_service);
        SkillCertificationActivity skill = next(main, SkillCertificationActivity.class);
        // The screen asks for the earlier application as it opens; its answer fills the form.
        waitUntil("earlier application", () -> !(ShadowDialog.getLatestDialog() instanceof MyProgressDialog)
                || !ShadowDialog.getLatestDialog().isShowing());
        return skill;
    }

    /** Taps the coupon link, the coupon in the given row and 确定, and hands the choice back. */
    private static String chooseCoupon(Activity a, int id, int row) {
        click(a, id);
        CouponSelectListActivity coupons = next(a, CouponSelectListActivity.class);
        ListView list = coupons.findViewById(R.id.coupon_select_lv);
        // getChildCount counts only laid-out rows, so the wait makes sure the chosen row exists as
        // a view before its button is tapped.
        waitUntil("coupons", () -> list.getChildCount() > row);
        // The list text is captured before the choice, so callers can check which coupons were
        // offered.
        String offered = texts(list);
        list.getChildAt(row).findViewById(R.id.item_coupon_select_img_state).performClick();
        click(coupons, R.id.coupon_select_tv_sure);
        // Returns to the calling screen so it handles the chosen coupon; settle lets its update
        // finish.
        back(a, coupons);
        settle();
        return offered;
    }

    /** Opens the type sheet, taps the type and 确定. */
    private static void pickType(Activity a, int id, String type) {
        click(a, id);
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = d.findViewById(R.id.pop_service_type_lv);
        // The type is found by the text its row shows, so tests name types as the sheet displays
        // them.
        list.performItemClick(null, indexOf(list, type), 0);
        d.findViewById(R.id.pop_service_type_tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and checks the toast that the screen's own check shows. */
    private static void expect(Activity a, int id, String message) {
        click(a, id);
        // toast() reads the message the screen's own check just raised, so the tap and the read
        // must stay together.
        assertEquals(message, toast());
    }

    /** Waits until the given screen asks for cls (an answer from the server), and starts it. */
    private static <T extends Activity> T started(Activity from, Class<T> cls) {
        // Peeking does not take the intent off the queue; the wait checks it is the wanted class,
        // and next takes it afterwards.
        waitUntil(cls.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null
                && shadowOf(from).peekNextStartedActivity().getComponent() != null
                && cls.getName().equals(shadowOf(from).peekNextStartedActivity().getComponent().getClassName()));
        // Used where the screen starts only after a server answer; next alone would find no intent
        // yet.
        return next(from, cls);
    }

    /** 余额支付 with the pay password, then taps the given button of the paid dialog. */
    private static void payWithWallet(PaymentActivity pay, int button) {
        click(pay, R.id.payment_tv_yue);
        Dialog keys = waitForDialog(R.id.pwd_view);
        // In Java 8 and later, split("") gives six one-character strings with no leading empty
        // one, so each digit is tapped once on the password keypad.
        for (String key : "123456".split("")) {
            tapText(keys.getWindow().getDecorView(), key);
        }
        // The success dialog is recognised by its close icon, then the caller's button, close or
        // rate, is tapped.
        waitForDialog(R.id.dialog_payment_success_iv_close).findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog waitForDialog(int id) {
        // Requiring the view id in the latest showing dialog avoids catching a progress or earlier
        // dialog.
        waitUntil("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the row that shows the text, as the list's item click. */
    private static void openRow(MyServiceDemandListActivity needs, String text) {
        ListView list = shownList(needs);
        list.performItemClick(null, indexOf(list, text), 0);
    }

    /** The adapter position of the first row that shows the text. */
    private static int indexOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position, so rows
            // scrolled out of view are searched as well.
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null) {
                return i;
            }
        }
        // Failing here names the missing text, instead of clicking position -1.
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the button with the text in the first row that shows it. */
    private static void tapRowButton(ListView list, String text) {
        tapRowButton(list, null, text);
    }

    /** Taps the button with the text in the first row of the order with this name that shows it. */
    private static void tapRowButton(ListView list, String name, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            View button = find(row, text);
            TextView nameView = row.findViewById(R.id.item_service_demand_tv_name);
            // && binds tighter than ||: a null name matches any row, and a given name matches only
            // rows whose name view shows exactly that text.
            if (button != null && (name == null || nameView != null && name.contentEquals(nameView.getText()))) {
                button.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + name + " " + text);
    }

    /** Drags the list up from its end, as a user pulls to load more. */
    private static void pullUp(PullToRefreshListView v) {
        ListView list = v.getRefreshableView();
        // Selecting the last item scrolls to the end, and the 100 ms idle lets the list lay out
        // before the end is checked.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Unless the list is at its end, the drag would scroll it rather than trigger loading
        // more.
        assertFalse(list.canScrollList(1));
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() * 0.8f;
        // The drag starts at 80% of the view's height.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 40 px every 10 ms, then the release 400 px above the start; for a 1000
            // px view that drags from 800 to 400.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the star bar at the given fraction of its width. */
    private static void tapStar(StarBarTouch bar, float at) {
        // Down and up at the same point count as a tap; for example a 200 px bar at 0.9 is touched
        // at x = 180.
        float x = bar.getWidth() * at;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    private static int count(String s, String part) {
        // part is a regex; limit -1 keeps trailing empty strings, so a match at the very end still
        // counts: "a--b--" splits into three pieces, giving 2.
        return s.split(part, -1).length - 1;
    }

    /** Mine tab → 我的服务需求, once the first tab has loaded. */
    private static MyServiceDemandListActivity openNeeds() {
        MainActivity main = mine();
        click(main, R.id.my_ll_xuq);
        MyServiceDemandListActivity needs = next(main, MyServiceDemandListActivity.class);
        // The wait ends once the shown tab's list lays out more than one child.
        waitUntil("needs", () -> shownList(needs).getChildCount() > 1);
        return needs;
    }

    /** The texts of every row of the list, as scrolling shows them. */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        // Header and footer positions are skipped, and each row ends with "--\n", the separator
        // that count() uses to count rows.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list))).append("--\n");
        }
        return sb.toString();
    }

    /** The texts of the first row of the order with this name. */
    private static String row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView nameView = row.findViewById(R.id.item_service_demand_tv_name);
            // Returns "" when no row has the name, which tests use to show that an order has left
            // the tab.
            if (nameView != null && name.contentEquals(nameView.getText())) {
                return texts(row);
            }
        }
        return "";
    }

    /** The list of the tab shown. */
    private static ListView shownList(MyServiceDemandListActivity a) {
        ViewPager vp = a.findViewById(R.id.my_service_demand_list_vp);
        // The list belongs to the fragment on the pager's current page, so tapping a tab changes
        // which list the other helpers read.
        Fragment f = ((FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem());
        return ((PullToRefreshListView) f.getView().findViewById(R.id.my_service_demand_plv_list)).getRefreshableView();
    }

    /** Clicks the visible text view that shows exactly this text. */
    private static void tapText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no " + text, v);
        // The idle runs the tab switch or dialog action posted by the click.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PopupWindow popup() {
        // The latest popup the shadowed application recorded, which the wheel helpers read.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the time wheels, turns the year wheel by the given years and taps 确定. */
    private static void pickTime(Activity a, int id, int years) {
        click(a, id);
        // The year wheel is set to position 118 plus years, so tests pass -1, 0 or 1 for the
        // position before, at or after it; the idle runs the selection's posted work before 确定 is
        // tapped.
        PopupWindow p = popup();
        ((CycleWheelView) p.getContentView().findViewById(R.id.pop_date_cwv_year)).setSelection(118 + years);
        shadowOf(Looper.getMainLooper()).idle();
        p.getContentView().findViewById(R.id.pop_date_tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the region wheels, waits for all three levels and taps 完成. */
    private static String pickRegion(Activity a, int id, int zone) {
        click(a, id);
        // The region levels load asynchronously, so the wait lasts until the zone wheel exists and
        // shows a label.
        waitUntil("regions", () -> popup() != null && popup().isShowing()
                && popup().getContentView().findViewById(R.id.pop_address_cwv_zone) != null
                && !((CycleWheelView) popup().getContentView().findViewById(R.id.pop_address_cwv_zone)).getSelectLabel().isEmpty());
        CycleWheelView zones = popup().getContentView().findViewById(R.id.pop_address_cwv_zone);
        // A negative zone leaves the wheel where it opened; the label returned is the one
        // confirmed.
        if (zone >= 0) {
            zones.setSelection(zone);
        }
        String name = zones.getSelectLabel();
        popup().getContentView().findViewById(R.id.pop_address_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return name;
    }

    /** Taps the add tile, 从相册选择, and hands back n pictures as the picker does. */
    private static void addPhotos(Activity a, int gridId, int n) {
        GridView grid = a.findViewById(gridId);
        // The last cell is the add tile while fewer than six photos are shown.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Dialog d = ShadowDialog.getLatestDialog();
        // The second choice of the source dialog is the album, which starts the picker.
        d.findViewById(R.id.pop_sel_tv_2).performClick();
        // The picker's intent is taken and answered directly, so the picker screen never runs.
        Intent pick = shadowOf(a).getNextStartedActivity();
        ArrayList<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // 40x30 PNGs in the cache directory; the names restart at photo0 each call, so later
            // calls overwrite earlier files.
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            items.add(new ImageItem(f.getName(), f.getPath()));
        }
        // Delivers the items under the picker's own result code and extra, as the screen expects
        // from the picker.
        shadowOf(a).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
