/*
 * Shows the shop categories as an expandable list. initView starts loadData, which puts the error
 * layout into loading and asks the presenter. handleResult then either fills the list with an
 * ExpandableListAdapter built from the product groups or shows NODATA when there are none. Both
 * handError and handleErrorMessage end in a tip and NETWORK_ERROR, and tapping the error layout
 * repeats the load.
 */
package com.renvenia.module_shop.view.subview;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.renvenia.library.base.BaseMvpFragment;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.module_shop.R;
import com.renvenia.module_shop.R2;
import com.renvenia.module_shop.model.ProductListResult;
import com.renvenia.module_shop.model.ShopTypeResult;
import com.renvenia.module_shop.presenter.ShopTypeListPresenter;
import com.renvenia.module_shop.presenter.contract.ShopTypeListContract;
import com.renvenia.module_shop.view.itemview.ExpandableListAdapter;

import java.util.List;

/**
 * 列表fragment
 */
public class ShopTypeListFragment extends BaseMvpFragment<ShopTypeListPresenter> implements ShopTypeListContract.IView{
    @BindView(R2.id.el_ShopTypes)
    ExpandableListView elShopTypesListView;
    @BindView(R2.id.elt_ShopTypeError)
    EmptyLayout eltShopTypeError;

    @Override
    protected int getLayoutId() {
        return R.layout.shop_types_fragment;
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void creatPresent() {
        basePresenter = new ShopTypeListPresenter();
    }

    @Override
    protected void initView() {
        // The load starts before the retry listener is set; both happen in this same call.
        loadData();
        eltShopTypeError.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    private void loadData() {
        showLoading();
        basePresenter.loadData();
    }

    @Override
    public void handError(String msg) {
        // Both error callbacks share one path, so they look identical to the user.
        handleErrorMessage(msg);
    }

    @Override
    public void handleResult(ShopTypeResult result) {
        hideLoading();
        // result is dereferenced without a check, so the presenter must pass a non-null value.
        List<ProductListResult> groupList = result.getProductGroupList();
        if(groupList != null && groupList.size() != 0){
            // Passing null removes the default expand and collapse indicator from each group.
            elShopTypesListView.setGroupIndicator(null);
            elShopTypesListView.setAdapter(new ExpandableListAdapter(getActivity(),groupList));
        }else{
            // A missing or empty group list shows NODATA instead of setting an adapter.
            eltShopTypeError.setErrorType(EmptyLayout.NODATA);
        }
    }

    @Override
    public void handleErrorMessage(String msg) {
        showTipMsg(msg);
        hideLoading();
        eltShopTypeError.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void showLoading() {
        eltShopTypeError.setErrorType(EmptyLayout.NETWORK_LOADING);
    }

    @Override
    public void hideLoading() {
        eltShopTypeError.setErrorType(EmptyLayout.HIDE_LAYOUT);

    }

    /**
     * Left empty; a login request from the presenter has no effect here.
     */
    @Override
    public void toLogin() {

    }


}
