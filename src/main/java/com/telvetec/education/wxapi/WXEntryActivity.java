/*
 * Receives WeChat SDK callbacks and finishes login or account binding. initView hands the
 * launching intent to the app-wide API object, which calls back onReq or onResp on this activity.
 * A successful auth response sends its code to the presenter for login or binding, chosen by its
 * state. The presenter answers through the view methods, each of which ends with finish().
 */
package com.telvetec.education.wxapi;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.renvenia.library.base.BaseApplication;
import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.common.OSUtils;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.module_login.model.LoginResult;
import com.renvenia.module_login.presenter.WxCodePresenter;
import com.renvenia.module_login.presenter.contract.WxCodeContract;
import com.renvenia.module_login.view.BindPhoneActivity;
import com.renvenia.module_mine.view.subview.WxBindManagerActivity;
import com.dalviza.education.MainActivity;
import com.dalviza.education.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseMvpActivity<WxCodePresenter> implements WxCodeContract.IView, IWXAPIEventHandler {


    /**
     * Bound by the generated view binding. It serves only as the loading indicator while the
     * presenter request runs.
     */
    @BindView(R.id.el_WxEntryError)
    EmptyLayout elWxEntryError;

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.E("onReq");
    }

    @Override
    protected void initView(){
        super.initView();
        LogUtils.E("WXEntryActivity");
        // handleIntent parses the intent and dispatches to onReq or onResp with this activity as
        // the handler.
        BaseApplication.getInstance().wxAPI.handleIntent(this.getIntent(), this);

    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.E("baseResp = " +baseResp.errStr);


        switch (baseResp.errCode) {

            // Denied and cancelled authorizations close the screen without calling the presenter.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                showToast("您已拒绝授权");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showToast("您已取消授权");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // type 2: share message response
                if(baseResp.getType()==2){
                    showToast("分享成功");
                    finish();
                    return;
                }
                // Any OK response whose type is not 2 is treated as an authorization response
                // carrying a code and state.
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                String code = resp.code;
                String state = resp.state;
                LogUtils.E("state=" + state);
                showLoading();

                // The state "wx_bind" binds the code to the current account. Any other state logs
                // in, sending the device name and a "model,version" string such as "X1,12".
                if(!state.equals("wx_bind")){
                    basePresenter.loginWx(7, code,OSUtils.getDeviceName(),OSUtils.getSystemModel()+","+OSUtils.getSystemVersion());
                }else{
                    basePresenter.bindWx(7, code);
                }

                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {
        elWxEntryError.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    @Override
    public void hideLoading() {
        elWxEntryError.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    protected void creatPresent() {
        basePresenter = new WxCodePresenter();
    }

    @Override
    public void handleLoginResult(LoginResult result) {
        LogUtils.E("handleLoginResult = ");
        // The token and the push registration id are saved before branching, so both are stored
        // even when phone binding is still needed.
        mSession.setToken(result.getUserToken());
        String  registrationId = JPushInterface.getRegistrationID(this);
        LogUtils.E("registrationId = "+registrationId);
        mSession.setRegisterId(registrationId);
        // With no phone number, the bind-phone screen gets the openId and token, and the session
        // is not marked as logged in.
        if (TextUtils.isEmpty(result.getMobilePhone())) {
            //微信登录成功，手机号未绑定
            LogUtils.E("openId1 = "+result.getOpenId());
            BindPhoneActivity.startActivity(this,result.getOpenId(),result.getUserToken());
            finish();
        }else {

            //登录成功
            mSession.setLogin(this, true);
            mSession.setPhone(result.getMobilePhone());
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }


    }

    @Override
    public void bindWxSuccess() {
        // Clears the loading state before moving to the binding-management screen.
        hideLoading();
        startActivity(new Intent(this, WxBindManagerActivity.class));
        finish();
    }

    @Override
    public void handleErrorMessage(String msg) {
        showToast(msg);
        finish();
    }

    @Override
    public void handError(String code) {
        // The code argument is ignored; the screen just closes.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wx_entry_activity;
    }





}
