/*
 * Inflates and binds a subclass layout, runs the subclass setup hooks, and holds back the one-time
 * lazyLoad until the view exists and the fragment is visible. The flags isPrepared and
 * isLazyLoaded are shared by onViewCreated, setUserVisibleHint and onDestroyView, and together
 * they let lazyLoad run at most once per created view.
 */
package com.renvenia.library.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renvenia.library.common.Session;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类，支持懒加载
 * mActivity, mSession and mScreenWidth are set in onAttach; preInit runs in onCreate; the view from
 * getLayoutId is ButterKnife-bound in onCreateView; initView and initData run in onViewCreated;
 * lazyLoad runs once, the first time the prepared fragment is visible to the user.
 */
public abstract class BaseLazyFragment extends Fragment implements View.OnClickListener {

    protected Activity mActivity;
    protected Session mSession;
    protected int mScreenWidth;
    private Unbinder mUnbinder;
    private boolean isPrepared;
    private boolean isLazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is assumed to be an Activity; any other Context makes this cast throw
        // ClassCastException.
        mActivity = (Activity) context;
        mSession = Session.get(context);
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preInit(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        // Set only after initView and initData have run, so lazyLoad never works on views that are
        // not set up yet.
        isPrepared = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may call this before the view exists; tryLazyLoad then does nothing, and
        // onViewCreated tries again later.
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // getUserVisibleHint is true by default, so a fragment outside a pager loads as soon as
        // its view is created.
        if (isPrepared && !isLazyLoaded && getUserVisibleHint()) {
            isLazyLoaded = true;
            lazyLoad();
        }
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 读取参数（getArguments），在 onCreate 中调用
     */
    protected void preInit(Bundle savedInstanceState) {
    }

    protected abstract void initView();

    protected void initData() {
    }

    /**
     * 第一次对用户可见时调用一次
     */
    protected abstract void lazyLoad();

    @Override
    public void onClick(View v) {
    }

    public void showTipMsg(String msg) {
        if (mActivity == null) {
            return;
        }
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both flags reset so a recreated view gets its own lazyLoad when it becomes visible
        // again.
        isPrepared = false;
        isLazyLoaded = false;
        // Unbinding drops ButterKnife's references to the destroyed views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
