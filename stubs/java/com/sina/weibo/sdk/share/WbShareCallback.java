// Stand-in for the old Weibo share API's WbShareCallback (the served io.github.sinaweibosdk:core
// 11.11.1 has a WbShareCallback with other methods): the three outcomes of a Weibo share.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
