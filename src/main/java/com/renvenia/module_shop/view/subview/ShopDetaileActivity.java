/*
 * Shows one product's detail page. preInit reads the product id from the launching intent.
 * initView wires the title bar, the error layout and the contact button, then calls loadData. The
 * presenter answers through handleResult, handleErrorMessage or handError. handleResult stores the
 * product in mProductResult, and initDetaile builds the page from it: a web fragment for the
 * detail URL, the discounted and original prices, the buyer count and the sign-up listener. Share
 * and sign-up both read mProductResult, so both rely on a result having arrived, while the
 * EmptyLayout switches between loading, hidden and network-error states.
 */
package com.renvenia.module_shop.view.subview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.udesk.UDeskApplication;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.CommonContant;
import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.library.view.TitleView;
import com.renvenia.library.view.webcontent.XFWebFragment;
import com.renvenia.module_shop.R;
import com.renvenia.module_shop.R2;
import com.renvenia.module_shop.api.MoneyUtils;
import com.renvenia.module_shop.model.ProductResult;
import com.renvenia.module_shop.presenter.ShopDetailePresenter;
import com.renvenia.module_shop.presenter.contract.ShopDetaileContract;
import com.share.view.ShareTypeDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 商品详情页
 */
@Route(path = "/module_shop/ShopDetaileActivity")
public class ShopDetaileActivity extends BaseMvpActivity<ShopDetailePresenter> implements ShopDetaileContract.IView{

    @BindView(R2.id.tlv_ShopDetaileBar)
    TitleView tlvShopDetaileBar;
    @BindView(R2.id.htv_PayAmount)
    HyperTextView htvPayAmount;
    @BindView(R2.id.tv_OriginalPriceTag)
    TextView tvOriginalPriceTag;
    @BindView(R2.id.htv_OriginalPrice)
    HyperTextView htvOriginalPrice;
    @BindView(R2.id.htv_SurplusQuota)
    HyperTextView htvSurplusQuota;
    @BindView(R2.id.llv_SignUp)
    LinearLayout llvSignUp;
    @BindView(R2.id.el_ShopDetaileError)
    EmptyLayout elShopDetaileError;
    @BindView(R2.id.tv_Contact)
    TextView tvContact;
    /**
     * This field and fragmentTransaction are set only in initDetaile, where the transaction adds
     * the web fragment and is committed.
     */
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Holds -1 when the launching intent has no product id; the value goes to the presenter and
     * into the share link unchanged.
     */
    private int productId;
    /**
     * Null until handleResult runs; each later result replaces it.
     */
    private ProductResult mProductResult;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_order_detaile_activity;
    }

    @Override
    protected void creatPresent() {
        basePresenter = new ShopDetailePresenter();
    }

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException; the
     * screen is started for a result with request code 0x0104.
     */
    public static void startActivity(Context context, int productId) {
        Intent intent = new Intent(context, ShopDetaileActivity.class);
        intent.putExtra(CommonContant.PRODUCT_ID, productId);
        ((Activity) context).startActivityForResult(intent, 0x0104);
    }

    @Override
    protected void preInit(Intent intent) {
        super.preInit(intent);
        productId = intent.getIntExtra(CommonContant.PRODUCT_ID, -1);
    }

    @Override
    protected void initView() {
        super.initView();
        // Tapping the error layout, for example after a network error, repeats the whole load.
        elShopDetaileError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        tvContact.setOnClickListener(this);
        // The share icon comes from the module_live resources, not from this module's own.
        tlvShopDetaileBar.setIvShareBg(com.renvenia.module_live.R.mipmap.ic_share);
        tlvShopDetaileBar.setOnIvShareClickedListener(new TitleView.OnIvShareClickedListener() {
            @Override
            public void onIvShareClicked() {
                // Share does nothing until the detail has arrived, since the share title comes
                // from mProductResult.
                if (mProductResult == null) {
                    return;
                }
                ShareTypeDialog shareTypeDialog = new ShareTypeDialog();
                // The product name is passed for both of the first two text arguments and an empty
                // string third, and the link ends with the product id and a slash, so id 42 gives
                // a link ending in /42/.
                shareTypeDialog.initShareDialog(
                        ShopDetaileActivity.this,
                        mProductResult.getName(),
                        mProductResult.getName(),
                        "",
                        "https://cdn.shop.example/product/K12/share/index.html#/doctor/detail/" + productId + "/"

                );
                LogUtils.E("dddd=" + "https://cdn.shop.example/product/K12/share/index.html#/doctor/detail/" + productId + "/");
            }
        });

        loadData();
    }

    /**
     * Puts the error layout into its loading state before asking the presenter; the answer comes
     * back through handleResult, handleErrorMessage or handError.
     */
    private void loadData() {
        showLoading();
        basePresenter.loadData(productId);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The sign-up listener is only attached in initDetaile, so mProductResult is already set
        // whenever this branch runs.
        if (v.getId() == R.id.llv_SignUp) {
            // A user who is not logged in is sent to the login screen with request code 0x0102
            // instead of ordering.
            if (!mSession.isLogin()) {
                ARouter.getInstance().build("/login/LoginActivity")
                        .navigation(ShopDetaileActivity.this, 0x0102);
            } else {
                // A product already bought blocks a new order; isPayment only chooses which of the
                // two messages is shown, payment in progress or already bought.
                if (mProductResult.isHasBuy()) {
                    String msg = "";
                    if (mProductResult.isPayment()) {
                        msg = "该商品订单正在支付中，请勿重复购买";
                    } else {
                        msg = "您已购买过该商品，请勿重复购买";
                    }
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                } else {
                    PlaceOrderActivity.startActivity(ShopDetaileActivity.this, mProductResult);
                }
            }
        } else if (v == tvContact) {
            RxPermissions rxPermissions = new RxPermissions(this);
            // UDesk is initialised only when READ_PHONE_STATE is granted; a refusal does nothing
            // and shows no message.
            rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                UDeskApplication.initUDesk();
                            }

                        }
                    });

        }
    }


    /**
     * Builds the page from mProductResult, so it must only run after a result has been stored.
     */
    private void initDetaile() {
        // Each call adds a new XFWebFragment to xwv_OrderDtaile with the detail URL under
        // SHOP_URL; commit schedules the transaction instead of running it at once.
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        XFWebFragment xfWebFragment = new XFWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CommonContant.SHOP_URL, mProductResult.getDetailUrl());
        xfWebFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.xwv_OrderDtaile, xfWebFragment).commit();
        // The back button gets its finish listener here, so it is wired only once a product has
        // loaded.
        tlvShopDetaileBar.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
            @Override
            public void onIvLeftClicked() {
                finish();
            }
        });
        // MoneyUtils.replace formats both prices before they are shown.
        htvPayAmount.setText(MoneyUtils.replace(mProductResult.getDiscountProductPrice()));
        String orPrice = MoneyUtils.replace(mProductResult.getProductPrice());
        SpannableString ss = new SpannableString(orPrice);
        // The strikethrough spans from 0 to the string's length, so the whole original price is
        // crossed out.
        ss.setSpan(new StrikethroughSpan(), 0, orPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        htvOriginalPrice.setText(ss);
        // The original price and its tag are shown only for a negative limited-time fee; zero or
        // any positive value hides both, so a fee of 0 hides them.
        if (mProductResult.getLimitedTimeFee() < 0) {
            tvOriginalPriceTag.setVisibility(View.VISIBLE);
            htvOriginalPrice.setVisibility(View.VISIBLE);
        } else {
            tvOriginalPriceTag.setVisibility(View.GONE);
            htvOriginalPrice.setVisibility(View.GONE);
        }
        htvSurplusQuota.setText("已有 " + mProductResult.getBuysCount() + "人购买");
        llvSignUp.setOnClickListener(this);
    }

    @Override
    public void handleResult(ProductResult result) {
        hideLoading();
        // The result is stored before initDetaile, which reads every field from mProductResult.
        mProductResult = result;
        initDetaile();
    }

    @Override
    public void handleErrorMessage(String msg) {
        // The page is not built on this path, so mProductResult keeps its earlier value and share
        // and sign-up keep their earlier state.
        hideLoading();
        showToast(msg);
    }

    @Override
    public void handError(String msg) {
        // Unlike handleErrorMessage, this does not call hideLoading; it sets the error layout
        // straight to NETWORK_ERROR.
        elShopDetaileError.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    /**
     * Results for the 0x0102 login request arrive here but are only passed to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading drive the same EmptyLayout that shows errors, so each state
        // replaces the one before.
        elShopDetaileError.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    @Override
    public void hideLoading() {
        elShopDetaileError.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }


}
