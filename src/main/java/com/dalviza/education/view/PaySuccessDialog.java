/*
 * Shows a payment status text in a dialog anchored to the bottom of the screen, with one confirm
 * button that dismisses it. initShareDialog must run first, because show and dismiss do nothing
 * while the dialog is null. Calling it again builds a new dialog in place of the old one.
 */
package com.dalviza.education.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalviza.education.R;

public class PaySuccessDialog {

    private Context mContxt;
    private String mSelectStr;
    private Dialog mShareDialog;
    private View view;

    public PaySuccessDialog(Context context) {
        this.mContxt = context;
    }

    public void initShareDialog(String param, OnSuccessListener listener) {
        mShareDialog = new Dialog(mContxt, R.style.dialog_bottom_full);
        // Tapping outside the dialog cancels it, just as the confirm button does.
        mShareDialog.setCanceledOnTouchOutside(true);
        Window window = mShareDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With the bottom gravity set below, y lifts the dialog above the bottom edge by dp_60,
        // which getDimension returns already converted to pixels.
        lp.y = (int) mContxt.getResources().getDimension(R.dimen.dp_60);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(mContxt, R.layout.pay_result_dialog, null);
        view.findViewById(R.id.tv_PaySuccessSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialog.dismiss();
            }
        });
        TextView tvTitle = view.findViewById(R.id.tv_PayStatus);
        // param is shown as given, so the caller chooses the status wording.
        tvTitle.setText(param);
        window.setContentView(view);
    }

    public void show() {
        if (mShareDialog != null) {
            mShareDialog.show();
        }
    }

    public void dismiss() {
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
    }

    public interface OnSuccessListener {
        void leftClick();

        void rightClick();
    }
}
