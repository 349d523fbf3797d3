/*
 * Shows the user's collected records as a paged list that ends in a load-more footer, and lets
 * each row cancel its collection. onResume resets to the first page and requests it. handleSuccess
 * appends each page, keeps the shared LoadMore footer as the last item and advances mPage.
 * Scrolling to the bottom asks for the next page when the footer allows it. Cancelling saves the
 * tapped row's position and calls the presenter, and cancelSuccess then removes that row or
 * empties the list.
 */
package com.renvenia.module_main.view.subview;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvenia.library.CommonContant;
import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.base.recyadapter.DynamicAdpTypePool;
import com.renvenia.library.base.recyadapter.DynamicRecyclerAdapter;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.common.bean.ListEntity;
import com.renvenia.library.common.bean.LoadMore;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.LoadMoreViewBinder;
import com.renvenia.library.view.OnRcvScrollListener;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_live.model.LivesResult;
import com.renvenia.module_live.model.RecordResult;
import com.renvenia.module_main.R;
import com.renvenia.module_main.R2;
import com.renvenia.module_main.presenter.CollectedPresenter;
import com.renvenia.module_main.presenter.contract.CollectedContract;
import com.renvenia.module_main.view.itemview.MyCollectedProvider;

import java.util.ArrayList;

@Route(path = "/module_main/MyCollectedActivity")
public class MyCollectedActivity extends BaseMvpActivity<CollectedPresenter> implements CollectedContract.IView {

    @BindView(R2.id.tlv_MyCollectedTitle)
    TitleView tlvMyCollectedTitle;
    @BindView(R2.id.rv_CollectedView)
    RecyclerView rvCollectedView;
    @BindView(R2.id.el_MyCollectedError)
    EmptyLayout elMyCollectedError;

    /**
     * Next page to request. It is reset to PAGE_START in onResume and advanced only in
     * handleSuccess, after a page arrives and more records remain, so a failed request leaves it
     * pointing at the same page.
     */
    private int mPage = CommonContant.PAGE_START;
    /**
     * Total record count reported with each page; compared with mPage times PAGE_SIZE to decide
     * whether another page exists.
     */
    private int totalElements;
    /**
     * Single footer item shared by all pages; its status decides whether reaching the bottom
     * requests more.
     */
    LoadMore loadMore;
    private DynamicRecyclerAdapter adapter;
    private ArrayList<ListEntity> list;
    /**
     * Row index saved in the cancel callback, because cancelSuccess receives only the course id
     * and needs the index to remove the right row.
     */
    private int deletePosition;

    @Override
    protected void creatPresent() {
        basePresenter = new CollectedPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_collected_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        tlvMyCollectedTitle.setTitle("我的收藏");
        tlvMyCollectedTitle.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
            @Override
            public void onIvLeftClicked() {
                finish();
            }
        });
        // Tapping the error or empty layout is routed through onClick, which matches the layout's
        // id and reloads the current page.
        elMyCollectedError.setOnLayoutClickListener(v -> onClick(elMyCollectedError));
        initRecyclerView();
    }

    private void initRecyclerView() {
        // 布局管理器。
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        rvCollectedView.setLayoutManager(layoutManager);
        rvCollectedView.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                // A request fires only while the footer is in the loading state; handleSuccess
                // sets the status on every page, so reaching the bottom after the last page does
                // nothing.
                if (loadMore.status == LoadMoreViewBinder.STATUS_LOADING) loadData();
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }
        });

        DynamicAdpTypePool pool = new DynamicAdpTypePool();
        MyCollectedProvider myCollectedProvider = new MyCollectedProvider(this);
        pool.register(RecordResult.class, myCollectedProvider);
        pool.register(LoadMore.class, new LoadMoreViewBinder());
        loadMore = new LoadMore();

        myCollectedProvider.setCancelClick(new MyCollectedProvider.CancelColletedClickListener() {
            @Override
            public void cancel(int position) {
                // The position is kept before the request so cancelSuccess can later remove the
                // same row.
                deletePosition = position;
                showLoading();
                // The cast expects a record row at this position; its id goes to the presenter,
                // and the reply comes back in cancelSuccess.
                RecordResult recordResult = (RecordResult) list.get(position);
                if (recordResult == null) {
                    return;
                }
                basePresenter.cancelCollected(recordResult.getId());
            }
        });

        adapter = new DynamicRecyclerAdapter();
        // The pool maps RecordResult to the collected-row provider and LoadMore to the footer
        // binder, so one list can hold both kinds of item.
        adapter.registerAll(pool);
        // 加载的数据集。
        list = new ArrayList<>();
        //传入到adapter里
        adapter.setItems(list);
        // 设置Adapter
        rvCollectedView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing also drops the footer and earlier pages, so each return to this screen reloads
        // from the first page instead of appending to old rows.
        list.clear();
        mPage = CommonContant.PAGE_START;
        showLoading();
        loadData();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void loadData() {
        // The first argument is a fixed value passed unchanged to the presenter; mPage and
        // PAGE_SIZE choose which slice is returned.
        basePresenter.loadData(12, mPage, CommonContant.PAGE_SIZE);
    }

    @Override
    public void showLoading() {
        elMyCollectedError.setErrorType(EmptyLayout.TRANSPARENT_LOADING);
    }

    @Override
    public void hideLoading() {
        elMyCollectedError.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void handError(String errorMessage) {
        elMyCollectedError.setErrorType(EmptyLayout.LOAD_FAILD);
    }

    @Override
    public void handleErrorMessage(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void cancelSuccess(int liveCourseId) {
        hideLoading();
        LogUtils.E("list.size() = " + list.size());
        showToast("取消收藏成功！");

        // The list holds the records plus the LoadMore footer. At size 3 or more there are at
        // least two records, so one is removed with a row animation. At size 2 (one record plus
        // the footer) or less, the whole list is cleared and the no-collection layout is shown.
        if (list.size() > 2) {
            list.remove(deletePosition);
            adapter.notifyItemRemoved(deletePosition);
        } else {
            list.clear();
            elMyCollectedError.setErrorType(EmptyLayout.NODATA_NOOCOLLETED);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleSuccess(LivesResult myCollectedResult) {
        LogUtils.E("myCollectedResult.getRecordList() = " + (myCollectedResult != null && myCollectedResult.getRecordList() != null ? myCollectedResult.getRecordList().size() : 0));
        if (myCollectedResult != null && myCollectedResult.getRecordList() != null && myCollectedResult.getRecordList().size() > 0) {
            hideLoading();
            totalElements = myCollectedResult.getTotalElements();

            // The footer is removed before appending and added back afterwards, which keeps it as
            // the last item. When it is absent, as after onResume, the remove does nothing.
            list.remove(loadMore);
            list.addAll(myCollectedResult.getRecordList());

            list.add(loadMore);
            // Example with PAGE_START 1, PAGE_SIZE 10 and 25 in total: page 1 gives 10 < 25, so
            // mPage becomes 2 and the status is 2. Page 2 gives 20 < 25, so mPage becomes 3. Page
            // 3 gives 30, which is not below 25, so the status is 3 and no further page is
            // requested.
            if (mPage * CommonContant.PAGE_SIZE < totalElements) {
                mPage = mPage + 1;
                loadMore.setStatus(2);
            } else {
                loadMore.setStatus(3);
            }
        } else {
            // An empty reply for the first page means there are no collections. For a later page,
            // the reply only marks the footer as finished.
            if (mPage == CommonContant.PAGE_START) {
                elMyCollectedError.setErrorType(EmptyLayout.NODATA_NOOCOLLETED);
            } else {
                loadMore.setStatus(3);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A retry reloads the page in mPage, which still points at the page that failed, because
        // mPage advances only on success.
        if (v.getId() == R.id.el_MyCollectedError) {
            showLoading();
            loadData();
        }
    }
}
