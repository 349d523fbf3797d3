/*
 * Shows a notice screen with one styled text block and two buttons. initView builds the text
 * first, then wires the buttons: one only closes the screen, the other stores agreement through
 * mSession, routes to "/education/MainActivity" and closes. The text holds two clickable ranges
 * that open the same "/library/XFWebActivity" route, one with FROM_TYPE 1 and the other with
 * FROM_TYPE 3. SplashActivity opens this screen when mSession.isAgree() is false.
 */
package com.dalviza.education;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.CommonContant;
import com.renvenia.library.base.BaseMvpActivity;

public class FirstNoticeActivity extends BaseMvpActivity {
    @BindView(R.id.tv_FirstNotice)
    TextView tvFirstNotice;
    @BindView(R.id.tv_AgreementNotice)
    TextView tvAgreementNotice;
    @BindView(R.id.tv_AppExit)
    TextView tvAppExit;

    @Override
    protected void creatPresent() {

    }

    @Override
    protected void initView() {
        super.initView();
        setLoginBottomTip();
        tvAppExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without calling setAgree, so nothing about agreement is stored
                // here.
                finish();
            }
        });
        tvAgreementNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreement is stored before navigating, so SplashActivity's isAgree check sends
                // later launches straight to MainActivity; finish then drops this screen from the
                // back stack.
                mSession.setAgree(FirstNoticeActivity.this, true);
                ARouter.getInstance().build("/education/MainActivity").navigation();
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.first_notice_activity;
    }


    /**
     * The span offsets are fixed: [37,43) and [44,50), six characters each with one character
     * between them. If the first_notice string changes wording or length, the spans land on other
     * text, and a string shorter than 50 characters makes setSpan throw.
     */
    private void setLoginBottomTip() {
        String str = getResources().getString(R.string.first_notice);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(str);

        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().build("/library/XFWebActivity").withInt(CommonContant.FROM_TYPE, 1).navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super skips both the default underline and the
                // default link colour, so the ForegroundColorSpan on the same range sets the
                // colour.
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().build("/library/XFWebActivity").withInt(CommonContant.FROM_TYPE, 3).navigation();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // Each clickable range gets three spans over the same offsets: the click target, a
        // foreground colour and this transparent background.
        final int transparentColor = getResources().getColor(R.color.transparent);
        spannableStringBuilder.setSpan(agreementSpan, 37, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_D01618)), 37, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new BackgroundColorSpan(transparentColor), 37, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(privacySpan, 44, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_D01618)), 44, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new BackgroundColorSpan(transparentColor), 44, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvFirstNotice.setText(spannableStringBuilder);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, and
        // the two ranges would not respond.
        tvFirstNotice.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
