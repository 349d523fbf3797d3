/*
 * Runs the hooks in a fixed order so that subclasses can rely on bound views and a set mSession.
 * Share results reach QQ and Weibo through onActivityResult. The ButterKnife binding made in
 * onCreate is undone in onDestroy.
 */
package com.renvenia.library.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renvenia.library.common.Session;
import com.share.SinaShareManager;
import com.tencent.tauth.Tencent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity基类
 * onCreate order: layout from getLayoutId, ButterKnife binding, preInit(intent), initView, initData.
 * mContext and mSession are set before any of these hooks run.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context mContext;
    protected Session mSession;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Set before the hooks run, so preInit and initView can read it.
        mSession = Session.get(this);
        setContentView(getLayoutId());
        // Binding comes after setContentView, because the views must exist to be found.
        mUnbinder = ButterKnife.bind(this);
        preInit(getIntent());
        initView();
        initData();
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 读取启动参数，在 initView 之前调用，此时控件已绑定
     */
    protected void preInit(Intent intent) {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * 创建Presenter（BaseMvpActivity 在 initView 中调用）
     */
    protected abstract void creatPresent();

    /**
     * Subclasses override this to handle clicks.
     */
    @Override
    public void onClick(View v) {
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //QQ、微博的分享结果经这里交回各自SDK，由分享时注册的回调提示用户
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
        SinaShareManager.getInstance().doResultIntent(data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A ButterKnife unbind throws on a second call. Clearing the field makes sure unbind runs
        // at most once.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
