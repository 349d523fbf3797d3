/*
 * Drives a login screen that signs the user in with either a phone number plus an SMS code or the
 * WeChat app. initView wires listeners that recolour the get-code link and the login button as the
 * two fields fill. Click handling checks the input before handing requests to LoginPresenter. The
 * presenter reports back through handleLoginResult, which stores the token, login flag and phone
 * in mSession and registers the push ID, or through handleErrorMessage, which shows the message
 * and stops the resend countdown.
 */
package com.renvenia.module_login;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.udesk.UDeskApplication;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.CommonContant;
import com.renvenia.library.base.BaseApplication;
import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.common.OSUtils;
import com.renvenia.library.view.AutoClearEditText;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_login.model.LoginResult;
import com.renvenia.module_login.presenter.LoginPresenter;
import com.renvenia.module_login.presenter.contract.LoginContract;
import com.renvenia.module_login.view.subview.MyCountTimer;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.functions.Consumer;

@Route(path = "/login/LoginActivity")
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.IView {
    @BindView(R2.id.tlv_LoginBack)
    TitleView tlvLoginBack;
    @BindView(R2.id.login_BottomTip)
    TextView loginBottomTip;
    @BindView(R2.id.login_UserPhone)
    AutoClearEditText loginUserPhone;
    @BindView(R2.id.login_VerificationCode)
    AutoClearEditText loginVerificationCode;
    @BindView(R2.id.login_VerificationTime)
    TextView loginVerificationTime;//获取验证码
    @BindView(R2.id.login_PhoneLogin)
    TextView loginPhoneLogin;
    @BindView(R2.id.login_HavePoblems)
    TextView loginHavePoblems;
    @BindView(R2.id.login_WxLogin)
    ImageView loginWxLogin;
    /**
     * Countdown for the get-code link. It is created in initView and cancelled and nulled in
     * onDestroy, so any code that touches it after destruction must handle null.
     */
    private MyCountTimer myCountTimer = null;

    @Override
    protected void creatPresent() {
        basePresenter = new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        LogUtils.E("registrationId = " + JPushInterface.getRegistrationID(this));
        // Built here rather than at the field declaration because it needs the bound
        // loginVerificationTime view; 60000 and 1000 are passed straight to MyCountTimer.
        myCountTimer = new MyCountTimer(LoginActivity.this, loginVerificationTime, 60000, 1000);
        setLoginBottomTip();
        tlvLoginBack.setIvLeftBg(R.mipmap.login_ic_back);
        tlvLoginBack.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
            @Override
            public void onIvLeftClicked() {
                finish();
            }
        });
        // All four views route to this activity's onClick, which tells them apart by id or by
        // reference.
        loginVerificationTime.setOnClickListener(this);
        loginWxLogin.setOnClickListener(this);
        loginPhoneLogin.setOnClickListener(this);
        loginHavePoblems.setOnClickListener(this);
        loginUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are re-read instead of using s, so the button also reflects the code
                // field: with the phone filled and the code empty, the login button gets the
                // conner_enable_bg background.
                if (loginUserPhone.getText().toString().length() > 0) {
                    loginVerificationTime.setTextColor(getResources().getColor(R.color.color_2E3448));
                    if (loginVerificationCode.getText().toString().length() > 0) {
                        loginPhoneLogin.setBackground(getResources().getDrawable(R.drawable.conner_common_bg));
                    } else {
                        loginPhoneLogin.setBackground(getResources().getDrawable(R.drawable.conner_enable_bg));
                    }
                } else {
                    loginVerificationTime.setTextColor(getResources().getColor(R.color.color_662E3448));
                    loginPhoneLogin.setBackground(getResources().getDrawable(R.drawable.conner_enable_bg));
                }
            }
        });

        loginVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the phone watcher, so the login button gets conner_common_bg only when
                // both fields are non-empty, whichever field was edited last.
                if (loginVerificationCode.getText().toString().length() > 0 && loginUserPhone.getText().toString().length() > 0) {
                    loginPhoneLogin.setBackground(getResources().getDrawable(R.drawable.conner_common_bg));
                } else {
                    loginPhoneLogin.setBackground(getResources().getDrawable(R.drawable.conner_enable_bg));
                }
            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Makes characters 6 through 11 of login_bottom_tip (end index 12 is exclusive) a red,
     * non-underlined link on white that opens XFWebActivity with FROM_TYPE 1. If the string is
     * shorter than 12 characters, setSpan throws.
     */
    private void setLoginBottomTip() {
        String loginTip = getResources().getString(R.string.login_bottom_tip);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(loginTip);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/library/XFWebActivity").withInt(CommonContant.FROM_TYPE, 1).navigation();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_D01618)), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.white)), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        loginBottomTip.setText(builder);
        // Without LinkMovementMethod the ClickableSpan would be drawn but would not receive taps.
        loginBottomTip.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; the branches below then match by view id, and the
        // last one by field reference.
        super.onClick(v);
        if (v.getId() == R.id.login_WxLogin) {
            //微信登录
            wxLogin();
        } else if (v.getId() == R.id.login_VerificationTime) {
            //获取验证码定时器
            String mobilePhone = loginUserPhone.getText().toString();
            if (isPhone(mobilePhone)) {
                // The countdown starts before the request is sent, so it runs even if the request
                // later fails; handleErrorMessage then stops it.
                myCountTimer.start();
                basePresenter.sendCaptchaMsg(7,mobilePhone);
            } else {
                showToast("请输入正确的手机号");
            }
        } else if (v.getId() == R.id.login_PhoneLogin) {
            //点击手机号登录
            LogUtils.E("HSL PHONE ="+ OSUtils.getDeviceName()+"="+ OSUtils.getSystemModel()+"="+ OSUtils.getSystemVersion());
            String verificationCode = loginVerificationCode.getText().toString();
            String phone = loginUserPhone.getText().toString();
            // Both checks must pass, isPhone on the number and a non-empty code. The phone is
            // passed as typed, spaces included, because isPhone strips spaces only from its own
            // copy.
            if (isPhone(phone) && !TextUtils.isEmpty(verificationCode)) {
                basePresenter.loginPhone(7,verificationCode, phone, OSUtils.getDeviceName(), OSUtils.getSystemModel()+","+ OSUtils.getSystemVersion());

            } else {
                showToast("手机号和验证码不可为空！");
            }
        } else if (v == loginHavePoblems) {
            // 添加权限
            RxPermissions mRxPermission = new RxPermissions(this);
            // Customer-service setup runs only if READ_PHONE_STATE is granted; on denial nothing
            // happens and no message is shown.
            mRxPermission.request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                UDeskApplication.initUDesk();
                            }
                        }
                    });
        }
    }

    /**
     * 验证是否为手机号
     */
    private boolean isPhone(String mobilePhone) {
        // Only the length is checked after removing spaces: "138 0013 8000" becomes 11 characters
        // and passes, while a 10-character entry fails. The characters themselves are not
        // inspected.
        if (TextUtils.isEmpty(mobilePhone)) {
            return false;
        }
        mobilePhone = mobilePhone.replace(" ", "");
        if (mobilePhone.length() != 11) {//如果不是11位
            return false;
        } else {
            return true;
        }
    }


    /**
     * 微信登录
     */
    private void wxLogin() {
        LogUtils.E("wxLogin");
        // The WeChat API object is held on the application singleton. sendReq hands the request to
        // the WeChat app, and the reply is not handled in this class.
        if (!BaseApplication.getInstance().wxAPI.isWXAppInstalled()) {
            showToast("您的设备未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // The state is the current time in milliseconds, so each request carries a different
            // value.
            req.state = String.valueOf(System.currentTimeMillis());
            BaseApplication.getInstance().wxAPI.sendReq(req);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy keeps the countdown from updating views of a destroyed
        // activity. Nulling it makes handleErrorMessage skip the timer on late callbacks.
        if (myCountTimer != null) {
            myCountTimer.cancel();
            myCountTimer = null;
        }
        super.onDestroy();

    }

    /**
     * Nothing to do when a code request succeeds, because onClick already started the countdown.
     */
    @Override
    public void handleSendCaptchaMsgResult() {

    }

    @Override
    public void handleLoginResult(LoginResult result) {
        showToast("登录成功");
        // Session fields are written before navigating or finishing, so the next screen sees a
        // logged-in session.
        mSession.setToken(result.getUserToken());
        mSession.setLogin(LoginActivity.this, true);
        mSession.setPhone(result.getMobilePhone());
        // A login opened by an expired session (isExpire, request code 1901) returns to its caller.
        if (getIntent().getBooleanExtra("isExpire", false)) {
            setResult(RESULT_OK);
        } else {
            ARouter.getInstance().build("/education/MainActivity").navigation();
        }
        // After login, the push registration ID is stored in the session and sent to the server
        // through the presenter.
        String registrationId = JPushInterface.getRegistrationID(this);
        LogUtils.E("registrationId = " +registrationId);
        mSession.setRegisterId(registrationId);
        basePresenter.registrationInfo(7,registrationId);
        // Finishing in both branches removes the login screen from the back stack; in the isExpire
        // case the caller receives RESULT_OK.
        finish();
    }


    @Override
    public void handleErrorMessage(String message) {
        showToast(message);
        // The timer is null once onDestroy has run, so a late error only shows the toast.
        if (myCountTimer == null) {
            return;
        }
        // After cancle, onFinish is called directly so the timer's completion handling runs
        // immediately.
        myCountTimer.cancle();
        myCountTimer.onFinish();
    }
}
