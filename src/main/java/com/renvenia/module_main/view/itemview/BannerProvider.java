/*
 * Renders the main banner row of a list of MainResult items. Each bind builds a new
 * BannerPageAdapter from the result's banner list, sets it on the holder's HomeViewPager, and
 * sizes the dot indicator to the list. A page-change listener then keeps the indicator's selected
 * dot on the current page.
 */
package com.renvenia.module_main.view.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.renvenia.library.base.ButterKnifeViewHolder;
import com.renvenia.library.base.recyadapter.ItemViewBinder;
import com.renvenia.library.view.indicator.FlowIndicator;
import com.renvenia.library.view.viewpager.HomeViewPager;
import com.renvenia.module_main.R;
import com.renvenia.module_main.R2;
import com.renvenia.module_main.model.BannerInfo;
import com.renvenia.module_main.model.MainResult;

import java.util.List;

public class BannerProvider extends ItemViewBinder<MainResult, BannerProvider.ViewHolder> {
    private Context mContext;
    public BannerProvider(Context context) {
        this.mContext = context;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.main_banner_provider, parent, false);
        return new ViewHolder(root);
    }
    public class ViewHolder extends ButterKnifeViewHolder{
        /**
         * Not private so that the binding class in this package can assign them.
         */
        @BindView(R2.id.vpg_MainBanner) HomeViewPager vpgMainBanner;
        @BindView(R2.id.fi_MainDot) FlowIndicator fiMainDot;
        protected ViewHolder(View itemView) {
            super(itemView);
            // Setting a click listener also makes the pager clickable; this handler does nothing
            // on a tap.
            vpgMainBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, MainResult item) {
        List<BannerInfo> adList = item.getBannerList();
        // The adapter is rebuilt on every bind, so a recycled holder shows this item's pages and
        // not those of an earlier item.
        BannerPageAdapter bannerPageAdapter = new BannerPageAdapter(mContext, adList);
        holder.vpgMainBanner.setAdapter(bannerPageAdapter);
        // The dot count equals the number of banners: three banners give three dots, selected from
        // 0 to 2.
        holder.fiMainDot.setCount(adList.size());
        // addOnPageChangeListener adds rather than replaces, so the listener of an earlier bind
        // of this holder is cleared first. HomeViewPager's own listener is not in that list.
        holder.vpgMainBanner.clearOnPageChangeListeners();
        holder.vpgMainBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is the pager's page index, which equals the banner list index
                // because the adapter maps page i to element i.
                holder.fiMainDot.setSeletion(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
