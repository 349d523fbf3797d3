/*
 * Defines the four requests of the profile-editing presenter and the view's matching callbacks.
 * The profile and its dictionary arrive with data, edit and upload success carry none, and all
 * four share handleErrorMessage for failures.
 */
package com.renvenia.module_mine.presenter.contract;

import com.renvenia.library.base.BasePresenter;
import com.renvenia.library.base.BaseView;
import com.renvenia.module_mine.model.PostProfileInfo;
import com.renvenia.module_mine.model.ProfileDicResult;
import com.renvenia.module_mine.model.ProfileResult;

import java.io.File;

public interface ProfileContract {

    interface Presenter extends BasePresenter<ProfileContract.IView> {

        void loadData();

        void getProfileDic();

        void editProfile(PostProfileInfo profileInfo);

        void uploadFile(File file);

    }

    interface IView extends BaseView {

        void handleSuccess(ProfileResult result);

        void handleDicSuccess(ProfileDicResult result);

        void handleErrorMessage(String msg);

        void ediProfileSuccess();

        void uploadSuccess();

    }
}
