/*
 * Screen that binds a phone number to the openId it was started with. ButterKnife fills the view
 * fields from the layout. initView sets up two text watchers that restyle the bind button, and a
 * captcha label that starts a one-minute MyCountTimer and asks BindMobilePresenter to send an SMS.
 * It also sets up a bind button that sends code, number and openId. The presenter replies through
 * handleBindResult, which stores the returned token and phone in mSession and opens the main
 * screen, or through handleErrorMessage.
 */
package com.renvenia.module_login.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.view.AutoClearEditText;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_login.R;
import com.renvenia.module_login.R2;
import com.renvenia.module_login.model.LoginResult;
import com.renvenia.module_login.presenter.BindMobilePresenter;
import com.renvenia.module_login.presenter.contract.BindMobileContract;
import com.renvenia.module_login.view.subview.MyCountTimer;

/**
 * 类名：BindPhoneActivity
 **/
public class BindPhoneActivity extends BaseMvpActivity<BindMobilePresenter> implements BindMobileContract.IView {
    /**
     * Extra keys written by startActivity and read back by preInit, so both sides use the same
     * strings.
     */
    private static String OPEN_ID = "openId";
    private static String USER_TOKEN = "User-Token";

    @BindView(R2.id.tlv_BindBack)
    TitleView tlvBindBack;
    @BindView(R2.id.login_BindUserPhone)
    AutoClearEditText loginBindUserPhone;
    @BindView(R2.id.login_BindVerificationTime)
    TextView loginBindVerificationTime;
    @BindView(R2.id.login_BindVerificationCode)
    AutoClearEditText loginBindVerificationCode;
    @BindView(R2.id.login_PhoneBind)
    TextView loginPhoneBind;

    private MyCountTimer myCountTimer = null;

    private String openId;
    private String userToken;

    /**
     * The context is cast to Activity, so an application or service context throws
     * ClassCastException here.
     */
    public static void startActivity(Context context, String openId, String userToken) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(OPEN_ID, openId);
        intent.putExtra(USER_TOKEN, userToken);

        ((Activity) context).startActivity(intent);
    }

    @Override
    protected void creatPresent() {
        basePresenter = new BindMobilePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bind_phone_activity;
    }

    @Override
    protected void preInit(Intent intent) {
        super.preInit(intent);
        // openId is kept for the later bindPhone call; a missing extra leaves it null.
        openId = intent.getStringExtra(OPEN_ID);
        userToken = intent.getStringExtra(USER_TOKEN);
    }

    @Override
    protected void initView() {
        super.initView();

        // 60 * 1000 ms total with 1000 ms ticks, so the captcha label counts down once per second
        // for one minute before it becomes clickable again.
        myCountTimer = new MyCountTimer(BindPhoneActivity.this, loginBindVerificationTime, 60 * 1000, 1000);
        tlvBindBack.setTitle(getResources().getString(R.string.login_bind_phone));
        tlvBindBack.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
            @Override
            public void onIvLeftClicked() {
                finish();
            }
        });

        loginBindVerificationTime.setOnClickListener(this);

        loginBindUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Restyles from both fields on each phone edit: a non-empty phone darkens the captcha
            // label, and the bind button gets the active background only when the code field is
            // also non-empty.
            @Override
            public void afterTextChanged(Editable s) {
                if (loginBindUserPhone.getText().toString().length() > 0) {
                    loginBindVerificationTime.setTextColor(getResources().getColor(R.color.color_2E3448));

                    if (loginBindVerificationCode.getText().toString().length() > 0) {
                        loginPhoneBind.setBackground(getResources().getDrawable(R.drawable.conner_common_bg));

                    } else {
                        loginPhoneBind.setBackground(getResources().getDrawable(R.drawable.conner_enable_bg));
                    }

                } else {
                    loginBindVerificationTime.setTextColor(getResources().getColor(R.color.color_662E3448));
                    loginPhoneBind.setBackground(getResources().getDrawable(R.drawable.conner_enable_bg));
                }

            }
        });

        loginBindVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counterpart of the phone watcher for the code field, so the button state stays
                // right whichever field is edited last.
                if (s.length() > 0 && loginBindUserPhone.getText().toString().length() > 0) {
                    loginPhoneBind.setBackground(getResources().getDrawable(R.drawable.conner_common_bg));

                } else {
                    loginPhoneBind.setBackground(getResources().getDrawable(R.drawable.conner_enable_bg));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        loginPhoneBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.E("loginPhoneBind");
                String verificationCode = loginBindVerificationCode.getText().toString();
                String phone = loginBindUserPhone.getText().toString();
                // The background only signals readiness and does not block clicks, so the rule is
                // checked again here: 11 characters once spaces are removed, plus a non-empty
                // code.
                if (isPhone(phone) && !TextUtils.isEmpty(verificationCode)) {
                    LogUtils.E("loginPhoneBind2");
                    LogUtils.E("openId = " + openId);
                    // The number is passed as typed, spaces included; the answer comes back
                    // through handleBindResult or handleErrorMessage.
                    basePresenter.bindPhone(7, verificationCode, phone, openId);
                } else {
                    showToast("手机号和验证码不可为空！");
                }
            }
        });


        loginBindVerificationTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = loginBindUserPhone.getText().toString();
                if (isPhone(phone)) {
                    // The countdown starts here, before the request, so the label locks as soon as
                    // a valid number is submitted.
                    myCountTimer.start();
                    basePresenter.sendCaptchaMsg(7, phone);
                } else {
                    showToast("请输入正确的手机号");
                }
            }
        });

    }

    /**
     * Accepts only exactly 11 characters after removing spaces: "123 4567 8901" passes, while an
     * empty string or 10 characters fail. No digit check is made.
     */
    private boolean isPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.replace(" ", "").length() != 11) {
            return false;
        }
        return true;
    }


    @Override
    protected void onDestroy() {
        if (myCountTimer != null) {
            myCountTimer.cancel();
            myCountTimer = null;
        }
        super.onDestroy();
    }


    @Override
    public void handleSendCaptchaMsgResult() {

    }


    /**
     * Saves the returned token and number into mSession and marks the user logged in before
     * routing to /education/MainActivity, then finishes so Back does not return to this form.
     */
    @Override
    public void handleBindResult(LoginResult loginResult) {
        showToast("绑定成功");
        mSession.setToken(loginResult.getUserToken());
        mSession.setPhone(loginResult.getMobilePhone());
        mSession.setLogin(BindPhoneActivity.this, true);
        ARouter.getInstance().build("/education/MainActivity").navigation();
        finish();
    }

    @Override
    public void handleErrorMessage(String errorMessage) {
        showToast(errorMessage);
    }
}
