/*
 * Wraps a platform Dialog built from a layout holding a title, a message and two button texts.
 * initShareDialog must run before show, and show does nothing while no dialog has been built.
 * Calling initShareDialog again replaces the held dialog with a new one.
 */
package com.renvenia.library.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvenia.library.R;

/**
 * 通用确认对话框: a title, a message and two buttons. Either button closes the dialog, then tells
 * the listener which one was tapped.
 */
public class CommonDialog {

    private final Context mContext;
    private Dialog mDialog;

    public CommonDialog(Context context) {
        this.mContext = context;
    }

    public void initShareDialog(String title, String content, String leftText, String rightText,
                                final DialogClickListener listener) {
        // Full-screen dialog style. Back or a tap outside cancels it without calling the listener,
        // since only the two buttons report to it.
        mDialog = new Dialog(mContext, R.style.Theme_Light_FullScreenDialogAct);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        View view = View.inflate(mContext, R.layout.dialog_common, null);
        ((TextView) view.findViewById(R.id.htv_CommonTitle)).setText(title);
        ((TextView) view.findViewById(R.id.htv_CommonContent)).setText(content);
        TextView tvLeft = view.findViewById(R.id.tv_CommonLeft);
        TextView tvRight = view.findViewById(R.id.tv_CommonRight);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so the listener runs with the dialog already closing. A
                // null listener just closes it.
                mDialog.dismiss();
                if (listener != null) {
                    listener.leftClick();
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (listener != null) {
                    listener.rightClick();
                }
            }
        });
        mDialog.setContentView(view);
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public interface DialogClickListener {
        void leftClick();

        void rightClick();
    }
}
