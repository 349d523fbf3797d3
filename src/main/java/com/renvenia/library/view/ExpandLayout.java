/*
 * Collapses and expands this layout by animating its own height between zero and its full content
 * height. onMeasure records the unlimited content height in viewHeight on every measure pass, and
 * toggleAnimation animates over that range, writing each value into the layout params through
 * setViewHeight. isExpand holds the target state: collapse and expand set it before animating and
 * report it to the OnExpandListener, and toggleExpand chooses between them. initExpand(false) and
 * setAnimDuration on a collapsed layout run a near-instant collapse.
 */
package com.renvenia.library.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renvenia.library.R;

public class ExpandLayout extends RelativeLayout {

    private View rootLayout;

    private boolean isExpand = true;

    /**
     * Milliseconds; toggleAnimation spends half as delay and half animating, so 280 gives 140 ms
     * of wait and then 140 ms of change.
     */
    private long animDuration = 280;

    private int viewHeight;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {

        rootLayout = this;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measured first with no height limit, so viewHeight holds the full content height that
        // expand animates to, then with the given height, which the animation sets.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        viewHeight = rootLayout.getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void initExpand(boolean isExpand) {
        this.isExpand = isExpand;
        if (!isExpand) {
            // Zeroed so the collapse animates from 0 to 0 and simply sets the height to 0; a 10 ms
            // total means a 5 ms delay and a 5 ms run.
            viewHeight = 0;
            toggleAnimation(10);
        }
        setBackgroundColor(getContext().getResources().getColor(R.color.red));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Needs the view to already have layout params, which it has once it has been added to a
     * parent.
     */
    public void setViewHeight(View view, int viewHeight) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = viewHeight;
        view.requestLayout();
        invalidate();
    }


    private void toggleAnimation(long duration) {

        ValueAnimator animator;
        if (isExpand) {
            animator = ValueAnimator.ofFloat(0.0f, viewHeight);
        } else {
            animator = ValueAnimator.ofFloat(viewHeight, 0.0f);
        }
        // Integer division halves the duration, e.g. 10 becomes 5 ms of delay and 5 ms of
        // animation.
        animator.setDuration(duration / 2);
        animator.setStartDelay(duration / 2);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast holds because both animators are built with ofFloat; intValue drops the
                // fraction, e.g. 99.7 becomes 99.
                Float value = (Float) animation.getAnimatedValue();
                getLayoutParams();
                setViewHeight(rootLayout, value.intValue());

            }
        });
        animator.start();
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setAnimDuration(long duration) {
        this.animDuration = duration;
        if (!isExpand) {
            toggleAnimation(10);
        }
    }


    public void collapse() {
        isExpand = false;
        // The listener is told before the collapse starts, while in expand it is told right after
        // the animation starts; in both cases this happens before the height has changed.
        if (onExpandListener != null) {
            onExpandListener.onExpand(false);
        }
        toggleAnimation(animDuration);
    }

    public void expand() {
        isExpand = true;
        toggleAnimation(animDuration);
        if (onExpandListener != null) {
            onExpandListener.onExpand(isExpand);
        }

    }

    public void toggleExpand() {
        if (isExpand) {
            collapse();
        } else {
            expand();
        }
    }

    private OnExpandListener onExpandListener;

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
    }

    public interface OnExpandListener {
        void onExpand(boolean isExpand);
    }
}
