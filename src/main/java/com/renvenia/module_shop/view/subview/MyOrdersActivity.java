/*
 * Shows the user's orders as three swipeable tabs, each a MyOrdersFragment filtered by one order
 * status, with a line indicator above the pager and a contact button. initView builds the
 * fragments and the adapter in tab order and ties the indicator to the pager. Results of screens
 * started from the tabs arrive here and are passed on to every fragment, since the fragments
 * launch those screens through this activity.
 */
package com.renvenia.module_shop.view.subview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.udesk.UDeskApplication;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.view.TitleView;
import com.renvenia.library.view.indicator.LineIndicator;
import com.renvenia.module_shop.R;
import com.renvenia.module_shop.R2;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/module_shop/MyOrdersActivity")
public class MyOrdersActivity extends BaseMvpActivity
    implements ViewPager.OnPageChangeListener {
  @BindView(R2.id.tlv_MyOrderTitle)
  TitleView tlvMyOrderTitle;
  @BindView(R2.id.li_OrdersIndicator)
  LineIndicator liOrdersIndicator;
  @BindView(R2.id.order_tab_pager)
  ViewPager orderTabPager;
  @BindView(R2.id.iv_ConnectUs)
  ImageView ivConnectUs;
  /**
   * Tab titles; their order must match the order of fragments built in initView.
   */
  private List<String> mDatas = Arrays.asList("全部订单", "待支付", "已支付");
  ArrayList<MyOrdersFragment> mFragments;


  @Override
  protected int getLayoutId() {
    return R.layout.my_orders_activity;
  }

  @Override
  protected void creatPresent() {

  }

  @SuppressLint("NewApi")
  @Override
  protected void initView() {
    super.initView();
    tlvMyOrderTitle.setOnIvLeftClickedListener(new TitleView.OnIvLeftClickedListener() {
      @Override
      public void onIvLeftClicked() {
        MyOrdersActivity.this.finish();
      }
    });
    mFragments = new ArrayList<>();
    // Tab index maps to status: index 0 gives 0, index 1 gives 1, and index 2 gives 5.
    for (int i = 0; i < mDatas.size(); i++) {
      MyOrdersFragment fragment;
      if (i != 2){
        fragment = MyOrdersFragment.newInstance(i);
      }else{
        // the third tab lists paid orders, which use status 5
        fragment = MyOrdersFragment.newInstance(5);
      }
      mFragments.add(fragment);
    }

    // The adapter only hands out the fragments built above, so the pager has exactly as many pages
    // as mDatas has titles.
    FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public int getCount() {
        return mFragments.size();
      }

      @Override
      public Fragment getItem(int position) {
        return mFragments.get(position);
      }

    };
    liOrdersIndicator.setTabItemTitles(mDatas);
    orderTabPager.setAdapter(mAdapter);
    // Titles are set before the pager is attached, and the indicator starts on page 0.
    liOrdersIndicator.setViewPager(orderTabPager, 0);
    // The activity itself receives the click, handled in onClick after the base class has seen it.
    ivConnectUs.setOnClickListener(this);
  }

  @Override
  public void onPageScrolled(int i, float v, int i1) {

  }

  @Override
  public void onPageSelected(int i) {

  }

  @Override
  public void onPageScrollStateChanged(int i) {

  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    // The contact service is started only if READ_PHONE_STATE is granted; a denial does nothing.
    if (view == ivConnectUs){
       new RxPermissions(MyOrdersActivity.this).request(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
         @Override
         public void accept(Boolean granted) throws Exception {
           if (granted){
             UDeskApplication.initUDesk();
           }
         }
      });
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    LogUtils.E("result ok222="+resultCode);
    // mFragments is null until initView runs, hence the guard; each fragment decides for itself
    // whether the result needs a reload.
    if (mFragments != null && mFragments.size() > 0){
      for (int index = 0;index < mFragments.size();index++){
        mFragments.get(index).onActivityResult(requestCode, resultCode, data);
      }
    }
  }
}
