/*
 * Screen for replacing the account's phone number in two stages. The number field starts with the
 * stored phone from mSession. Next sends either a captcha check or a change request, chosen by
 * whether that field is focusable. checkSuccess turns the field into input for the new number,
 * clears the code and resets the countdown label. PhoneManagerPresenter reports back through
 * checkSuccess, bindSuccess or handleErrorMessage.
 */
package com.renvenia.module_login.view.subview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.view.AutoClearEditText;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_login.R;
import com.renvenia.module_login.R2;
import com.renvenia.module_login.presenter.PhoneManagerPresenter;
import com.renvenia.module_login.presenter.contract.PhoneManagerContract;

/**
 * 类名：ChangePhoneActivity
 **/
public class ChangePhoneActivity extends BaseMvpActivity<PhoneManagerPresenter> implements PhoneManagerContract.IView {
    @BindView(R2.id.tlv_ChangePhoneTitle)
    TitleView tlvChangePhoneTitle;
    @BindView(R2.id.tv_ChangeTip)
    TextView tvChangeTip;
    @BindView(R2.id.acet_OldUserPhone)
    AutoClearEditText acetOldUserPhone;
    @BindView(R2.id.tv_VerificationTime)
    TextView tvVerificationTime;
    @BindView(R2.id.acet_VerificationCode)
    AutoClearEditText acetVerificationCode;
    @BindView(R2.id.tv_Next)
    TextView tvNext;
    private MyCountTimer myCountTimer = null;

    @Override
    protected void creatPresent() {
        basePresenter = new PhoneManagerPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.change_phone_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        // One-minute countdown with one-second ticks drawn on tvVerificationTime; checkSuccess and
        // onDestroy cancel it.
        myCountTimer = new MyCountTimer(ChangePhoneActivity.this, tvVerificationTime, 60 * 1000, 1000);
        // Prefills the current phone from the session, so the first stage checks the captcha for
        // the stored number.
        acetOldUserPhone.setText(mSession.getPhone());
        tlvChangePhoneTitle.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
            @Override
            public void onIvLeftClicked() {
                // The back arrow returns RESULT_CANCELED; only a completed change returns RESULT_OK.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        tvVerificationTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = acetOldUserPhone.getText().toString();
                if (phone.length() != 11) {
                    showToast("手机号格式不正确！");
                } else {
                    basePresenter.sendCaptchaMsg(7, phone);
                }

            }
        });

        tvVerificationTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = acetOldUserPhone.getText().toString();
                // Only a number with 11 characters after spaces are removed starts the one-minute
                // lock and reaches the presenter.
                if (isPhone(phone)) {
                    myCountTimer.start();
                    basePresenter.sendCaptchaMsg(7, phone);
                } else {
                    showToast("请输入正确的手机号");
                }
            }
        });
        acetVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0) {
                    tvNext.setBackground(getResources().getDrawable(R.drawable.conner_common_bg));
                    tvVerificationTime.setTextColor(getResources().getColor(R.color.color_06E7BB));

                } else {
                    tvNext.setBackground(getResources().getDrawable(R.drawable.conner_common_bg));
                    tvVerificationTime.setTextColor(getResources().getColor(R.color.color_06E7BB));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = acetOldUserPhone.getText().toString();
                String veriCode = acetVerificationCode.getText().toString();
                // Unlike isPhone, this check counts spaces, so the number must be exactly 11
                // characters as typed.
                if (phone.length() != 11) {
                    showToast("手机号格式不正确！");
                } else if (TextUtils.isEmpty(veriCode)) {
                    showToast("验证码不能为空！");
                } else {
                    // Stage switch: checkSuccess makes the field focusable, so after a passed
                    // check Next sends phoneChange with the new number; while the field is not
                    // focusable it sends checkCaptchaCode for the current one.
                    if (acetOldUserPhone.isFocusable()) {
                        basePresenter.phoneChange(phone, veriCode);
                    } else {
                        basePresenter.checkCaptchaCode(phone, veriCode);
                    }
                }
            }
        });
    }

    private boolean isPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.replace(" ", "").length() != 11) {
            return false;
        }
        return true;
    }

    @Override
    public void handleSendCaptchaMsgResult() {

    }

    @Override
    public void checkSuccess() {
        tvChangeTip.setText("请输入新的手机号");
        acetOldUserPhone.setText("");
        acetOldUserPhone.setHint("请输入新的手机号");
        acetOldUserPhone.setFocusableInTouchMode(true);
        acetOldUserPhone.setFocusable(true);
        acetOldUserPhone.requestFocus();
        acetOldUserPhone.setEnabled(true);
        acetVerificationCode.setText("");
        // Cancelling does not run onFinish, so the label text and clickability are restored by
        // hand right after.
        myCountTimer.cancle();
        tvVerificationTime.setText("获取验证码");
        tvVerificationTime.setClickable(true);
    }

    @Override
    public void bindSuccess() {
        showToast("换绑成功！");
        setResult(RESULT_OK);
        finish();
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
    public void handleErrorMessage(String errorMessage) {
        showToast(errorMessage);
    }
}
