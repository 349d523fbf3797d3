/*
 * Robolectric test of placing an order, built on ShopTestCase. The activity gets a ProductResult
 * with prices in cents, shows name, validity date and prices, and offers two terms links that
 * termsPages() clicks in turn. Ordering requires the agreement box to be ticked before the pay
 * sheet opens; choosing Alipay and confirming posts the order to the backend and starts the pay
 * screen with the pay type, totals and the order string. termsPages() is package-visible because
 * OrderDetaileActivityTest reuses it.
 */
package com.renvenia.module_shop.view.subview;

import static org.junit.Assert.*;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.renvenia.library.CommonContant;
import com.renvenia.module_shop.R;
import com.renvenia.module_shop.ShopTestCase;
import com.renvenia.module_shop.model.ProductResult;
import com.renvenia.module_shop.model.WxPayPlaceResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** Job 4: place an order: agreement tick, pay mode, terms links, placeOrder, then the pay route. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderActivityTest extends ShopTestCase {

    /** Clicks each terms link of the text view (each covers its bracketed title); returns the FROM_TYPE of the pages they open. */
    static List<Integer> termsPages(TextView terms) {
        // The terms text must be a Spanned so its clickable spans can be read.
        Spanned text = (Spanned) terms.getText();
        // Collects the clickable spans over the whole text.
        ClickableSpan[] links = text.getSpans(0, terms.length(), ClickableSpan.class);
        // Each link's span must cover exactly its bracketed title, the first being the user
        // agreement and the second the purchase agreement.
        assertEquals(List.of("《用户协议》", "《购课协议》"), List.of(
                text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString(),
                text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString()));
        links[0].onClick(terms);
        // Each click starts a page; awaitStarted consumes it so the second click's start is read
        // next; 0 marks a missing FROM_TYPE.
        int first = awaitStarted().getIntExtra(CommonContant.FROM_TYPE, 0);
        links[1].onClick(terms);
        return List.of(first, awaitStarted().getIntExtra(CommonContant.FROM_TYPE, 0));
    }

    @Test
    public void tickedAgreementAndAlipayPlaceTheOrderAndOpenPay() {
        int user = loggedIn();
        ProductResult product = new ProductResult();
        product.setProductId(3);
        product.setName("消防工程师全程班");
        // Prices are in cents: 298000 lists at ¥2980.00 and 248000 is paid.
        product.setProductPrice(298000.0);
        product.setDiscountProductPrice(248000.0);
        product.setProductEndDate(1925006400000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceOrderActivity.class)
                .putExtra(CommonContant.ORDER_RESULT, product);
        PlaceOrderActivity activity = Robolectric.buildActivity(PlaceOrderActivity.class, intent).setup().get();
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of(
                "消防工程师全程班", "课程有效期：2031-01-01", "¥2980.00", "-¥500", "¥2480")));
        assertEquals(List.of(1, 2), termsPages(activity.findViewById(R.id.tv_Agreement)));

        View placeOrder = activity.findViewById(R.id.tv_PlaceOrder);
        placeOrder.performClick();
        // Without the tick, the order button opens no pay sheet.
        assertNull("no pay sheet while the agreement is not ticked", dialogView(R.id.tv_SurePay));
        activity.findViewById(R.id.cb_upper).performClick();
        placeOrder.performClick();
        // The sheet repeats the pay amount and the product name.
        assertTrue(texts(dialogView(R.id.ll_PayWx).getRootView()).containsAll(List.of("¥2480", "消防工程师全程班")));
        dialogView(R.id.ll_Alipay).performClick();
        dialogView(R.id.tv_SurePay).performClick();

        Intent pay = awaitStarted();
        // The placed order is the last one appended to the backend's order list.
        Map<String, Object> order = backend.state.orders.get(backend.state.orders.size() - 1);
        // Stored with status 1 (to pay), the chosen mode and both fees in cents.
        assertEquals(List.of(user, 1, "ALIPAY", 248000.0, 298000.0),
                List.of(order.get("userId"), order.get("orderStatus"), order.get("paymentMode"), order.get("totalFee"), order.get("productFee")));
        // The pay screen lives in another module and is compared by class name string.
        assertEquals("com.dalviza.education.view.PayActivity", pay.getComponent().getClassName());
        assertEquals("ALIPAY", pay.getStringExtra("pay_type"));
        // pay_total carries the list price, not the paid amount.
        assertEquals(298000.0, pay.getDoubleExtra("pay_total", 0), 0);
        // dis_count is the list price minus the discounted price: 298000 - 248000 = 50000.
        assertEquals(50000.0, pay.getDoubleExtra("dis_count", 0), 0);
        String orderStr = ((WxPayPlaceResult) pay.getSerializableExtra(CommonContant.PAY_ORDER_INFO)).getOrderStr();
        // The order string carries the backend's order number and the total in yuan: 248000 cents
        // gives 2480.00.
        assertTrue(orderStr, orderStr.contains("out_trade_no=" + order.get("orderNo") + "&total_amount=2480.00"));
        // The place-order screen closes once payment is started.
        assertTrue(activity.isFinishing());
    }
}
