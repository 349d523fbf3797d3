/*
 * Shows the payment result as a full-width sheet at the bottom of the screen. It is filled in one
 * of two ways: the WeChat SDK routes a pay response through wxAPI.handleIntent to onResp, or a
 * direct launch passes err_code, product_price and discut_price as extras. Both paths set mErrCode
 * and the two prices, then call initPayResult to render them. onNewIntent re-dispatches each new
 * intent, so a response that arrives while the activity is alive is still handled. Any button
 * click navigates where needed and finishes the activity, and the back key is swallowed.
 */
package com.zenlevio.education.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.NavigationStatus;
import com.renvenia.library.base.BaseApplication;
import com.renvenia.library.common.LogUtils;
import com.renvenia.module_shop.api.MoneyUtils;
import com.dalviza.education.MainActivity;
import com.zenlevio.education.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, View.OnClickListener {
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    //等于999时为直接转入界选择界面  //否则为支付返回
    private int mErrCode;

    /**
     * In the SDK path this holds total minus discount, and mDiscutPrice holds the discount; for
     * example, extData "100,20" gives 80 and 20.
     */
    private double mProductPrice;
    private double mDiscutPrice;


    @BindView(R.id.iv_PayStatus)
    ImageView ivPayStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //以下为对话框设置
        setContentView(R.layout.pay_result_dialog);
        // Must run after setContentView and before the listeners below are attached; otherwise
        // those fields would still be null.
        ButterKnife.bind(this);
        initDialogWindow();
        LogUtils.E("onCreate  1");
        // Lets the SDK route a pay response to onResp, which renders the result itself.
        BaseApplication.getInstance().wxAPI.handleIntent(getIntent(), this);
        tvPaySuccessSure.setOnClickListener(this);
        tvToMyOrder.setOnClickListener(this);
        tvToMain.setOnClickListener(this);
        Intent intent = getIntent();
        // For a direct launch, a missing price extra defaults to 0, and a zero discount hides the
        // discount line in initPayResult.
        mErrCode = intent.getIntExtra("err_code", 999);
        if (mErrCode != 999) {
            mProductPrice = intent.getDoubleExtra("product_price", 0);
            mDiscutPrice = intent.getDoubleExtra("discut_price", 0);
            initPayResult();
        }
    }

    /**
     * 底部弹出框 模式 设置
     */
    public void initDialogWindow() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wlp);
        // With outside taps ignored and back consumed in onKeyDown, the sheet is closed through
        // its buttons.
        setFinishOnTouchOutside(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so a later getIntent returns this newer one.
        setIntent(intent);
        BaseApplication.getInstance().wxAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtils.E("onPayFinish 22= " + req);
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.E("onPayFinish, errCode = " + resp.errCode);
        // extData is expected to hold "total,discount" separated by a comma; each part is parsed
        // with Double.valueOf.
        String extData = ((PayResp) resp).extData;
        extData.split(",");
        mProductPrice = Double.valueOf(extData.split(",")[0]) - Double.valueOf(extData.split(",")[1]);
        mDiscutPrice = Double.valueOf(extData.split(",")[1]);
        // The prices are updated for any response type, but the view is re-rendered only for type
        // 5.
        LogUtils.E("resp.getType=" + resp.getType());
        // 5 为微信支付回调
        if (resp.getType() == 5) {
            mErrCode = resp.errCode;
            initPayResult();
        }
    }

    private void initPayResult() {
        tvPayTotal.setText(MoneyUtils.replaceDecimal(mProductPrice));
        tvDiscount.setText("已优惠" + MoneyUtils.replaceDecimal(mDiscutPrice));
        // Hides the discount for zero or negative values; nothing in this class makes it visible
        // again.
        if (mDiscutPrice <= 0) {
            tvDiscount.setVisibility(View.GONE);
        }
        // Error codes other than these three leave the status text and icon as the layout defines
        // them.
        if (mErrCode == BaseResp.ErrCode.ERR_OK) {
            ivPayStatus.setImageResource(R.mipmap.ic_pay_success);
            tvPayStatus.setText("支付成功");
        } else if (mErrCode == BaseResp.ErrCode.ERR_COMM) {
            tvPayStatus.setText("支付失败");
            ivPayStatus.setImageResource(R.mipmap.ic_pay_fail);
        } else if (mErrCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            tvPayStatus.setText("支付取消");
            ivPayStatus.setImageResource(R.mipmap.ic_pay_cancel);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ToMain:
                // Opens the main screen through the router on its first tab.
                ARouter.getInstance().build("/education/MainActivity").withInt("currentItem", 0).navigation();
                break;
            case R.id.tv_PaySuccessSure:
            // Both buttons open MainActivity with the navigation extra set to the orders entry.
            case R.id.tv_ToMyOrder:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("navigation", NavigationStatus.my_orders.getVal());
                startActivity(intent);
                break;
        }
        // Runs for every click, including tv_ToMain and any unmatched view.
        finish();
    }

    //*******************************对话框**************************************

    @BindView(R.id.tv_PaySuccessSure)
    TextView tvPaySuccessSure;
    @BindView(R.id.tv_ToMyOrder)
    TextView tvToMyOrder;
    @BindView(R.id.tv_ToMain)
    TextView tvToMain;

    @BindView(R.id.tv_PayStatus)
    TextView tvPayStatus;


    @BindView(R.id.tv_PayTotal)
    TextView tvPayTotal;
    @BindView(R.id.tv_Discount)
    TextView tvDiscount;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for back, so that key is consumed; other keys return false without
        // reaching super.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


}
