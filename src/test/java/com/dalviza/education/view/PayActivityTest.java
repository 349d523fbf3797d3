/*
 * Tests how PayActivity hands an order to payment. pay() builds the launch intent with the order
 * parsed from JSON, the pay mode, the total and the discount. It then checks the activity has
 * already finished with RESULT_OK by the end of setup(). The Alipay path is checked on the
 * WXPayEntryActivity result screen that PayActivity starts. The WeChat path is checked by putting
 * a proxy in app.wxAPI that records what sendReq receives.
 */
package com.dalviza.education.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.dalviza.education.R;
import com.google.gson.Gson;
import com.renvenia.library.CommonContant;
import com.renvenia.library.base.BaseApplication;
import com.renvenia.module_shop.ShopTestCase;
import com.renvenia.module_shop.model.WxPayPlaceResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zenlevio.education.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Issue 10 jobs 1 and 2: PayActivity hands the order to Alipay (result screen) or to WeChat pay (PayReq). */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /**
     * Gson maps the JSON keys onto WxPayPlaceResult's fields, so each test passes only the fields
     * its mode reads.
     */
    private static Activity pay(String mode, String payInfo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra(CommonContant.PAY_ORDER_INFO, new Gson().fromJson(payInfo, WxPayPlaceResult.class))
                .putExtra("pay_type", mode)
                .putExtra("pay_total", 298000.0)
                .putExtra("dis_count", 50000.0);
        Activity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // Finishing and RESULT_OK hold as soon as setup() returns, even though the Alipay answer
        // arrives later.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return activity;
    }

    /** Opens the result screen PayActivity started after Alipay answered; returns status, total, discount. */
    private static List<String> alipayResult() {
        Intent started = ShopTestCase.awaitStarted();
        assertEquals(WXPayEntryActivity.class.getName(), started.getComponent().getClassName());
        // The result screen is built from the intent PayActivity started, so its extras decide the
        // texts it shows.
        View result = Robolectric.buildActivity(WXPayEntryActivity.class, started).setup().get().getWindow().getDecorView();
        return List.of(ShopTestCase.text(result, R.id.tv_PayStatus), ShopTestCase.text(result, R.id.tv_PayTotal),
                ShopTestCase.text(result, R.id.tv_Discount));
    }

    @Test
    public void alipayAnswersReachTheResultScreen() throws Exception {
        Activity activity = pay("ALIPAY", "{\"orderStr\":\"app_id=standin&out_trade_no=SP1&total_amount=2480.00&sign=x\"}");
        List<String> unpaid = alipayResult(); // the served SDK's own answer: no Alipay here, so not paid
        // With no Alipay app, the answer may read as either failed or cancelled, so both texts are
        // accepted.
        assertTrue(unpaid.toString(), unpaid.get(0).equals("支付失败") || unpaid.get(0).equals("支付取消"));
        // Both amounts are shown divided by 100: 298000.0 appears as ¥2980 and 50000.0 as a ¥500
        // discount.
        assertEquals(List.of("¥2980", "已优惠¥500"), unpaid.subList(1, 3));

        // Paid, by test code alone: a 9000 result map handed over the way the pay thread hands the SDK's.
        Field handler = PayActivity.class.getDeclaredField("mHandler");
        handler.setAccessible(true);
        Handler main = (Handler) handler.get(activity);
        // Message what 1 carrying resultStatus "9000" must be reported as paid, and another result
        // screen is started.
        main.sendMessage(main.obtainMessage(1, Map.of("resultStatus", "9000", "result", "{}", "memo", "")));
        assertEquals("支付成功", alipayResult().get(0));
    }

    @Test
    public void wechatPayReqCarriesTheOrdersPayFields() {
        BaseApplication app = BaseApplication.getInstance();
        // The app's own instance is saved so finally can restore it for later tests.
        IWXAPI served = app.wxAPI;
        List<Object> sent = new ArrayList<>();
        // The proxy records sendReq's request and reports success. Any other method returns false
        // if it returns boolean, and null otherwise.
        app.wxAPI = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add(args[0]);
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        try {
            pay("WXPAY_APP", "{\"prepayId\":\"wx201\",\"nonceStr\":\"n0nce\",\"timeStamp\":\"1700000000\",\"paySign\":\"S1GN\"}");
        } finally {
            app.wxAPI = served;
        }
        PayReq req = (PayReq) sent.get(0);
        // packageValue is always the fixed "Sign=WXPay", and extData joins the total and discount
        // with a comma in double form.
        assertEquals(List.of("wx201", "n0nce", "1700000000", "S1GN", "Sign=WXPay", "298000.0,50000.0"),
                List.of(req.prepayId, req.nonceStr, req.timeStamp, req.sign, req.packageValue, req.extData));
    }
}
