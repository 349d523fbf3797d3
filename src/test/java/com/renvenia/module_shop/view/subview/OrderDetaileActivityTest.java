/*
 * Robolectric tests of the order-detail screen using ShopTestCase's backend and orders. open()
 * copies the backend's order map, adds currentTime, turns it into an OrdersResult through a Gson
 * JSON round-trip as a list row would supply, then waits for the order number to show.
 * confirmLeft() clicks the left button, confirms the dialog and waits for the screen to finish,
 * returning its result code. The tests cover the to-pay header, countdown, prices and terms links
 * with cancel; a paid order's tip and hidden actions; repaying through the pay sheet; the hour
 * countdown format; and deleting a cancelled order.
 */
package com.renvenia.module_shop.view.subview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.gson.Gson;
import com.renvenia.library.CommonContant;
import com.renvenia.module_shop.R;
import com.renvenia.module_shop.ShopTestCase;
import com.renvenia.module_shop.model.OrdersResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import testsupport.Wait;

/** Job 6: the order detail: status header, countdown, prices, terms links; cancel / delete / repay. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetaileActivityTest extends ShopTestCase {

    /** Opens the detail of the order as the orders list hands it over (an OrdersResult row). */
    private static Activity open(Map<String, Object> order) {
        // Copied so the added currentTime does not end up in the backend's own order map.
        Map<String, Object> row = new java.util.LinkedHashMap<>(order);
        // The screen counts down from currentTime to expiredTime, so it is set to now.
        row.put("currentTime", System.currentTimeMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetaileActivity.class)
                .putExtra(CommonContant.ORDER_RESULT, new Gson().fromJson(new Gson().toJson(row), OrdersResult.class));
        Activity activity = Robolectric.buildActivity(OrderDetaileActivity.class, intent).setup().get();
        // An empty order number means the screen has not bound the order yet.
        Wait.until(() -> !text(activity.getWindow().getDecorView(), R.id.htv_OrderNum).isEmpty());
        return activity;
    }

    /** Confirms the dialog the left button opens; returns the result the screen closed with. */
    private static int confirmLeft(Activity activity) {
        activity.findViewById(R.id.tv_OrdersLeftBtn).performClick();
        dialogView(com.renvenia.library.R.id.tv_CommonLeft).performClick();
        // Waits because the screen finishes only after the server answers the cancel or delete.
        Wait.until(activity::isFinishing);
        return shadowOf(activity).getResultCode();
    }

    @Test
    public void toPayOrderShowsCountdownPricesAndTermsAndCancels() {
        Map<String, Object> order = order(loggedIn(), "P1", 1, 3);
        Activity activity = open(order);
        View root = activity.getWindow().getDecorView();
        // An unpaid order's status header uses this background colour.
        assertEquals(0xFFFEECD3, ((ColorDrawable) root.findViewById(R.id.llt_OrderStatus).getBackground()).getColor());
        String countdown = text(root, R.id.htv_OrderDetaileTip);
        // order() sets expiredTime to now plus 20 minutes, so 19 or 20 minutes may remain
        // depending on elapsed time and rounding.
        assertTrue(countdown, countdown.matches("订单有效期剩余(19|20)分"));
        assertTrue(texts(root).containsAll(List.of("待支付", "¥2980.00", "-¥500.00", "¥2480.00", "订单编号：P1", "取消订单", "去支付")));
        // Reuses the link helper from PlaceOrderActivityTest; the two links open FROM_TYPE 1 and
        // 2.
        assertEquals(List.of(1, 2), PlaceOrderActivityTest.termsPages(root.findViewById(R.id.tv_Agreement)));

        assertEquals(Activity.RESULT_OK, confirmLeft(activity));
        // Cancelling sets the backend order back to status 3.
        assertEquals(3, order.get("orderStatus"));
    }

    @Test
    public void paidOrderHasNoButtonsAndToPayOrderRepays() {
        int user = loggedIn();
        View paid = open(order(user, "D1", 5, 6)).getWindow().getDecorView();
        // The tip names the payment mode; order() sets ALIPAY.
        assertEquals("已通过支付宝支付方式付款", text(paid, R.id.htv_OrderDetaileTip));
        // A paid order hides the whole operate bar, not just the buttons.
        assertEquals(View.GONE, paid.findViewById(R.id.rl_OperateLayout).getVisibility());

        Activity toPay = open(order(user, "P2", 1, 4));
        toPay.findViewById(R.id.tv_OrdersRightBtn).performClick();
        // Selects Alipay in the pay sheet before confirming, which fixes pay_type.
        dialogView(R.id.ll_Alipay).performClick();
        dialogView(R.id.tv_SurePay).performClick();
        assertEquals("ALIPAY", awaitStarted().getStringExtra("pay_type"));
        // The detail sets RESULT_OK when it hands over to payment, so the list can reload.
        assertEquals(Activity.RESULT_OK, shadowOf(toPay).getResultCode());
        assertEquals("the page is not left under the loading view", View.GONE,
                toPay.findViewById(R.id.el_OrderDetaileError).getVisibility());
    }

    @Test
    public void anHourLeftReadsAsOneHour() {
        Map<String, Object> order = order(loggedIn(), "P3", 1, 3);
        // 60 minutes plus 30 seconds keeps the remaining time above one hour while the test runs.
        order.put("expiredTime", System.currentTimeMillis() + 60 * 60_000L + 30_000L);
        // Hours and minutes are both padded to two digits: 60.5 minutes shows as 01 hours 00
        // minutes.
        assertEquals("订单有效期剩余01小时00分", text(open(order).getWindow().getDecorView(), R.id.htv_OrderDetaileTip));
    }

    @Test
    public void cancelledOrderIsDeleted() {
        Map<String, Object> order = order(loggedIn(), "C1", 3, 5);
        Activity activity = open(order);
        // A cancelled order shows the short cancelled status in the header.
        assertEquals("已取消", text(activity.getWindow().getDecorView(), R.id.htv_OrderDetaileStatus));
        assertEquals(Activity.RESULT_OK, confirmLeft(activity));
        // Deleting sets orderStatus 7 on the backend map, the same as from the list.
        assertEquals(7, order.get("orderStatus"));
    }
}
