/*
 * Wraps a RecyclerView in a pull-to-refresh frame and adds page-based loading when the list
 * reaches its bottom. A pull resets page to PAGEBEGIN and calls RecyclerLoadListener.onRefresh; a
 * bottom event increases page and calls onLoadMore. The caller answers with refreshComplete,
 * loadMoreComplete or loadMoreFaild, which rebuild listData, keep the LoadMore footer as its last
 * item and set the footer's status, which the LoadMoreViewBinder registered in setAdapter renders.
 * setAdapter must be called before these answers, since they use the adapter and the footer it
 * creates.
 */
package com.renvenia.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.library.R;
import com.renvenia.library.base.recyadapter.DynamicRecyclerAdapter;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.common.bean.ListEntity;
import com.renvenia.library.common.bean.LoadMore;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下拉刷新上啦加载更多特效
 */
public class PtrRecyclerView extends LinearLayout {


    public static final int PAGEBEGIN = 0;
    /**
     * Raised before onLoadMore is called, so the first bottom event after a refresh asks for page
     * 1.
     */
    public int page = PAGEBEGIN;//刷新获取数据的页数
    RecyclerView recyclerView;
    PtrClassicFrameLayout ptrFrame;
    private DynamicRecyclerAdapter adapter;
    LoadMore loadMore;
    private Map<String, String> param = new HashMap<>();
    /**
     * Items handed to the adapter, footer included; it is cleared only by a refresh that returns
     * data.
     */
    private List<ListEntity> listData = new ArrayList<>();
    private boolean isCanRefresh = true;//设置是否可以下拉刷新，默认true
    /**
     * Starts true and gates only scroll-triggered loading; tapping the footer does not check it.
     */
    private boolean isCanLoadMore = true;
    private RecyclerLoadListener recyclerLoadListener;
    public PtrRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public PtrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PtrRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PtrRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public PtrRecyclerView setParam(String key, String value) {
        param.put(key, value);
        return this;
    }

    public void setRecyclerLoadListener(RecyclerLoadListener listener) {
        this.recyclerLoadListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Called by every constructor. Inflating with no parent drops the layout root's own size
     * params, so MATCH_PARENT is set explicitly before adding the view.
     */
    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.recyclerview_base, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ptrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.store_house_ptr_frame);
        initView(context);
    }

    private void initView(Context context) {
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = PAGEBEGIN;
                if (recyclerLoadListener != null)
                    recyclerLoadListener.onRefresh();
                LogUtils.D("onRefreshBegin:" + page);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (isCanRefresh){
                    return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }else {
                    return isCanRefresh;
                }

            }
        });
        // Tells the RecyclerView its own size does not depend on the items, so item changes don't
        // force it to re-measure itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {

                // Set to false by loadMoreComplete or refreshComplete when no more data exists, or
                // by status 3, so further bottom events request nothing.
                if (!isCanLoadMore){
                    return;
                }
                // page rises even when no listener is set to use it.
                page += 1;
                if (recyclerLoadListener != null) {

                    // The footer is in the list only after a refresh or load that returned data;
                    // otherwise there is nothing to mark as loading.
                    if (listData!=null && listData.size() > 0 && listData.contains(loadMore)) {
                        loadMore.status = LoadMoreViewBinder.STATUS_LOADING;
                    }
                    recyclerLoadListener.onLoadMore(page);
                }
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
            }
        });
    }

    /**
     * 设置是否可以进行下拉操作
     */
    public void setCanRefresh(boolean isCanRefresh) {
        this.isCanRefresh = isCanRefresh;
    }
    /**
     * 设置是否可以进行上拉加载操作
     */
    public void setCanLoadMore(boolean isCanLoadMore) {
        this.isCanLoadMore = isCanLoadMore;
    }

    public void setPullToRefresh(boolean mode) {
        ptrFrame.setPullToRefresh(mode);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recyclerView.addOnScrollListener(listener);
    }

    /**
     * 将Adapter与RecyclerView进行绑定
     */
    public void setAdapter(DynamicRecyclerAdapter adapter) {
        this.adapter = adapter;
        loadMore = new LoadMore();
        LoadMoreViewBinder loadMoreViewBinder = new LoadMoreViewBinder();
            // A footer tap reloads the current page without raising it. For example, after page 2
            // fails and loadMoreFaild runs, page stays 2 and the tap asks for 2 again.
            loadMoreViewBinder.setOnLoadMoreClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerLoadListener != null) {
                    setLoadMoreStatus(LoadMoreViewBinder.STATUS_LOADING);
                    recyclerLoadListener.onLoadMore(page);
                }
            }
        });
        // Makes LoadMore items in the list render through this binder as the footer; each call
        // creates a new footer object.
        adapter.register(LoadMore.class, loadMoreViewBinder);
        recyclerView.setAdapter(adapter);
    }

    public void autoRefreshData() {
        // Starts the refresh animation from code, which runs onRefreshBegin as a user pull would.
        ptrFrame.autoRefresh();
    }

    /**
     * 下来刷新完成后调用此方法
     */
    public void refreshComplete(List<? extends ListEntity> localData,boolean isCanLoadMore) {
        ptrFrame.refreshComplete();
        // An empty or null result keeps the previous items. With data, the footer is appended as
        // the last item, and isCanLoadMore decides whether scrolling to the bottom loads further
        // pages: the footer's status becomes 2 when it does, 3 when not.
        if (localData != null && localData.size() > 0) {
            listData.clear();
            listData.addAll(localData);
            if (isCanLoadMore){
                loadMore.status = LoadMoreViewBinder.STATUS_LOADING;
            }else {
                loadMore.status = LoadMoreViewBinder.STATUS_NO_MORE;
            }
            this.isCanLoadMore = isCanLoadMore;
            listData.add(loadMore);
        }

        adapter.setItems(listData);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the footer, appends the new page, and re-adds the footer only when the page had
     * data, so an empty page leaves the list without a footer.
     */
    public void loadMoreComplete(List<? extends ListEntity> localData,boolean isLoaderMore) {
        if (listData!=null){
            listData.remove(loadMore);
        }
        if (localData != null && localData.size() > 0) {
            listData.addAll(localData);
            if (isLoaderMore){
                loadMore.status = LoadMoreViewBinder.STATUS_LOADING;
            }else {
                loadMore.status = LoadMoreViewBinder.STATUS_NO_MORE;
            }
            listData.add(loadMore);
        }
        // false here, with or without new data, stops scroll-triggered loading until
        // setCanLoadMore(true) or a refresh that has more.
        isCanLoadMore = isLoaderMore;

        adapter.setItems(listData);
        adapter.notifyDataSetChanged();
    }




    /**
     * Only marks the footer as failed and leaves page unchanged; does nothing when the footer is
     * not in the list.
     */
    public void loadMoreFaild() {
        if (listData!=null && listData.contains(loadMore)) {
            loadMore.status = LoadMoreViewBinder.STATUS_FAILED;
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Does nothing before setAdapter, while loadMore is still null. STATUS_NO_MORE also stops
     * scroll-triggered loading; other statuses leave that flag as it is.
     */
    public void setLoadMoreStatus(int status) {
        if (loadMore!=null){
            loadMore.status = status;
            if (status == LoadMoreViewBinder.STATUS_NO_MORE){
                isCanLoadMore = false;
            }
            adapter.notifyDataSetChanged();
        }

    }

    public void setLayoutManager(RecyclerView.LayoutManager mLayoutManager) {
        // Replaces the vertical LinearLayoutManager that initView sets.
        recyclerView.setLayoutManager(mLayoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * 移动到指定位置,不会出现滑动效果
     */
    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    /**
     * 移动到指定位置,会出现滑动效果
     */
    public void smoothScrollToPosition(int position) {
        recyclerView.smoothScrollToPosition(position);
    }

    protected boolean onInterceptLoadMore() {
        return false;
    }

    public interface RecyclerLoadListener {
        /**
         * By the time onRefresh is called, page is already PAGEBEGIN.
         */
        void onRefresh();

        void onLoadMore(int page);
    }


}
