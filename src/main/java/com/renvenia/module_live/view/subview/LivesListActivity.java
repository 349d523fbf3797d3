/*
 * Hosts a live-list fragment for one exam subject. preInit reads the subject id from the intent
 * and finishes the activity when the id is absent. initView then builds the fragment, passes the
 * same id in its arguments and adds it to the frame container.
 */
package com.renvenia.module_live.view.subview;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_live.R;
import com.renvenia.module_live.R2;

public class LivesListActivity extends BaseMvpActivity {

    @BindView(R2.id.tlv_LiveListTtitle)
    TitleView tlvLiveListTtitle;
    @BindView(R2.id.fl_LiveListFragment)
    FrameLayout flLiveListFragment;
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * The same key is used to read the intent extra and to write the fragment arguments, so both
     * callers and the fragment must use this exact string.
     */
    private String EXAMPLE_ID = "EXAMPLE_ID";
    int examSubjectId;

    @Override
    protected int getLayoutId() {
        return R.layout.lives_list_activity;
    }

    @Override
    protected void preInit(Intent intent) {
        super.preInit(intent);

        // This uses the bound title view, so it relies on views already being bound when preInit
        // runs.
        tlvLiveListTtitle.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
            @Override
            public void onIvLeftClicked() {
                finish();
            }
        });

        // -1 is the default for a missing extra and is treated as "no subject", which closes the
        // screen.
        examSubjectId = intent.getIntExtra(EXAMPLE_ID, -1);
        LogUtils.E("examSubjectId=" + examSubjectId);
        if (examSubjectId == -1) {
            finish();
        }
    }

    @Override
    protected void creatPresent() {

    }

    @Override
    protected void initView() {
        super.initView();
        supportFragmentManager = getSupportFragmentManager();
        fragmentTransaction = supportFragmentManager.beginTransaction();
        LiveListFragment listFragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXAMPLE_ID, examSubjectId);
        listFragment.setArguments(bundle);
        // Each call adds a new fragment, so running initView twice would stack two lists in the
        // same container.
        fragmentTransaction.add(R.id.fl_LiveListFragment, listFragment).commit();
    }
}
