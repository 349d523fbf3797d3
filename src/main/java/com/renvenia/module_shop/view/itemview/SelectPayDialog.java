/*
 * Builds and shows a bottom payment sheet for one order. It shows the total, the product
 * description and the amount taken off, and lets the user tick one of two payment options. Each
 * choice, confirmation and cancellation is reported to a PayTypeClickListener. initShareDialog
 * creates the Dialog on first use and rebuilds its content on every call, and it must run before
 * show has any effect. Closing the sheet after confirm or cancel is left to the caller through
 * dismiss.
 */
package com.renvenia.module_shop.view.itemview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenia.module_shop.R;
import com.renvenia.module_shop.api.MoneyUtils;
import com.renvenia.module_shop.model.OrdersResult;

public class SelectPayDialog {
    private Context mContxt;
    /**
     * Created on the first initShareDialog call and kept afterwards, so later calls reuse the same
     * window.
     */
    private Dialog mShareDialog;
    private View view;
    /**
     * The click handlers call it without a check, so it must be set through setPayClick before the
     * sheet is used.
     */
    private PayTypeClickListener payTypeClickListener;

    public void setPayClick(PayTypeClickListener listener) {
        this.payTypeClickListener = listener;
    }

    public SelectPayDialog(Context mContxt) {
        this.mContxt = mContxt;
    }

    @SuppressLint("ResourceType")
    public void initShareDialog(OrdersResult orderResult) {
        if (mShareDialog == null) {
            mShareDialog = new Dialog(mContxt, R.style.dialog_bottom_full);
        }
        // Taps outside the sheet do not close it, while the back key still can because
        // setCancelable is true.
        mShareDialog.setCanceledOnTouchOutside(false);
        mShareDialog.setCancelable(true);
        Window window = mShareDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With bottom gravity, this y offset raises the sheet by the dp_60 dimension from the
        // bottom edge.
        layoutParams.y = (int) mContxt.getResources().getDimension(R.dimen.dp_60);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);

        // A fresh content view is inflated on each call, so calling again refreshes the order data
        // shown.
        View view = View.inflate(mContxt, R.layout.select_pay_type_dialog, null);
        TextView htvProductPrice=(TextView)view.findViewById(R.id.htv_ProductPrice);
        TextView htvOrderContent=(TextView)view.findViewById(R.id.htv_OrderContent);
        TextView htvHadCut=(TextView)view.findViewById(R.id.htv_HadCut);

        // With a null order, the three text fields keep whatever the layout gives them.
        if(orderResult!=null){
            htvProductPrice.setText(MoneyUtils.replaceDecimal(orderResult.getTotalFee()));
            htvOrderContent.setText(orderResult.getProductDesc());
            // Example: a totalFee of 100 and a productFee of 80 give 20, shown after 已优惠. A result
            // of zero or less hides the label.
            double cutAmount = orderResult.getTotalFee() - orderResult.getProductFee();
            htvHadCut.setText("已优惠"+MoneyUtils.replaceDecimal(cutAmount));
            if(cutAmount<=0){
                htvHadCut.setVisibility(View.GONE);
            }
        }

        final RelativeLayout payWxLayout = (RelativeLayout) view.findViewById(R.id.ll_PayWx);
        final ImageView ivWxSure = (ImageView) view.findViewById(R.id.iv_SureWx);
        final ImageView ivAliSure = (ImageView) view.findViewById(R.id.iv_SureAlipay);
        // Each payment row notifies the listener first and then shows only its own check mark, so
        // after any tap exactly one mark is visible.
        payWxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payTypeClickListener.wxPayClick();
                ivAliSure.setVisibility(View.GONE);
                ivWxSure.setVisibility(View.VISIBLE);
            }
        });
        RelativeLayout payAliPayLayout = (RelativeLayout) view.findViewById(R.id.ll_Alipay);
        payAliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payTypeClickListener.aliPayClick();
                ivAliSure.setVisibility(View.VISIBLE);
                ivWxSure.setVisibility(View.GONE);
            }
        });
        // Confirm and cancel only notify the listener; the sheet stays open until dismiss is
        // called.
        TextView sure = (TextView) view.findViewById(R.id.tv_SurePay);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payTypeClickListener.surePay();
            }
        });
        TextView cancle = (TextView) view.findViewById(R.id.htv_SelectPayCancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payTypeClickListener.cancelPay();
            }
        });
        // Replaces the window content with the view just built, which holds the new listeners.
        window.setContentView(view);
    }

    public void show() {
        // Before initShareDialog has run there is no dialog, and this call does nothing.
        if (mShareDialog != null) {
            mShareDialog.show();
        }
    }

    public void dismiss() {
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
    }

    public interface PayTypeClickListener {
        void wxPayClick();

        void aliPayClick();

        void surePay();

        void cancelPay();
    }
}
