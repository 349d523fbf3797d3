/*
 * Handles the WeChat SDK callbacks sent to this activity. initView passes the launching intent to
 * the app-wide wxAPI, which calls back onReq or onResp on this handler. onResp routes on the error
 * code. A denial or a cancel shows a toast and closes the activity. A successful share only shows
 * a toast. A successful auth sends the auth code to the presenter, either to log in or to bind,
 * chosen by the auth state string. The contract view methods below then navigate and finish, and
 * the EmptyLayout shows the loading state while the request runs.
 */
package com.zenlevio.education.wxapi;

import android.content.Intent;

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
import com.zenlevio.education.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseMvpActivity<WxCodePresenter> implements WxCodeContract.IView,IWXAPIEventHandler {
    /**
     * Used only as a loading indicator, switched between the loading and hidden states by
     * showLoading and hideLoading.
     */
    @BindView(R.id.el_WxEntryError)
    EmptyLayout elWxEntryError;

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.E("onReq");
    }

    @Override
    protected void initView() {
        super.initView();
        LogUtils.E("WXEntryActivity");
        // The shared wxAPI decodes the intent and calls back onReq or onResp on this activity;
        // without this call no response is delivered here.
        BaseApplication.getInstance().wxAPI.handleIntent(this.getIntent(), this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.E("baseResp = "+baseResp.errStr);
        // Any error code other than the three handled below closes the activity with no message,
        // through the default branch.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                showToast("您已拒绝授权");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                showToast("您已取消授权");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                if(baseResp.getType()!=2) { //登录回调（2 为分享消息回调）
                    //用户同意  获取用户信息
                    String code = ((SendAuth.Resp) baseResp).code;
                    // The cast to SendAuth.Resp depends on every successful non-share response
                    // being an auth response.
                    String state = ((SendAuth.Resp) baseResp).state;
                    LogUtils.E("state="+state);
                    showLoading();
                    //获取openid accessToken值用于后期操作
                    if(!state.equals("wx_bind")){
                        String mobileBrand =OSUtils.getDeviceName();
                        // The model and system version are joined with a comma into one string,
                        // alongside the device name.
                        String mobileModel = OSUtils.getSystemModel()+ ","+OSUtils.getSystemVersion();
                        basePresenter.loginWx(7,code,mobileBrand,mobileModel);
                    }else{
                        basePresenter.bindWx(7,code);
                    }
                }else{ //微信分享回调
                    showToast("分享成功");
                    finish();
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
    public void handError(String errMessage) {
    }

    @Override
    protected int getLayoutId() {return R.layout.wx_entry_activity;}

    @Override
    protected void creatPresent() {basePresenter=new WxCodePresenter();}

    @Override
    public void handleLoginResult(final LoginResult resultBean) {
        LogUtils.E("handleLoginResult = ");
        // The token and push registration id are stored before the branch, so both the bind-phone
        // path and the logged-in path have them.
        mSession.setToken(resultBean.getUserToken());
        String registrationId = JPushInterface.getRegistrationID(WXEntryActivity.this);
        LogUtils.E("registrationId = "+registrationId);
        mSession.setRegisterId(registrationId);
        if(resultBean.getUserStatus()==0){ //未绑定  跳转到绑定手机号界面
            LogUtils.E("openId1 = "+resultBean.getOpenId());
            BindPhoneActivity.startActivity(WXEntryActivity.this,resultBean.getOpenId(),resultBean.getUserToken());
            finish();
        }else{
            // Only this branch marks the session as logged in and stores the phone; any status
            // other than 0 counts as a complete account.
            mSession.setLogin(WXEntryActivity.this,true);
            mSession.setPhone(resultBean.getMobilePhone());
            startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void bindWxSuccess() {
        // The loader is hidden before leaving for the bind management screen.
        hideLoading();
        startActivity(new Intent(WXEntryActivity.this, WxBindManagerActivity.class));
        finish();
    }

    @Override
    public void handleErrorMessage(String message) {
        // Finishing after the toast keeps a failed request from leaving the loading screen up.
        showToast(message);
        finish();
    }


}
