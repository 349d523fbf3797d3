/*
 * Runs the four requests of the profile-editing screen through MineHttpMethod, each on its own:
 * loading the profile, loading its option dictionary, saving edits and uploading a file. Every
 * reply follows the same rule. A null reply is dropped, a status equal to "SUCCESS" triggers that
 * request's own view callback, and anything else passes the server message to handleErrorMessage.
 * The requests share no state here and nothing orders them, so the view cannot assume the
 * dictionary arrives before or after the profile.
 */
package com.renvenia.module_mine.presenter;

import com.renvenia.library.base.BaseMvpPresenter;
import com.renvenia.library.base.net.HttpResult;
import com.renvenia.library.base.net.SimpleSubscriber;
import com.renvenia.module_mine.api.MineHttpMethod;
import com.renvenia.module_mine.model.PostProfileInfo;
import com.renvenia.module_mine.model.ProfileDicResult;
import com.renvenia.module_mine.model.ProfileResult;
import com.renvenia.module_mine.presenter.contract.ProfileContract;

import java.io.File;

public class ProfilePresenter extends BaseMvpPresenter<ProfileContract.IView> implements ProfileContract.Presenter {

    @Override
    public void loadData() {
        addSubscribe(MineHttpMethod.getInstance().getProfile(new SimpleSubscriber<HttpResult<ProfileResult>>(baseView, true) {
            @Override
            public void onNext(HttpResult<ProfileResult> result) {
                super.onNext(result);
                if (result != null) {
                    if ("SUCCESS".equals(result.getStatus())) {
                        baseView.handleSuccess(result.getContent());
                    } else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        }));
    }

    @Override
    public void getProfileDic() {
        // Success goes to handleDicSuccess rather than handleSuccess, so the view can tell the
        // dictionary reply apart from the profile reply.
        addSubscribe(MineHttpMethod.getInstance().getProfileDic(new SimpleSubscriber<HttpResult<ProfileDicResult>>(baseView, true) {
            @Override
            public void onNext(HttpResult<ProfileDicResult> result) {
                super.onNext(result);
                if (result != null) {
                    if ("SUCCESS".equals(result.getStatus())) {
                        baseView.handleDicSuccess(result.getContent());
                    } else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        }));
    }

    @Override
    public void editProfile(PostProfileInfo profileInfo) {
        // The raw HttpResult is enough because only status and message are read; ediProfileSuccess
        // takes no payload, so any returned content is ignored.
        addSubscribe(MineHttpMethod.getInstance().editProfile(new SimpleSubscriber<HttpResult>(baseView, true) {
            @Override
            public void onNext(HttpResult result) {
                super.onNext(result);
                if (result != null) {
                    if ("SUCCESS".equals(result.getStatus())) {
                        baseView.ediProfileSuccess();
                    } else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }
        }, profileInfo));
    }

    @Override
    public void uploadFile(File file) {

        // The file is passed after the subscriber. Success is signalled by uploadSuccess with no
        // payload, which leaves any content in the reply unused.
        addSubscribe(MineHttpMethod.getInstance().uploadFile(new SimpleSubscriber<HttpResult>(baseView, true) {
            @Override
            public void onNext(HttpResult result) {
                super.onNext(result);
                if (result != null) {
                    if ("SUCCESS".equals(result.getStatus())) {
                        baseView.uploadSuccess();
                    } else {
                        baseView.handleErrorMessage(result.getMessage());
                    }
                }
            }

        }, file));

    }
}
