/*
 * Shows one order's detail and lets the user cancel, delete, pay again or reorder it. An
 * OrdersResult from the launching intent supplies the order number, status, totals and expiry
 * times. initData encrypts the order number once and asks the presenter for the detail, whose
 * reply fills the views and then sets the header colours, tip and buttons by status. The left
 * button opens a confirm dialog that cancels a to-be-paid order or deletes any other, reusing the
 * same encrypted string. The right button, gated by the agreement toggle, either opens the
 * pay-method dialog or jumps to the product page. Presenter callbacks switch the EmptyLayout
 * between loading, hidden and failed states, and finish with RESULT_OK after a successful
 * operation.
 */
package com.renvenia.module_shop.view.subview;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.CommonContant;
import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.common.DateConvertUtils;
import com.renvenia.library.common.ImageLoaderUtil;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.common.security.AesUtils;
import com.renvenia.library.view.CommonDialog;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_shop.R;
import com.renvenia.module_shop.R2;
import com.renvenia.module_shop.api.MoneyUtils;
import com.renvenia.module_shop.api.OrderStatus;
import com.renvenia.module_shop.model.OprateOrderBean;
import com.renvenia.module_shop.model.OrderDetaileResult;
import com.renvenia.module_shop.model.OrdersResult;
import com.renvenia.module_shop.model.PostRepayBean;
import com.renvenia.module_shop.model.WxPayPlaceResult;
import com.renvenia.module_shop.presenter.OrderDetailePresenter;
import com.renvenia.module_shop.presenter.contract.OrderDetaileContract;
import com.renvenia.module_shop.view.itemview.SelectPayDialog;
import com.google.gson.Gson;

import java.util.List;

/**
 * ***description:订单详情页
 */
public class OrderDetaileActivity extends BaseMvpActivity<OrderDetailePresenter> implements OrderDetaileContract.IView {

    /**
     * The view fields below are injected by ButterKnife from R2 ids, and the code reads them only
     * from initView onward, never in preInit.
     */
    @BindView(R2.id.tlv_OrderDetaileBar)
    TitleView tlvOrderDetaileBar;
    @BindView(R2.id.el_OrderDetaileError)
    EmptyLayout elOrderDetaileError;
    @BindView(R2.id.htv_OrderDetaileStatus)
    HyperTextView htvOrderDetaileStatus;
    @BindView(R2.id.iv_OrdersDetaileImg)
    ImageView ivOrdersDetaileImg;
    @BindView(R2.id.iv_OrdersDetaileCD)
    CardView ivOrdersDetaileCD;
    @BindView(R2.id.htv_OrderDetaileTitle)
    TextView htvOrderDetaileTitle;
    @BindView(R2.id.htv_Price)
    HyperTextView htvPrice;
    @BindView(R2.id.htv_OrderDetailePrice)
    HyperTextView htvOrderDetailePrice;
    @BindView(R2.id.htv_OrderDetaileLimitedDiscount)
    HyperTextView htvOrderDetaileLimitedDiscount;
    @BindView(R2.id.htv_OrderDetaileCombinationDiscount)
    HyperTextView htvOrderDetaileCombinationDiscount;
    @BindView(R2.id.htv_OrderDetaileDiscount)
    HyperTextView htvOrderDetaileDiscount;
    @BindView(R2.id.htv_OrderNum)
    HyperTextView htvOrderNum;
    @BindView(R2.id.htv_OrderPayTime)
    HyperTextView htvOrderPayTime;
    @BindView(R2.id.htv_SubjectValidity)
    HyperTextView htvSubjectValidity;
    @BindView(R2.id.htv_DetailePayAmount)
    HyperTextView htvDetailePayAmount;
    @BindView(R2.id.htv_OrderDetaileTip)
    HyperTextView htvOrderDetaileTip;
    /**
     * An ImageView whose selected state serves as the agreement checkbox, where selected means
     * agreed; the right button reads this state.
     */
    @BindView(R2.id.cb_Agreemen)
    ImageView cbAgreemen;
    @BindView(R2.id.tv_Agreement)
    TextView tvAgreement;
    @BindView(R2.id.rl_OperateLayout)
    RelativeLayout rlOperateLayout;
    @BindView(R2.id.tv_OrdersLeftBtn)
    TextView tvOrdersLeftBtn;
    @BindView(R2.id.tv_OrdersRightBtn)
    TextView tvOrdersRightBtn;
    @BindView(R2.id.llt_Agreement)
    LinearLayout lltAgreement;
    @BindView(R2.id.llt_OrderStatus)
    LinearLayout lltOrderStatus;

    public static final  int ORDER_DETAILE = 0x101;
    /**
     * The order summary from the intent. The button handlers, the pay request, the totals passed
     * to the pay page and the countdown all read it, not the loaded detail.
     */
    private OrdersResult mOrdersResult;
    /**
     * Built once in initData and passed unchanged to loadData, cancelOrder and deleteOrder.
     */
    private String encryptedData;
    /**
     * Payment mode sent with a repay request and forwarded to the pay page; only "WXPAY_APP" and
     * "ALIPAY" are ever assigned.
     */
    private String payMentModeStr;//支付方式
    /**
     * Cleared by the first handleResult whether or not the detail is null, so handError shows the
     * failed view only before that.
     */
    private boolean isFirst = true;//是否是第一次请求  第一次时  失败还是请求失败视图
    /**
     * Kept as a field so that the surePay and cancelPay callbacks can dismiss the dialog built in
     * rightBtnClick; each click builds a new one.
     */
    private SelectPayDialog selectPayDialog;


    @Override
    protected void creatPresent() {
        basePresenter = new OrderDetailePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_detaile_activity;
    }


    @Override
    protected void preInit(Intent intent) {
        super.preInit(intent);
        // Every later step dereferences mOrdersResult, so the launcher must put an OrdersResult
        // under CommonContant.ORDER_RESULT.
        mOrdersResult = (OrdersResult) intent.getSerializableExtra(CommonContant.ORDER_RESULT);
    }

    @Override
    protected void initView() {
        super.initView();
        tlvOrderDetaileBar.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
            @Override
            public void onIvLeftClicked() {
                // The back arrow sets RESULT_OK whether or not anything on the page changed.
                setResult(RESULT_OK);
                finish();
            }
        });
        // The agreement starts accepted, so the right button works until the user unticks it.
        cbAgreemen.setSelected(true);
        cbAgreemen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the toggle and swaps the right button between two background drawables.
                // The state, not the drawable, decides whether a right click acts.
                if(cbAgreemen.isSelected()){
                    cbAgreemen.setSelected(false);
                    tvOrdersRightBtn.setBackgroundResource(R.drawable.conner_6606e7bb_shape);
                }else{
                    cbAgreemen.setSelected(true);
                    tvOrdersRightBtn.setBackgroundResource(R.drawable.conner_06e7bb_shape);
                }
            }
        });
        tvOrdersLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the status from the intent summary, so the dialog text follows that status
                // even if the loaded detail reports another.
                int orderStatus =         mOrdersResult.getOrderStatus();
                leftBtnClick(orderStatus);
            }
        });
        tvOrdersRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the agreement unticked the right button does nothing, in every order
                // status.
                if(!cbAgreemen.isSelected()){
                    return;
                }
                // For any status but to-be-paid, the button reorders by opening the first
                // product's page and closing this one. With a null or empty product list nothing
                // happens.
                if (mOrdersResult.getOrderStatus() != OrderStatus.toBePaid.getVal()) {
                    List<OrdersResult.ProductListBean> list = mOrdersResult.getProductList();
                    if (list!= null&&list.size()>0) {
               ShopDetaileActivity.startActivity(OrderDetaileActivity.this, list.get(0).getProductId());
                        finish();
                    }
                } else {
                    rightBtnClick();
                }
            }
        });
    }

    /**
     * Picks cancel wording for a to-be-paid order and delete wording for every other status. Only
     * the dialog's left choice sends a request.
     */
    private void leftBtnClick(int orderStatus) {
        CommonDialog commonDialog = new CommonDialog(this);
        String title;
        String content;
        String colName;
        String colOtherName;
        if (orderStatus == OrderStatus.toBePaid.getVal()) {
            title = "是否确认取消订单？";
            content = "订单取消后无法支付";
            colName = "取消订单";
            colOtherName = "暂不取消";
        } else {
            title = "是否确认删除订单？";
            content = "订单删除后无法恢复";
            colName = "确认删除";
            colOtherName = "再想想";
        }
        commonDialog.initShareDialog(title, content, colName, colOtherName, new CommonDialog.DialogClickListener() {
            @Override
            public void leftClick() {
                // Sets TRANSPARENT_LOADING before the request. operateSuccess or handleErrorMessage
                // resets the layout.
                elOrderDetaileError.setErrorType(EmptyLayout.TRANSPARENT_LOADING);
                // orderStatus is the value captured at click time, so the branch matches the
                // wording the user saw.
                if (orderStatus == OrderStatus.toBePaid.getVal()){
                    basePresenter.cancelOrder(encryptedData);
                }else{
                    basePresenter.deleteOrder(encryptedData);
                }

            }

            // The second dialog choice triggers no request.
            @Override
            public void rightClick() {
            }
        });
        commonDialog.show();



    }

    private void rightBtnClick() {
        // Resets to WeChat each time the dialog opens, so an Alipay choice from an earlier opening
        // is not carried over.
        payMentModeStr = "WXPAY_APP";
        selectPayDialog = new SelectPayDialog(this);
        selectPayDialog.initShareDialog(mOrdersResult);
        selectPayDialog.setPayClick(new SelectPayDialog.PayTypeClickListener() {

            @Override
            public void aliPayClick() {
                payMentModeStr = "ALIPAY";
                LogUtils.E("payMentModeStr=" + payMentModeStr);
            }

            @Override
            public void wxPayClick() {
                payMentModeStr = "WXPAY_APP";
                LogUtils.E("payMentModeStr2=" + payMentModeStr);
            }

            @Override
            public void surePay() {
                // Shows NETWORK_LOADING, then sends the order number and the last-picked mode
                // (WXPAY_APP if the user picked none) and closes the dialog. handlePayInfo or
                // handleErrorMessage hides the loading view.
                showLoading();
                PostRepayBean postRepayBean = new PostRepayBean();
                postRepayBean.setOrderNo(mOrdersResult.getOrderNo());
                postRepayBean.setPaymentModeStr(payMentModeStr);
                basePresenter.repayOrder(postRepayBean);
                selectPayDialog.dismiss();
            }

            @Override
            public void cancelPay() {
                selectPayDialog.dismiss();
            }
        });
        selectPayDialog.show();
    }

    @Override
    protected void initData() {
        super.initData();

        // The request body is a fixed course id and the order number, serialised with Gson and
        // then AES-encrypted. The same string also serves later for cancel and delete.
        OprateOrderBean shopParameters = new OprateOrderBean();
        shopParameters.setCourseId(12);
        shopParameters.setOrderNo(mOrdersResult.getOrderNo());
        try {
            encryptedData = AesUtils.encrypt(new Gson().toJson(shopParameters));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If encryption throws, only the stack trace is printed and the call still goes ahead with
        // the current value of encryptedData.
        basePresenter.loadData(encryptedData);
    }

    @Override
    public void handleResult(OrderDetaileResult result) {
        // Loading is hidden first, so the detail or the HIDE_LAYOUT state below is what stays on
        // screen.
        hideLoading();
        isFirst = false;
        if (result != null) {
            // Fills the texts first; initHeaderBg runs second because some statuses overwrite the
            // status text that initData set.
            initData(result);
            initHeaderBg(result);
        } else {
            // HIDE_LAYOUT is the same state hideLoading sets, so a null detail leaves the layout
            // defaults visible without an error view.
            elOrderDetaileError.setErrorType(EmptyLayout.HIDE_LAYOUT);
        }
    }

    /**
     * Money fields are formatted with MoneyUtils.replace. The total fee fills both the order price
     * row and the pay amount row.
     */
    private void initData(OrderDetaileResult result) {
        htvOrderDetaileStatus.setText(result.getOrderStatusDesc());
        ImageLoaderUtil.loadImg(ivOrdersDetaileImg, result.getImgUrl());
        htvOrderDetaileTitle.setText(result.getProductDesc());
        htvPrice.setText(MoneyUtils.replace(result.getProductFee()));
        htvOrderDetailePrice.setText(MoneyUtils.replace(result.getTotalFee()));
        htvOrderDetaileLimitedDiscount.setText(MoneyUtils.replace(result.getLimitedTimeFee()));
        htvOrderDetaileCombinationDiscount.setText(MoneyUtils.replace(result.getGroupFee()));
        htvOrderDetaileDiscount.setText(MoneyUtils.replace(result.getCouponFee()));
        htvOrderNum.setText("订单编号：" + result.getOrderNo());
        // Order time goes through longToStr and the course end date through longToDate, so the two
        // rows can differ in format.
        htvOrderPayTime.setText("下单时间：" + DateConvertUtils.longToStr(result.getOrderTime()));
        htvSubjectValidity.setText("课程有效期：" + DateConvertUtils.longToDate(result.getProductEndDate()));
        htvDetailePayAmount.setText(MoneyUtils.replace(result.getTotalFee()));
        setAgreementTip();
    }

    /**
     * 根据订单状态设置头部背景、提示文字和操作按钮
     * @param result
     */
    private void initHeaderBg(OrderDetaileResult result) {
        // Reads the status from the loaded detail, while the button handlers read the intent's
        // status.
        int orderStatus = result.getOrderStatus();
        if (orderStatus == OrderStatus.finish.getVal() ||orderStatus == OrderStatus.paied.getVal()) {
            lltOrderStatus.setBackgroundColor(getResources().getColor(R.color.color_06E7BB));
            tvOrdersLeftBtn.setVisibility(View.GONE);
            tvOrdersRightBtn.setVisibility(View.GONE);
            tvOrdersLeftBtn.setVisibility(View.GONE);
            tvOrdersRightBtn.setVisibility(View.GONE);
            rlOperateLayout.setVisibility(View.GONE);
            // Only the exact value "ALIPAY" gives the Alipay tip; any other payment mode shows the
            // WeChat tip.
            String payStr = result.getPaymentMode().equals("ALIPAY") ? "已通过支付宝支付方式付款" : "已通过微信支付方式付款";
            htvOrderDetaileTip.setText(payStr);
        } else if(orderStatus == OrderStatus.paing.getVal()) {
            lltOrderStatus.setBackgroundColor(getResources().getColor(R.color.color_06E7BB));
            tvOrdersLeftBtn.setVisibility(View.GONE);
            tvOrdersRightBtn.setVisibility(View.GONE);
            tvOrdersLeftBtn.setVisibility(View.GONE);
            tvOrdersRightBtn.setVisibility(View.GONE);
            rlOperateLayout.setVisibility(View.GONE);
          // Replaces the status description from initData with a fixed "支付中" text.
          htvOrderDetaileStatus.setText("支付中");
            htvOrderDetaileTip.setText("订单支付中");
        }else if(orderStatus == OrderStatus.toBePaid.getVal()) {
            // A to-be-paid order keeps the status text from initData, shows the agreement row and
            // sets the tip to the remaining-time countdown.
            lltOrderStatus.setBackgroundColor(getResources().getColor(R.color.color_FEECD3));
            htvOrderDetaileStatus.setTextColor(getResources().getColor(R.color.color_B47727));
            htvOrderDetaileTip.setTextColor(getResources().getColor(R.color.color_B47727));
            setValidityTime();
            lltAgreement.setVisibility(View.VISIBLE);
            tvOrdersLeftBtn.setText("取消订单");
            tvOrdersRightBtn.setText("去支付");
            rlOperateLayout.setVisibility(View.VISIBLE);
        }  else if(orderStatus == OrderStatus.failed.getVal()) {
            // Failed, overdue and cancelled orders share colours and buttons and differ only in
            // texts. A status that matches none of the branches leaves the layout defaults.
            lltOrderStatus.setBackgroundColor(getResources().getColor(R.color.color_662E3448));
            htvOrderDetaileStatus.setText("交易失败");
            tvOrdersLeftBtn.setText("删除订单");
            tvOrdersRightBtn.setText("重新下单");
            htvOrderDetaileTip.setText("订单交易失败，请重新下单");
            rlOperateLayout.setVisibility(View.VISIBLE);
        }else if(orderStatus == OrderStatus.overdue.getVal()) {
            lltOrderStatus.setBackgroundColor(getResources().getColor(R.color.color_662E3448));
            htvOrderDetaileStatus.setText("已超时");
            tvOrdersLeftBtn.setText("删除订单");
            tvOrdersRightBtn.setText("重新下单");
            htvOrderDetaileTip.setText("订单已超时，请重新下单");
            rlOperateLayout.setVisibility(View.VISIBLE);
        }else if(orderStatus == OrderStatus.cancel.getVal()) {
            lltOrderStatus.setBackgroundColor(getResources().getColor(R.color.color_662E3448));
            htvOrderDetaileStatus.setText("已取消");
            tvOrdersLeftBtn.setText("删除订单");
            tvOrdersRightBtn.setText("重新下单");
            htvOrderDetaileTip.setText("订单已取消，请重新下单");
            rlOperateLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleErrorMessage(String message) {
        // Clears any loading view and shows the message as a toast, leaving the rest of the page
        // unchanged.
        hideLoading();
        showToast(message);
    }

    @Override
    public void handlePayInfo(WxPayPlaceResult payPlaceInfo) {
        // Sets RESULT_OK before routing to the pay page with the server's pay info, totals from
        // the intent summary and the chosen mode. This page stays open, and 272 is the request
        // code passed to navigation.
        hideLoading();
        setResult(RESULT_OK);
        ARouter.getInstance().
                build("/education/PayActivity").
                withSerializable(CommonContant.PAY_ORDER_INFO, payPlaceInfo).
                withDouble("pay_total", mOrdersResult.getTotalFee()).
                withDouble("dis_count", mOrdersResult.getLimitedTimeFee()).
                withString("pay_type", payMentModeStr).
                navigation(this, 272);
    }


    @Override
    public void operateSuccess() {
        // Closes the page with RESULT_OK so the caller sees a changed order.
        LogUtils.E("operateSuccess");
        hideLoading();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading() {
        // The full NETWORK_LOADING view, unlike the TRANSPARENT_LOADING that leftBtnClick sets.
        elOrderDetaileError.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    @Override
    public void hideLoading() {
        // HIDE_LAYOUT hides the EmptyLayout so the page content shows.
        elOrderDetaileError.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void handError(String message) {
        super.handError(message);
        hideLoading();
        // Only a failure before any detail arrived switches to LOAD_FAILD. Later failures from
        // cancel, delete or repay leave the page as it is.
        if (isFirst) {
            elOrderDetaileError.setErrorType(EmptyLayout.LOAD_FAILD);
        }
    }

    /**
     * 设置协议的底部提示
     */
    private void setAgreementTip() {
        // The wording is fixed because the span offsets below depend on it.
        SpannableStringBuilder agreementText = new SpannableStringBuilder();
        agreementText.append("我已阅读并同意《用户协议》和《购课协议》");
        // Each agreement link opens XFWebActivity. The user agreement passes FROM_TYPE 1 and the
        // purchase agreement passes FROM_TYPE 2.
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter
                        .getInstance()
                        .build("/library/XFWebActivity")
                        .withInt(CommonContant.FROM_TYPE, 1)
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Not calling super skips the default link colour and underline, so the colour
                // comes only from the ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan buyAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance()
                        .build("/library/XFWebActivity")
                        .withInt(CommonContant.FROM_TYPE, 2)
                        .navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Offsets are char indices into the fixed text above, whose length is 20. 7 to 13 is
        // "《用户协议》" and 14 to 20 is "《购课协议》". Any change to the wording needs these indices
        // recomputed.
        agreementText.setSpan(userAgreementSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_D01618)), 7, 13,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent background span is applied over the same range as the link.
        agreementText.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.transparent)), 7, 13,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(buyAgreementSpan, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_D01618)), 14, 20,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.transparent)), 14, 20,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgreement.setText(agreementText);
        // Without LinkMovementMethod the ClickableSpans would draw but not receive taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setValidityTime() {
        // Both times come from the OrdersResult passed in the intent, not from the loaded detail,
        // and are in milliseconds; timeSeconds holds whole seconds. Under one second left, the
        // method returns and the tip keeps its previous text.
        long timeDiff = mOrdersResult.getExpiredTime() - mOrdersResult.getCurrentTime();
        // Integer division drops partial seconds: 1,999 ms gives 1 s and 999 ms gives 0 s.
        long timeSeconds = timeDiff / 1000L;
        if (timeSeconds < 1) {
            return;
        }

        // Minutes and hours truncate the same way: 3,599 s is 59 min, which takes the
        // under-an-hour branch.
        long timeMinute = timeSeconds / 60L;
        String minuteStr;
        String hourStr = "";
        SpannableStringBuilder validityTip = new SpannableStringBuilder();
        long hour = timeMinute / 60L;
        long minute = timeMinute % 60;
        // 60 minutes or more gets the hour format. For example, 7,500,000 ms gives 7500 s, 125 min,
        // hour 2 and minute 5, so the tip reads "订单有效期剩余02小时05分". Under 60 minutes takes the
        // else branch.
        if (timeMinute >= 60L) {
            // Hours and minutes are zero-padded to at least two digits; 100 hours or more prints
            // all digits.
            if (hour < 10) {
                hourStr = "0" + hour;
            } else {
                hourStr = "" + hour;
            }

            if (minute < 10) {
                minuteStr = "0" + minute;
            } else {
                minuteStr = "" + minute;
            }
            validityTip.append("订单有效期剩余" + hourStr + "小时" + minuteStr + "分");
        } else {
            // Here minuteStr only sizes the highlight span, while the shown number comes from
            // DateConvertUtils.longToMinute(timeDiff).
            if (minute < 10) {
                minuteStr = "0" + minute;
            } else {
                minuteStr = "" + minute;
            }
            validityTip.append("订单有效期剩余" + DateConvertUtils.longToMinute(timeDiff) + "分");
        }
        // Offset 7 is the length of "订单有效期剩余". In the example the hour digits are highlighted at
        // 7 to 9 and the minute digits, which always end just before the closing "分", at 11 to 13.
        // In the else branch hourStr stays empty and there is no "小时".
        validityTip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FE5C7C)), 7, 7 + hourStr.length(),
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The end index is length minus one, which leaves the trailing "分" out of the highlight.
        validityTip.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FE5C7C)),
                validityTip.length() - 1 - minuteStr.length(), validityTip.length() - 1,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        htvOrderDetaileTip.setText(validityTip);
        htvOrderDetaileTip.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
