/*
 * Shows one LiveAcFragmeht inside a frame container beneath a title bar whose left icon closes the
 * screen. initView wires the back action first, then adds the fragment in a single transaction,
 * skipping that step when the fragment manager already holds a fragment for the container.
 */
package com.renvenia.module_live.view.subview;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_live.R;
import com.renvenia.module_live.R2;

public class AllSubjectActivity extends BaseMvpActivity {
    /**
     * Bindings use R2 ids because annotation values in a library module must be constants, and the
     * R fields of a library module are not final.
     */
    @BindView(R2.id.fl_AllSubjectFragment)
    FrameLayout flAllSubjectFragment;
    @BindView(R2.id.tlv_AllSubjectTtitle)
    TitleView tlvAllSubjectTtitle;
    private FragmentManager supportFragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void creatPresent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.all_subject_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        tlvAllSubjectTtitle.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
            @Override
            public void onIvLeftClicked() {
                finish();
            }
        });
        //加载碎片
        supportFragmentManager = getSupportFragmentManager();
        // A screen recreated (after a rotation, say) gets its fragment back from the fragment
        // manager, so a new one is added only when the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.fl_AllSubjectFragment) != null) {
            return;
        }
        //开启事务
        fragmentTransaction = supportFragmentManager.beginTransaction();
        LiveAcFragmeht subjectFragment = new LiveAcFragmeht();
        Bundle bundle = new Bundle();
        // LiveAcFragmeht reads no arguments, so the bundle is left empty.
        subjectFragment.setArguments(bundle);
        // commit() schedules the add, so the fragment attaches after initView returns, not during
        // it.
        fragmentTransaction.add(R.id.fl_AllSubjectFragment, subjectFragment).commit();
    }
}
