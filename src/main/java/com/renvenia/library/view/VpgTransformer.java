/*
 * Page transformer for a ViewPager. Pages more than one page away get alpha 0.8, and within [-1,
 * 1] alpha rises linearly from 0.8 at either edge to 1.0 at the centre; for example, position 0.5
 * gives 0.9. Scale is max(1.0, 1 − |position|), which is 1.0 at every position.
 */
package com.renvenia.library.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VpgTransformer implements ViewPager.PageTransformer {
    private static final float MAX_SCALE = 1.0f;
    private static final float MAX_ALPHA = 0.8f;

    @Override
    public void transformPage(View view, float position) {
        if(position < -1 || position > 1){
            view.setAlpha(MAX_ALPHA);
            view.setScaleX(MAX_SCALE);
            view.setScaleY(MAX_SCALE);
        }else if(position <= 1) {
            if(position <= 0){
                //[-1,0]
                //保证 position 为-1时，alpha = MAX_ALPHA
                view.setAlpha(MAX_ALPHA + (position + 1) * (1 - MAX_ALPHA));
            }else{
                //(0,1]
                //保证 position 为1时，alpha = MAX_ALPHA
                view.setAlpha(MAX_ALPHA + (1 - position) * (1 - MAX_ALPHA));
            }


            //缩放因子，不小于 MAX_SCALE
            float scale = Math.max(MAX_SCALE, 1 - Math.abs(position));
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
