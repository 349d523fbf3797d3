/*
 * Drives a search screen for encyclopedia entries. Hot terms come from the presenter, history
 * terms come from RecordsDao, and a typed keyword is searched when the keyboard's search action is
 * pressed. Results fill a RecyclerView. Tapping a result, a history tag or a hot tag opens
 * RichtextActivity with that entry's id, and taps on a result or a hot tag also add a history
 * record. RecordsDao's change callback reloads the history on an IO thread and shows it on the
 * main thread. onDestroy closes the database and removes the callback.
 */
package com.renvenia.module_main.view.subview;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.base.recyadapter.DynamicAdpTypePool;
import com.renvenia.library.base.recyadapter.DynamicRecyclerAdapter;
import com.renvenia.library.common.StatusBarUtil;
import com.renvenia.library.common.bean.ListEntity;
import com.renvenia.library.common.bean.LoadMore;
import com.renvenia.library.view.AutoClearEditText;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.LoadMoreViewBinder;
import com.renvenia.library.view.flowlayout.FlowLayout;
import com.renvenia.library.view.flowlayout.TagAdapter;
import com.renvenia.library.view.flowlayout.TagFlowLayout;
import com.renvenia.module_main.R;
import com.renvenia.module_main.R2;
import com.renvenia.module_main.model.HotSearchInfo;
import com.renvenia.module_main.model.HotSearchResult;
import com.renvenia.module_main.model.SearchResult;
import com.renvenia.module_main.model.search_db.RecordsDao;
import com.renvenia.module_main.presenter.SearchPresenter;
import com.renvenia.module_main.presenter.contract.SearchContract;
import com.renvenia.module_main.view.itemview.SearchItemProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements SearchContract.IView {

    @BindView(R2.id.tv_SearchCancel)
    TextView tvSearchCancel;
    @BindView(R2.id.iv_HistoryClear)
    ImageView ivHistoryClear;
    @BindView(R2.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R2.id.tfl_HistorySearchLayout)
    TagFlowLayout tflHistorySearchLayout;
    @BindView(R2.id.tfl_HotSearchLayout)
    TagFlowLayout tflHotSearchLayout;
    @BindView(R2.id.acet_SearchKeyword)
    AutoClearEditText acetSearchKeyword;
    @BindView(R2.id.llt_HistorySearchLayout)
    LinearLayout lltHistorySearchLayout;
    @BindView(R2.id.llt_HotSearchLayout)
    LinearLayout lltHotSearchLayout;
    @BindView(R2.id.ryv_SearchResultView)
    RecyclerView ryvSearchResultView;
    @BindView(R2.id.iv_SearchIcon)
    ImageView ivSearchIcon;
    @BindView(R2.id.tv_HistorySearch)
    TextView tvHistorySearch;
    @BindView(R2.id.el_SearchError)
    EmptyLayout elSearchError;

    /**
     * Kept as a field so loadSearchData can hand it the current keyword before each request.
     */
    SearchItemProvider searchItemProvider;
    private TagAdapter historyAdapter;
    private final int DEFAULT_RECORD_NUMBER = 10;
    private RecordsDao mRecordsDao;
    /**
     * Hot terms from the latest handleHotSearch call; the hot tag views and the hot tag click
     * handler both read this field by position.
     */
    List<HotSearchInfo> hotSearchList;
    /**
     * Each history reload replaces this list rather than filling it. The history click handler
     * reads the field itself, so it always follows the newest list.
     */
    private List<HotSearchInfo> historySearchList = new ArrayList<>();
    private DynamicRecyclerAdapter adapter;
    /**
     * Fixed exam type sent with both the hot-search and the search requests.
     */
    private int examTypeId = 12;
    private ArrayList<ListEntity> list;

    @Override
    protected void creatPresent() {
        basePresenter = new SearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_activity;
    }

    @Override
    protected void initView() {
        super.initView();

        // 布局管理器。
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        ryvSearchResultView.setLayoutManager(layoutManager);

        DynamicAdpTypePool pool = new DynamicAdpTypePool();
        searchItemProvider = new SearchItemProvider(this, new SearchItemProvider.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Positions index the shared list, which handleSearchResult fills only with
                // SearchResult items.
                SearchResult searchResult = (SearchResult) list.get(position);
                // Each opened result is stored as a history record under its name and id. The
                // results are then hidden and the keyword cleared before the entry opens.
                mRecordsDao.addRecords(searchResult.getChineseName(), searchResult.getEncyclopediaId());
                ryvSearchResultView.setVisibility(View.GONE);
                acetSearchKeyword.setText("");
                startActivity(((SearchResult) list.get(position)).getEncyclopediaId());
            }
        });
        pool.register(SearchResult.class, searchItemProvider);
        pool.register(LoadMore.class, new LoadMoreViewBinder());

        adapter = new DynamicRecyclerAdapter();
        adapter.registerAll(pool);
        // 加载的数据集。
        list = new ArrayList<>();
        //传入到adapter里
        adapter.setItems(list);
        // 设置Adapter
        ryvSearchResultView.setAdapter(adapter);

        // One DAO instance serves reads, inserts and deletes until onDestroy closes it.
        mRecordsDao = new RecordsDao(this, "example");

        StatusBarUtil.setImmersiveStatusBar(this, true);

        // The reply arrives in handleHotSearch, which builds the hot tag adapter.
        basePresenter.getHotSearch(examTypeId);

        // This runs before historyAdapter is created. The null check in the callback covers an
        // emission that arrives first, and the adapter is then built from the current
        // historySearchList.
        initSearchHistory();

        ivHistoryClear.setOnClickListener(this);
        tvSearchCancel.setOnClickListener(this);

        // Each history tag is a TextView inflated from the shared item layout, showing the entry's
        // Chinese name on a rounded background.
        historyAdapter = new TagAdapter<HotSearchInfo>(historySearchList) {
            @Override
            public View getView(FlowLayout parent, int position, HotSearchInfo info) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.common_search_item, tflHistorySearchLayout, false);
                tv.setText(info.getChineseName());
                tv.setBackgroundResource(R.drawable.conner_f7f8f9_shape);
                return tv;
            }
        };
        tflHistorySearchLayout.setAdapter(historyAdapter);
        tflHistorySearchLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                historySearchList.get(position).getChineseName();
                acetSearchKeyword.setText("");
                // Unlike results and hot tags, a history tag opens its entry without adding a new
                // record.
                startActivity(historySearchList.get(position).getEncyclopediaId());
            }
        });

        ivArrow.setOnClickListener(this);
        elSearchError.setOnClickListener(this);
        tvSearchCancel.setOnClickListener(this);
        acetSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String keyword = acetSearchKeyword.getText().toString();
                // Returning false for the search action leaves the default editor handling in
                // place. Returning true for any other action marks it as consumed, with nothing
                // done.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // An empty keyword keeps the current results visible; loadSearchData then
                        // shows a toast instead of searching.
                        if (!TextUtils.isEmpty(keyword)) {
                            ryvSearchResultView.setVisibility(View.GONE);
                        }
                        loadSearchData(keyword);
                        return false;
                    default:
                        return true;
                }
            }
        });

        tflHistorySearchLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This runs on every layout pass. The expand arrow appears only while the history
                // layout is limited and its tags overflow.
                boolean isOverFlow = tflHistorySearchLayout.isOverFlow();
                if (tflHistorySearchLayout.isLimit() && isOverFlow) {
                    ivArrow.setVisibility(View.VISIBLE);
                } else {
                    ivArrow.setVisibility(View.GONE);
                }
            }
        });

        mRecordsDao.setNotifyDataChanged(new RecordsDao.NotifyDataChanged() {
            @Override
            public void notifyDataChanged() {
                // Any change that RecordsDao reports reloads the whole history list.
                initSearchHistory();
            }
        });
    }

    private void initSearchHistory() {
        // The DAO read runs on an IO thread, and the list is delivered on the main thread, where
        // the views can be changed. Each call emits one list.
        Observable.create(new ObservableOnSubscribe<List<HotSearchInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HotSearchInfo>> subscriber) throws Exception {
                //发射数据
                subscriber.onNext(mRecordsDao.getRecordsList());
            }
        }).subscribeOn(Schedulers.io())//在IO线程进行初始化操作
                .observeOn(AndroidSchedulers.mainThread())//在主线程显示数据
                .subscribe(new Consumer<List<HotSearchInfo>>() {
                    @Override
                    public void accept(List<HotSearchInfo> list) throws Exception {
                        // The old list is emptied and then replaced by the one just read, which is
                        // handed to the adapter. The history section is shown even when the new
                        // list is empty.
                        historySearchList.clear();
                        historySearchList = list;
                        lltHistorySearchLayout.setVisibility(View.VISIBLE);
                        if (historyAdapter != null) {
                            historyAdapter.setData(historySearchList);
                            historyAdapter.notifyDataChanged();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_HistoryClear) {
            // Clearing turns the collapsed limit back on and deletes every stored record.
            tflHistorySearchLayout.setLimit(true);
            mRecordsDao.deleteUsernameAllRecords();
        } else if (v.getId() == R.id.iv_arrow) {
            // The arrow removes the limit so that all history tags are laid out; the layout
            // listener then hides the arrow, since the layout is no longer limited.
            tflHistorySearchLayout.setLimit(false);
            historyAdapter.notifyDataChanged();
        } else if (v.getId() == R.id.tv_SearchCancel) {
            finish();
        } else if (v.getId() == R.id.el_SearchError) {
            // A retry searches again with whatever text is currently in the box.
            loadSearchData(acetSearchKeyword.getText().toString());
        }
    }

    /**
     * 加载搜索数据
     */
    private void loadSearchData(String keyword) {
        // The loading layout shows first in both branches; for an empty keyword it is hidden again
        // straight away, along with a toast.
        showLoading();
        if (TextUtils.isEmpty(keyword)) {
            showToast("搜索内容不可为空！");
            hideLoading();
        } else {
            // The provider receives the keyword before the request is sent.
            searchItemProvider.setKeyword(keyword);
            basePresenter.loadSearchData(examTypeId, keyword);
        }
    }

    @Override
    public void handleErrorMessage(String errorMessage) {
        hideLoading();
        showToast(errorMessage);
    }

    @Override
    public void handError(String message) {
        // Both failure paths hide the loading layout and show the message as a toast.
        handleErrorMessage(message);
    }

    @Override
    public void handleSearchResult(List<SearchResult> searchResults) {
        // Old results are cleared first, so an empty reply leaves an empty but visible list, plus
        // a toast.
        list.clear();
        if (searchResults != null && searchResults.size() > 0) {
            list.addAll(searchResults);
            adapter.notifyDataSetChanged();

            ryvSearchResultView.setVisibility(View.VISIBLE);
            hideLoading();
        } else {
            adapter.notifyDataSetChanged();
            hideLoading();
            showToast("搜索的内容不存在！");
            ryvSearchResultView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        elSearchError.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    @Override
    public void hideLoading() {
        elSearchError.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void handleHotSearch(HotSearchResult result) {
        // A null reply, or an empty hot list, leaves the hot section as it was.
        if (result == null) {
            return;
        }
        hotSearchList = result.getHotSearchList();
        if (hotSearchList != null && hotSearchList.size() > 0) {
            hotSearchList = result.getHotSearchList();
            // The adapter reads each name from the hotSearchList field by position, not from the
            // info argument.
            TagAdapter hotSearchAdapter = new TagAdapter<HotSearchInfo>(hotSearchList) {
                @Override
                public View getView(FlowLayout parent, int position, HotSearchInfo info) {
                    TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.common_search_item, tflHotSearchLayout, false);
                    tv.setText(hotSearchList.get(position).getChineseName());
                    return tv;
                }
            };
            tflHotSearchLayout.setAdapter(hotSearchAdapter);
            tflHotSearchLayout.onChanged();
            // Each hot tag tap stores the term as a history record and opens its entry; the guard
            // returns when the field holds no terms.
            tflHotSearchLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                @Override
                public void onTagClick(View view, int position, FlowLayout parent) {
                    if (hotSearchList == null || hotSearchList.size() <= 0) {
                        return;
                    }
                    HotSearchInfo hotSearchInfo = hotSearchList.get(position);
                    acetSearchKeyword.setText("");
                    mRecordsDao.addRecords(hotSearchInfo.getChineseName(), hotSearchInfo.getEncyclopediaId());
                    startActivity(hotSearchInfo.getEncyclopediaId());
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        // The database is closed and the change callback removed before the base teardown, so the
        // DAO no longer holds this activity's callback.
        mRecordsDao.closeDatabase();
        mRecordsDao.removeNotifyDataChanged();
        super.onDestroy();
    }

    /**
     * Overload that takes an entry id: it starts RichtextActivity with the id as the
     * encyclopediaId extra, which RichtextActivity reads in preInit.
     */
    private void startActivity(int encyclopediaId) {
        Intent intent = new Intent(mContext, RichtextActivity.class);
        intent.putExtra("encyclopediaId", encyclopediaId);
        mContext.startActivity(intent);
    }
}
