/*
 * Robolectric tests of the my-orders screen on top of ShopTestCase, which supplies the backend, a
 * logged-in user and orders added to the backend state. row() lays the whole window out on a 1080
 * x 1920 screen so the tab's RecyclerView binds its rows, then finds the row by its "订单" + orderNo
 * description. The first test checks the tab labels, per-status rows and the actions on each row:
 * open detail, order again, pay and delete. The second checks that a RESULT_OK from the detail
 * screen reloads the tab once, and that failing delete or list requests end the loading state in
 * different ways.
 */
package com.renvenia.module_shop.view.subview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.library.CommonContant;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.module_shop.R;
import com.renvenia.module_shop.ShopTestCase;
import com.renvenia.module_shop.model.OrdersResult;
import com.renvenia.module_shop.model.WxPayPlaceResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import testsupport.Requests;
import testsupport.Wait;

/** Job 5: my orders: tabs, rows by status, delete, repay, order again, open the detail; reload after a change. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersActivityTest extends ShopTestCase {

    /**
     * Returns null both when no row matches and when the row was not bound, since only laid-out
     * children are searched.
     */
    private static View row(RecyclerView list, String orderNo) {
        // Layout is redone on every call so rows changed by a reload are rebound before searching.
        layout(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("订单" + orderNo)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void tabsListOrdersByStatusAndRowsAct() {
        int user = loggedIn();
        // Three orders for one user: P1 to pay (status 1, product 3), C1 cancelled (status 3,
        // product 5), D1 paid (status 5, product 6).
        order(user, "P1", 1, 3);
        Map<String, Object> cancelled = order(user, "C1", 3, 5);
        order(user, "D1", 5, 6);

        MyOrdersActivity activity = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        assertEquals(List.of("全部订单", "待支付", "已支付"), texts(activity.findViewById(R.id.li_OrdersIndicator)));
        // Fragment 0 is the all-orders tab and fragment 1 the to-pay tab; both share the library's
        // list layout id.
        RecyclerView all = activity.mFragments.get(0).getView().findViewById(com.renvenia.library.R.id.rcy_ListView);
        RecyclerView toPay = activity.mFragments.get(1).getView().findViewById(com.renvenia.library.R.id.rcy_ListView);
        // All orders: three rows plus a footer makes 4; to pay: only P1 plus a footer makes 2.
        Wait.until(() -> all.getAdapter().getItemCount() == 4 && toPay.getAdapter().getItemCount() == 2); // rows and a footer
        // From order(): list 298000 cents shows ¥2980.00, limited-time -50000 shows -¥500.00,
        // total 248000 shows ¥2480.00.
        assertTrue(texts(row(all, "P1")).containsAll(List.of("待支付", "¥2980.00", "-¥500.00", "¥2480.00", "去支付")));
        assertTrue(texts(row(all, "C1")).containsAll(List.of("订单已取消", "删除订单", "重新下单")));
        assertTrue(texts(row(all, "D1")).contains("交易成功"));
        assertNotNull(row(toPay, "P1"));

        row(all, "P1").performClick();
        // A row click starts the detail with the row's OrdersResult as a serializable extra.
        assertEquals("P1", ((OrdersResult) nextStarted().getSerializableExtra(CommonContant.ORDER_RESULT)).getOrderNo());
        row(all, "C1").findViewById(R.id.tv_OrdersRightBtn).performClick();
        // On a cancelled order the right button orders again and passes product id 5 from C1.
        assertEquals(5, nextStarted().getIntExtra(CommonContant.PRODUCT_ID, -1));

        // On an unpaid order the right button opens the pay sheet; tv_SurePay confirms it.
        row(all, "P1").findViewById(R.id.tv_OrdersRightBtn).performClick();
        dialogView(R.id.tv_SurePay).performClick();
        WxPayPlaceResult pay = (WxPayPlaceResult) awaitStarted().getSerializableExtra(CommonContant.PAY_ORDER_INFO);
        assertTrue(pay.getPrepayId().startsWith("wx"));
        // After the pay start, the tab's error layout must be hidden again.
        assertEquals("the list is not left under the loading view", View.GONE,
                activity.mFragments.get(0).getView().findViewById(com.renvenia.library.R.id.error_layout).getVisibility());

        row(all, "C1").findViewById(R.id.tv_OrdersLeftBtn).performClick();
        // Confirms the delete button asks for confirmation before anything is sent.
        assertEquals("是否确认删除订单？", text(dialogView(com.renvenia.library.R.id.htv_CommonTitle), com.renvenia.library.R.id.htv_CommonTitle));
        // tv_CommonLeft is the confirming button of this dialog.
        dialogView(com.renvenia.library.R.id.tv_CommonLeft).performClick();
        // The list reloads to two rows plus the footer.
        Wait.until(() -> all.getAdapter().getItemCount() == 3);
        // The server records the delete by setting C1's orderStatus to 7 on the same map.
        assertEquals(7, cancelled.get("orderStatus"));
        assertNull(row(all, "C1"));
    }

    @Test
    public void aDetailResultReloadsTheTabOnceAndFailuresEndTheLoading() {
        // A single cancelled order gives one row plus the footer.
        order(loggedIn(), "C1", 3, 5);
        MyOrdersActivity activity = Robolectric.buildActivity(MyOrdersActivity.class).setup().get();
        View tab = activity.mFragments.get(0).getView();
        RecyclerView all = tab.findViewById(com.renvenia.library.R.id.rcy_ListView);
        EmptyLayout tip = tab.findViewById(com.renvenia.library.R.id.error_layout);
        Wait.until(() -> all.getAdapter().getItemCount() == 2); // a row and a footer
        row(all, "C1").performClick();
        // Feeds RESULT_OK back as if the detail had finished, which triggers the tab's reload.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        // Requests.settle lets the reload requests complete before counting.
        Requests.settle();
        // Still 2: the reload replaced the rows instead of adding to them.
        assertEquals(2, all.getAdapter().getItemCount());

        // a failed delete ends the loading and says why
        backend.add("/app/api/order/deleteOrder", req -> { throw new IllegalStateException("down"); });
        // Deletion now hits the failing handler added above.
        row(all, "C1").findViewById(R.id.tv_OrdersLeftBtn).performClick();
        dialogView(com.renvenia.library.R.id.tv_CommonLeft).performClick();
        Requests.settle();
        // The failed delete leaves the error layout hidden rather than stuck in loading.
        assertEquals(View.GONE, tip.getVisibility());
        // The handler's exception reaches the app as HTTP 500 and is reported in this toast.
        assertEquals("服务器异常(500)", ShadowToast.getTextOfLatestToast());

        // a later list load that fails shows the list's error view with its retry
        backend.add("/app/api/order/orderList", req -> { throw new IllegalStateException("down"); });
        // Opening the detail again and returning RESULT_OK starts a list reload, which now fails.
        row(all, "C1").performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Requests.settle();
        assertEquals(View.VISIBLE, tip.getVisibility());
        // On a failed list load the error layout shows LOAD_FAILD.
        assertEquals(EmptyLayout.LOAD_FAILD, tip.getErrorState());
    }
}
