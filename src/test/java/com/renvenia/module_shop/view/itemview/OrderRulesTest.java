/*
 * Unit checks of the shop's order rules under Robolectric: how MoneyUtils turns amounts in cents
 * into yuan text, which status codes OrderStatus maps, and what an order row shows per status.
 * assertRow inflates and binds a real OrdersItemProvider row from a JSON-built OrdersResult, then
 * reads its status, pay amount and the two buttons, with button() returning null for a button that
 * is not visible.
 */
package com.renvenia.module_shop.view.itemview;

import static org.junit.Assert.*;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.renvenia.module_shop.R;
import com.renvenia.module_shop.ShopTestCase;
import com.renvenia.module_shop.api.MoneyUtils;
import com.renvenia.module_shop.api.OrderStatus;
import com.renvenia.module_shop.model.OrdersResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The money format (cents), the order-status codes, and what an order row shows for each status. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    @Test
    public void moneyIsCentsWithTwoDecimalsOrTrimmed() {
        // replace divides cents by 100 and keeps two decimals, putting the minus before the sign:
        // 1999 gives ¥19.99, -50 gives -¥0.50, 0 gives ¥0.00.
        assertEquals(Arrays.asList("¥19.99", "-¥0.50", "¥0.00"),
                Arrays.asList(MoneyUtils.replace(1999), MoneyUtils.replace(-50), MoneyUtils.replace(0)));
        // replaceDecimal drops trailing zeros: 1990 gives ¥19.9, 2000 gives ¥20, -50000 gives
        // -¥500, 0 gives ¥0.
        assertEquals(Arrays.asList("¥19.9", "¥20", "-¥500", "¥0"), Arrays.asList(MoneyUtils.replaceDecimal(1990),
                MoneyUtils.replaceDecimal(2000), MoneyUtils.replaceDecimal(-50000), MoneyUtils.replaceDecimal(0)));
    }

    @Test
    public void statusCodes() {
        // Each code 0 to 11 maps to a constant that reports the same value back.
        for (int code = 0; code <= 11; code++) {
            assertEquals(code, OrderStatus.getValOf(code).getVal());
        }
        assertEquals(OrderStatus.paied, OrderStatus.getValOf(5));
        // 12 lies just past the mapped range, and getValOf returns null for it rather than
        // throwing.
        assertNull(OrderStatus.getValOf(12));
    }

    @Test
    public void orderRowShowsStatusAndActionsByStatus() {
        // Arguments are status, status text, left button and right button; null means that button
        // is hidden.
        assertRow(1, "待支付", null, "去支付");
        assertRow(2, "订单支付中", null, null);
        assertRow(3, "订单已取消", "删除订单", "重新下单");
        assertRow(4, "订单已超时", "删除订单", "重新下单");
        assertRow(5, "交易成功", null, null);
        assertRow(6, "交易失败", "删除订单", "重新下单");
    }

    /** The row's status, pay amount and visible buttons (null: hidden). */
    private static void assertRow(int status, String text, String left, String right) {
        OrdersItemProvider provider = new OrdersItemProvider(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        OrdersItemProvider.ViewHolder holder = provider.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
        // Gson accepts the unquoted keys here; totalFee 248000 cents must render as ¥2480.00 for
        // every status.
        provider.onBindViewHolder(holder, new Gson().fromJson("{orderStatus:" + status + ",totalFee:248000}", OrdersResult.class));
        View row = holder.itemView;
        // Comparing all four values as one list reports every mismatch at once.
        assertEquals(Arrays.asList(text, "¥2480.00", left, right), Arrays.asList(
                ShopTestCase.text(row, R.id.htv_OrderStatus), ShopTestCase.text(row, R.id.htv_PayAmount),
                button(row, R.id.tv_OrdersLeftBtn), button(row, R.id.tv_OrdersRightBtn)));
    }

    private static String button(View row, int id) {
        // Any visibility other than VISIBLE, GONE or INVISIBLE, counts as hidden.
        return row.findViewById(id).getVisibility() == View.VISIBLE ? ShopTestCase.text(row, id) : null;
    }
}
