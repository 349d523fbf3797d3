/*
 * Builds a scrolling feed in one RecyclerView whose rows come from a MainResult: a banner row,
 * section headers, live notices, a recommended course grid, playback records and a closing
 * load-more row. initData calls loadData, which checks the network and asks MainPresenter for
 * content; handleSuccess rebuilds the shared list and notifies the adapter, while elMainError
 * shows the loading, failure, no-network and no-data states. A banner tap stores the tapped
 * BannerInfo and, for course links, requests details; handleLiveDetaile then reads that stored
 * banner to pick the screen to open.
 */
package com.renvenia.module_main.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.udesk.UDeskApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.renvenia.library.CommonContant;
import com.renvenia.library.base.BaseMvpFragment;
import com.renvenia.library.base.recyadapter.DynamicAdpTypePool;
import com.renvenia.library.base.recyadapter.DynamicRecyclerAdapter;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.common.bean.ListEntity;
import com.renvenia.library.common.bean.LoadMore;
import com.renvenia.library.impl.BuyListener;
import com.renvenia.library.impl.CurrentItemCallBack;
import com.renvenia.library.net.NetStatusUtils;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.LoadMoreViewBinder;
import com.renvenia.module_live.model.RecordResult;
import com.renvenia.module_live.model.SubjectItemResult;
import com.renvenia.module_live.model.SubjectResult;
import com.renvenia.module_live.view.item.LivesProvider;
import com.renvenia.module_live.view.item.SubjectGridProvider;
import com.renvenia.module_live.view.subview.LivesRecordActivity;
import com.renvenia.module_main.R;
import com.renvenia.module_main.R2;
import com.renvenia.module_main.model.BannerInfo;
import com.renvenia.module_main.model.LiveNoticeInfo;
import com.renvenia.module_main.model.MainResult;
import com.renvenia.module_main.model.TextProviderBean;
import com.renvenia.module_main.presenter.MainPresenter;
import com.renvenia.module_main.presenter.contract.MainContract;
import com.renvenia.module_main.view.itemview.AdBannerProvider;
import com.renvenia.module_main.view.itemview.LiveNoticeProvider;
import com.renvenia.module_main.view.itemview.TextProvider;
import com.renvenia.module_main.view.subview.SearchActivity;
import com.share.view.ShareTypeDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseMvpFragment<MainPresenter> implements MainContract.IView {
    @BindView(R2.id.ryv_MineRecyclerView)
    RecyclerView ryvMineRecyclerView;

    @BindView(R2.id.iv_MainShare)
    ImageView ivMainShare;

    @BindView(R2.id.iv_ConnectUs)
    ImageView ivConnectUs;

    @BindView(R2.id.iv_MineSearch)
    ImageView ivMineSearch;

    /**
     * Loading, load failure, no network, no data and hidden states are all switched on this one
     * view, and tapping it retries loadData.
     */
    @BindView(R2.id.el_MainError)
    EmptyLayout elMainError;
    @BindView(R2.id.tv_Subject)
    TextView tvSubject;

    /**
     * This is set from outside through setCurrentItemCallBack. The click handlers call it without a
     * null check, so it must be set before any of those clicks happen.
     */
    private CurrentItemCallBack currentItemCallBack;
    private DynamicRecyclerAdapter adapter;
    /**
     * The adapter's backing list is created once in initView and afterwards only cleared and
     * refilled, so the adapter keeps the same reference.
     */
    private List<ListEntity> list;
    /**
     * Replaced on each successful load; banner tap positions are used as indexes into it.
     */
    private List<BannerInfo> mBannerInfos;
    /**
     * The last tapped banner; handleLiveDetaile reads it when the details reply arrives, so a
     * second tap before that reply changes which screen opens.
     */
    private BannerInfo mBannerInfo;
    private LivesProvider livesProvider;
    private AdBannerProvider bannerProvider;
    /**
     * Set when handleSuccess adds any section; it decides between appending the load-more row and
     * showing the no-data state.
     */
    private boolean haveData=false;

    public MainFragment() {

    }

    @Override
    protected void creatPresent() {
        basePresenter = new MainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        ryvMineRecyclerView.setLayoutManager(manager);

        // Row types are registered by item class, and MainResult itself is registered for the
        // banner provider, which is why handleSuccess adds the whole result as the banner row.
        DynamicAdpTypePool pool = new DynamicAdpTypePool();

        bannerProvider = new AdBannerProvider(mActivity,new BuyListener() {
            @Override
            public void onclick() {
                // Every buy action in the feed asks the callback for item 2.
                currentItemCallBack.setCurrentItem(2);
            }
            @Override
            public void onItemClick(final int position) {
                mBannerInfo=mBannerInfos.get(position);
                String nativeLink = mBannerInfo.getNativeLink();
                LogUtils.E("nativeLink=" + nativeLink);
                // Links are matched exactly: "activity" opens the web page with the banner's url
                // and title, "mall/detaile" opens a product page, and the three course links fetch
                // details first; an empty or other link does nothing.
                if (!TextUtils.isEmpty(nativeLink)&&nativeLink.equals("activity")) {
                    ARouter.getInstance().build("/library/XFWebActivity")
                            .withString(CommonContant.WEB_URL_PERAMETER, mBannerInfo.getParams().url)
                            .withString("title", mBannerInfo.getParams().title)
                            .navigation();
                } else if (!TextUtils.isEmpty(nativeLink)&&nativeLink.equals("mall/detaile")) {
                    ARouter.getInstance().build("/module_shop/ShopDetaileActivity")
                            .withInt(CommonContant.PRODUCT_ID, mBannerInfo.getParams().productId)
                            .navigation();
                }else if (!TextUtils.isEmpty(nativeLink)&&(nativeLink.equals("live")||nativeLink.equals("playback")||nativeLink.equals("record"))) {
                    // The loading overlay stays up until handleLiveDetaile or handleErrorMessage
                    // hides it.
                    elMainError.setErrorType(EmptyLayout.NETWORK_LOADING);
                    basePresenter.loadLiveDetaile(mBannerInfo.getParams().liveCourseId);
                }
            }
        });
        pool.register(MainResult.class, bannerProvider);
        pool.register(LiveNoticeInfo.class, new LiveNoticeProvider(mActivity,new BuyListener() {

            @Override
            public void onclick() {
                currentItemCallBack.setCurrentItem(2);
            }

            @Override
            public void onItemClick(int position) {

            }
        }));
        TextProvider textProvider = new TextProvider(mActivity);
        pool.register(TextProviderBean.class, textProvider);
        // Playback rows get the session token in onResume, so they hold the token current at the
        // last resume.
        livesProvider = new LivesProvider(getActivity(), new BuyListener() {
            @Override
            public void onclick() {
                currentItemCallBack.setCurrentItem(2);
            }
            @Override
            public void onItemClick(int position) {

            }
        });
        pool.register(RecordResult.class,livesProvider);
        pool.register(SubjectResult.class,new SubjectGridProvider(getActivity(),mScreenWidth));
        pool.register(LoadMore.class, new LoadMoreViewBinder());

        adapter = new DynamicRecyclerAdapter<>();
        adapter.registerAll(pool);

        list = new ArrayList<>();
        // The adapter is given this list once; later changes are made on the list and followed by
        // notifyDataSetChanged.
        adapter.setItems(list);

        ryvMineRecyclerView.setAdapter(adapter);
        // A right-side tap on a header row also asks for item 2; only the course header sets a
        // right-side text.
        textProvider.setTvRightClick(new TextProvider.RightClickListener() {
            @Override
            public void onclick() {
                currentItemCallBack.setCurrentItem(2);
            }
        });

        //各种点击事件
        ivMineSearch.setOnClickListener(this);
        // All three header icons route to onClick below, which tells them apart by reference.
        ivConnectUs.setOnClickListener(this);
        ivMainShare.setOnClickListener(this);
        elMainError.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.E("elMainError");
                loadData();
            }
        });

    }

    /**
     * Fills replay login details from the course record and the session token, registers a
     * listener, then starts the login; success opens the replay player with the received marquee,
     * failure only shows a tip.
     */
    private void doLiveLogin(final RecordResult resultsBean){
        ReplayLoginInfo replayInfo = new ReplayLoginInfo();
        replayInfo.setUserId("YOUR_CC_USER_ID");
        replayInfo.setRoomId(resultsBean.getLiveRoomId());
        replayInfo.setLiveId(resultsBean.getLiveId());
        replayInfo.setRecordId(resultsBean.getRecordId());
        replayInfo.setViewerName(resultsBean.getId()+"");
        replayInfo.setViewerToken(mSession.getToken());
        // The listener and parameters are registered before startLogin is called, so the callbacks
        // are in place when the login runs.
        DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {

            @Override
            public void onException(DWLiveException e) {
                LogUtils.E("setMarquee e="+e.getMessage());
                showTipMsg("登录失败");
            }

            @Override
            public void onLogin(TemplateInfo templateInfo,Marquee marquee) {
                LogUtils.E("setMarquee2");

                ARouter.getInstance().build("/dwlivedemo/ReplayPlayActivity")
                        .withSerializable("marquee",marquee)
                        .navigation();
            }

        }, replayInfo);
        DWLiveReplay.getInstance().startLogin();
    }

    @Override
    public void handError(String message) {
        // Only switches the overlay to the load-failure state; the message itself is not shown.
        elMainError.setErrorType(EmptyLayout.LOAD_FAILD);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    /**
     * With no connection only the no-network overlay is shown and no request is made; otherwise
     * the loading overlay appears before the request.
     */
    private void loadData() {
        LogUtils.E("NetStatusUtils.isNetworkConnected()="+NetStatusUtils.isNetworkConnected());
        if (!NetStatusUtils.isNetworkConnected()){
            elMainError.setErrorType(EmptyLayout.NETWORK_ERROR);
        }else {
            showLoading();
            basePresenter.loadData(12);
        }
    }

    /**
     * The base loading hooks drive the same overlay as the error states, so hideLoading also
     * clears any shown error.
     */
    @Override
    public void showLoading() {
        elMainError.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    @Override
    public void hideLoading() {
        elMainError.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The replay rows log in with the session token, as the live list's rows do.
        livesProvider.setToken(mSession.getToken());
        if (isAdded()) {
            Bundle bundle = getArguments();
            // Without arguments the method returns here, so the banner provider is not restarted
            // on this resume.
            if (bundle == null) {
                return;
            }
            String resume = bundle.getString("refresh");
            // This method does not clear the "refresh" argument, so while it stays non-empty the
            // feed reloads on each resume.
            if (!TextUtils.isEmpty(resume)) {
                loadData();
            }
            bannerProvider.start();
        }
    }

    @Override
    public void handleErrorMessage(String message) {
        // Hides the overlay before the tip, so a failed load leaves the previous rows in place.
        hideLoading();
        showTipMsg(message);
    }

    @Override
    public void handleSuccess(MainResult result) {
        hideLoading();
        // A null content leaves the list as it was, with only the loading state hidden.
        if (result == null) {
            return;
        }
        // The list is rebuilt on every success in fixed order: banner row, notice header and
        // notices, course header and one grid row, playback header and playbacks, then the
        // load-more row.
        list.clear();
        haveData=false;
        mBannerInfos=result.getBannerList();
        if (mBannerInfos!=null&&mBannerInfos.size()>0){
            list.add(result);
            haveData=true;
        }
        List<LiveNoticeInfo> liveNoticeList = result.getLiveNoticeList();
        if (liveNoticeList!=null&&liveNoticeList.size()>0){
            TextProviderBean providerBean = new TextProviderBean();
            providerBean.setLeftStr("直播预告");
            list.add(providerBean);
            list.addAll(liveNoticeList);
            haveData=true;
        }
        List<SubjectItemResult> subjects = result.getRecommendCourseList();
        if (subjects!=null&&subjects.size()>0){
            TextProviderBean providerBean = new TextProviderBean();
            providerBean.setLeftStr("热门课程");
            providerBean.setRightStr("查看更多");
            list.add(providerBean);
            // All recommended courses are wrapped into one SubjectResult so they take a single
            // grid row.
            SubjectResult subjectResult = new SubjectResult();
            subjectResult.setDataList(subjects);
            list.add(subjectResult);
            haveData=true;
        }
        List<RecordResult> livePlaybackList = result.getLivePlaybackList();
        if (livePlaybackList!=null&&livePlaybackList.size()>0){
            TextProviderBean providerBean = new TextProviderBean();
            providerBean.setLeftStr("直播回顾");
            list.add(providerBean);
            list.addAll(livePlaybackList);
            haveData=true;
        }
        if (haveData){
            // Only a non-empty feed gets the closing load-more row; an empty one shows the no-data
            // overlay, with the list left cleared.
            LoadMore loadMore = new LoadMore();
            loadMore.setStatus(3);
            list.add(loadMore);
        }else {
            elMainError.setErrorType(EmptyLayout.NODATA);
        }
        // A full refresh is needed because the list was cleared and rebuilt rather than changed
        // item by item.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleLiveDetaile(RecordResult result) {
        // The reply is routed by the banner tapped last, not by anything in the record; with no
        // stored banner, an empty link or no params, nothing opens.
        hideLoading();
        if (mBannerInfo==null){
            return;
        }
        String nativeLink = mBannerInfo.getNativeLink();
        if (TextUtils.isEmpty(nativeLink)){
            return;
        }
        if (mBannerInfo.getParams()==null){
            return;
        }
        if (nativeLink.equals("live")) {
            ARouter.getInstance()
                    .build("/education/LiveLoginActivity")
                    .withString("id", String.valueOf(result.getId()))
                    .withString("room_id",result.getLiveRoomId())
                    .navigation();
        }else if (nativeLink.equals("playback")){
            doLiveLogin(result);
        }else if (nativeLink.equals("record")){
            Intent intent = new Intent(getActivity(), LivesRecordActivity.class);
            // putExtra compiles for an object only when it is Serializable or Parcelable, so
            // RecordResult is one of those.
            intent.putExtra("recordResult",result);
            startActivity(intent);
        }
    }

    /**
     * Replaces any earlier callback; the listeners read the field at tap time, so a later call
     * applies to them too.
     */
    public void setCurrentItemCallBack(CurrentItemCallBack callBack) {
        currentItemCallBack = callBack;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.E("requestCode=" + requestCode);
        LogUtils.E("resultCode=" + resultCode);
    }

    @Override
    public void toLogin() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == ivConnectUs) {
            // The support SDK is initialised only when READ_PHONE_STATE is granted; a refusal does
            // nothing.
            new RxPermissions(getActivity()).request(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean)
                        UDeskApplication.initUDesk();
                }
            });
        } else if (v == ivMineSearch) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        } else if (v == ivMainShare) {
            // Opens the share dialog with the app name as both title and text, an empty third
            // string and a fixed page link.
            new ShareTypeDialog().initShareDialog(getActivity() , getResources().getString(R.string.app_name) ,
                    getResources().getString(R.string.app_name) , "",
                    "https://cdn.share.example/product/K12/share/index.html#/doctor/home/");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with start in onResume; stop runs here even when onResume returned before starting
        // it.
        bannerProvider.stop();
    }
}
