// Stand-in for the RxPermissions library (not served by any reachable registry), written from the
// app's calls: request(permissions...) asks the platform for the permissions through a headless
// fragment and emits once whether all of them were granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The real library asks for permissions only when the returned Observable is subscribed to,
     * and throws on an empty permission list. This stub asks at once, and an empty list emits
     * true.
     */
    public Observable<Boolean> request(final String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        if (allGranted) {
            return Observable.just(true);
        }
        RequestFragment fragment = requestFragment();
        PublishSubject<Boolean> result = PublishSubject.create();
        fragment.pending = result;
        fragment.requestPermissions(permissions, RequestFragment.REQUEST_CODE);
        return result;
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Headless fragment that receives the platform's answer. */
    public static class RequestFragment extends Fragment {

        static final int REQUEST_CODE = 42;

        PublishSubject<Boolean> pending;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> subject = pending;
            pending = null;
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
