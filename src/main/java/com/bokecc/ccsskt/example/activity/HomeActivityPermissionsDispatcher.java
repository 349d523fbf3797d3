/*
 * Runs HomeActivity's scan and by-link actions only once the camera, audio and storage permissions
 * are granted. Each WithPermissionCheck method does one of three things: it runs the action at
 * once, hands the activity a PermissionRequest so it can explain the need before asking, or asks
 * the system directly. The system's answer reaches onRequestPermissionsResult, which the activity
 * must forward here with its request code. Codes 0 and 1 tell the two flows apart, since both ask
 * for the same four permissions.
 */
package com.bokecc.ccsskt.example.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HomeActivityPermissionsDispatcher {
    private static final String[] PERMISSION_GOBYLINK = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * The request codes must stay distinct so onRequestPermissionsResult can route each answer to
     * the right action.
     */
    private static final int REQUEST_GOBYLINK = 0;
    private static final String[] PERMISSION_GOSCAN = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int REQUEST_GOSCAN = 1;

    private HomeActivityPermissionsDispatcher() {
    }

    static void goScanWithPermissionCheck(HomeActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_GOSCAN)) {
            target.goScan();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOSCAN)) {
            target.showRationaleForCamera(new HomeActivityGoScanPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GOSCAN, REQUEST_GOSCAN);
        }
    }

    static void goByLinkWithPermissionCheck(HomeActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PERMISSION_GOBYLINK)) {
            target.goByLink();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOBYLINK)) {
            target.showRationaleForCamera(new HomeActivityGoByLinkPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_GOBYLINK, REQUEST_GOBYLINK);
        }
    }

    /**
     * Codes other than 0 and 1 are ignored. A denial while no rationale is due means the user
     * chose not to be asked again, so onCameraNeverAskAgain runs.
     */
    static void onRequestPermissionsResult(HomeActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_GOBYLINK:
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.goByLink();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOBYLINK)) {
                    target.onCameraNeverAskAgain();
                }
                break;
            // This is the last case, so it needs no break.
            case REQUEST_GOSCAN:
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.goScan();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GOSCAN)) {
                    target.onCameraNeverAskAgain();
                }
        }
    }

    private static final class HomeActivityGoByLinkPermissionRequest implements PermissionRequest {
        /**
         * A weak reference keeps a pending rationale from holding a finished activity alive. Once
         * the activity has been collected, proceed does nothing.
         */
        private final WeakReference<HomeActivity> weakTarget;

        private HomeActivityGoByLinkPermissionRequest(HomeActivity target) {
            this.weakTarget = new WeakReference<HomeActivity>(target);
        }

        @Override
        public void proceed() {
            HomeActivity target = this.weakTarget.get();
            if(target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_GOBYLINK, REQUEST_GOBYLINK);
        }

        /**
         * Declining the rationale takes no action, so the flow simply ends.
         */
        @Override
        public void cancel() {

        }
    }

    /**
     * Works like the by-link request, but asks again with the scan permissions and code 1.
     */
    private static final class HomeActivityGoScanPermissionRequest implements PermissionRequest {
        private final WeakReference<HomeActivity> weakTarget;

        private HomeActivityGoScanPermissionRequest(HomeActivity target) {
            this.weakTarget = new WeakReference<HomeActivity>(target);
        }

        @Override
        public void proceed() {
            HomeActivity target = this.weakTarget.get();
            if(target == null) {
                return;
            }
            ActivityCompat.requestPermissions(target, PERMISSION_GOSCAN, REQUEST_GOSCAN);
        }

        @Override
        public void cancel() {

        }
    }
}
