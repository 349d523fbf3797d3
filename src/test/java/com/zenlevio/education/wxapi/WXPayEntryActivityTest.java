/*
 * Starts the WeChat pay callback activity with a PayResp delivered through WeChatApp, then checks
 * its result screen and its two buttons, as well as the standalone pay success dialog. The amounts
 * shown come from the response's extData, so one fixed pair of values serves every result code.
 * Each button starts the main activity with its own extra and finishes the callback.
 */
package com.zenlevio.education.wxapi;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalviza.education.view.PaySuccessDialog;
import com.renvenia.library.NavigationStatus;
import com.renvenia.module_shop.ShopTestCase;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenlevio.education.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import testsupport.WeChatApp;

/** Issue 10 jobs 2 and 3: the WeChat pay callback shows each result with its amount; its buttons lead on. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /** The pay result intent, sent through the SDK's own channel the way WeChat sends it. */
    private static Activity callback(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx201";
        // Total and discount in cents, separated by a comma: 298000 less 50000 is 248000, shown as
        // ¥2480, and the discount of 50000 shows as 已优惠¥500.
        resp.extData = "298000.0,50000.0";
        return Robolectric.buildActivity(WXPayEntryActivity.class, WeChatApp.answer(resp, "WXPayEntryActivity")).setup().get();
    }

    @Test
    public void eachResultCodeShowsItsMessageAndTheAmountLessDiscount() {
        String[] messages = {"支付成功", "支付失败", "支付取消"};
        int[] codes = {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_COMM, BaseResp.ErrCode.ERR_USER_CANCEL};
        // Each code gets a newly built activity, so no screen carries over from the previous code.
        for (int i = 0; i < codes.length; i++) {
            View result = callback(codes[i]).getWindow().getDecorView();
            assertEquals(List.of(messages[i], "¥2480", "已优惠¥500"), List.of(ShopTestCase.text(result, R.id.tv_PayStatus),
                    ShopTestCase.text(result, R.id.tv_PayTotal), ShopTestCase.text(result, R.id.tv_Discount)));
        }
    }

    @Test
    public void buttonsGoToMyOrdersOrHome() {
        Activity result = callback(BaseResp.ErrCode.ERR_OK);
        result.findViewById(R.id.tv_ToMyOrder).performClick();
        Intent orders = ShopTestCase.nextStarted();
        assertEquals("com.dalviza.education.MainActivity", orders.getComponent().getClassName());
        // The my-orders button asks the main activity for a tab by its navigation value.
        assertEquals(NavigationStatus.my_orders.getVal(), orders.getStringExtra("navigation"));
        assertTrue(result.isFinishing());

        result = callback(BaseResp.ErrCode.ERR_OK);
        result.findViewById(R.id.tv_ToMain).performClick();
        // This intent is waited for through awaitStarted, unlike the orders intent, which is read
        // at once with nextStarted.
        Intent home = ShopTestCase.awaitStarted();
        assertEquals("com.dalviza.education.MainActivity", home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("currentItem", -1));
        assertTrue(result.isFinishing());
    }

    @Test
    public void paySuccessDialogShowsItsLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PaySuccessDialog dialog = new PaySuccessDialog(activity);
        dialog.initShareDialog("支付成功", null);
        dialog.show();
        assertEquals("支付成功", ShopTestCase.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_PayStatus));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_PaySuccessSure).performClick();
        // The confirm button dismisses the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
