/*
 * Queries the Wx binding status for a given type and unbinds an account by type and openId,
 * forwarding both values unchanged to MineHttpMethod. Replies with status "SUCCESS" reach
 * handleSuccess or wxOperateSuccess, other statuses report the server message, and a null reply is
 * ignored.
 */
package com.renvenia.module_mine.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.module_mine.api.MineHttpMethod;
import com.renvenia.module_mine.model.WxBindResult;
import com.renvenia.module_mine.presenter.contract.WxBindContract;

public class WxBindPresenter extends BaseMvpPresenter<WxBindContract.IView> implements WxBindContract.Presenter {
    @Override
    public void getBindStatus(int type) {

        // Unbinding succeeds with no data, so this query is the one path here that hands binding
        // details to the view.
        addSubscribe(MineHttpMethod.getInstance().getWXBindStatus(new SimpleSubscriber<HttpResult<WxBindResult>>(baseView, true) {
            @Override
            public void onNext(HttpResult<WxBindResult> result) {
                super.onNext(result);
                if (result != null) {
                    if ("SUCCESS".equals(result.getStatus())) {
                        baseView.handleSuccess(result.getContent());
                    } else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        }, type));
    }

    @Override
    public void unBindWx(int type, String openId) {
        // The raw HttpResult is read only for its status and message.
        addSubscribe(MineHttpMethod.getInstance().unBindWx(new SimpleSubscriber<HttpResult>(baseView, true) {
            @Override
            public void onNext(HttpResult result) {
                super.onNext(result);
                if (result != null) {
                    if ("SUCCESS".equals(result.getStatus())) {
                        baseView.wxOperateSuccess();
                    } else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        }, type, openId));
    }
}
