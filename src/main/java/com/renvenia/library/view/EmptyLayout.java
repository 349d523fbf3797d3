/*
 * Shows one of several placeholder states over a page, such as a loading spinner, a network error,
 * no data or not logged in, chosen by an integer code passed to setErrorType. Each state sets the
 * image, the two text lines, the retry button, the spinner and whether clicks are forwarded. init
 * inflates view_empty_layout once and wires the layout itself, the error area and the retry button
 * to the one listener given to setOnLayoutClickListener, each gated by clickEnable. The current
 * code is kept in mErrorState, and any hide through dismiss, setVisibility(GONE) or HIDE_LAYOUT
 * records HIDE_LAYOUT. Text given to setNoDataContent or setButtonText shows only when
 * setTvNoDataContent, setFaildImageResource or setButtonShow next runs, which the matching
 * setErrorType branches do.
 */
package com.renvenia.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenia.library.R;

public class EmptyLayout extends LinearLayout implements View.OnClickListener {
    /**
     * 加载错误
     */
    public static final int NETWORK_ERROR = 1;
    /**
     * 正在加载
     */
    public static final int NETWORK_LOADING = 2;
    /**
     * 显示无数据
     */
    public static final int NODATA = 3;
    /**
     * 隐藏布局
     */
    public static final int HIDE_LAYOUT = 4;
    /**
     * 加载无数据，且可以重新加载
     */
    public static final int NODATA_ENABLE_CLICK = 5;
    /**
     * 没有购买课程
     */
    public static final int ND_ORDERS = 6;
    /**
     * 暂时没有收藏
     */
    public static final int NODATA_NOOCOLLETED = 9;
    /**
     * 暂无直播
     */
    public static final int NODATA_LIVE = 0;
    /**
     * 没登录布局
     */
    public static final int NO_LOGIN = 10;

    /**
     * 去商城的布局
     */
    public static final int TO_SHOP_MAIN = 11;

    /**
     * 加载异常，且可以重新加载
     */
    public static final int LOAD_FAILD = 7;

    /**
     * 透明加载(隐藏布局内容)
     */
    public static final int TRANSPARENT_LOADING = 8;

    /**
     * Public so callers can change the picture directly; the states that set their own picture
     * overwrite it, while NODATA and NODATA_ENABLE_CLICK keep whatever it holds, including a
     * picture from setErrorImag.
     */
    public ImageView img;

    /**
     * Main message line; tvTip below it is the second, smaller hint line that only some states
     * fill.
     */
    private TextView tv;

    private Button retryBtn;

    private ProgressBar mLoading;

    /**
     * Starts at 0, the same value as NODATA_LIVE, so getErrorState reports that code until
     * setErrorType or a hide changes it.
     */
    private int mErrorState;

    /**
     * Kept only to pass to changeErrorLayoutBgMode at the end of init.
     */
    private final Context context;

    /**
     * One listener for all three click sources; the view passed to it tells them apart (this
     * layout, layout_error or retryBtn).
     */
    private OnClickListener listener;
    private RelativeLayout layout_error;
    private TextView tvTip;

    public EmptyLayout(final Context context) {
        super(context);
        // Set before init, because init passes it on to changeErrorLayoutBgMode.
        this.context = context;
        init();
    }

    public EmptyLayout(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * 初始化数据
     */
    private void init() {
        // Inflated against this layout as parent but not attached, so the root's layout attributes
        // are resolved; it is added as a child at the end of init.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.view_empty_layout, this, false);
        layout_error = view.findViewById(R.id.layout_error);
        img = view.findViewById(R.id.img_error_layout);
        tv = view.findViewById(R.id.tv_error_layout);
        tvTip = view.findViewById(R.id.tv_error_tip);
        retryBtn = view.findViewById(R.id.btn_Retry);
        mLoading = view.findViewById(R.id.animProgress);
        setOnClickListener(this);
        // Retry taps are forwarded only while the current state leaves clickEnable true, e.g.
        // NETWORK_ERROR and LOAD_FAILD but not NETWORK_LOADING.
        retryBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEnable && listener != null) {
                    listener.onClick(v);
                }
            }
        });
        layout_error.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickEnable && listener != null) {
                    listener.onClick(v);
                }
            }
        });
        addView(view);
        // Empty in this class, so this call has no effect here.
        changeErrorLayoutBgMode(context);
    }

    /**
     * The setVisibility override would also record HIDE_LAYOUT; both paths leave the state the
     * same.
     */
    public void dismiss() {
        mErrorState = HIDE_LAYOUT;
        setVisibility(View.GONE);
    }

    public int getErrorState() {
        return mErrorState;
    }

    public boolean isLoadError() {
        return mErrorState == NETWORK_ERROR;
    }

    public boolean isLoading() {
        return mErrorState == NETWORK_LOADING;
    }

    /**
     * Taps on the layout itself follow the same clickEnable gate as the retry button and the error
     * area.
     */
    @Override
    public void onClick(View v) {
        if (clickEnable && listener != null) {
            listener.onClick(v);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs each time the view is attached; the hook is empty in this class.
        onSkinChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void onSkinChanged() {
    }

    public void setErrorMessage(String msg) {
        tv.setText(msg);
    }

    public void setErrorImag(int imgResource) {
        img.setImageResource(imgResource);
    }

    /**
     * True at start; each state sets it except NODATA, HIDE_LAYOUT and unknown codes, which keep
     * the value the previous state left.
     */
    private boolean clickEnable = true;
    /**
     * An empty string means the default text resource is used. Must not be null, since
     * setTvNoDataContent and setFaildImageResource call equals on it; the same holds for
     * buttonText.
     */
    private String strNoDataContent = "";
    private String buttonText = "";

    @Override
    public void setVisibility(int visibility) {
        // Only GONE records HIDE_LAYOUT; VISIBLE and INVISIBLE leave the state alone, so the first
        // call in setErrorType keeps the previous code until its branch sets a new one.
        if (visibility == GONE)
            this.mErrorState = HIDE_LAYOUT;
        super.setVisibility(visibility);
    }

    /**
     * Each handled branch stores its own code in mErrorState, so getErrorState, isLoading and
     * isLoadError follow the last code passed in; for example setErrorType(NETWORK_LOADING) keeps
     * isLoading true until another code or a hide.
     */
    public void setErrorType(int i) {
        // Shown first so every branch starts visible, and as the layout draws the error area: no
        // picture behind the image, the page background, opaque. setFaildImageResource and
        // TRANSPARENT_LOADING change these for their own states only. An unknown code only shows
        // the layout and leaves the state and the child views' content unchanged.
        this.setVisibility(View.VISIBLE);
        img.setBackgroundResource(0);
        layout_error.setBackgroundResource(R.color.lib_page_bg);
        layout_error.setAlpha(1F);
        switch (i) {
            case NODATA:
                mErrorState = NODATA;
                img.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
                // Uses the text from setNoDataContent if one was set, otherwise the default
                // no-data string.
                setTvNoDataContent();
                // clickEnable is not set here, so whether a tap reaches the listener depends on
                // the state shown before.
                retryBtn.setVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
                break;
            case NODATA_ENABLE_CLICK:
                mErrorState = NODATA_ENABLE_CLICK;
                img.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
                setTvNoDataContent();
                // Shows the button with the text from setButtonText, or the reload string when
                // none was set.
                setButtonShow();
                clickEnable = true;
                this.setVisibility(View.VISIBLE);
                break;
            case NODATA_LIVE:
                mErrorState = NODATA_LIVE;
                img.setVisibility(View.VISIBLE);
                img.setImageResource(R.mipmap.live_nodata);
                mLoading.setVisibility(View.GONE);
                tv.setText(R.string.error_view_no_live);
                tv.setVisibility(View.VISIBLE);
                retryBtn.setVisibility(View.GONE);
                clickEnable = false;
                this.setVisibility(View.VISIBLE);
                break;
            case ND_ORDERS:
                mErrorState = ND_ORDERS;
                img.setVisibility(View.VISIBLE);
                img.setImageResource(R.mipmap.bg_no_orders);
                mLoading.setVisibility(View.GONE);
                tv.setText(R.string.error_view_no_orders);
                tv.setVisibility(View.VISIBLE);
                retryBtn.setVisibility(View.GONE);
                clickEnable = false;
                this.setVisibility(View.VISIBLE);
                break;
            case NETWORK_LOADING:
                mErrorState = NETWORK_LOADING;
                mLoading.setVisibility(View.VISIBLE);
                retryBtn.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
                // Texts are emptied rather than hidden, so tv keeps whatever visibility the
                // previous state gave it.
                tv.setText("");
                tvTip.setText("");
                clickEnable = false;
                this.setVisibility(View.VISIBLE);
                break;
            case NETWORK_ERROR:
                mErrorState = NETWORK_ERROR;
                // tv's visibility is not set here, so after NO_LOGIN or TO_SHOP_MAIN hid it, the
                // message stays hidden while the image and tip still show.
                tv.setText(R.string.tip_network_error);
                img.setImageResource(R.mipmap.net_erro);
                retryBtn.setVisibility(View.VISIBLE);
                retryBtn.setText("重新加载");
                tvTip.setText("请您检查手机网络权限里是否设置了允许使用网络");
                img.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
                this.setVisibility(View.VISIBLE);
                clickEnable = true;
                break;
            case NODATA_NOOCOLLETED:
                mErrorState = NODATA_NOOCOLLETED;
                img.setVisibility(View.VISIBLE);
                img.setImageResource(R.mipmap.collected_no_data);
                mLoading.setVisibility(View.GONE);
                tv.setText(R.string.error_view_no_collected);
                tv.setVisibility(View.VISIBLE);
                retryBtn.setVisibility(View.GONE);
                clickEnable = false;
                this.setVisibility(View.VISIBLE);
                break;
            case HIDE_LAYOUT:
                // Goes through the setVisibility override, which records HIDE_LAYOUT as the state.
                this.setVisibility(View.GONE);
                break;
            case NO_LOGIN:
                mErrorState = NO_LOGIN;
                img.setImageResource(R.mipmap.no_login_empty);
                // With no custom no-data text this puts load_faild behind the picture; with one,
                // it writes that text into tv, which the next lines hide again.
                setFaildImageResource();
                img.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
                retryBtn.setVisibility(View.VISIBLE);
                retryBtn.setText("立即登录");
                tv.setVisibility(GONE);
                tvTip.setText("您还未登录，暂时无法查看课程");
                clickEnable = true;
                this.setVisibility(View.VISIBLE);
                break;
            case TO_SHOP_MAIN:
                mErrorState = TO_SHOP_MAIN;
                img.setImageResource(R.mipmap.live_nodata);
                setFaildImageResource();
                img.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
                retryBtn.setVisibility(View.VISIBLE);
                retryBtn.setText("选择课程");
                tv.setVisibility(GONE);
                tvTip.setText("暂无课程，快去选课吧！");
                clickEnable = true;
                this.setVisibility(View.VISIBLE);
                break;
            case LOAD_FAILD:
                mErrorState = LOAD_FAILD;
                // Set before setFaildImageResource, whose custom-text case then gets overwritten
                // by the fixed text set a few lines below.
                img.setImageResource(R.mipmap.load_faild);
                setFaildImageResource();
                img.setVisibility(View.VISIBLE);
                mLoading.setVisibility(View.GONE);
                retryBtn.setVisibility(View.VISIBLE);
                retryBtn.setText("重新加载");
                tv.setText("加载失败");
                tvTip.setText("请您点击重试");
                clickEnable = true;
                this.setVisibility(View.VISIBLE);
                break;
            case TRANSPARENT_LOADING:
                mErrorState = TRANSPARENT_LOADING;
                mLoading.setVisibility(View.VISIBLE);
                retryBtn.setVisibility(View.GONE);
                img.setVisibility(View.GONE);
                tv.setText("");
                tvTip.setText("");
                // setErrorType restores this background and alpha for every other state.
                layout_error.setBackgroundResource(R.color.transparent);
                layout_error.setAlpha(0.5F);
                clickEnable = false;
                this.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setNoDataContent(String msg) {
        strNoDataContent = msg;
    }

    public void setButtonText(String msg) {
        buttonText = msg;
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding from all three click sources.
     */
    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * A custom text stays in use for later calls until setNoDataContent replaces it, e.g. with an
     * empty string, which restores the default.
     */
    public void setTvNoDataContent() {
        if (!strNoDataContent.equals("")) {
            tv.setText(strNoDataContent);
        } else {
            tv.setText(R.string.error_view_no_data);
        }
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * Despite the name, only the empty case touches the image: it sets load_faild as the image's
     * background, which setErrorType otherwise clears at its start.
     */
    public void setFaildImageResource() {
        if (!strNoDataContent.equals("")) {
            tv.setText(strNoDataContent);
        } else {
            img.setBackgroundResource(R.mipmap.load_faild);
        }
        img.setVisibility(View.VISIBLE);
    }

    /**
     * Always makes the button visible; the caller's branch decides whether clicks are enabled.
     */
    public void setButtonShow() {
        if (!buttonText.equals("")) {
            retryBtn.setText(buttonText);
        } else {
            retryBtn.setText(R.string.reload);
        }
        retryBtn.setVisibility(View.VISIBLE);
    }

    public void changeErrorLayoutBgMode(Context context) {
    }
}
