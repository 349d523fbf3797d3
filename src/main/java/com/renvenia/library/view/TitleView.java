/*
 * Custom title bar that inflates a shared title-bar layout into itself, binds its child views,
 * then applies the XML attributes (title, right text, background and title colours, immersive
 * flag) through the same setters callers use at runtime. The left icon, close text, right text,
 * share icon and collect icon each forward clicks to an optional listener. Registering a listener
 * also makes its view visible, while the image setters show or hide a view by resource id. In
 * immersive mode the navigation bar's top padding becomes the status-bar height and its height
 * grows by the same amount.
 */
package com.renvenia.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvenia.library.R;
import com.renvenia.library.R2;
import com.renvenia.library.common.SystemBarTintManager;

public class TitleView extends RelativeLayout {

    @BindView(R2.id.iv_left)
    ImageView ivLeft;
    @BindView(R2.id.tv_Colose)
    TextView tvColose;
    @BindView(R2.id.tv_Title)
    TextView tvTitle;
    @BindView(R2.id.tv_Right)
    TextView tvRight;
    @BindView(R2.id.iv_Share)
    ImageView ivShare;
    @BindView(R2.id.rl_TitleBar)
    RelativeLayout rlTitleBar;
    @BindView(R2.id.rl_NavigationBar)
    LinearLayout rlNavigationBar;
    /**
     * These values are passed as fallbacks to the TypedArray reads in the three-argument
     * constructor, so they apply only when the XML omits an attribute; the colours are opaque ARGB
     * values.
     */
    private boolean isImmerse = false;//是否沉侵式状态栏
    private int bgColor = 0xFFFFFFFF;//设置标题视图bg色
    private int titleColor = 0xFF1E1F20;//设置标题视图色彩
    /**
     * title and rightText stay null when their attribute is absent, and the setters treat null
     * like an empty string.
     */
    private String title;//设置标题视图文本
    private String rightText;//设置标题视图右侧文本
    @BindView(R2.id.iv_collected)
    ImageView ivCollected;

    /**
     * Each listener is null until its setter runs; the click handlers test for null, so a click on
     * a view with no listener does nothing.
     */
    private TitleView.OnIvLeftClickedListener onIvLeftClickedListener;
    private TitleView.OnTvColoseClickedListener onTvColoseClickedListener;
    private TitleView.OnTvRightClickedListener onTvRightClickedListener;
    private TitleView.OnIvShareClickedListener onIvShareClickedListener;
    private TitleView.OnIvCollectedClickedListener onIvCollectedClickedListener;


    /**
     * Chains to the attribute constructor with null attrs, so every attribute falls back to its
     * field default.
     */
    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this as root and attaching returns this, so bind fills this view's
        // @BindView fields; that must happen before the setters below, which all dereference those
        // fields.
        final View view = LayoutInflater.from(context).inflate(R.layout.include_titlebar, this);
        ButterKnife.bind(view);
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.TitleView, defStyle, 0);
        // Each read uses the current field value as its default, and recycle must come after the
        // last read because the array goes back to a shared pool.
        isImmerse = a.getBoolean(R.styleable.TitleView_isImmerse, isImmerse);
        title = a.getString(R.styleable.TitleView_title);
        rightText = a.getString(R.styleable.TitleView_righttext);
        bgColor = a.getColor(R.styleable.TitleView_bgcolor, bgColor);
        titleColor = a.getColor(R.styleable.TitleView_titleColor, titleColor);
        a.recycle();
        // setTitle skips a null or empty title and keeps whatever text the layout defines, while
        // setTvRight hides the right text when it is empty.
        setTitle(title);
        tvTitle.setTextColor(titleColor);
        rlNavigationBar.setBackgroundColor(bgColor);
        setTvRight(rightText);
        if (isImmerse) {
            immerseTitle();
        }
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * TextView.setTextSize with one argument takes scaled pixels.
     */
    public void setTitleSize(int size) {
        tvTitle.setTextSize(size);
    }

    /**
     * Does nothing below API 19. The top padding is replaced, not added to, and the height is
     * rebuilt from dp_144 each time, so repeated calls give the same result: with a 60 px status
     * bar the bar becomes dp_144 plus 60 px tall and screen-width wide. The new LayoutParams carry
     * no margins or layout rules.
     */
    public void immerseTitle() {
        if (Build.VERSION.SDK_INT >= 19) {
            WindowManager manager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(outMetrics);
            int width = outMetrics.widthPixels;
            int statusBarHeight = SystemBarTintManager.getStatusBarHeight(this.getContext());
            rlNavigationBar.setPadding(rlNavigationBar.getPaddingLeft(), statusBarHeight, rlNavigationBar.getPaddingRight(), rlNavigationBar.getPaddingBottom());
            RelativeLayout.LayoutParams navigationBarParams = new RelativeLayout.LayoutParams(width, (int) getResources().getDimension(R.dimen.dp_144) + statusBarHeight);
            rlNavigationBar.setLayoutParams(navigationBarParams);
        }
    }

    /**
     * Null or empty input is ignored rather than clearing the text, so the previous title stays.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.tvTitle.setText(title + "");
        }
    }

    /**
     * Always makes the left icon visible, whatever resId is passed.
     */
    public void setIvLeftBg(int resId) {
        this.ivLeft.setImageResource(resId);
        this.ivLeft.setVisibility(VISIBLE);
    }

    /**
     * Unlike setTitle, null or empty text hides the view instead of keeping the old text.
     */
    public void setTvRight(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.tvRight.setText(text + "");
            this.tvRight.setVisibility(VISIBLE);
        } else {
            this.tvRight.setVisibility(GONE);
        }
    }

    /**
     * A resId of 0 hides the icon and any other id is loaded and shown; setIvCollectedBg below
     * follows the same rule.
     */
    public void setIvShareBg(int resId) {
        if (resId != 0) {
            this.ivShare.setImageResource(resId);
            this.ivShare.setVisibility(VISIBLE);
        } else {
            this.ivShare.setVisibility(GONE);
        }

    }
    public void setIvCollectedBg(int resId) {
        if (resId != 0) {
            this.ivCollected.setImageResource(resId);
            this.ivCollected.setVisibility(VISIBLE);
        } else {
            this.ivCollected.setVisibility(GONE);
        }

    }

    /**
     * The binding class wires these handlers, and each one calls its listener only when one is
     * set.
     */
    @OnClick(R2.id.iv_left)
    public void onIvLeftClicked() {
        if (onIvLeftClickedListener != null) {
            onIvLeftClickedListener.onIvLeftClicked();
        }

    }

    @OnClick(R2.id.tv_Colose)
    public void onTxtColoseClicked() {
        if (onTvColoseClickedListener != null) {
            onTvColoseClickedListener.onTvColoseClicked();
        }


    }

    @OnClick(R2.id.tv_Right)
    public void onTvRightClicked() {
        if (onTvRightClickedListener != null) {
            onTvRightClickedListener.onTvRightClicked();
        }

    }

    @OnClick(R2.id.iv_Share)
    public void onIvShareClicked() {
        if (onIvShareClickedListener != null) {
            onIvShareClickedListener.onIvShareClicked();
        }
    }

    @OnClick(R2.id.iv_collected)
    public void onIvCollectedClicked() {
        if (onIvCollectedClickedListener != null) {
            onIvCollectedClickedListener.onIvCollectedClicked();
        }
    }

    /**
     * Every listener setter shows its view even when the listener is null, so a view hidden
     * earlier by empty text or a zero resId reappears and its clicks are ignored.
     */
    public void setOnIvLeftClickedListener(TitleView.OnIvLeftClickedListener onIvLeftClickedListener) {
        ivLeft.setVisibility(VISIBLE);
        this.onIvLeftClickedListener = onIvLeftClickedListener;
    }

    public void setOnTvColoseClickedListener(TitleView.OnTvColoseClickedListener onTvColoseClickedListener) {
        tvColose.setVisibility(VISIBLE);
        this.onTvColoseClickedListener = onTvColoseClickedListener;
    }

    public void setOnTvRightClickedListener(TitleView.OnTvRightClickedListener onTvRightClickedListener) {
        tvRight.setVisibility(VISIBLE);
        this.onTvRightClickedListener = onTvRightClickedListener;
    }

    public void setOnIvShareClickedListener(TitleView.OnIvShareClickedListener onIvShareClickedListener) {
        ivShare.setVisibility(VISIBLE);
        this.onIvShareClickedListener = onIvShareClickedListener;
    }

    public void setOnIvCollectedClickedListener(TitleView.OnIvCollectedClickedListener onIvCollectedClickedListener) {
        ivCollected.setVisibility(VISIBLE);
        this.onIvCollectedClickedListener = onIvCollectedClickedListener;
    }


    /**
     * Callback interfaces, one per clickable view, each with a single no-argument method called
     * from the matching click handler.
     */
    public interface OnIvLeftClickedListener {

        void onIvLeftClicked();

    }

    public interface OnTvColoseClickedListener {

        void onTvColoseClicked();

    }

    public interface OnTvRightClickedListener {

        void onTvRightClicked();

    }

    public interface OnIvShareClickedListener {

        void onIvShareClicked();

    }
    public interface OnIvCollectedClickedListener {

        void onIvCollectedClicked();

    }
}
