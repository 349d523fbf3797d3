/*
 * Loads one encyclopedia entry by the id passed in the launching intent, then renders its
 * rich-text content and its Chinese name. loadData shows the loading layout and asks the
 * presenter. handleSuccess hides that layout and fills the views, while a failure shows the
 * network error layout; tapping it calls loadData again. The RichText library gets its cache
 * directory in initData and is recycled in onDestroy.
 */
package com.renvenia.module_main.view.subview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.HyperTextView;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_main.R;
import com.renvenia.module_main.R2;
import com.renvenia.module_main.model.EncyclopediaResult;
import com.renvenia.module_main.presenter.EncyclopediaPresenter;
import com.renvenia.module_main.presenter.contract.EncyclopediaContract;
import com.zzhoujay.richtext.RichText;

public class RichtextActivity extends BaseMvpActivity<EncyclopediaPresenter> implements EncyclopediaContract.IView {

    @BindView(R2.id.tlv_RichTitle)
    TitleView tlvRichTitle;
    @BindView(R2.id.tv_richStr)
    TextView tvRichStr;
    @BindView(R2.id.el_RichError)
    EmptyLayout elRichError;
    @BindView(R2.id.htv_richTitle)
    HyperTextView htvRichTitle;

    /**
     * Entry id read from the intent in preInit and sent with every load and retry.
     */
    int encyclopediaId;

    @Override
    protected void creatPresent() {
        basePresenter = new EncyclopediaPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.richtext_activity;
    }

    @Override
    protected void preInit(Intent intent) {
        super.preInit(intent);
        // The field's current value is the default, so a missing extra leaves the id at 0.
        encyclopediaId = intent.getIntExtra("encyclopediaId", encyclopediaId);
    }

    private void loadData() {
        showLoading();
        basePresenter.loadData(encyclopediaId);
    }

    @Override
    protected void initView() {
        super.initView();
        elRichError.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry reuses the same encyclopediaId.
                loadData();
            }
        });
        tlvRichTitle.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
            @Override
            public void onIvLeftClicked() {
                finish();
            }
        });
        loadData();
    }

    @Override
    protected void initData() {
        super.initData();
        RichText.initCacheDir(this);
    }

    @Override
    public void showLoading() {
        elRichError.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    @Override
    public void hideLoading() {
        elRichError.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void handError(String errorMessage) {
        super.handError(errorMessage);
        elRichError.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void handleErrorMessage(String errorMessage) {
        hideLoading();
        showToast(errorMessage);
    }

    @Override
    public void handleSuccess(EncyclopediaResult encyclopedia) {
        hideLoading();
        if (encyclopedia != null) {
            // RichText parses the content string and sets the formatted result on tvRichStr; a
            // null reply only hides the loading layout.
            RichText.from(encyclopedia.getContent()).into(tvRichStr);
            htvRichTitle.setText(encyclopedia.getChineseName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases RichText's resources after the base teardown.
        RichText.recycle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
