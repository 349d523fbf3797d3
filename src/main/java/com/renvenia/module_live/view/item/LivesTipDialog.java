/*
 * Shows a bottom dialog with a close icon, a login tip, a buy button and a contact button.
 * initShareDialog must run first. It creates the Dialog once, inflates a new content view on each
 * call, wires the buttons and shows the dialog, while show and dismiss only act on that dialog.
 * The Context is cast to both Activity and FragmentActivity, so it has to be a FragmentActivity.
 */
package com.renvenia.module_live.view.item;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cn.udesk.UDeskApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.module_live.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class LivesTipDialog {
    private View view;
    /**
     * Null until the first initShareDialog call, so show and dismiss do nothing before then; after
     * that the same dialog is reused.
     */
    private Dialog mDialog;
    private Context mContxt;
    private BuyClickListener buyClickListener;

    public LivesTipDialog(Context contxt) {
        this.mContxt = contxt;
    }

    /**
     * Each call rebuilds the content view and replaces the old one, and the buy button runs the
     * listener given here before it closes the dialog.
     */
    public void initShareDialog(boolean isLogin, final BuyClickListener buyClickListener) {
        if (mDialog == null) {
            mDialog = new Dialog(mContxt, R.style.dialog_bottom_full);
        }
        // A back press can close the dialog, but a tap outside it cannot.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        // With bottom gravity, y lifts the dialog up from the bottom edge by the dp_60 dimension,
        // converted to pixels.
        attrs.y = (int) mContxt.getResources().getDimension(R.dimen.dp_60);
        window.setAttributes(attrs);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(mContxt, R.layout.lives_tip_dialog, null);
        view.findViewById(R.id.iv_DialogClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        TextView tvToLogin = view.findViewById(R.id.tv_ToLogin);
        // When isLogin is true the login line is hidden, but its span is still set up.
        if (isLogin)
            tvToLogin.setVisibility(View.GONE);
        setLoginBottomTip(tvToLogin);
        tvToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_Buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyClickListener.onclick();
                dismiss();
            }
        });
        view.findViewById(R.id.tv_ContactUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mContxt);
                // The result comes back asynchronously, and the dismiss below does not wait for
                // it; if the permission is denied, the init is skipped.
                rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean)
                                    UDeskApplication.initUDesk();
                            }
                        });
                dismiss();
            }
        });
        window.setContentView(view);
        mDialog.show();
    }

    /**
     * The tip has nine characters, and both spans cover indices 5 to 8, the last four, because end
     * index 9 is exclusive. New text needs new offsets in both setSpan calls.
     */
    private void setLoginBottomTip(TextView tvToLogin) {
        SpannableStringBuilder spannableTip = new SpannableStringBuilder();
        spannableTip.append("已是学员,登录观看");
        spannableTip.setSpan(new ClickableSpan() {
                                 @Override
                                 public void onClick(@NonNull View widget) {
                                     // Opens the login route for a result, so the Activity
                                     // receives it in onActivityResult with request code 0x102.
                                     ARouter.getInstance().build("/login/LoginActivity")
                                             .navigation((Activity) mContxt, 0x102);
                                 }

                                 @Override
                                 public void updateDrawState(@NonNull TextPaint ds) {
                                     ds.setUnderlineText(false);
                                 }
                             }, 5
                , 9
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableTip.setSpan(new ForegroundColorSpan(mContxt.getResources().getColor(R.color.color_D01618)), 5, 9
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvToLogin.setText(spannableTip);
        // Without LinkMovementMethod, taps would not reach the ClickableSpan.
        tvToLogin.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void show() {
        if (mDialog != null)
            mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null)
            mDialog.dismiss();
    }

    public interface BuyClickListener {
        void onclick();
    }
}
