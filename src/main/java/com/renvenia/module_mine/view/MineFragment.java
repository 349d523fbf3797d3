/*
 * Shows the user's personal-center page and adapts it to the login state held in mSession. For
 * logged-in users the page shows the settings icon and reloads their profile summary through
 * MineInfoPresenter on every resume. That result fills the header and the name, and sets the
 * materialRatio value later passed to the profile screen. Logged-out users see a register/login
 * prompt, and the user-center, orders and collected entries open the login route instead. OK
 * returns from settings switch the page to its logged-out look, and OK returns from profile
 * editing trigger a reload.
 */
package com.renvenia.module_mine.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import cn.udesk.UDeskApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.base.BaseMvpFragment;
import com.renvenia.library.common.ImageLoaderUtil;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_mine.R;
import com.renvenia.module_mine.R2;
import com.renvenia.module_mine.model.MineInfo;
import com.renvenia.module_mine.presenter.MineInfoPresenter;
import com.renvenia.module_mine.presenter.contract.MineInfoContract;
import com.renvenia.module_mine.view.subview.MineProfileActivity;
import com.renvenia.module_mine.view.subview.SettingActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class MineFragment extends BaseMvpFragment<MineInfoPresenter> implements MineInfoContract.IView {

    @BindView(R2.id.ttv_MineTitleBar)
    TitleView ttvMineTitleBar;
    @BindView(R2.id.iv_UserHeader)
    ImageView ivUserHeader;
    @BindView(R2.id.iv_EditProfile)
    ImageView ivEditProfile;
    @BindView(R2.id.iv_EditProgress)
    ProgressBar ivEditProgress;
    @BindView(R2.id.llt_UserCenter)
    LinearLayout lltUserCenter;
    @BindView(R2.id.cv_MineOrders)
    CardView cvMineOrders;

    @BindView(R2.id.cv_Coupon)
    CardView cvCoupon;
    @BindView(R2.id.cv_ConnectUs)
    CardView cvConnectUs;

    @BindView(R2.id.htv_UserName)
    HyperTextView htvUserName;
    @BindView(R2.id.htv_EditProgress)
    HyperTextView htvEditProgress;
    @BindView(R2.id.tv_MoreTip)
    TextView tvMoreTip;
    @BindView(R2.id.cv_MineCollected)
    CardView cvMineCollected;

    /**
     * Set from the last MineInfo result and sent as an extra to MineProfileActivity; it stays 0
     * until a load succeeds.
     */
    private int materialRatio;
    /**
     * Request code for MineProfileActivity. It differs from the settings code 0x101, so
     * onActivityResult can tell the two returns apart.
     */
    private static int PROFILE_REQUEST = 0x102;

    @Override
    protected void creatPresent() {
        basePresenter = new MineInfoPresenter();
    }

    @Override
    protected void initView() {
        // Logged-in users get the loading indicator and the settings icon before any profile data
        // exists. initLoginView sets the icon and its listener again once data arrives.
        if (mSession.isLogin()) {
            showLoading();
            ttvMineTitleBar.setIvShareBg(R.mipmap.mine_setup);
            ttvMineTitleBar.setOnIvShareClickedListener(new TitleView.OnIvShareClickedListener() {
                @Override
                public void onIvShareClicked() {
                    startActivityForResult(new Intent(getActivity(), SettingActivity.class), 0x101);
                }
            });
        } else {
            initNoLoginView();
        }
        lltUserCenter.setOnClickListener(this);
        cvMineOrders.setOnClickListener(this);
        cvMineCollected.setOnClickListener(this);
        cvConnectUs.setOnClickListener(this);
        cvCoupon.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }


    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the summary current after returning from other screens.
        // isAdded skips the call while the fragment is detached, and logged-out users trigger no
        // request.
        if (isAdded() && mSession.isLogin()) {
            loadData();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The first branches match on the view id and the later ones compare view objects; both
        // work because each entry is bound to its field.
        int i = view.getId();
        if (i == R.id.llt_UserCenter
                || i == R.id.iv_EditProfile) {
            // Logged-in users open the profile editor for a result, carrying materialRatio;
            // everyone else is routed to the login screen.
            if (mSession.isLogin()) {
                Intent profile = new Intent(getActivity(), MineProfileActivity.class);
                profile.putExtra("materialRatio",materialRatio);
                startActivityForResult(profile,PROFILE_REQUEST);

            } else {
                ARouter.getInstance().build("/login/LoginActivity").navigation();
            }

        } else if (i == R.id.cv_MineOrders) {
            if (mSession.isLogin()) {
                ARouter.getInstance().build("/module_shop/MyOrdersActivity").navigation();
            } else {
                ARouter.getInstance().build("/login/LoginActivity").navigation();
            }

        } else if (i == R.id.cv_Coupon) {
            // No coupon request is made; the tap only shows a fixed tip, whatever the login state.
            showTipMsg("您暂无可用优惠券！");
        } else if (view == cvMineCollected) {
            if (mSession.isLogin()) {
                ARouter.getInstance().build("/module_main/MyCollectedActivity").navigation();
            } else {
                ARouter.getInstance().build("/login/LoginActivity").navigation();
            }
        } else if (view == cvConnectUs) {
            // Contact needs READ_PHONE_STATE first. If it is denied, the callback gets false and
            // nothing further happens.
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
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
     * Resets the header to its logged-out look. The edit icon, the progress bar and the progress
     * text are hidden, and the name, avatar and tip show placeholder content.
     */
    private void initNoLoginView() {
        ttvMineTitleBar.setIvShareBg(0);
        ivEditProfile.setVisibility(View.GONE);
        ivEditProgress.setVisibility(View.GONE);
        htvEditProgress.setVisibility(View.GONE);
        htvUserName.setText("注册/登录");
        ImageLoaderUtil.loadCircleImg(ivUserHeader, getResources().getDrawable(R.mipmap.defalt_header));
        tvMoreTip.setText("登录后可享受更多权限");
    }

    /**
     * Fills the header from a successful load and records the nickname in mSession. Only the edit
     * icon is made visible again, so the progress bar and text hidden by initNoLoginView stay
     * hidden. The settings listener is installed here because a page first shown logged out never
     * registered one.
     */
    private void initLoginView(MineInfo result) {
        mSession.setUserName(result.getNickname());
        ImageLoaderUtil.loadCircleImg(ivUserHeader, result.getHeadPortrait());
        ttvMineTitleBar.setIvShareBg(R.mipmap.mine_setup);
        ttvMineTitleBar.setOnIvShareClickedListener(new TitleView.OnIvShareClickedListener() {
            @Override
            public void onIvShareClicked() {
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), 0x101);

            }
        });
        ivEditProfile.setVisibility(View.VISIBLE);
        htvUserName.setText(result.getNickname());
        materialRatio = result.getMaterialRatio();
        tvMoreTip.setText("查看并编辑个人资料");
    }

    private void loadData() {
        basePresenter.loadData();
    }

    /**
     * Left empty; status failures from MineInfoPresenter arrive through handleErrorMessage.
     */
    @Override
    public void handError(String error) {
    }

    @Override
    public void handleErrorMessage(String msg) {
        showTipMsg(msg);
    }


    @Override
    public void handleSuccess(MineInfo result) {
         initLoginView(result);
    }

    @Override
    public void toLogin() {

    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.E("ok");
        // Canceled returns change nothing, whichever screen they come from.
        if (resultCode != Activity.RESULT_OK)
            return;
        // An OK return from settings switches the page to its logged-out look without reloading.
        if (requestCode == 0x101) {
            initNoLoginView();

        }

        // After profile editing, the summary is fetched again so the edits show up.
        if (requestCode == PROFILE_REQUEST) {
            loadData();
        }

    }
}
