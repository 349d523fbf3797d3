/*
 * Banner page holder: createView makes one centre-cropped ImageView, and updateUI loads each
 * page's URL into it. createView must therefore run on a holder before its updateUI.
 */
package com.renvenia.library.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.renvenia.library.common.ImageLoaderUtil;

/**
 * 轮播图网络图片页: one banner page showing the image at a URL.
 */
public class NetworkImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // Centre-crop fills the page while keeping the aspect ratio, trimming whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateUI(Context context, int position, String data) {
        ImageLoaderUtil.loadImg(imageView, data);
    }
}
