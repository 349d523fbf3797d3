/*
 * A page fragment that shows one string. newInstance stores the string in the arguments Bundle,
 * preInit reads it back into testStr, and initView puts it in the bound TextView. The list,
 * reload, error and login callbacks are empty, and no presenter is created.
 */
package com.renvenia.module_answer;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.renvenia.library.base.BaseListMvpFragment;

public class AnswerFragment extends BaseListMvpFragment {
    private static final String ARG_PARAM1 = "param1";
    @BindView(R2.id.fragment_text_test)
    TextView fragmentTextTest;

    private String testStr;

    public static AnswerFragment newInstance(String param1) {
        AnswerFragment fragment = new AnswerFragment();
        Bundle args = new Bundle();
        // The text is kept in the arguments rather than a field so that preInit can read it back
        // under the same key.
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.answer_fragment;
    }

    @Override
    protected void preInit(Bundle savedInstanceState) {
        super.preInit(savedInstanceState);
        // Without arguments testStr stays null, which is the case when the fragment is built
        // without newInstance.
        if (getArguments() != null) {
            testStr = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected void initView() {
        // This shows whatever preInit stored, so preInit must have run first.
        fragmentTextTest.setText(testStr);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void reloadData() {

    }

    @Override
    public void onLoadMore(int page) {

    }

    @Override
    public void handError(String msg) {

    }

    @Override
    public void toLogin() {

    }

    @Override
    protected void creatPresent() {

    }
}
