/*
 * Robolectric tests of the product-detail screen with ShopTestCase's backend. open() starts the
 * screen for a product id and waits until the purchase-count text is filled. The first test,
 * logged out, checks the prices, count and web page URL of product 2, the share dialog, the
 * customer-service start and that buying routes to login. The second, logged in, checks the buy
 * gate: a paid order and a pending order each block buying with a toast, and a product with no
 * order opens PlaceOrderActivity with the product.
 */
package com.renvenia.module_shop.view.subview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.renvenia.library.CommonContant;
import com.renvenia.library.view.webcontent.XFWebFragment;
import com.renvenia.module_shop.R;
import com.renvenia.module_shop.ShopTestCase;
import com.renvenia.module_shop.model.ProductResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Wait;

/** Job 3: the product detail page, its share sheet, customer service and the buy gate. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetaileActivityTest extends ShopTestCase {

    private static ShopDetaileActivity open(int productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetaileActivity.class)
                .putExtra(CommonContant.PRODUCT_ID, productId);
        ShopDetaileActivity activity = Robolectric.buildActivity(ShopDetaileActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The purchase-count text is empty until the product has loaded.
        Wait.until(() -> !text(root, R.id.htv_SurplusQuota).isEmpty());
        return activity;
    }

    @Test
    public void detailShowsPricesPageShareAndService() {
        loggedOut();
        ShopDetaileActivity activity = open(2);
        View root = activity.getWindow().getDecorView();
        assertEquals("¥4980.00", text(root, R.id.htv_PayAmount));
        assertEquals("¥5980.00", text(root, R.id.htv_OriginalPrice));
        assertEquals(View.VISIBLE, root.findViewById(R.id.htv_OriginalPrice).getVisibility());
        // The count of buyers comes from the backend's data for product 2.
        assertEquals("已有 36人购买", text(root, R.id.htv_SurplusQuota));
        XFWebFragment page = (XFWebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.xwv_OrderDtaile);
        // The detail body is an XFWebFragment whose SHOP_URL argument carries the product's page
        // address.
        assertEquals("https://cdn.shop.example/product/2/detail.html", page.getArguments().getString(CommonContant.SHOP_URL));

        root.findViewById(com.renvenia.library.R.id.iv_Share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The phone-state permission is granted before the contact click; the test then expects
        // the customer-service screen to start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        root.findViewById(R.id.tv_Contact).performClick();
        assertEquals("cn.udesk.CustomerServiceActivity", awaitStarted().getComponent().getClassName());

        root.findViewById(R.id.llv_SignUp).performClick();
        // Buying while logged out starts the login screen in the login module.
        assertEquals("com.renvenia.module_login.LoginActivity", awaitStarted().getComponent().getClassName());
    }

    @Test
    public void buyGateTellsBoughtAndPayingAndElsePlacesTheOrder() {
        int user = loggedIn();
        // A1 is paid (status 5) for product 1 and A2 is to pay (status 1) for product 4; each
        // blocks buying its own product.
        order(user, "A1", 5, 1);
        order(user, "A2", 1, 4);

        open(1).findViewById(R.id.llv_SignUp).performClick();
        // A paid order for the product gives the already-bought toast.
        assertEquals("您已购买过该商品，请勿重复购买", ShadowToast.getTextOfLatestToast());
        open(4).findViewById(R.id.llv_SignUp).performClick();
        // A pending order for the product gives the payment-in-progress toast.
        assertEquals("该商品订单正在支付中，请勿重复购买", ShadowToast.getTextOfLatestToast());

        open(7).findViewById(R.id.llv_SignUp).performClick();
        // With no order for product 7, the start is read at once without waiting.
        Intent placeOrder = nextStarted();
        assertEquals(PlaceOrderActivity.class.getName(), placeOrder.getComponent().getClassName());
        ProductResult product = (ProductResult) placeOrder.getSerializableExtra(CommonContant.ORDER_RESULT);
        assertEquals(7, product.getProductId());
        // The handed-over product keeps its discounted price in cents: 58000.
        assertEquals(58000.0, product.getDiscountProductPrice(), 0);
    }
}
