/*
 * Shows the shop list with an optional banner at the top. initView registers a provider for each
 * item type: MainResult for the banner, ProductResult for products and LoadMore for the footer. It
 * then hands the adapter mList, which is filled in place and passed to the recycler's completion
 * calls. Refresh and a tap on the error layout clear mList, reset mPageNum to PAGE_START and
 * reload. mPageNum decides whether results and errors go to the full-screen EmptyLayout or to the
 * load-more footer, and every non-empty response ends with the footer in its no-more state.
 */
package com.renvenia.module_shop.view.subview;

import android.view.View;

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
import com.renvenia.library.view.TitleView;
import com.renvenia.module_main.model.BannerInfo;
import com.renvenia.module_main.model.MainResult;
import com.renvenia.module_main.view.itemview.AdBannerProvider;
import com.renvenia.module_shop.R;
import com.renvenia.module_shop.R2;
import com.renvenia.module_shop.model.ProductResult;
import com.renvenia.module_shop.model.ShopsResult;
import com.renvenia.module_shop.presenter.ShopsPresenter;
import com.renvenia.module_shop.presenter.contract.ShopsContract;
import com.renvenia.module_shop.view.itemview.ShopsProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品fragment
 */
public class ShopListFragment extends BaseMvpFragment<ShopsPresenter> implements ShopsContract.IView{

    @BindView(R2.id.tlv_ShopListTitleBar)
    TitleView tlvShopListTitleBar;
    @BindView(R2.id.rv_ShopListView)
    PtrRecyclerView rvShopListView;
    @BindView(R2.id.el_ShopListError)
    EmptyLayout elShopListError;
    private DynamicRecyclerAdapter adapter;
    /**
     * Compared with PAGE_START everywhere to tell a first load from a later page; onLoadMore is
     * the only place that raises it.
     */
    private int mPageNum = CommonContant.PAGE_START;
    /**
     * The same list instance backs the adapter and is passed to refreshComplete and
     * loadMoreComplete, so it is edited in place and never replaced.
     */
    private List<ListEntity> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.shop_list_fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void creatPresent() {
        basePresenter = new ShopsPresenter();
    }

    @Override
    protected void initView() {
        tlvShopListTitleBar.setTitle("商城");
        adapter = new DynamicRecyclerAdapter();
        // The pool maps each item class found in mList to the provider that draws it.
        DynamicAdpTypePool pool = new DynamicAdpTypePool();
        ShopsProvider shopsProvider = new ShopsProvider(getActivity());
        AdBannerProvider bannerProvider = new AdBannerProvider(mActivity, null);
        pool.register(MainResult.class, bannerProvider);
        pool.register(ProductResult.class, shopsProvider);
        pool.register(LoadMore.class, new LoadMoreViewBinder());
        adapter.registerAll(pool);
        adapter.setItems(mList);
        rvShopListView.setAdapter(adapter);
        rvShopListView.setRecyclerLoadListener(new PtrRecyclerView.RecyclerLoadListener() {

            @Override
            public void onRefresh() {
                // Clearing first stops the banner and products of the next response from being
                // appended after the old ones.
                mList.clear();
                mPageNum = CommonContant.PAGE_START;
                loadData();
            }

            @Override
            public void onLoadMore(int i) {
                // Only advances the page number; no request is made here, and loadData does not
                // pass mPageNum to the presenter.
                mPageNum++;
            }
        });
        elShopListError.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mList.clear();
                mPageNum = CommonContant.PAGE_START;
                loadData();
            }
        });
        rvShopListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The first load does not call showLoading, so the error layout keeps its starting state
        // until a response arrives.
        loadData();

    }




    private void loadData() {
        // The presenter receives 12 whatever the page number is.
        basePresenter.loadData(12);
    }

    /**
     * On the first page the EmptyLayout shows the given type; on a later page the footer is closed
     * with the current list and marked no-more instead.
     */
    private void setDataList(int type) {
        if (mPageNum == CommonContant.PAGE_START) {
            elShopListError.setErrorType(type);
        } else {
            rvShopListView.loadMoreComplete(mList, false);
            rvShopListView.setLoadMoreStatus(LoadMoreViewBinder.STATUS_NO_MORE);
        }
    }

    @Override
    public void handError(String msg) {
        // An error on a later page leaves the list and the footer as they are.
        if (mPageNum == CommonContant.PAGE_START) {
            elShopListError.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    @Override
    public void handleResult(ShopsResult result) {
        hideLoading();
        if (result != null) {
            List<BannerInfo> bannerInfoList = result.getBannerList();
            // A banner becomes a MainResult wrapper added before this response's products, on
            // later pages too, so a second page carrying banners adds another banner row mid-list.
            if(bannerInfoList != null && bannerInfoList.size() > 0){//banner
                MainResult mainResult = new MainResult();
                mainResult.setBannerList(bannerInfoList);
                mList.add(mainResult);
            }

            List<ProductResult> productList = result.getProductList();
            if (productList != null && productList.size() > 0) {
                // Both branches append the same way; only the completion call differs,
                // refreshComplete for the first page and loadMoreComplete after it.
                if (mPageNum == CommonContant.PAGE_START) {
                    mList.addAll(productList);
                    rvShopListView.refreshComplete(mList, false);
                } else {
                    mList.addAll(productList);
                    rvShopListView.loadMoreComplete(mList, false);
                }
                // Set after every non-empty page, so a first page of 12 products still shows
                // no-more.
                rvShopListView.setLoadMoreStatus(LoadMoreViewBinder.STATUS_NO_MORE);
            } else {
                if (mPageNum == CommonContant.PAGE_START) {
                    // An empty first page shows NODATA on the error layout instead of an empty
                    // list.
                    setDataList(EmptyLayout.NODATA);
                } else {
                    rvShopListView.loadMoreComplete(mList, false);
                    rvShopListView.setLoadMoreStatus(LoadMoreViewBinder.STATUS_NO_MORE);
                }
            }
        } else {
            // A null result goes through setDataList, so it shows NODATA on the first page and
            // ends loading on later ones.
            setDataList(EmptyLayout.NODATA);
        }
    }

    @Override
    public void handleErrorMessage(String msg) {
        // Unlike handError, this shows NETWORK_ERROR on any page after a tip with the message;
        // hideLoading runs first, so the error state is the one that remains.
        showTipMsg(msg);
        hideLoading();
        elShopListError.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void showLoading() {
        elShopListError.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    @Override
    public void hideLoading() {
        elShopListError.setErrorType(EmptyLayout.HIDE_LAYOUT);
    }

    @Override
    public void toLogin() {

    }
}
