/*
 * Loads the main feed content and the details of one live course for MainContract's view. Each
 * method hands a SimpleSubscriber bound to baseView to the MainHttpMethod singleton and registers
 * it with addSubscribe; on status "SUCCESS" the content goes to handleSuccess or
 * handleLiveDetaile, otherwise the server message goes to handleErrorMessage, and a null reply is
 * ignored. MainFragment calls loadLiveDetaile after a banner tap and later reads the banner it
 * stored to decide where the details lead.
 */
package com.renvenia.module_main.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.module_live.model.RecordResult;
import com.renvenia.module_main.api.MainHttpMethod;
import com.renvenia.module_main.model.MainResult;
import com.renvenia.module_main.presenter.contract.MainContract;

public class MainPresenter extends BaseMvpPresenter<MainContract.IView> implements MainContract.Presenter {

    /**
     * The exam type id is forwarded as it is; MainFragment calls this with 12.
     */
    @Override
    public void loadData(int examTypeId) {
        addSubscribe(MainHttpMethod.getInstance().loadMain(new SimpleSubscriber<HttpResult<MainResult>>(baseView, true) {
            @Override
            public void onNext(HttpResult<MainResult> result) {
                super.onNext(result);
                if (result!=null){
                    if ("SUCCESS".equals(result.getStatus())){
                        baseView.handleSuccess(result.getContent());
                    }else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        },examTypeId));
    }

    @Override
    public void loadLiveDetaile(String liveCourseId) {
        // Unlike loadData this passes false to SimpleSubscriber, and the id stays a String, as it
        // is read from the banner parameters.
        addSubscribe(MainHttpMethod.getInstance().loadCourseDetaile(new SimpleSubscriber<HttpResult<RecordResult>>(baseView, false) {
            @Override
            public void onNext(HttpResult<RecordResult> result) {
                super.onNext(result);
                if (result!=null) {
                    if ("SUCCESS".equals(result.getStatus())) {
                        baseView.handleLiveDetaile(result.getContent());
                    } else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        },liveCourseId));
    }
}
