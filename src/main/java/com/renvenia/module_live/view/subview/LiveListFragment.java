/*
 * Lists live records for one exam subject, paged through LivesPresenter on top of
 * BaseListMvpFragment, which holds the list, its own page counter and the appended rows.
 * newInstance stores the subject id in the arguments, and preInit reads it back before initView
 * registers LivesProvider and requests the first page. handleResult records the total page count,
 * switches to the loading or no-data state and appends the rows. onLoadMore uses that count to
 * stop requesting. onResume passes the current session token to the provider.
 */
package com.renvenia.module_live.view.subview;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.CommonContant;
import com.renvenia.library.base.BaseListMvpFragment;
import com.renvenia.library.base.recyadapter.DynamicAdpTypePool;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.impl.BuyListener;
import com.renvenia.library.impl.CurrentItemCallBack;
import com.renvenia.library.net.NetStatusUtils;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.module_live.model.LivesResult;
import com.renvenia.module_live.model.RecordResult;
import com.renvenia.module_live.presenter.LivesPresenter;
import com.renvenia.module_live.presenter.contract.LivesContract;
import com.renvenia.module_live.view.item.LivesProvider;

import java.util.List;

/**
 * 直播列表碎片
 */
public class LiveListFragment extends BaseListMvpFragment<LivesPresenter> implements LivesContract.IView {
    private LivesProvider liveProvider;
    private int examSubjectId;
    /**
     * Argument key written by newInstance. TYPE_ID below is read in preInit but never written by
     * newInstance, so typeId is null for fragments made that way.
     */
    private static String EXAMPLE_ID = "EXAMPLE_ID";
    private String TYPE_ID = "TYPE_ID";
    private String typeId;
    private List<RecordResult> liveRecordList;
    /**
     * Counts the pages this fragment has requested. It is compared with PAGE_START to tell an
     * empty first page from an empty later one, and with totalPage to stop paging.
     */
    private int mPage = CommonContant.PAGE_START;
    private CurrentItemCallBack currentItemCallBack;
    /**
     * 总页数
     */
    private int totalPage;

    @Override
    protected void creatPresent() {
        basePresenter = new LivesPresenter();
    }

    @Override
    protected void reloadData() {
        showLoading();
        // A reload always starts again from page 1 and shows the loading state first; the base's
        // page and rows start again too, so a retry does not append page 1 to the old rows.
        mPage = CommonContant.PAGE_START;
        page = CommonContant.PAGE_START;
        initDataList();
        loadData(mPage);
    }

    public void setCurrentItemCallBack(CurrentItemCallBack currentItemCallBack) {
        this.currentItemCallBack = currentItemCallBack;
    }

    public static LiveListFragment newInstance(int examSubjectId) {
        Bundle bundle = new Bundle();
        LogUtils.E("examSubjectId2=" + examSubjectId);
        bundle.putInt(EXAMPLE_ID, examSubjectId);
        LiveListFragment fragment = new LiveListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on initView having created liveProvider; the provider gets the session token that
        // is current at each resume.
        liveProvider.setToken(mSession.getToken());
    }

    @Override
    protected void initView() {
        DynamicAdpTypePool pool = new DynamicAdpTypePool();
        liveProvider = new LivesProvider(getActivity(), new BuyListener() {
            @Override
            public void onclick() {
                // The buy action opens the main screen by route path with currentItem 2, not
                // through currentItemCallBack.
                ARouter.getInstance().build("/education/MainActivity").withInt("currentItem", 2).navigation();
            }

            @Override
            public void onItemClick(int position) {
            }
        });
        pool.register(RecordResult.class, liveProvider);//直播
        //初始化列表
        setLoadMore(true);
        initListView(pool, null, null);
        //正在加载
        showLoading();
        //加载直播数据
        loadData(mPage);
    }

    @Override
    protected void preInit(Bundle savedInstanceState) {
        super.preInit(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            examSubjectId = bundle.getInt(EXAMPLE_ID);
            typeId = bundle.getString(TYPE_ID);
            LogUtils.E("examTypeId111112=" + typeId);
        }
    }

    /**
     * 加载数据。
     */
    private void loadData(int pageNum) {
        // When offline, no request is sent and the network-error state is shown instead.
        if (!NetStatusUtils.isNetworkConnected()) {
            //显示网络错误
            showTipView(EmptyLayout.NETWORK_ERROR);
        } else {
            // The first argument is fixed; pageNum, the page size and the subject id vary.
            basePresenter.loadData(12, pageNum, CommonContant.PAGE_SIZE, examSubjectId);
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void handError(String msg) {
        super.handError(msg);
    }

    @Override
    public void handleResult(LivesResult result) {
        // A null result is ignored, so any loading state stays as it was.
        if (result == null) {
            return;
        }
        totalPage = result.getTotalPages();
        LogUtils.E("handleResult.getRecordList().size()= "
                + (result.getRecordList() == null ? 0 : result.getRecordList().size()));
        liveRecordList = result.getRecordList();
        if (liveRecordList != null && liveRecordList.size() > 0) {
            //加载完毕
            hideLoading();
            // A page shorter than PAGE_SIZE turns load-more off, because no further page is
            // expected.
            if (liveRecordList.size() < CommonContant.PAGE_SIZE) {
                //进入这个页面不加载更多
                LogUtils.E("这里1");
                setLoadMore(false);
            }
        } else {
            LogUtils.E("handleResult mPage2= " + mPage);
            //如果是加载第一页的数据的时候就没数据ta会显示暂无数据了
            if (mPage == CommonContant.PAGE_START) {
                //显示暂无数据
                showTipView(EmptyLayout.NODATA_LIVE);
            }
        }
        // Called for every non-null result, including null and empty record lists.
        appendData(liveRecordList);
    }

    @Override
    public void handleErrorMessage(String msg) {
        // Only shows the message; no state layout or page counter changes here.
        showTipMsg(msg);
    }

    @Override
    public void onLoadMore(int offset) {
        // The request uses the offset supplied by the list as its page. mPage only tracks progress
        // so that an empty later page can be told apart from an empty first page. Past the last
        // page nothing is requested, and the footer, which onBottom set to loading, shows the end again.
        if (mPage >= totalPage) {
            appendData(null);
            return;
        }
        mPage++;
        loadData(offset);
    }

    @Override
    public void toLogin() {

    }
}
