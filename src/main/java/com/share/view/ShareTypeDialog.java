/*
 * Shows a bottom sheet offering WeChat chat, WeChat timeline, QQ and Weibo as targets for sharing
 * one page link. initShareDialog stores the title, text, image and link, builds or reuses the
 * dialog, and shows it. A tap on a target checks that the target's app is installed and passes the
 * stored values to the matching share manager; every tap then closes the dialog. The three static
 * checks scan the installed package list for each app's package name.
 */
package com.share.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.renvenia.library.R;
import com.renvenia.library.common.LogUtils;
import com.share.QQShareManager;
import com.share.SinaShareManager;
import com.share.WXShareManager;

import java.util.List;
import java.util.Locale;

public class ShareTypeDialog implements View.OnClickListener {

    private String shareTitle;
    private String shareContent;
    /**
     * An http(s) image URL, or any other value to make the share managers fall back to the
     * launcher icon.
     */
    private String shareImg;
    private String shareWebUrl;
    private Dialog mShareDialog;
    private Activity mActivity;

    public void initShareDialog(Activity activity, String shareTitle, String shareContent, String shareImg, String shareWebUrl) {
        this.mActivity = activity;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImg = shareImg;
        this.shareWebUrl = shareWebUrl;
        // The Dialog is created once, with the first activity passed in, and reused on later calls
        // even when another activity is given; the layout is inflated anew on each call.
        if (mShareDialog == null) {
            mShareDialog = new Dialog(activity, R.style.dialog_bottom_full);
        }
        mShareDialog.setCanceledOnTouchOutside(true);
        mShareDialog.setCancelable(true);
        Window window = mShareDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // With bottom gravity, y lifts the sheet by dp_60 above the bottom edge of the window.
        lp.y = (int) mActivity.getResources().getDimension(R.dimen.dp_60);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View view = View.inflate(activity, R.layout.dialog_share, null);

        view.findViewById(R.id.tv_ShareWx).setOnClickListener(this);
        view.findViewById(R.id.tv_ShareCircle).setOnClickListener(this);
        view.findViewById(R.id.tv_ShareQq).setOnClickListener(this);
        view.findViewById(R.id.tv_ShareSina).setOnClickListener(this);
        view.findViewById(R.id.htv_ShareCancle).setOnClickListener(this);

        window.setContentView(view);
        mShareDialog.show();
        // The height is set after show, so the sheet is only as tall as its content.
        Window win = mShareDialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
    }

    public void show() {
        if (mShareDialog != null) {
            mShareDialog.show();
        }
    }

    public void dismiss() {
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        LogUtils.E("wx llll=" + (viewId == R.id.tv_ShareWx));
        LogUtils.E("wx llll2=" + (viewId == R.id.tv_ShareWx));
        // If the target app is missing, the chain falls through to the install toast. The cancel
        // button matches no branch and only closes the dialog.
        if (viewId == R.id.tv_ShareWx && isWeixinAvailable(mActivity)) {

            WXShareManager.getInstance().shareWx(0, shareTitle, shareContent, shareImg, shareWebUrl);

        } else if (viewId == R.id.tv_ShareCircle && isWeixinAvailable(mActivity)) {

            WXShareManager.getInstance().shareWx(1, shareTitle, shareContent, shareImg, shareWebUrl);

        } else if (viewId == R.id.tv_ShareQq && isQQClientAvailable(mActivity)) {

            // With a null listener, only the QQ manager's own toasts report the outcome.
            QQShareManager.getInstance().shareToQQ(mActivity, shareTitle, shareContent, shareImg, shareWebUrl, null);

        } else if (viewId == R.id.tv_ShareSina && isWeiboAvailable(mActivity)) {

            SinaShareManager.getInstance().shareSina(mActivity, shareTitle, shareContent, shareImg, shareWebUrl);

        } else if (viewId != R.id.htv_ShareCancle) {
            Toast.makeText(mActivity, "请先安装该应用！", Toast.LENGTH_LONG).show();
        }
        // Runs for every tap, so the sheet closes before the share thread or the target app
        // finishes.
        dismiss();
    }

    /**
     * 判断微信是否可用
     */
    public static boolean isWeixinAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 asks for basic package info only; the loop stops at the first exact match of
        // WeChat's package name.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 检测QQ客户端是否存在
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 检测新浪微博客户端是否存在
     */
    public static boolean isWeiboAvailable(Context context) {
        PackageManager manager = context.getApplicationContext().getPackageManager();
        if (manager == null) {
            return false;
        }
        List<PackageInfo> infos = manager.getInstalledPackages(0);
        for (int i = 0; i < infos.size(); i++) {
            // Unlike the two checks above, the name is lowercased with an English locale before
            // comparing, and a null package manager counts as not installed.
            if (("com.sina.weibo").equals(infos.get(i).packageName.toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }

}
