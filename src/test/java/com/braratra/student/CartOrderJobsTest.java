/*
 * Drives the cart, orders, order detail, payment, recommender, appraisal and coupon screens under
 * Robolectric against the server from the base class. Tests seed state through api() calls or
 * through order(), open a screen, wait for its answers, and then check both the screen and the
 * server. The app never completes a payment itself: Billing.markOrderPaid flips an order on the
 * server, and pausing and resuming the detail screen makes it ask for the result again. Two tests
 * hold the server's lock so that requests stay unanswered, which lets them act while a load is
 * still pending.
 */
package com.braratra.student;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braratra.student.ui.activity.course.AppraiseActivity;
import com.braratra.student.ui.activity.course.CourseDetailActivity;
import com.braratra.student.ui.activity.main.MainTabActivity;
import com.braratra.student.ui.activity.order.MyOrderActivity;
import com.braratra.student.ui.activity.order.OrderDetailActivity;
import com.braratra.student.ui.activity.order.fragment.OrderListFragment;
import com.braratra.student.ui.activity.user.AddressManageActivity;
import com.braratra.student.ui.activity.user.MyDiscountCouponActivity;
import com.braratra.student.ui.activity.user.TrolleyActivity;
import com.braratra.student.view.TitleNormal;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.List;

import backend.Billing;
import custom.widgets.cbRatingBar.CBRatingBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs E1-E8: cart, orders, order detail, payment, recommender, appraisal, coupons. */
public class CartOrderJobsTest extends JobTestBase {

    @Test
    public void cartListsSelectsTotalsAndDeletes() throws Exception {
        login();
        // Three courses go into the cart. Their prices (199, 159 and the rest) drive the totals
        // below.
        for (String c : new String[]{"101", "102", "103"}) api("addCartItem", "cid=" + c);
        MainTabActivity main = myTab();
        main.findViewById(R.id.fragment_my_trolley).performClick();
        TrolleyActivity cart = next(TrolleyActivity.class).get();
        RecyclerView list = cart.findViewById(R.id.act_trolley_list__recyclerview);
        TextView price = cart.findViewById(R.id.act_trolley_price);
        // Waiting for row 2 makes sure all three rows are bound before any is read or clicked.
        waitFor("cart rows", () -> row(list, 2) != null, cart);
        List<String> first = texts(row(list, 0));
        // A row shows the title, the price and a yyyy-MM-dd date. The row texts are used as the
        // failure message.
        assertTrue(first.toString(), first.contains("初二数学暑期提高班") && first.contains("￥199")
                && first.stream().anyMatch(t -> t.matches("\\d{4}-\\d{2}-\\d{2}")));
        // Nothing starts selected, so the total shows zero.
        assertEquals("￥0", text(price));
        row(list, 0).findViewById(R.id.view_trolley_item_select).performClick();
        // The total updates asynchronously. Until the answer arrives it shows the "calculating"
        // text, so each new total is awaited.
        assertEquals("计算中", text(price));
        waitFor("one selected", () -> "￥199".equals(text(price)), cart);
        row(list, 1).findViewById(R.id.view_trolley_item_select).performClick();
        // Two courses get a bundle rate: 322.2 is 90% of 199 + 159 = 358.
        waitFor("two selected, bundle rate", () -> "￥322.2".equals(text(price)), cart);
        cart.findViewById(R.id.act_trolley_select_all).performClick();
        // All three courses give 591.3. A second press of select-all clears the selection and
        // brings the total back to zero.
        waitFor("all selected", () -> "￥591.3".equals(text(price)), cart);
        cart.findViewById(R.id.act_trolley_select_all).performClick();
        waitFor("none selected", () -> "￥0".equals(text(price)), cart);
        row(list, 2).findViewById(R.id.view_trolley_item_delete).performClick();
        // Deleting asks first. The dialog must show the prompt before its delete button is
        // pressed.
        confirm("是否删除该课程？", "删除");
        waitFor("row deleted", () -> list.getAdapter().getItemCount() == 2, cart);
        // The server's cart now holds two items, matching the two rows left on screen.
        assertEquals(2, api("getCartItems", "").getAsJsonArray("data").size());
        row(list, 0).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping a row opens the course detail with that course's id, and row 0 is course 101.
        assertEquals("101", detail.getStringExtra("courseID"));
    }

    @Test
    public void cartScrolledWhileItReloads() throws Exception {
        login();
        // Five items, enough that the list can be scrolled during the reload.
        for (String c : new String[]{"101", "102", "103", "104", "105"}) api("addCartItem", "cid=" + c);
        TrolleyActivity cart = open(TrolleyActivity.class, null);
        RecyclerView list = cart.findViewById(R.id.act_trolley_list__recyclerview);
        waitFor("cart rows", () -> row(list, 1) != null, cart);
        scrollWhileReloading(cart, list); // pulled to refresh
        // Exactly five rows after the reload, so scrolling during a reload neither drops nor
        // repeats items.
        waitFor("cart rows again", () -> list.getAdapter().getItemCount() == 5 && row(list, 0) != null, cart);
        assertTrue(texts(row(list, 0)).contains("初二数学暑期提高班"));
    }

    @Test
    public void couponsScrolledWhileTheyReload() throws Exception {
        login();
        // the user holds more coupons than the screen shows
        @SuppressWarnings("unchecked")
        List<java.util.Map<String, Object>> held = (List<java.util.Map<String, Object>>) userState("coupons");
        for (int i = 0; i < 6; i++) {
            // Each added coupon is a copy of held coupon 0 or 1 in turn, so the seeded entries
            // stay unchanged and only the id differs.
            java.util.Map<String, Object> c = new java.util.HashMap<>(held.get(i % 2));
            c.put("user_coupon_id", "9" + i);
            held.add(c);
        }
        MyDiscountCouponActivity coupons = open(MyDiscountCouponActivity.class, null);
        RecyclerView list = coupons.findViewById(R.id.act_discount_coupon_list__recyclerview);
        waitFor("coupon rows", () -> row(list, 1) != null, coupons);
        scrollWhileReloading(coupons, list); // pulled to refresh
        waitFor("coupon rows again", () -> list.getAdapter().getItemCount() == 8 && row(list, 0) != null, coupons);
        // Eight rows after the reload, and row 0 still shows the coupon worth 20.
        assertTrue(texts(row(list, 0)).contains("20"));
    }

    @Test
    public void placesAnOrderFromTheSelection() throws Exception {
        login();
        api("addCartItem", "cid=101");
        api("addCartItem", "cid=102");
        TrolleyActivity cart = open(TrolleyActivity.class, null);
        RecyclerView list = cart.findViewById(R.id.act_trolley_list__recyclerview);
        waitFor("cart rows", () -> row(list, 1) != null, cart);
        cart.findViewById(R.id.act_trolley_pay).performClick();
        // Paying with nothing selected is refused with a toast at once.
        assertEquals("请至少选择一个商品", lastToast());
        cart.findViewById(R.id.act_trolley_select_all).performClick();
        cart.findViewById(R.id.act_trolley_pay).performClick();
        // The order call shows a progress dialog while it runs.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("正在生成订单"));
        waitFor("order made", () -> "生成订单成功".equals(lastToast()), cart);
        OrderDetailActivity detail = next(OrderDetailActivity.class).get();
        // The new order's detail shows unpaid and the same 322.2 bundle total that the cart
        // showed.
        waitFor("detail", () -> screen(detail).contains("未支付") && screen(detail).contains("￥322.2"), detail);
        // The ordered items leave the cart, which reloads to its empty placeholder.
        waitFor("cart reloaded empty", () -> screen(cart).contains("暂无内容"), cart);
    }

    @Test
    public void listsOrdersAndFiltersThemByStatus() throws Exception {
        login();
        order("101");
        String paid = order("102");
        // Only the second order is paid, so the status filter below must keep exactly one row.
        Billing.markOrderPaid(server, paid);
        MainTabActivity main = myTab();
        main.findViewById(R.id.fragment_my_order).performClick();
        MyOrderActivity orders = next(MyOrderActivity.class).get();
        RecyclerView list = orders.findViewById(R.id.fragment_order_list__recyclerview);
        waitFor("order rows", () -> row(list, 1) != null, orders);
        // The order placed second, now paid, is row 0: it shows the view-order button, and the
        // unpaid one shows pay.
        assertTrue(texts(row(list, 0)).containsAll(java.util.Arrays.asList("初一语文阅读写作班", "已支付", "查看订单", "159")));
        assertTrue(texts(row(list, 1)).containsAll(java.util.Arrays.asList("初二数学暑期提高班", "未支付", "去支付", "199")));
        TitleNormal title = orders.findViewById(R.id.title);
        // The title icon opens a popup that lists status filters.
        title.getIcon1().performClick();
        View item = find(shadowOf(app).getLatestPopupWindow().getContentView(), "已支付");
        ((View) item.getParent().getParent()).performClick();
        // The ripple delays the click, so the title is unchanged right after it. 300 ms are
        // advanced before the filtered list and title are awaited.
        assertEquals("the ripple confirms after it has run", "全部订单", orders.getTitleView().getText().toString());
        idleFor(300);
        waitFor("paid orders", () -> "已支付订单".equals(text(orders.getTitleView())) && list.getAdapter().getItemCount() == 1
                && texts(row(list, 0)).contains("已支付"), orders);
        row(list, 0).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A row tap opens the detail with that order's id.
        assertEquals(paid, detail.getStringExtra("orderID"));
    }

    @Test
    public void orderDetailShowsCoursesPriceRecommenderAndPickedAddress() throws Exception {
        login();
        // This address is seeded as the default, ISDEFAULT=1.
        api("appuserinfomx/addOne", "SNAME=" + enc("张三") + "&PHONE=13912345678&REGIONS=" + enc("北京市-市辖区-东城区")
                + "&ADDRESS=" + enc("长安街1号") + "&ISDEFAULT=1");
        // The order holds both courses, so its price is the 322.2 bundle total.
        String id = order("101,102");
        OrderDetailActivity detail = detail(id).get();
        TextView price = detail.findViewById(R.id.act_order_detail_discount_price);
        waitFor("price", () -> "￥322.2".equals(text(price)), detail);
        String s = screen(detail);
        for (String t : new String[]{"未支付", "322.2", "初二数学暑期提高班", "初一语文阅读写作班", "授课老师：", "共 4 讲", "共 3 讲", "￥159", "立即支付"})
            assertTrue(t + " in " + s, s.contains(t));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.act_order_detail_recommend).getVisibility());
        detail.findViewById(R.id.act_order_detail_address_layout).performClick();
        // The address row opens the address list for a result, with mode 2 in its intent. A list
        // opened with that intent returns the tapped row and finishes.
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(2, pick.intent.getIntExtra("mode", 0));
        AddressManageActivity addresses = open(AddressManageActivity.class, pick.intent);
        RecyclerView list = addresses.findViewById(R.id.act_trolley_list__recyclerview);
        waitFor("address row", () -> row(list, 0) != null, addresses);
        row(list, 0).performClick();
        assertTrue(addresses.isFinishing());
        // The list's result code and intent are handed to the detail by hand so that it fills in
        // the picked name and address.
        shadowOf(detail).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("张三", text(detail.findViewById(R.id.act_order_detail_name)));
        assertEquals("长安街1号", text(detail.findViewById(R.id.act_order_detail_address)));
    }

    @Test
    public void couponsListAndChoosingOneChangesTheTotal() throws Exception {
        login();
        MainTabActivity main = myTab();
        main.findViewById(R.id.fragment_my_coupon).performClick();
        MyDiscountCouponActivity coupons = next(MyDiscountCouponActivity.class).get();
        RecyclerView list = coupons.findViewById(R.id.act_discount_coupon_list__recyclerview);
        waitFor("coupon rows", () -> row(list, 1) != null, coupons);
        // The server's second coupon gives the expected expiry text for row 1.
        JsonElement seeded = api("coupon/couponUserListAllByUserId", "").getAsJsonArray("data").get(1);
        assertTrue(texts(row(list, 1)).contains("50"));
        assertTrue(texts(row(list, 1)).contains("有效期：" + seeded.getAsJsonObject().get("end_datetime").getAsString()));
        // Row 1 is the coupon worth 50 and row 0 the one worth 20.
        assertTrue(texts(row(list, 0)).contains("20"));

        OrderDetailActivity detail = detail(order("101,102")).get();
        TextView price = detail.findViewById(R.id.act_order_detail_discount_price);
        waitFor("price", () -> "￥322.2".equals(text(price)), detail);
        detail.findViewById(R.id.act_order_detail_discount_coupon_price_layout).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        MyDiscountCouponActivity chooser = open(MyDiscountCouponActivity.class, pick.intent);
        RecyclerView rows = chooser.findViewById(R.id.act_discount_coupon_list__recyclerview);
        waitFor("coupon rows", () -> row(rows, 1) != null, chooser);
        // Opened for a result, the coupon list returns the tapped coupon and finishes.
        row(rows, 1).performClick();
        assertTrue(chooser.isFinishing());
        shadowOf(detail).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        // The coupon shows as -50, and the total recalculates asynchronously: 322.2 − 50 = 272.2.
        assertEquals("-￥50", text(detail.findViewById(R.id.act_order_detail_discount_coupon_price)));
        assertEquals("计算中", text(price));
        waitFor("discounted price", () -> "￥272.2".equals(text(price)), detail);
    }

    @Test
    public void payingWithAlipayOrWechatStaysUnpaidUntilTheOrderIsPaid() throws Exception {
        login();
        String id = order("101");
        ActivityController<OrderDetailActivity> c = detail(id);
        OrderDetailActivity detail = c.get();
        TextView status = detail.findViewById(R.id.act_order_detail_status), pay = detail.findViewById(R.id.act_order_detail_pay);
        waitFor("price", () -> "￥199".equals(text(detail.findViewById(R.id.act_order_detail_discount_price))), detail);
        pay.performClick();
        // The default payment way shows the paying dialog, then a failure toast, because the app
        // cannot complete it in this run.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付中"));
        waitFor("alipay answer", () -> "支付宝支付失败".equals(lastToast()), detail);
        // Selecting the other payment way marks that view selected.
        detail.findViewById(R.id.act_order_detail_weixin).performClick();
        assertTrue(detail.findViewById(R.id.act_order_detail_weixin).isSelected());
        pay.performClick();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(texts(wait.getWindow().getDecorView()).contains("支付中"));
        // Pay is pressed again, and the test waits for the paying dialog to close.
        waitFor("wechat order", () -> !wait.isShowing(), detail);
        // Resuming, as after a return from a payment app, makes the screen ask for the result. The
        // order is still unpaid, so the status and the pay button stay.
        c.pause().resume();
        waitFor("pay result asked", () -> !ShadowDialog.getLatestDialog().isShowing(), detail);
        assertEquals("未支付", text(status));
        assertEquals("支付宝支付失败", lastToast());
        assertEquals("立即支付", text(pay));

        // Only after the server marks the order paid does the next resume report success and turn
        // the button into appraise.
        assertTrue(Billing.markOrderPaid(server, id));
        c.pause().resume();
        waitFor("paid", () -> "支付结果成功".equals(lastToast()) && "已支付".equals(text(status)), detail);
        assertEquals("评价", text(pay));
        // No recommender phone was entered, so bRecmnded stays false. The paid course now appears
        // among the user's courses.
        assertEquals("false", api("findOrderById", "ORDERLIST_ID=" + id).getAsJsonObject("data").get("bRecmnded").getAsString());
        assertTrue(api("toMycourseBody", "").getAsJsonObject("data").toString().contains("\"COURSEID\":\"101\""));
    }

    @Test
    public void recommenderPhoneIsSentWithThePaidOrder() throws Exception {
        login();
        String id = order("102");
        ActivityController<OrderDetailActivity> c = detail(id);
        OrderDetailActivity detail = c.get();
        waitFor("price", () -> "￥159".equals(text(detail.findViewById(R.id.act_order_detail_discount_price))), detail);
        ((EditText) detail.findViewById(R.id.act_order_detail_recommend_phone)).setText("13900139000");
        Billing.markOrderPaid(server, id);
        c.pause().resume();
        // On resume, the paid order is sent with the phone, and the server then reports bRecmnded
        // as true.
        waitFor("recommender sent", () -> "true".equals(api("findOrderById", "ORDERLIST_ID=" + id)
                .getAsJsonObject("data").get("bRecmnded").getAsString()), detail);
        waitFor("paid", () -> "已支付".equals(text(detail.findViewById(R.id.act_order_detail_status))), detail);
    }

    @Test
    public void ratesAPaidOrderOnce() throws Exception {
        login();
        String id = order("103");
        Billing.markOrderPaid(server, id);
        OrderDetailActivity detail = detail(id).get();
        TextView pay = detail.findViewById(R.id.act_order_detail_pay);
        waitFor("paid detail", () -> "评价".equals(text(pay)) && screen(detail).contains("已支付"), detail);
        // Tapping the price only toasts that the feature does not exist.
        detail.findViewById(R.id.act_order_detail_discount_price).performClick();
        assertEquals("暂无此功能", lastToast());
        pay.performClick();
        // The appraisal screen is started asynchronously, so the test waits for a started activity
        // before taking it.
        waitFor("appraisal opened", () -> shadowOf(app).peekNextStartedActivity() != null, detail);
        AppraiseActivity appraise = next(AppraiseActivity.class).get();
        assertTrue(screen(appraise).contains("初三英语中考冲刺班"));
        CBRatingBar bar = appraise.findViewById(R.id.act_appraise_ratingbar);
        waitFor("rating bar laid out", () -> bar.getWidth() > 0, appraise);
        // A tap at half the bar's width must give a score of 60.
        tap(bar, bar.getWidth() / 2f);
        assertEquals("60分", text(appraise.findViewById(R.id.act_appraise_score)));
        appraise.findViewById(R.id.act_appraise_commit).performClick();
        waitFor("rated", () -> "评分成功".equals(lastToast()) && appraise.isFinishing(), appraise);
        assertEquals("60", api("courseevaluate/findById", "COURSEID=" + id).getAsJsonObject("data").get("SCORE").getAsString());
        pay.performClick();
        // A second press on the same paid order is refused with the already-rated toast and starts
        // no screen.
        waitFor("second try", () -> "您已评价".equals(lastToast()), detail);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void ordersReloadedWhileTheyLoadShowEachOrderOnce() throws Exception {
        login();
        // Six orders of the same course, so a doubled list would hold twelve.
        for (int i = 0; i < 6; i++) order("101");
        MyOrderActivity orders = open(MyOrderActivity.class, null);
        RecyclerView list = orders.findViewById(R.id.fragment_order_list__recyclerview);
        waitFor("order rows", () -> list.getAdapter().getItemCount() == 6 && row(list, 0) != null, orders);
        // The first fragment of the orders screen is the list page whose onRefresh reloads it.
        OrderListFragment page = (OrderListFragment) orders.getSupportFragmentManager().getFragments().get(0);
        // the server answers nothing while it is held: a pull-down, and the list scrolled while it reloads
        synchronized (server) {
            // The refresh request waits on the held server, so the scroll and the looper idle
            // happen while the reload is pending.
            page.onRefresh();
            list.scrollBy(0, 3000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waits until the first answer is queued, without running it.
        awaitAnswer();
        // pulled down again before that answer is handled
        synchronized (server) {
            // A second refresh is made before the first answer is handled. Both answers are then
            // queued on the main looper.
            page.onRefresh();
            shadowOf(Looper.getMainLooper()).idle();
        }
        awaitAnswer();
        shadowOf(Looper.getMainLooper()).idle();
        // After both answers are handled, the list still holds six orders, not twelve.
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void paidAndExpiredOrdersShowTheirPanels() throws Exception {
        login();
        String paid = order("102"), expired = order("103");
        Billing.markOrderPaid(server, paid);
        OrderDetailActivity detail = detail(paid).get();
        waitFor("paid detail", () -> "已支付".equals(text(detail.findViewById(R.id.act_order_detail_status))), detail);
        // A paid order shows the pay-result panel with its 159 price.
        assertTrue(detail.findViewById(R.id.act_order_detail_pay_result).isShown());
        assertEquals("159", text(detail.findViewById(R.id.act_order_detail_price2)));

        // The expired status is set by reflection on the server's orders list, under the server's
        // lock, so the server answers with it.
        Field orders = server.getClass().getDeclaredField("orders");
        orders.setAccessible(true);
        synchronized (server) {
            for (Object o : (List<?>) orders.get(server)) {
                Field id = o.getClass().getDeclaredField("id"), status = o.getClass().getDeclaredField("status");
                id.setAccessible(true);
                status.setAccessible(true);
                if (expired.equals(id.get(o))) status.set(o, "已过期");
            }
        }
        OrderDetailActivity old = detail(expired).get();
        waitFor("expired detail", () -> "已过期".equals(text(old.findViewById(R.id.act_order_detail_status))), old);
        // An expired order shows the refund panel, with "refunding" in the refund-time field.
        assertTrue(old.findViewById(R.id.act_order_detail_pay_refund).isShown());
        assertEquals("退款中", text(old.findViewById(R.id.act_order_detail_refund_time)));
    }

    //===== helpers

    /** Waits, without handling it, until an answer from the network waits on the main looper. */
    private static void awaitAnswer() throws InterruptedException {
        // Loops while the main looper is idle and sleeps 10 ms between checks. A queued network
        // answer makes the looper non-idle and ends the wait without running that answer. 15 s
        // without one fails the test.
        for (long end = System.currentTimeMillis() + 15000; shadowOf(Looper.getMainLooper()).isIdle(); Thread.sleep(10))
            if (System.currentTimeMillis() > end) fail("no answer");
    }

    private MainTabActivity myTab() {
        // Opens the main screen on the my tab. The idle lets the tab's fragment attach before its
        // buttons are looked up.
        MainTabActivity main = open(MainTabActivity.class, null);
        main.findViewById(R.id.act_main_my).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    private ActivityController<OrderDetailActivity> detail(String id) {
        // setup() runs the detail through create, start and resume with the order id extra. The
        // controller is returned so tests can pause and resume it.
        return Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app, OrderDetailActivity.class).putExtra("orderID", id)).setup();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Checks the latest dialog's text, then clicks the button found by its label.
     */
    private void confirm(String content, String button) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(root).contains(content));
        find(root, button).performClick();
    }

    private static void tap(View v, float x) {
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart, at x and at half the view's height, count as a tap at that
        // horizontal spot.
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(down);
        v.dispatchTouchEvent(up);
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    /** An unpaid order of the given course ids, made on the server as the cart's order call does. */
    private String order(String courseIds) throws Exception {
        // Places an unpaid order on the server for comma-separated course ids and returns its
        // ORDERLIST_ID.
        return api("getPayBodyFromCarts", "courseids=" + courseIds).getAsJsonObject("data").get("ORDERLIST_ID").getAsString();
    }
}
