/*
 * Shows the past logins as a paged list. initView wires the adapter to the logins list and asks
 * for the first page. Each scroll to the bottom asks for the next page while pages remain. The
 * presenter answers through handleSuccess, which appends rows, or through one of two error
 * callbacks. The loading flag, page and totalPages are shared by the scroll listener and these
 * callbacks, and together they keep one request in flight at a time.
 */
package com.renvenia.module_mine.view.subview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.renvenia.library.CommonContant;
import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.base.recyadapter.DynamicAdpTypePool;
import com.renvenia.library.base.recyadapter.DynamicRecyclerAdapter;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.library.view.OnRcvScrollListener;
import com.renvenia.library.view.TitleView;
import com.renvenia.module_mine.R;
import com.renvenia.module_mine.R2;
import com.renvenia.module_mine.model.HistoryLoginInfo;
import com.renvenia.module_mine.model.HistoryLoginResult;
import com.renvenia.module_mine.presenter.HistoryLoginPresenter;
import com.renvenia.module_mine.presenter.contract.HistoryLoginContract;
import com.renvenia.module_mine.view.itemview.HistoryLoginProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's past logins, newest first, PAGE_SIZE a page; the next page loads when the list is
 * scrolled to its end.
 */
public class HistoryLoginActivity extends BaseMvpActivity<HistoryLoginPresenter> implements HistoryLoginContract.IView {

    @BindView(R2.id.tlv_HistoryLoginTitle)
    TitleView tlvHistoryLoginTitle;
    @BindView(R2.id.rcy_HistoryLogin)
    RecyclerView rcyHistoryLogin;
    @BindView(R2.id.etl_HistoryLoginError)
    EmptyLayout etlHistoryLoginError;

    /**
     * Given to the adapter in initView. Each page is appended here and then notifyDataSetChanged
     * is called; the list is never cleared.
     */
    private final List<HistoryLoginInfo> logins = new ArrayList<>();
    private DynamicRecyclerAdapter<HistoryLoginInfo> adapter;
    /**
     * The page number most recently requested, written by loadPage when the request starts, not
     * when the answer arrives.
     */
    private int page = CommonContant.PAGE_START;
    /**
     * Replaced by each successful answer. Example: with totalPages 3, two bottom scrolls load
     * pages 2 and 3, and a third scroll does nothing because 3 is not below 3.
     */
    private int totalPages = 1;
    /**
     * True from loadPage until any one of the three answer callbacks runs. While it is true,
     * repeated bottom events send no duplicate requests.
     */
    private boolean loading;

    @Override
    protected int getLayoutId() {
        return R.layout.history_login_activity;
    }

    @Override
    protected void creatPresent() {
        basePresenter = new HistoryLoginPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        tlvHistoryLoginTitle.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
            @Override
            public void onIvLeftClicked() {
                finish();
            }
        });
        DynamicAdpTypePool pool = new DynamicAdpTypePool();
        pool.register(HistoryLoginInfo.class, new HistoryLoginProvider(this));
        adapter = new DynamicRecyclerAdapter<>();
        adapter.registerAll(pool);
        adapter.setItems(logins);
        rcyHistoryLogin.setLayoutManager(new LinearLayoutManager(this));
        rcyHistoryLogin.setAdapter(adapter);
        rcyHistoryLogin.addOnScrollListener(new OnRcvScrollListener() {
            @Override
            public void onBottom() {
                // Both checks must pass: no request in flight and a next page still within
                // totalPages.
                if (!loading && page < totalPages) {
                    loadPage(page + 1);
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
        // Shows the empty layout's loading state before the first request; handleSuccess or
        // handleErrorMessage hides it again.
        showLoading();
        loadPage(CommonContant.PAGE_START);
    }

    private void loadPage(int pageNum) {
        loading = true;
        page = pageNum;
        basePresenter.loadData(pageNum, CommonContant.PAGE_SIZE);
    }

    @Override
    public void handleSuccess(HistoryLoginResult result) {
        loading = false;
        hideLoading();
        // A null answer or null list adds nothing and leaves totalPages unchanged.
        if (result != null && result.getDataList() != null) {
            totalPages = result.getTotalPages();
            logins.addAll(result.getDataList());
            adapter.notifyDataSetChanged();
        }
        // Checked against all rows loaded so far, so an empty later page does not show the no-data
        // state over rows already listed.
        if (logins.isEmpty()) {
            etlHistoryLoginError.setErrorType(EmptyLayout.NODATA);
        }
    }

    @Override
    public void handleErrorMessage(String msg) {
        // Keeps the rows already shown and reports the message as a toast.
        loading = false;
        hideLoading();
        showToast(msg);
    }

    @Override
    public void handError(String message) {
        loading = false;
        // Shows the network-error state in place of the loading state, so no hideLoading call is
        // needed here.
        etlHistoryLoginError.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void showLoading() {
        etlHistoryLoginError.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    @Override
    public void hideLoading() {
        etlHistoryLoginError.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }
}
