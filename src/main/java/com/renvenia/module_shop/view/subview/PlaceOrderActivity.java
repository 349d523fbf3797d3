/*
 * Shows the checkout screen for one product and submits its order. startActivity puts a
 * ProductResult into the intent, preInit reads it back, and initView fills the title, validity and
 * price rows from it and wires up the buttons. Tapping place-order does nothing until the
 * agreement image is selected; once it is, the tap opens a SelectPayDialog whose callbacks set
 * payMentModeStr, and confirming builds a PostPlaceOrderBean and hands it to the presenter.
 * Replies come back through handleResult, which forwards the payment data and amounts to the
 * payment screen and closes this one, or through the two error callbacks, which show a toast.
 */
package com.renvenia.module_shop.view.subview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.CommonContant;
import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.common.DateConvertUtils;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_shop.R;
import com.renvenia.module_shop.R2;
import com.renvenia.module_shop.api.MoneyUtils;
import com.renvenia.module_shop.model.OrdersResult;
import com.renvenia.module_shop.model.PostPlaceOrderBean;
import com.renvenia.module_shop.model.PostProductBean;
import com.renvenia.module_shop.model.ProductResult;
import com.renvenia.module_shop.model.WxPayPlaceResult;
import com.renvenia.module_shop.presenter.PlaceOrderPresenter;
import com.renvenia.module_shop.presenter.contract.PlaceOrderContract;
import com.renvenia.module_shop.view.itemview.SelectPayDialog;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrderActivity extends BaseMvpActivity<PlaceOrderPresenter> implements PlaceOrderContract.IView {

  /**
   * The annotations use R2 ids, as ButterKnife requires in library modules where R ids are not
   * constants; the binding class resolves the same names through R.id.
   */
  @BindView(R2.id.tlv_PlaceOrderBar)
  TitleView tlvPlaceOrderBar;
  @BindView(R2.id.htv_Price)
  HyperTextView htvPrice;
  @BindView(R2.id.htv_OrderDetaileLimitedDiscount)
  HyperTextView htvOrderDetaileLimitedDiscount;
  @BindView(R2.id.htv_OrderDetaileCombinationDiscount)
  HyperTextView htvOrderDetaileCombinationDiscount;
  @BindView(R2.id.htv_OrderDetaileDiscount)
  HyperTextView htvOrderDetaileDiscount;
  @BindView(R2.id.htv_DetailePayAmount)
  HyperTextView htvDetailePayAmount;
  @BindView(R2.id.htv_PlaceOrderTitle)
  HyperTextView htvPlaceOrderTitle;
  @BindView(R2.id.htv_UseTime)
  HyperTextView htvUseTime;
  @BindView(R2.id.htv_Coupon)
  HyperTextView htvCoupon;
  @BindView(R2.id.cb_upper)
  ImageView cbUpper;
  @BindView(R2.id.tv_Agreement)
  TextView tvAgreement;
  @BindView(R2.id.tv_PlaceOrder)
  TextView tvPlaceOrder;
  private ProductResult productResult;
  /**
   * Replaced by a new dialog on every place-order tap; the callbacks dismiss whichever dialog is
   * current.
   */
  private SelectPayDialog selectPayDialog;
  /**
   * Payment mode sent with the order and passed on to the payment screen; "WXPAY_APP" is the
   * default and "ALIPAY" is the only other value set here.
   */
  private String payMentModeStr = "WXPAY_APP";

  /**
   * The context is cast to Activity, so callers must pass an Activity or this throws
   * ClassCastException; the result returns to that caller under request code 260.
   */
  public static void startActivity(Context context, ProductResult result) {
    Intent intent = new Intent(context, PlaceOrderActivity.class);
    intent.putExtra(CommonContant.ORDER_RESULT, result);
    ((Activity) context).startActivityForResult(intent, 260);
  }

  @Override
  protected void creatPresent() {
    // basePresenter is the object that surePay calls loadData on.
    basePresenter = new PlaceOrderPresenter();
  }

  @Override
  protected void preInit(Intent intent) {
    super.preInit(intent);
    // Stays null if the intent lacks the extra, and initView dereferences it without a check, so
    // launch this screen only through startActivity.
    productResult = (ProductResult) intent.getSerializableExtra(CommonContant.ORDER_RESULT);
  }


  @Override
  protected int getLayoutId() {
    return R.layout.place_order_activity;
  }

  @Override
  protected void initView() {
    super.initView();
    tlvPlaceOrderBar.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
      @Override
      public void onIvLeftClicked() {
        finish();
      }
    });
    htvPlaceOrderTitle.setText(productResult.getName());
    // The end date is read as a long and formatted by DateConvertUtils, after a fixed label
    // prefix.
    htvUseTime.setText("课程有效期：" + DateConvertUtils.longToDate(productResult.getProductEndDate()));
    htvPrice.setText(MoneyUtils.replace(productResult.getProductPrice()));
    // The limited-discount row gets the discounted price minus the list price, so it is zero or
    // negative when a discount applies; for example, list 100 and discounted 80 pass -20 to
    // replaceDecimal.
    htvOrderDetaileLimitedDiscount.setText(MoneyUtils.replaceDecimal(productResult.getDiscountProductPrice() - productResult.getProductPrice()));
    // The amount to pay is the discounted price, not the list price shown in htvPrice.
    htvDetailePayAmount.setText(MoneyUtils.replaceDecimal(productResult.getDiscountProductPrice()));
    // The selected flag of cbUpper stands for acceptance of the agreements and starts cleared each
    // time the view is set up.
    cbUpper.setSelected(false);
    tvPlaceOrder.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Ignoring taps while the flag is unselected is the only gate that keeps an order from
        // being placed before the agreements are accepted.
        if (!cbUpper.isSelected()) {
          return;
        }

        // Resetting the mode here makes each new dialog start on the default, even if the previous
        // dialog ended on the other choice.
        payMentModeStr = "WXPAY_APP";
        selectPayDialog = new SelectPayDialog(PlaceOrderActivity.this);
        // This OrdersResult only carries display values for the dialog: the total fee is the
        // discounted price and the product fee is the list price.
        OrdersResult ordersResult = new OrdersResult();
        ordersResult.setProductDesc(productResult.getName());
        ordersResult.setTotalFee(productResult.getDiscountProductPrice());
        ordersResult.setProductFee(productResult.getProductPrice());
        selectPayDialog.initShareDialog(ordersResult);
        // aliPayClick and wxPayClick only record the choice; nothing is sent until surePay, which
        // reads whichever value was set last.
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
            // The order always holds a single product with count 1, taken from productResult,
            // while the course id and open id are constants here.
            PostPlaceOrderBean bean = new PostPlaceOrderBean();
            bean.setCourseId(12);
            bean.setOpenId("");
            bean.setPaymentModeStr(payMentModeStr);
            PostProductBean postProductBean = new PostProductBean();
            postProductBean.setCount(1);
            postProductBean.setProductId(productResult.getProductId());
            List<PostProductBean> list = new ArrayList<>();
            list.add(postProductBean);
            bean.setProductList(list);
            // The dialog closes right after the order is handed to the presenter.
            basePresenter.loadData(bean);
            selectPayDialog.dismiss();

          }

          @Override
          public void cancelPay() {
            selectPayDialog.dismiss();
          }
        });
        selectPayDialog.show();

      }
    });

    // Toggles acceptance and swaps the button background to match, so the button's look follows
    // the same flag that the place-order handler checks.
    cbUpper.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (cbUpper.isSelected()) {
          cbUpper.setSelected(false);
          tvPlaceOrder.setBackgroundResource(R.drawable.conner_enable_bg);
        } else {
          cbUpper.setSelected(true);
          tvPlaceOrder.setBackgroundResource(R.drawable.conner_common_bg);
        }
      }
    });
    setAgreementTip();
  }

  /**
   * Builds the agreement sentence with two tappable ranges, each opening the same web route with a
   * different FROM_TYPE: 1 for the first agreement and 2 for the second.
   */
  private void setAgreementTip() {
    SpannableStringBuilder spannableString = new SpannableStringBuilder();
    spannableString.append("我已阅读并同意《用户协议》和《购课协议》");

    ClickableSpan userAgreementSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        //用户协议
        ARouter.getInstance().build("/library/XFWebActivity").withInt(CommonContant.FROM_TYPE, 1).navigation();
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        // Overriding without calling super skips ClickableSpan's default link color and underline,
        // so the color comes from the ForegroundColorSpan set below.
        ds.setUnderlineText(false); //去掉下划线
      }
    };

    ClickableSpan buyAgreementSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        //协议书
        ARouter.getInstance().build("/library/XFWebActivity").withInt(CommonContant.FROM_TYPE, 2).navigation();
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false); //去掉下划线
      }
    };

    // Offsets count chars of the appended text: 7 to 13 covers the first bracketed title at
    // indices 7 through 12, and 14 to 20 covers the second, ending at the text's length of 20.
    // Editing the sentence means recounting both ranges.
    spannableString.setSpan(userAgreementSpan, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_D01618)), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.transparent)), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    spannableString.setSpan(buyAgreementSpan, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_D01618)), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.transparent)), 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    tvAgreement.setText(spannableString);
    // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpans.
    tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @Override
  public void handleResult(WxPayPlaceResult result) {
    hideLoading();
    // pay_total is the list price and dis_count is the list price minus the discounted price, so
    // 100 and 80 give 20; pay_type is the mode chosen in the dialog, read when the reply arrives.
    ARouter.getInstance().build("/education/PayActivity")
    .withSerializable(CommonContant.PAY_ORDER_INFO, result)
    .withDouble("pay_total",productResult.getProductPrice())
    .withDouble("dis_count",(productResult.getProductPrice()-productResult.getDiscountProductPrice()))
    .withString("pay_type",payMentModeStr)
    .navigation(this, 272);

    // The activity closes as soon as the payment screen is launched, so the user does not come
    // back to this form.
    finish();
  }

  @Override
  public void handleErrorMessage(String message) {
    hideLoading();
    showToast(message);
  }

  @Override
  public void handError(String message) {
    // Shows a fixed service-error message instead of the text passed in.
    showToast("服务出错请联系客服！");
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only logs; no request code is acted on here.
    LogUtils.E("resultCode");
  }
}
