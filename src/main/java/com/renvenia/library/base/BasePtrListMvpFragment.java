/*
 * Base lazy fragment with a title bar, a pull-to-refresh list and an EmptyLayout status view,
 * driven by a presenter that is attached in onCreate. initListView gives PtrRecyclerView the
 * adapter and this fragment as its RecyclerLoadListener. Refresh and load-more requests then reach
 * the subclass. Results go back through setlistData for a refresh or appendData for later pages,
 * each with a flag saying whether more pages follow. The list rows are handed to PtrRecyclerView
 * and not kept here. The EmptyLayout covers loading, empty and error states, and a tap on it calls
 * reloadData.
 */
package com.renvenia.library.base;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.R;
import com.renvenia.library.base.recyadapter.DynamicAdpTypePool;
import com.renvenia.library.base.recyadapter.DynamicRecyclerAdapter;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.common.bean.ListEntity;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.PtrRecyclerView;
import com.renvenia.library.view.SpacesItemDecoration;
import com.renvenia.library.view.TitleView;
import com.renvenia.library.view.listener.SingleClickListener;

import java.util.List;

public abstract class BasePtrListMvpFragment<T extends BasePresenter> extends BaseLazyFragment
        implements BaseView, PtrRecyclerView.RecyclerLoadListener {

    @BindView(R.id.ttv_lib_BasePLNavigationBar)
    TitleView ttvLibBasePLNavigationBar;
    @BindView(R.id.rcy_lib_ListView)
    PtrRecyclerView rcyLibListView;
    @BindView(R.id.error_lib_layout)
    EmptyLayout errorLibLayout;

    /**
     * Stays null until initListView runs. notifyUpdateTime checks for that.
     */
    private DynamicRecyclerAdapter adapter;

    protected T basePresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        creatPresent();
        if (basePresenter instanceof BaseMvpPresenter) {
            getLifecycle().addObserver((LifecycleObserver) basePresenter);
        }
        if (basePresenter != null) {
            basePresenter.attachView(this);
        }
    }

    @Override
    protected void initView() {
        // A tap on the status layout logs and asks the subclass to reload.
        errorLibLayout.setOnLayoutClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                LogUtils.I("errorLibLayout");
                reloadData();
            }
        });
    }

    /**
     * 设置是否允许刷新
     *
     * @param canRefresh
     */
    public void setCanRefresh(boolean canRefresh) {
        rcyLibListView.setCanRefresh(canRefresh);
    }

    /**
     * 设置是否允许加载更多
     *
     * @param isLoadMore
     */
    public void setCanLoadMore(boolean isLoadMore) {
        rcyLibListView.setCanLoadMore(isLoadMore);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        ttvLibBasePLNavigationBar.setVisibility(View.VISIBLE);
        ttvLibBasePLNavigationBar.setTitle(title);
        rcyLibListView.setPullToRefresh(false);
    }

    /**
     * 控制标题栏的显示和隐藏
     *
     * @param visiable
     */
    public void setTitleVisible(int visiable) {
        // Takes View visibility constants such as View.VISIBLE or View.GONE.
        ttvLibBasePLNavigationBar.setVisibility(visiable);
    }

    /**
     * 设置标题颜色
     *
     * @param color
     */
    public void setTitleColor(int color) {
        ttvLibBasePLNavigationBar.setTitleColor(color);
    }

    /**
     * 设置标题背景色
     *
     * @param color
     */
    public void setTitleBg(int color) {
        ttvLibBasePLNavigationBar.setBackgroundColor(color);
    }

    /**
     * 设置recycleView 背景色
     *
     * @param color
     */
    public void setBacground(int color) {
        rcyLibListView.setBackgroundColor(color);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ptrbase_list;
    }

    /**
     * 初始化listView
     *
     * @param listViewType
     */
    protected void initListView(DynamicAdpTypePool listViewType) {
        // Needs the bound views, so it must run after view binding.
        adapter = new DynamicRecyclerAdapter();
        adapter.registerAll(listViewType);
        rcyLibListView.setAdapter(adapter);
        // Refresh and load-more callbacks from the list arrive at this fragment's
        // RecyclerLoadListener methods.
        rcyLibListView.setRecyclerLoadListener(this);
    }

    //通知列表刷新显示
    protected void notifyUpdateTime(int seenSeconds) {
        // Before initListView there is no adapter, so the call does nothing.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置布局管理器，并且设置空隙
     *
     * @param layoutManager
     * @param padding
     */
    protected void setLayoutManager(RecyclerView.LayoutManager layoutManager, int padding) {
        rcyLibListView.setLayoutManager(layoutManager);
        // The same padding goes on all four sides. Each call adds another decoration, so repeated
        // calls add up.
        rcyLibListView.addItemDecoration(new SpacesItemDecoration(padding,
                padding, padding, padding));
    }

    /**
     * 添加自定义分隔线
     *
     * @param itemDecoration
     */
    public void addCustItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        rcyLibListView.addItemDecoration(itemDecoration);
    }

    /**
     * 创建Presenter
     */
    protected abstract void creatPresent();

    /**
     * 刷新页面，重新加载数据
     */
    public abstract void reloadData();

    /**
     * 设置ListView数据
     * 参数二 是否加载更多
     *
     * @param data
     */
    protected void setlistData(List<? extends ListEntity> data, boolean isMore) {
        // Hiding the status layout and showing the list undoes an earlier showErrorLayout.
        hideLoading();
        rcyLibListView.setVisibility(View.VISIBLE);
        rcyLibListView.refreshComplete(data, isMore);
    }

    /**
     * 为listView追加数据
     *
     * @param data
     */
    protected void appendData(List<? extends ListEntity> data, boolean isMore) {
        // Visibility is left alone here, so after showErrorLayout the list stays hidden until
        // setlistData.
        rcyLibListView.loadMoreComplete(data, isMore);
    }

    /**
     * 执行一次自动刷新
     */
    protected void autoRefresh() {
        // The check keeps the call harmless when the view is not bound.
        if (null != rcyLibListView) {
            rcyLibListView.autoRefreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Nothing is loaded lazily here. A subclass overrides this to start its first load.
     */
    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * listView无数据显示提示语
     */
    protected void showTipView() {
        // Sets the no-data state without changing visibility. It shows only if the layout is
        // already visible.
        errorLibLayout.setErrorType(EmptyLayout.NODATA);
    }

    @Override
    public void showLoading() {
        errorLibLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示页面加载中Loading
     */
    public void showTransparentLoading() {
        errorLibLayout.setErrorType(EmptyLayout.TRANSPARENT_LOADING);
    }

    @Override
    public void hideLoading() {
        errorLibLayout.setVisibility(View.GONE);
    }

    /**
     * 对接口出现网络错误或者空值，异常等情况的数据做统一的处理
     *
     * @param type
     */
    public void showErrorLayout(int type) {
        // The list is hidden and the status layout is shown with the given type, so the two never
        // show at once.
        rcyLibListView.setVisibility(View.GONE);
        errorLibLayout.setVisibility(View.VISIBLE);
        errorLibLayout.setErrorType(type);
    }

    /**
     * 跳转登录
     */
    @Override
    public void toLogin() {
        // Same as the activity version. The session is cleared and login opens through mActivity
        // with isExpire=true and request code 1901, so the result goes to the host activity.
        mSession.setLogin(mActivity, false);
        ARouter.getInstance().build("/login/LoginActivity").
                withBoolean("isExpire", true).navigation(mActivity, 1901);
        hideLoading();
    }
}
