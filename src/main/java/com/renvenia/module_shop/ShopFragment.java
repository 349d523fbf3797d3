/*
 * Shows a tabbed page: a LineIndicator strip of titles above a ViewPager, both bound by
 * ButterKnife from shop_fragment. initView builds a FragmentPagerAdapter over a local fragment
 * list, gives the indicator the titles in mDatas, sets the adapter on the pager, and then links
 * the indicator to the pager starting at page 0.
 */
package com.renvenia.module_shop;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.renvenia.library.base.BaseMvpFragment;
import com.renvenia.library.view.indicator.LineIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopFragment extends BaseMvpFragment implements ViewPager.OnPageChangeListener {
    @BindView(R2.id.li_ShopIndicator)
    LineIndicator liShopIndicator;
    @BindView(R2.id.shop_tab_pager)
    ViewPager shopTabPager;
    /**
     * Tab titles in display order; Arrays.asList gives a fixed-size list, so titles are changed
     * here rather than added or removed at runtime.
     */
    private List<String> mDatas = Arrays.asList("一级消防工程师", "一级建造工程师");
    @Override
    protected void creatPresent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.shop_fragment;
    }

    @Override
    protected void initView() {
        List<Fragment> mFragments = new ArrayList<>();
        for (String data : mDatas) {
        }
        // The adapter reads mFragments on every call, so its page count is whatever that list
        // holds when the pager asks; it uses the activity's fragment manager.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getActivity().getSupportFragmentManager()) {

            public int getCount() {
                return mFragments.size();
            }

            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

        };
        liShopIndicator.setTabItemTitles(mDatas);
        shopTabPager.setAdapter(adapter);
        liShopIndicator.setViewPager(shopTabPager, 0);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void handError(String message) {

    }

    @Override
    public void toLogin() {

    }
}
