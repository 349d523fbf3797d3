/*
 * Hosts the app's four main pages in a ViewPager with a bottom bar of four tab buttons. initData
 * builds the fragments in a fixed order, so indices 0 to 3 mean the same page in the adapter, the
 * tab click handler, onPageSelected and the currentItem extra read by onNewIntent. Tab clicks,
 * fragment callbacks and new intents change pages through mainTabPager.setCurrentItem, and the
 * page-change listener then repaints the tab bar. Back presses pass through a two-press exit guard
 * kept in a static flag.
 */
package com.dalviza.education;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.apk_update.ApkUpdate;
import com.renvenia.library.NavigationStatus;
import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.common.StatusBarUtil;
import com.renvenia.library.impl.CurrentItemCallBack;
import com.renvenia.module_live.view.subview.LiveFragment;
import com.renvenia.module_main.view.MainFragment;
import com.renvenia.module_mine.view.MineFragment;
import com.renvenia.module_shop.view.subview.ShopTypeListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This path must match the string passed to ARouter's build calls elsewhere, or those navigations
 * find no target.
 */
@Route(path = "/education/MainActivity")
public class MainActivity extends BaseMvpActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.main_tab_pager)
    ViewPager mainTabPager;

    @BindView(R.id.main_line)
    View mainLine;
    @BindView(R.id.iv_Main)
    ImageView ivMain;
    @BindView(R.id.tv_Main)
    TextView tvMain;
    @BindView(R.id.llt_Main)
    LinearLayout lltMain;
    @BindView(R.id.iv_Live)
    ImageView ivLive;
    @BindView(R.id.tv_Live)
    TextView tvLive;
    @BindView(R.id.llt_Live)
    LinearLayout lltLive;
    @BindView(R.id.iv_Shop)
    ImageView ivShop;
    @BindView(R.id.tv_Shop)
    TextView tvShop;
    @BindView(R.id.llt_Shop)
    LinearLayout lltShop;
    @BindView(R.id.iv_Mine)
    ImageView ivMine;
    @BindView(R.id.tv_Mine)
    TextView tvMine;
    @BindView(R.id.llt_Mine)
    LinearLayout lltMine;
    /**
     * Created in initData; getItem and getCount read mFragments directly, so the list must be
     * filled before the adapter is set on the pager.
     */
    private FragmentPagerAdapter mAdapter;

    //fragment的容器
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Kept as fields, unlike the shop fragment, so onNewIntent can give them a refresh argument;
     * they stay null until initData runs, which is why onNewIntent checks them.
     */
    private MainFragment mainFragment;
    private MineFragment mineFragment;
    private LiveFragment liveFragment;

    @Override
    protected void creatPresent() {

    }

    @Override
    protected void initView() {
        super.initView();

        // All four tab containers share this activity's onClick, which tells them apart by view
        // id.
        lltMain.setOnClickListener(this);
        lltLive.setOnClickListener(this);
        lltShop.setOnClickListener(this);
        lltMine.setOnClickListener(this);

        // 初始化Bugly
        ApkUpdate.initBugly(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent calls see this one rather than the launch
        // intent.
        setIntent(intent);
        LogUtils.E("aaaa2=" + intent.getStringExtra("navigation"));
        // TextUtils.equals tolerates null, so an intent without the navigation extra is compared
        // without throwing.
        if (TextUtils.equals(intent.getStringExtra("navigation"), NavigationStatus.my_orders.getVal())) {
            ARouter.getInstance().build("/module_shop/MyOrdersActivity").navigation();
        } else {
            // The same Bundle, with refresh set to the string "true", is set as the arguments of
            // every fragment that exists.
            Bundle bundle = new Bundle();
            bundle.putString("refresh", "true");
            if (mainFragment != null) mainFragment.setArguments(bundle);
            if (liveFragment != null) liveFragment.setArguments(bundle);
            if (mineFragment != null) mineFragment.setArguments(bundle);

            // -1 is the default when the extra is absent and leaves the page unchanged; values
            // above 3 are ignored, so 2 selects the shop page while 7 does nothing.
            int currentItem = intent.getIntExtra("currentItem", -1);
            if (currentItem != -1 && currentItem <= 3) {
                mainTabPager.setCurrentItem(currentItem);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Indices follow the order in which initData fills mFragments; a click from any other view
        // does nothing.
        switch (v.getId()) {
            case R.id.llt_Main:
                mainTabPager.setCurrentItem(0);
                break;
            case R.id.llt_Live:
                mainTabPager.setCurrentItem(1);
                break;
            case R.id.llt_Shop:
                mainTabPager.setCurrentItem(2);
                break;
            case R.id.llt_Mine:
                mainTabPager.setCurrentItem(3);
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        mainFragment = new MainFragment();
        // The callbacks let these two fragments switch the pager themselves; for example, passing
        // 2 shows the shop page.
        mainFragment.setCurrentItemCallBack(new CurrentItemCallBack() {
            @Override
            public void setCurrentItem(int i) {
                mainTabPager.setCurrentItem(i);
            }
        });
        liveFragment = new LiveFragment();
        liveFragment.setCurrentItemCallBack(new CurrentItemCallBack() {
            @Override
            public void setCurrentItem(int i) {
                mainTabPager.setCurrentItem(i);
            }
        });
        ShopTypeListFragment shopFragment = new ShopTypeListFragment();
        mineFragment = new MineFragment();
        mFragments.add(mainFragment);//index=0
        mFragments.add(liveFragment);//index=1
        mFragments.add(shopFragment);//index=2
        mFragments.add(mineFragment);//index=3
        // getItem returns the prebuilt instance at that index instead of creating a new one, and
        // getCount is 4 once the adds above have run.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
        };

        mainTabPager.setAdapter(mAdapter);
        // With four pages, a limit of 4 covers every neighbour, so all pages are created up front
        // and kept alive instead of being destroyed when they go off screen.
        mainTabPager.setOffscreenPageLimit(4);
        mainTabPager.setCurrentItem(0);
        // Attached after setCurrentItem(0), so that first selection does not reach onPageSelected.
        mainTabPager.setOnPageChangeListener(this);
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every icon and label is reset to its normal state first, then the switch highlights only
        // the selected index; a position outside 0 to 3 leaves all four normal.
        ivMain.setImageDrawable(getResources().getDrawable(R.mipmap.tab_main_normal));
        ivLive.setImageDrawable(getResources().getDrawable(R.mipmap.tab_live_normal));
        ivShop.setImageDrawable(getResources().getDrawable(R.mipmap.tab_shop_normal));
        ivMine.setImageDrawable(getResources().getDrawable(R.mipmap.tab_mine_normal));
        tvMain.setTextColor(getResources().getColor(R.color.color_662E3448));
        tvLive.setTextColor(getResources().getColor(R.color.color_662E3448));
        tvShop.setTextColor(getResources().getColor(R.color.color_662E3448));
        tvMine.setTextColor(getResources().getColor(R.color.color_662E3448));
        switch (position) {
            case 0:
                ivMain.setImageDrawable(getResources().getDrawable(R.mipmap.tab_main_select));
                tvMain.setTextColor(getResources().getColor(R.color.color_D01618));
                break;
            case 1:
                ivLive.setImageDrawable(getResources().getDrawable(R.mipmap.tab_live_select));
                tvLive.setTextColor(getResources().getColor(R.color.color_D01618));
                break;
            case 2:
                ivShop.setImageDrawable(getResources().getDrawable(R.mipmap.tab_shop_select));
                tvShop.setTextColor(getResources().getColor(R.color.color_D01618));
                break;
            case 3:
                ivMine.setImageDrawable(getResources().getDrawable(R.mipmap.tab_mine_select));
                tvMine.setTextColor(getResources().getColor(R.color.color_D01618));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called, and false is returned for every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * Static, so the flag is shared by all instances of this activity and outlives any one of them
     * while the process lives.
     */
    private static Boolean isExit = false;

    /**
     * The first back press sets the flag and shows a toast; a second press within 2000 ms finishes
     * and ends the process. The reset runs on the Timer's own thread, which then ends.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出
            showToast("再按一次退出程序");
            Timer tExit;
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000); // 2秒后取消退出状态
        } else {
            finish();
            System.exit(0);
        }
    }
}
