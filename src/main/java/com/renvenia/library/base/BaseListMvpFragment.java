/*
 * Builds a lazily loaded fragment that shows a RecyclerView list fed by a presenter, with an
 * optional paging footer. In onCreate the subclass creates the presenter, which is attached to
 * this view. The subclass then calls setLoadMore if it wants paging, and after that initListView.
 * When paging is on, reaching the bottom raises page and calls onLoadMore. Each page's results
 * come back through appendData, which keeps one LoadMore footer as the last row and sets its
 * status from the page size. The EmptyLayout shows loading, error and tip states, and a tap on it
 * calls reloadData.
 */
package com.renvenia.library.base;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvenia.library.CommonContant;
import com.renvenia.library.R;
import com.renvenia.library.base.recyadapter.DynamicAdpTypePool;
import com.renvenia.library.base.recyadapter.DynamicRecyclerAdapter;
import com.renvenia.library.common.bean.ListEntity;
import com.renvenia.library.common.bean.LoadMore;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.LoadMoreViewBinder;
import com.renvenia.library.view.OnRcvScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 带Mvp列表基类
 * 支持上拉加载更多
 */
public abstract class BaseListMvpFragment<T extends BasePresenter> extends BaseLazyFragment
        implements BaseView, OnLoadMoreListener {

    /**
     * Read by BaseListMvpFragment_ViewBinding from R.id.error_layout and set back to null on
     * unbind, which is why the status methods below check it for null.
     */
    @BindView(R.id.error_layout)
    EmptyLayout epl_ErrorView;
    @BindView(R.id.rcy_ListView)
    RecyclerView rcy_ListView;

    /**
     * Stays null until initListView runs. appendData uses it without a check, so appendData must
     * come after initListView.
     */
    private DynamicRecyclerAdapter adapter;
    /**
     * The one footer row. appendData removes it and adds it again so that it always stays the last
     * row of listData.
     */
    LoadMore loadMore;

    /**
     * Read when initRecycleView runs and again for a first page in appendData, so setLoadMore must
     * be called before initListView.
     */
    private boolean isLoadMore = false;
    /**
     * Starts at 1 and only onBottom raises it. initDataList leaves it unchanged.
     */
    public int page = 1;

    /**
     * The same list object goes to the adapter through setItems, so changes to it show after the
     * next notify.
     */
    private List<ListEntity> listData = new ArrayList<>();

    protected T basePresenter;

    private OnLoadMoreListener loadMoreListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // creatPresent must assign basePresenter. If it stays null, the lifecycle registration and
        // attachView are both skipped.
        creatPresent();
        // Only a BaseMvpPresenter is added as a LifecycleObserver. Other presenters are attached
        // but get no lifecycle events.
        if (basePresenter instanceof BaseMvpPresenter) {
            getLifecycle().addObserver((LifecycleObserver) basePresenter);
        }
        if(basePresenter != null){
            basePresenter.attachView(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    /**
     * 初始化listView
     *
     * @param listViewType
     */
    protected void initListView(DynamicAdpTypePool listViewType, RecyclerView.LayoutManager manager, RecyclerView.ItemDecoration decoration) {
        // This adds the bottom-scroll listener only when isLoadMore is already true.
        initRecycleView(manager, decoration);
        adapter = new DynamicRecyclerAdapter();
        adapter.registerAll(listViewType);
        loadMore = new LoadMore();
        // Registering the footer type lets the LoadMore row be drawn by LoadMoreViewBinder next to
        // the pool's own types.
        adapter.register(LoadMore.class, new LoadMoreViewBinder());
        // By default load-more requests come back to this fragment's own onLoadMore(page).
        setLoadMoreListener(this);
        rcy_ListView.setAdapter(adapter);
        epl_ErrorView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadData();
            }
        });
    }

    protected void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    private void initRecycleView(RecyclerView.LayoutManager manager, RecyclerView.ItemDecoration decoration) {
        // With a null manager the list falls back to a LinearLayoutManager on mActivity.
        if (null != manager) {
            rcy_ListView.setLayoutManager(manager);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            rcy_ListView.setLayoutManager(layoutManager);
        }
        if (null != decoration) {
            rcy_ListView.addItemDecoration(decoration);
        }
        rcy_ListView.setItemAnimator(new DefaultItemAnimator());
        // With paging off no listener is added, so onBottom never fires and page stays 1.
        if (!isLoadMore) {
            return;
        }
        rcy_ListView.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                // Past the last page (footer status 3) nothing more is asked for; otherwise page
                // advances on every onBottom call.
                if (loadMore.status == LoadMoreViewBinder.STATUS_NO_MORE) {
                    return;
                }
                // page is raised before the request, so the first time the bottom is reached after
                // page 1 the call is onLoadMore(2).
                page++;
                if (listData.size() > 0) {
                    // The footer's status changes here without notifying the adapter.
                    if (listData.contains(loadMore)) {
                        loadMore.status = LoadMoreViewBinder.STATUS_LOADING;
                    }
                }
                if (null != loadMoreListener) {
                    loadMoreListener.onLoadMore(page);
                }
            }

            @Override
            public void onScrolled(int dx, int dy) {

            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }
        });
    }

    /**
     * The adapter shows this same list (appendData hands it over), so it is told at once. A tab
     * whose list view is not made yet has no adapter to tell.
     */
    protected void initDataList() {
        // Clears the list in place so the adapter keeps the same reference. The next appendData
        // then takes the first-page path.
        listData.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 为listView追加数据
     *
     * @param data
     */
    protected void appendData(List<? extends ListEntity> data) {
        // First-page path. A page of at least CommonContant.PAGE_SIZE rows, with paging on, leaves
        // the footer loading. A shorter page still gets a footer, set to no more.
        if (listData.size() == 0) {
            // A null or empty first page adds nothing, not even the footer.
            if (data != null && data.size() > 0) {
                listData.addAll(data);
                if (data.size() >= CommonContant.PAGE_SIZE && isLoadMore) {
                    loadMore.status = LoadMoreViewBinder.STATUS_LOADING;
                } else {
                    loadMore.status = LoadMoreViewBinder.STATUS_NO_MORE;
                }
                listData.add(loadMore);
            }
        } else {
            if (data != null && data.size() > 0) {
                // The footer is taken out before the new rows and added back after them, so it
                // stays last.
                listData.remove(loadMore);
                listData.addAll(data);
                // On later pages only the row count decides the footer status.
                if (data.size() >= CommonContant.PAGE_SIZE) {
                    loadMore.status = LoadMoreViewBinder.STATUS_LOADING;
                } else {
                    loadMore.status = LoadMoreViewBinder.STATUS_NO_MORE;
                }
                listData.add(loadMore);
            } else {
                // An empty later page marks the footer no more, so the next onBottom returns at
                // once.
                if (listData.contains(loadMore)) {
                    loadMore.status = LoadMoreViewBinder.STATUS_NO_MORE;
                }
            }
        }
        adapter.setItems(listData);
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新页面，重新加载数据
     */
    protected abstract void reloadData();

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * listView根据网络状态显示提示
     *
     * @param netType
     */
    protected void showTipView(int netType) {
        if (null == epl_ErrorView) {
            return;
        }
        // netType is passed straight through as the EmptyLayout error type.
        epl_ErrorView.setErrorType(netType);
    }

    @Override
    public void showLoading() {
        if (null == epl_ErrorView) {
            return;
        }
        // Only makes the layout visible. It shows whatever error type was set last.
        epl_ErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        if (null == epl_ErrorView) {
            return;
        }
        epl_ErrorView.setVisibility(View.GONE);
    }

    @Override
    public void handError(String message) {
        if (null == epl_ErrorView) {
            return;
        }
        // message is not read. Every error shows the LOAD_FAILD state.
        epl_ErrorView.setErrorType(EmptyLayout.LOAD_FAILD);
    }

    /**
     * Called from onCreate before the presenter is attached. It must assign basePresenter.
     */
    protected abstract void creatPresent();
}
