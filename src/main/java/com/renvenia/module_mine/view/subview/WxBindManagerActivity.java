/*
 * Screen that shows whether a WeChat account is bound and lets the user bind or unbind it. The
 * openId field drives it: it starts from the launching intent, is replaced by the presenter's
 * status result and is cleared after a successful unbind. initWxBindStatus redraws the nickname
 * and button from openId, and a tap on the button reads it to choose between unbinding and
 * starting a WeChat login. Presenter calls come back through the IView callbacks, which also
 * switch the EmptyLayout between its loading, hidden and error states.
 */
package com.renvenia.module_mine.view.subview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_mine.R;
import com.renvenia.module_mine.R2;
import com.renvenia.module_mine.model.WxBindResult;
import com.renvenia.module_mine.presenter.WxBindPresenter;
import com.renvenia.module_mine.presenter.contract.WxBindContract;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxBindManagerActivity extends BaseMvpActivity<WxBindPresenter> implements WxBindContract.IView {

    @BindView(R2.id.htv_WxBindNickName)
    HyperTextView htvWxBindNickName;
    @BindView(R2.id.tv_WxBindStatus)
    TextView tvWxBindStatus;
    @BindView(R2.id.tlv_WxBindTitle)
    TitleView tlvWxBindTitle;
    @BindView(R2.id.etl_WxBindError)
    EmptyLayout etlWxBindError;
    /**
     * Created in initData, and wxLogin needs it to be set before any tap.
     */
    private IWXAPI wxAPI;
    /**
     * Empty means not bound. preInit can set it to null when the extra is missing, and
     * TextUtils.isEmpty treats that as not bound too.
     */
    private String openId = "";

    @Override
    protected void creatPresent() {
        basePresenter = new WxBindPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wx_bind_manager_activity;
    }

    @Override
    protected void preInit(Intent intent) {
        super.preInit(intent);
        openId = intent.getStringExtra("openId");
    }

    @Override
    protected void initView() {
        super.initView();
        tlvWxBindTitle.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
            @Override
            public void onIvLeftClicked() {
                finish();
            }
        });
        tlvWxBindTitle.setTitle("微信号绑定管理");
        // With no openId from the intent, the status is fetched with argument 7 under a loading
        // overlay. With one, the bound state is drawn at once and nothing is requested.
        if (TextUtils.isEmpty(openId)) {
            showLoading();
            basePresenter.getBindStatus(7);
        } else {
            initWxBindStatus(null);
        }
        tvWxBindStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(openId)) {
                    basePresenter.unBindWx(7, openId);
                } else {
                    wxLogin();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent delivered to this instance starts a fresh status fetch, whatever extras
        // it carries.
        basePresenter.getBindStatus(7);
    }

    @Override
    protected void initData() {
        super.initData();
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxAPI.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    public void handleErrorMessage(String errMessage) {
        // The overlay is hidden, not switched to the error state, so the current content stays
        // visible behind the toast.
        hideLoading();
        showToast(errMessage);
    }

    private void wxLogin() {
        LogUtils.E("wxLogin");
        // If WeChat is not installed, only a toast is shown and the screen stays open.
        if (!wxAPI.isWXAppInstalled()) {
            showToast("您的设备未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wx_bind";
            wxAPI.sendReq(req);
            // The activity finishes right after sending the auth request, so this instance does
            // not wait for its outcome.
            finish();
        }
    }

    private void initWxBindStatus(WxBindResult wxBindResult) {
        // Follows openId, as the tap does; an openId passed in comes without a nickname.
        if (!TextUtils.isEmpty(openId)) {
            htvWxBindNickName.setText(wxBindResult != null ? wxBindResult.getNickName() : "微信");
            tvWxBindStatus.setText("解除绑定");
            tvWxBindStatus.setBackgroundResource(R.drawable.conner_circle_f7f8f9_shape);
            tvWxBindStatus.setTextColor(getResources().getColor(R.color.color_2E3448));
        } else {
            htvWxBindNickName.setText("微信");
            tvWxBindStatus.setText("绑定");
            tvWxBindStatus.setBackgroundResource(R.drawable.conner_circle_common_bg);
            tvWxBindStatus.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void handleSuccess(WxBindResult wxBindResult) {
        hideLoading();
        if (wxBindResult != null) {
            // The result's openId is stored both in the field and in the session; if it is empty,
            // initWxBindStatus draws the unbound state.
            openId = wxBindResult.getOpenId();
            mSession.setOpenId(openId);
            initWxBindStatus(wxBindResult);
        } else {
            // A null result shows the error layout; handError does not use the empty message.
            handError("");
        }

    }

    @Override
    public void wxOperateSuccess() {
        hideLoading();
        // Once an unbind succeeds, openId is cleared both here and in the session, so the next tap
        // on the button starts a login.
        openId = "";
        mSession.setOpenId("");
        initWxBindStatus(null);
    }

    @Override
    public void showLoading() {
        etlWxBindError.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    @Override
    public void hideLoading() {
        etlWxBindError.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void handError(String message) {
        // The message is ignored, and only the layout state changes.
        etlWxBindError.setErrorType(EmptyLayout.NETWORK_ERROR);
    }
}
