/*
 * Shows subject items in a two-column grid and fetches them a page at a time through
 * SubjectPresenter. Refresh, retry and load-more adjust mPageNum and call loadData. The presenter
 * answers through handleResult, handError or handleErrorMessage. handleResult fills mList, the
 * same list the adapter draws, and tells PtrRecyclerView whether another page may follow.
 * EmptyLayout lies over the list and switches between loading, error, empty and hidden states.
 */
package com.renvenia.module_live.view.subview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvenia.library.CommonContant;
import com.renvenia.library.base.BaseMvpFragment;
import com.renvenia.library.base.recyadapter.DynamicAdpTypePool;
import com.renvenia.library.base.recyadapter.DynamicRecyclerAdapter;
import com.renvenia.library.common.bean.ListEntity;
import com.renvenia.library.common.bean.LoadMore;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.LoadMoreViewBinder;
import com.renvenia.library.view.PtrRecyclerView;
import com.renvenia.module_live.R;
import com.renvenia.module_live.R2;
import com.renvenia.module_live.model.SubjectItemResult;
import com.renvenia.module_live.model.SubjectResult;
import com.renvenia.module_live.presenter.SubjectPresenter;
import com.renvenia.module_live.presenter.contract.SubjectContract;
import com.renvenia.module_live.view.item.SubjectProvider;

import java.util.ArrayList;
import java.util.List;

public class LiveAcFragmeht extends BaseMvpFragment<SubjectPresenter> implements SubjectContract.IView {

    @BindView(R2.id.rv_SubjectView)
    PtrRecyclerView rvSubjectView;
    @BindView(R2.id.el_SubjectError)
    EmptyLayout elSubjectError;

    private DynamicRecyclerAdapter adapter;
    /**
     * Page number of the latest request; the checks against PAGE_START in the result and error
     * handlers choose between first-page and later-page behaviour.
     */
    private int mPageNum = CommonContant.PAGE_START;

    private int mSpace = 20;
    private int mSpanCount = 2;
    /**
     * Handed to the adapter by setItems, so the refresh and result code change the rows the grid
     * shows by editing this list.
     */
    private List<ListEntity> mList = new ArrayList<>();

    @Override
    protected void creatPresent() {
        basePresenter = new SubjectPresenter();
    }

    @Override
    public void handError(String msg) {
        // Only a failure on the first page swaps in the error layout. Failures on later pages
        // leave the loaded rows visible and step the page back, so the next load-more asks for
        // the failed page again.
        if (mPageNum == CommonContant.PAGE_START) {
            elSubjectError.setErrorType(EmptyLayout.NETWORK_ERROR);
        } else {
            mPageNum--;
        }
    }

    /**
     * 加载数据。
     */
    private void loadData() {
        basePresenter.loadData(12, mPageNum, CommonContant.PAGE_SIZE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_ac_fragment;
    }

    @Override
    protected void initView() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), mSpanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Position mList.size() is the row right after the last data item, the LoadMore
                // footer, and it spans every column. With 6 items, position 6 gets span 2 and
                // positions 0 to 5 get 1 each.
                if (mList.size() == i) {
                    return mSpanCount;
                }
                return 1;
            }
        });
        rvSubjectView.setLayoutManager(manager);
        adapter = new DynamicRecyclerAdapter<>();
        DynamicAdpTypePool pool = new DynamicAdpTypePool();
        SubjectProvider provider=new SubjectProvider(getContext(),mScreenWidth);
        pool.register(LoadMore.class, new LoadMoreViewBinder());
        pool.register(SubjectItemResult.class,provider);
        // Rows are matched to binders by class: LoadMore rows go to the footer binder and
        // SubjectItemResult rows go to SubjectProvider.
        adapter.registerAll(pool);
        adapter.setItems(mList);
        rvSubjectView.setAdapter(adapter);
        rvSubjectView.setRecyclerLoadListener(new PtrRecyclerView.RecyclerLoadListener() {
            @Override
            public void onRefresh() {//刷新
                // Clearing mList and resetting the page before the load makes handleResult take
                // the first-page path.
                mList.clear();
                mPageNum = CommonContant.PAGE_START;
                loadData();
            }

            @Override
            public void onLoadMore(int currentPage) {//加载更多
                // The page is raised before the request, and handError lowers it again if that
                // request fails.
                mPageNum++;
                loadData();
            }
        });
        elSubjectError.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击加载
                mList.clear();
                mPageNum = CommonContant.PAGE_START;
                loadData();
            }
        });
        rvSubjectView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void handleResult(SubjectResult result) {
        // The overlay is hidden first, and the empty branches below may show it again with NODATA.
        hideLoading();
        if (result != null) {
            List<SubjectItemResult> dataList = result.getDataList();
            if (dataList != null && dataList.size() > 0) {
                // The first page clears mList again, so a refresh result never stacks on rows
                // still held from before. A full page means more may follow.
                boolean hasMore = dataList.size() >= CommonContant.PAGE_SIZE;
                if (mPageNum == CommonContant.PAGE_START) {//初始化页
                    mList.clear();
                    mList.addAll(dataList);
                    // refreshComplete receives the whole list, while loadMoreComplete receives
                    // only the new rows of this page.
                    rvSubjectView.refreshComplete(mList, hasMore);
                } else {//加载页
                    mList.addAll(dataList);
                    rvSubjectView.loadMoreComplete(dataList, hasMore);
                }
                rvSubjectView.setCanLoadMore(hasMore);
                // The footer reads loading while more may follow and no-more once a short page
                // arrives.
                rvSubjectView.setLoadMoreStatus(hasMore ? LoadMoreViewBinder.STATUS_LOADING
                        : LoadMoreViewBinder.STATUS_NO_MORE);
            } else if (mPageNum == CommonContant.PAGE_START) {
                setDataList(EmptyLayout.NODATA);
            } else {
                rvSubjectView.loadMoreComplete(null, false);
                rvSubjectView.setLoadMoreStatus(LoadMoreViewBinder.STATUS_NO_MORE);
            }
        } else {
            setDataList(EmptyLayout.NODATA);
        }
    }

    /**
     * 设置数据错误。
     */
    private void setDataList(int type) {
        // On the first page the overlay shows the given type. On later pages the rows stay and the
        // footer is set to no-more.
        if (mPageNum == CommonContant.PAGE_START) {
            elSubjectError.setErrorType(type);
        } else {
            rvSubjectView.loadMoreComplete(null, false);
            rvSubjectView.setLoadMoreStatus(LoadMoreViewBinder.STATUS_NO_MORE);
        }
    }

    @Override
    public void handleErrorMessage(String msg) {
        // Unlike handError, this shows the network-error overlay on any page and leaves mPageNum
        // as it is.
        showTipMsg(msg);
        hideLoading();
        elSubjectError.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void showLoading() {
        // Loading shares one EmptyLayout with the error and empty states, so each call replaces
        // whichever state was shown before.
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
