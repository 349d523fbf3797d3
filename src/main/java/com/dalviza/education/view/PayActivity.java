/*
 * Runs a single payment as a translucent fullscreen activity that finishes right after dispatching
 * the request. It reads the order and amounts from the launching intent. It then either runs an
 * Alipay payV2 call on a worker thread or sends a WeChat PayReq through the application's wxAPI.
 * The Alipay result returns as a message to mHandler, which turns the status into an err_code and
 * opens WXPayEntryActivity with the price and discount.
 */
package com.dalviza.education.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.PayTask;
import com.renvenia.library.CommonContant;
import com.renvenia.library.base.BaseApplication;
import com.renvenia.library.common.LogUtils;
import com.renvenia.module_shop.model.PayResult;
import com.renvenia.module_shop.model.WxPayPlaceResult;
import com.zenlevio.education.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

@Route(path = "/education/PayActivity")
public class PayActivity extends Activity {
    /**
     * Set once in onCreate from intent extras, then read by the payment thread, the WeChat request
     * and mHandler.
     */
    private WxPayPlaceResult wxPayPlaceResult;
    private String payType = "";
    private double productPrice;
    private double discutFee;
    /**
     * Message code mHandler treats as an Alipay result; messages with any other code are ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Assigning flags replaces all earlier window flags, leaving only fullscreen, and alpha
        // 0.6 makes the whole window partly see-through.
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        params.alpha = 0.6f;
        window.setAttributes(params);

        Intent intent = getIntent();
        wxPayPlaceResult = (WxPayPlaceResult) intent.getSerializableExtra(CommonContant.PAY_ORDER_INFO);
        // The launcher must supply pay_type; any value other than exactly ALIPAY, such as
        // lowercase alipay, takes the WeChat branch.
        payType = intent.getStringExtra("pay_type");
        // Missing amounts default to 0, and both are passed on unchanged to the payment result
        // screen.
        productPrice = intent.getDoubleExtra("pay_total", 0);
        discutFee = intent.getDoubleExtra("dis_count", 0);
        if (payType.equals("ALIPAY")) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the Alipay flow ends, so it runs on this thread instead
                    // of the main thread.
                    PayTask alipay = new PayTask(PayActivity.this);
                    Map<String, String> result = alipay.payV2(wxPayPlaceResult.getOrderStr(), true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // Activity work is posted back to mHandler, which was created on the main
                    // thread, rather than done here.
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            PayReq req = new PayReq();
            req.appId = "YOUR_WECHAT_APP_ID";
            req.partnerId = "YOUR_WECHAT_PARTNER_ID";
            req.prepayId = wxPayPlaceResult.getPrepayId();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = wxPayPlaceResult.getNonceStr();
            req.timeStamp = wxPayPlaceResult.getTimeStamp();
            req.sign = wxPayPlaceResult.getPaySign();
            // Price and discount travel as comma-joined text; for example 99.0 and 10.0 become
            // "99.0,10.0".
            req.extData = productPrice + "," + discutFee;
            BaseApplication.getInstance().wxAPI.sendReq(req);
        }
        // The activity finishes as soon as the request is dispatched; the Alipay result still
        // reaches mHandler later, which opens WXPayEntryActivity. RESULT_OK tells the callers that
        // wait on request code 272 that a payment was started, so they reload their orders.
        setResult(RESULT_OK);
        finish();
    }


    /**
     * Handles results posted by the Alipay thread, which can arrive after onCreate has already
     * called finish.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    LogUtils.E(resultStatus + "==hhhh==" + resultInfo + "ddd=" + payResult.getMemo());
                    // Status maps to err_code as follows: 9000 gives 0, 6001 gives -2, and any
                    // other status, including null, gives -1.
                    Intent intent = new Intent(PayActivity.this, WXPayEntryActivity.class);
                    intent.putExtra("product_price", productPrice);
                    intent.putExtra("discut_price", discutFee);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        intent.putExtra("err_code", 0);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            intent.putExtra("err_code", -2);
                        } else {
                            intent.putExtra("err_code", -1);
                        }
                    }
                    startActivity(intent);
                    finish();
                    break;
                }
                default:
                    break;
            }
        }
    };
}
