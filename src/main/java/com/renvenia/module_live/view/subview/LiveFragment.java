/*
 * Builds a course screen from one presenter response, with no paging. The screen holds either a
 * purchased-courses section or, when there are none, a placeholder, followed by a titled
 * recommended section when that list has items. handleResult rebuilds mList from scratch each
 * time, and the adapter draws each entry by its class, so one SubjectResult entry is a whole grid
 * section. Loads start from initView, every onResume, pull-to-refresh and the error layout's
 * retry. The placeholder's button hands control back to the host through currentItemCallBack.
 */
package com.renvenia.module_live.view.subview;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.renvenia.library.base.BaseMvpFragment;
import com.renvenia.library.base.recyadapter.DynamicAdpTypePool;
import com.renvenia.library.base.recyadapter.DynamicRecyclerAdapter;
import com.renvenia.library.common.bean.ListEntity;
import com.renvenia.library.impl.BuyListener;
import com.renvenia.library.impl.CurrentItemCallBack;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.LoadMoreViewBinder;
import com.renvenia.library.view.PtrRecyclerView;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_live.R;
import com.renvenia.module_live.R2;
import com.renvenia.module_live.model.EmptyBean;
import com.renvenia.module_live.model.SubjectResult;
import com.renvenia.module_live.model.TextProviderBean;
import com.renvenia.module_live.presenter.MySubjectPresenter;
import com.renvenia.module_live.presenter.contract.MySubjectContract;
import com.renvenia.module_live.view.item.EmptyProvider;
import com.renvenia.module_live.view.item.SubjectGridProvider;
import com.renvenia.module_live.view.item.TextProvider;

import java.util.ArrayList;
import java.util.List;

public class LiveFragment extends BaseMvpFragment<MySubjectPresenter> implements MySubjectContract.IView {
    @BindView(R2.id.tlv_LiveTitleBar)
    TitleView tlvLiveTitleBar;
    @BindView(R2.id.rv_SubjectView)
    PtrRecyclerView rvSubjectView;
    @BindView(R2.id.el_SubjectError)
    EmptyLayout elSubjectError;


    private DynamicRecyclerAdapter adapter;
    private List<ListEntity> mList = new ArrayList<>();
    /**
     * Must be set through setCurrentItemCallBack before the placeholder's button is tapped,
     * because its click handler calls it without a check.
     */
    private CurrentItemCallBack currentItemCallBack;

    public void setCurrentItemCallBack(CurrentItemCallBack currentItemCallBack) {
        this.currentItemCallBack = currentItemCallBack;
    }

    @Override
    protected void creatPresent() {
        basePresenter = new MySubjectPresenter();
    }

    @Override
    public void handError(String msg) {
        elSubjectError.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the list again on every resume, in addition to the load that initView starts.
        loadData();
    }

    /**
     * 加载数据。
     */
    private void loadData() {
        // Takes one fixed argument and no page number; the whole screen comes back in a single
        // response.
        basePresenter.loadData(12);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_fragment;
    }

    @Override
    protected void initView() {
        tlvLiveTitleBar.setTitle("学习");
        adapter = new DynamicRecyclerAdapter<>();
        DynamicAdpTypePool pool = new DynamicAdpTypePool();
        SubjectGridProvider subjectGridProvider = new SubjectGridProvider(getActivity(), mScreenWidth);
        TextProvider textProvider = new TextProvider(getActivity());
        EmptyProvider emptyProvider = new EmptyProvider(getActivity(), new BuyListener() {
            @Override
            public void onclick() {
                // Asks the host to switch to item 2.
                currentItemCallBack.setCurrentItem(2);
            }

            @Override
            public void onItemClick(int position) {

            }
        });
        // Each SubjectResult entry holds a whole course list, and SubjectGridProvider draws it as
        // one grid block.
        pool.register(SubjectResult.class, subjectGridProvider);
        pool.register(TextProviderBean.class, textProvider);
        pool.register(EmptyBean.class, emptyProvider);
        adapter.registerAll(pool);
        adapter.setItems(mList);
        rvSubjectView.setAdapter(adapter);
        rvSubjectView.setRecyclerLoadListener(new PtrRecyclerView.RecyclerLoadListener() {
            @Override
            public void onRefresh() {//刷新
                loadData();
            }

            @Override
            public void onLoadMore(int currentPage) {//加载更多

            }
        });
        elSubjectError.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击加载
                loadData();
            }
        });
        loadData();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void handleResult(SubjectResult result) {
        hideLoading();
        // Clearing first means each response replaces the rows instead of adding to them.
        mList.clear();
        //我的课程
        if (result.getPurchasedCourseList() != null && result.getPurchasedCourseList().size() > 0) {
            // The purchased list is wrapped in a new SubjectResult, so it becomes a single entry
            // for the grid provider.
            SubjectResult subjectResult = new SubjectResult();
            subjectResult.setDataList(result.getPurchasedCourseList());
            mList.add(subjectResult);
        } else {//无数据
            EmptyBean emptyBean = new EmptyBean();
            // An empty session token picks the NO_LOGIN placeholder; otherwise the placeholder is
            // TO_SHOP_MAIN.
            if (TextUtils.isEmpty(mSession.getToken())) {
                emptyBean.setEmptyType(EmptyLayout.NO_LOGIN);
            } else {
                emptyBean.setEmptyType(EmptyLayout.TO_SHOP_MAIN);
            }

            mList.add(emptyBean);
        }
        // The header goes in only when the recommended list has items. With no purchases and three
        // recommendations, mList ends as EmptyBean, TextProviderBean, SubjectResult.
        if (result.getRecommendCourseList() != null && result.getRecommendCourseList().size() > 0) {
            TextProviderBean textProviderBean = new TextProviderBean();
            textProviderBean.setLeftStr("为您推荐");
            mList.add(textProviderBean);
            SubjectResult subjectResult = new SubjectResult();
            subjectResult.setDataList(result.getRecommendCourseList());
            mList.add(subjectResult);
        }
        // The refresh is closed with no further pages and the footer fixed at no-more, and
        // notifyDataSetChanged redraws from the rebuilt mList.
        rvSubjectView.refreshComplete(mList, false);
        rvSubjectView.setLoadMoreStatus(LoadMoreViewBinder.STATUS_NO_MORE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleErrorMessage(String msg) {
        showTipMsg(msg);
        hideLoading();
        // The overlay switches to network error whatever rows are already shown.
        elSubjectError.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void showLoading() {
        elSubjectError.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    @Override
    public void hideLoading() {
        elSubjectError.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void toLogin() {

    }
}
