/*
 * Renders the ad banner row of a list whose items are MainResult. The holder inflates a layout
 * with a ConvenientBanner and a dot indicator, and each bind gives the banner the image URLs of
 * the result's banner list. Page selection moves the indicator, a tap sends the page index to the
 * BuyListener, and auto-turning runs when there are two or more images. The provider keeps the
 * banner of its latest bind with ads, so stop and start can pause and resume that banner's turning
 * from outside.
 */
package com.renvenia.module_main.view.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.renvenia.library.base.ButterKnifeViewHolder;
import com.renvenia.library.base.recyadapter.ItemViewBinder;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.impl.BuyListener;
import com.renvenia.library.view.NetworkImageHolderView;
import com.renvenia.library.view.indicator.FlowIndicator;
import com.renvenia.module_main.R;
import com.renvenia.module_main.R2;
import com.renvenia.module_main.model.BannerInfo;
import com.renvenia.module_main.model.MainResult;

import java.util.ArrayList;
import java.util.List;

public class AdBannerProvider extends ItemViewBinder<MainResult, AdBannerProvider.ViewHolder> {
    private Context mContext;
    private BuyListener mBuyListener;
    /**
     * Period passed to startTurning both on bind and in start, so both paths turn pages at the
     * same rate.
     */
    private long DELAY_TIME = 3000; // 广告切换时间间隔
    /**
     * Banner of the most recent bind that had ads; it stays null until then, and while it is null
     * stop and start do nothing.
     */
    ConvenientBanner banner;
    public AdBannerProvider(Context context, BuyListener buyListener) {
        this.mContext = context; this.mBuyListener = buyListener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.ad_banner_provider, parent, false);
        return new ViewHolder(root);
    }
    public class ViewHolder extends ButterKnifeViewHolder{
        /**
         * Fields are not private because the binding class in this package assigns them directly.
         */
        @BindView(R2.id.vpg_farm_Banner) ConvenientBanner vpgFarmBanner;
        @BindView(R2.id.fi_farm_Dot) FlowIndicator fiFarmDot;
        protected ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, MainResult item) {
        List<BannerInfo> adList = item.getBannerList();
        LogUtils.E("ConvenientBanner=" + (adList == null ? 0 : adList.size()));
        // With a null or empty list, nothing on the holder is set or changed.
        if (adList != null && adList.size() > 0) {
            final int size = adList.size();
            List<String> imgUrl = new ArrayList<>();
            // URLs keep the list order, so banner page i shows adList element i, and the index
            // passed on to onItemClick uses the same order.
            for (int i = 0; i < size; i++) imgUrl.add(adList.get(i).getImg());
            holder.fiFarmDot.setCount(size);
            holder.vpgFarmBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override public void onPageScrolled(int i, float v, int i1) { }
                @Override
                public void onPageSelected(int position) {
                    holder.fiFarmDot.setSeletion(position);
                }
                @Override public void onPageScrollStateChanged(int i) { }
            });
            //设置图片资源:url或本地资源
            holder.vpgFarmBanner.setPages(new CBViewHolderCreator<com.renvenia.library.view.NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, imgUrl);
            // A single image does not auto-turn; with three images the banner turns every
            // DELAY_TIME and the indicator follows each selected page from 0 to 2.
            if (size > 1) holder.vpgFarmBanner.startTurning(DELAY_TIME); //开始自动翻页
            banner = holder.vpgFarmBanner;
            holder.vpgFarmBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    mBuyListener.onItemClick(i);
                }
            });
        }
    }
    public void stop(){ // 结束广告滚动
        if (banner != null)banner.stopTurning();
    }
    public void start(){ // 开始广告滚动
        if (banner != null)banner.startTurning(DELAY_TIME);
    }
}
