/*
 * Supplies the pages of a ViewPager from a list of BannerInfo. Each page is a full-size,
 * center-cropped ImageView that gets placeholder drawables and then the item's image through
 * loadImg. A tap on a page reports its position to an optional listener. The adapter adds and
 * removes page views in the pager container itself, and each view also serves as its own page key.
 */
package com.renvenia.module_main.view.itemview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.renvenia.library.common.ImageLoaderUtil;
import com.renvenia.module_main.R;
import com.renvenia.module_main.model.BannerInfo;

import java.util.List;

/**
 * banner适配器
 */
public class BannerPageAdapter extends PagerAdapter {
    private Context mContext;
    private List<BannerInfo> resArr;
    private OnItemPageClickListener mOnItemPageClickListener;
    public BannerPageAdapter(List<BannerInfo> data) {
        this.resArr = data;
    }
    public BannerPageAdapter(Context context, List<BannerInfo> data) {
        this.mContext = context;
        this.resArr = data;
    }
    public void setOnPageItemClickListener(OnItemPageClickListener onItemPageClickListener) {
        this.mOnItemPageClickListener = onItemPageClickListener;
    }
    @Override
    public int getCount() {
        return resArr.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the same ImageView it adds, so a page view
        // matches only its own key.
        return view == object;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from each item's type, by the same index as the pages.
        return resArr.get(position).getType();
    }
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        BannerInfo bean = resArr.get(position);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        image.setImageResource(R.drawable.conner_common_progressbar);
        image.setBackgroundResource(R.drawable.conner_1a2e3448_shape);
        ImageLoaderUtil.loadImg(image, bean.getImg());
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made while no listener is set are ignored; position is the value captured
                // when the page was created.
                if (mOnItemPageClickListener != null) {
                    mOnItemPageClickListener.onItemClick(position);
                }
            }
        });
        container.addView(image);
        return image;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added, which the pager passes back as object.
        container.removeView((View) object);
    }
    public interface OnItemPageClickListener {
        void onItemClick(int position);
    }
}
