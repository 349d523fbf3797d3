/*
 * Shows the app version and the link hint, then sends the user to ValidateActivity through
 * goByLink. A typed link reaches goByLink through goByClass. A scanned link arrives in
 * onActivityResult, which fills the box and calls goByClass, so both paths pass the same
 * permission check and the same link parsing. Permission results come back through
 * onRequestPermissionsResult to HomeActivityPermissionsDispatcher.
 */
package com.bokecc.ccsskt.example.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.bokecc.ccsskt.example.view.ClearEditLayout;
import com.renvenia.library.base.BaseMvpActivity;
import com.renvenia.module_live.R;
import com.renvenia.module_live.R2;

import permissions.dispatcher.PermissionRequest;

/**
 * Classroom home: join a classroom by its link (a URL with a "roomid" parameter and, optionally,
 * "username"), or scan the link from a QR code. Both need the camera, microphone and storage
 * permissions first (HomeActivityPermissionsDispatcher).
 */
public class HomeActivity extends BaseMvpActivity {

    /** Result of the scan app started for a QR code. */
    static final int REQUEST_SCAN = 0x201;
    /**
     * This is the action a scanner app answers. When no installed app handles it, goScan catches
     * ActivityNotFoundException and shows a toast.
     */
    static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    /**
     * This extra key holds the scanned text in the scan app's result intent.
     */
    static final String EXTRA_SCAN_RESULT = "SCAN_RESULT";

    @BindView(R2.id.id_main_version)
    TextView mVersion;
    @BindView(R2.id.id_zbar)
    CheckBox mZbar;
    @BindView(R2.id.id_link_url)
    ClearEditLayout mClearEditLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.cc_home_activity;
    }

    /**
     * This screen has no presenter.
     */
    @Override
    protected void creatPresent() {

    }

    @Override
    protected void initView() {
        super.initView();
        // If the package lookup fails, the version line shows an empty version name.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mVersion.setText(getString(R.string.cc_home_version, versionName));
        mClearEditLayout.setHint(getString(R.string.cc_home_link_hint));
    }

    void scan() {
        HomeActivityPermissionsDispatcher.goScanWithPermissionCheck(this);
    }

    void goByClass() {
        HomeActivityPermissionsDispatcher.goByLinkWithPermissionCheck(this);
    }

    void goOperation() {
        // A passing null listener makes OK just close the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.cc_home_operation)
                .setMessage(R.string.cc_home_operation_text)
                .setPositiveButton(R.string.cc_ok, null)
                .show();
    }

    /** Opens a scan app; its result comes back to onActivityResult as a classroom link. */
    void goScan() {
        try {
            startActivityForResult(new Intent(ACTION_SCAN), REQUEST_SCAN);
        } catch (ActivityNotFoundException e) {
            showToast(getString(R.string.cc_home_no_scanner));
        }
    }

    /** Opens ValidateActivity for the room of the link in the box. */
    void goByLink() {
        Uri uri = Uri.parse(mClearEditLayout.getText());
        // getQueryParameter throws on a URI that is not hierarchical, such as "mailto:x", so such
        // links yield no room. An empty box parses to a URI without a "roomid", which also ends in
        // the invalid-link toast.
        String roomId = uri.isHierarchical() ? uri.getQueryParameter("roomid") : null;
        if (TextUtils.isEmpty(roomId)) {
            showToast(getString(R.string.cc_home_link_invalid));
            return;
        }
        String userName = uri.getQueryParameter("username");
        Intent intent = new Intent(this, ValidateActivity.class);
        intent.putExtra("room_id", roomId);
        intent.putExtra("id", TextUtils.isEmpty(userName) ? mSession.getUserName() : userName);
        startActivity(intent);
    }

    void showRationaleForCamera(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.cc_camera_rationale)
                .setPositiveButton(R.string.cc_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // proceed asks the system for the permissions again. cancel gives up this
                        // request.
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.cc_deny, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    void onCameraNeverAskAgain() {
        showToast(getString(R.string.cc_camera_never_ask));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher needs these results to run the action that was waiting on the permission
        // check.
        HomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or a result without data leaves the box as it was.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            mClearEditLayout.setText(data.getStringExtra(EXTRA_SCAN_RESULT));
            goByClass();
        }
    }
}
