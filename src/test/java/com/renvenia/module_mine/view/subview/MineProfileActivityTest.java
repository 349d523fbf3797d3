/*
 * Exercises the profile editing screen against a BackendServer whose user record setUp prepares,
 * through SignIn.phone plus direct edits, so the screen loads known values. Fields are edited as a
 * user would edit them: through a separate editor activity for free text, through dialogs found by
 * walking the latest dialog's view tree, and through picker wheels turned via their change
 * listeners. Saving with the title bar's right button sends the profile, and the test then reads
 * the backend's user map. The avatar tests play the camera, gallery and crop screens by hand,
 * writing files where the intents point and feeding results back with receiveResult.
 */
package com.renvenia.module_mine.view.subview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renvenia.library.common.FileProviderUtils;
import com.renvenia.library.view.flowlayout.TagFlowLayout;
import com.renvenia.module_mine.R;
import com.renvenia.module_mine.SignIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.backend.BackendServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class MineProfileActivityTest {

    private BackendServer backend;
    private Application app;
    /**
     * The backend's live user record. Tests read the saved values back from it.
     */
    private Map<String, Object> user;
    private MineProfileActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        user = SignIn.phone(backend, "13900139000", "Pixel");
        user.put("nickname", "小明");
        user.put("ageRange", "26-30岁");
        user.put("province", "北京市");
        user.put("city", "北京市");
        user.put("hadExam", 1);
        user.put("hadOtherTrain", 0);
        activity = Robolectric.buildActivity(MineProfileActivity.class).setup().get();
        // Every test starts from a loaded profile: the nickname is shown and the error layout is
        // gone.
        Wait.until(() -> "小明".equals(activity.htvMineNickName.getText().toString())
                && activity.elEditProfileError.getVisibility() == View.GONE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first, visiting a parent before its children, so matches come back in layout
     * order. pick relies on this to treat the first two pickers as the first and second wheel.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Idles first so that a dialog opened by a click is showing before its decor view is read.
     */
    private static View dialogView() {
        idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Turns the picker dialog's wheels to the given names (as a finger would) and confirms. */
    private static void pick(String first, String second) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        // NumberPicker.setValue does not fire the change listener, so the listener is called by
        // hand with the old and new values. The second wheel's displayed values are looked up only
        // after the first wheel's listener has run.
        for (int i = 0; i < 2; i++) {
            NumberPicker wheel = wheels.get(i);
            int value = Arrays.asList(wheel.getDisplayedValues()).indexOf(i == 0 ? first : second);
            int old = wheel.getValue();
            wheel.setValue(value);
            NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
            if (listener != null) {
                listener.onValueChange(wheel, old, value);
            }
        }
        // Clicks each TextView labelled 确定 in the dialog to confirm it.
        for (TextView button : find(dialog.getWindow().getDecorView(), TextView.class)) {
            if ("确定".equals(button.getText().toString())) {
                button.performClick();
            }
        }
        idle();
    }

    @Test
    public void showsProfileAndOptionLists() {
        assertEquals("26-30岁", activity.htvMineAge.getText().toString());
        // Province and city are shown joined, so 北京市 and 北京市 read as 北京市北京市.
        assertEquals("北京市北京市", activity.htvProvince.getText().toString());
        // hadExam 1 shows as 是 and hadOtherTrain 0 shows as 从未参加过. examScore was never set and
        // shows as 未填写.
        assertEquals("是", activity.htvHadExam.getText().toString());
        assertEquals("从未参加过", activity.htvHadTrain.getText().toString());
        assertEquals("未填写", activity.htvExamScore.getText().toString());

        activity.htvDegree.performClick();
        TagFlowLayout tags = find(dialogView(), TagFlowLayout.class).get(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            shown.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        // The degree options appear in the order the backend's list gives them.
        assertEquals(Arrays.asList("高中及以下", "大专", "本科", "硕士", "博士"), shown);
    }

    @Test
    public void editsEachKindOfFieldAndSavesEncrypted() throws Exception {
        // free text: the field editor returns the new text
        activity.htvMineName.performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        // The name field launches the editor with request code 257. The result is routed back
        // through that same intent.
        assertEquals(257, edit.requestCode);
        // The editor runs as a real activity built from the captured intent, and its result code
        // and result intent are handed back to the profile screen.
        ProfileEditActivity editor = Robolectric.buildActivity(ProfileEditActivity.class, edit.intent).setup().get();
        editor.aceProfileEdit.setText(" 张三 ");
        editor.tvSaveEdit.performClick();
        assertTrue(editor.isFinishing());
        shadowOf(activity).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The surrounding spaces are trimmed, so " 张三 " becomes 张三.
        assertEquals("张三", activity.htvMineName.getText().toString());

        // a choice from the backend's list
        activity.htvDegree.performClick();
        TagFlowLayout tags = find(dialogView(), TagFlowLayout.class).get(0);
        // Child 2 of the five options is 本科.
        tags.getChildAt(2).performClick();
        dialogView().findViewById(R.id.tv_DialogSure).performClick();
        assertEquals("本科", activity.htvDegree.getText().toString());

        // exam scores (first time): type one score and confirm
        activity.htvExamScore.performClick();
        View scores = dialogView();
        List<EditText> scoreFields = find(scores, EditText.class);
        // The score dialog has five fields, and only the first one is filled.
        assertEquals(5, scoreFields.size());
        scoreFields.get(0).setText("85");
        scores.findViewById(R.id.tv_DialogSure).performClick();
        assertEquals("已填写", activity.htvExamScore.getText().toString());

        activity.htvProvince.performClick();
        pick("广东省", "深圳市");
        assertEquals("广东省深圳市", activity.htvProvince.getText().toString());
        activity.htvGrade.performClick();
        pick("初中", "初二");
        assertEquals("初中初二", activity.htvGrade.getText().toString());

        // Saving finishes the activity with RESULT_OK once the backend accepts the profile.
        activity.ttvProfileBar.findViewById(com.renvenia.library.R.id.tv_Right).performClick();
        Wait.until(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("张三", user.get("name"));
        assertEquals("本科", user.get("lastEducation"));
        assertEquals("广东省", user.get("province"));
        assertEquals("深圳市", user.get("city"));
        assertEquals("初中初二", user.get("grade"));
        // hadOtherTrain ends at 1, although setUp stored 0 and no step above sets it directly.
        assertEquals(1, user.get("hadOtherTrain"));
        // examScore is stored as JSON text. The check only requires the typed score as
        // subjectScore, and on failure the message shows the whole value.
        assertTrue(String.valueOf(user.get("examScore")), String.valueOf(user.get("examScore")).contains("\"subjectScore\":\"85\""));
    }

    @Test
    public void genderIsSavedAndShownAgain() {
        activity.radioMale.performClick();
        activity.ttvProfileBar.findViewById(com.renvenia.library.R.id.tv_Right).performClick();
        Wait.until(activity::isFinishing);
        assertEquals("男", user.get("gender"));

        // A new instance loads from the backend again, so a checked male radio shows that the
        // gender made the round trip.
        MineProfileActivity again = Robolectric.buildActivity(MineProfileActivity.class).setup().get();
        Wait.until(() -> "小明".equals(again.htvMineNickName.getText().toString()));
        assertTrue(again.radioMale.isChecked());
    }

    @Test
    public void cameraPhotoIsCroppedAndUploaded() throws Exception {
        // These permissions are granted before the header is tapped, so the camera path goes
        // ahead.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        activity.rlHeaderLayout.performClick();
        dialogView().findViewById(R.id.bt_Camera).performClick();
        idle();

        // the camera writes its photo to the file behind the app's FileProvider uri
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera output must be this file in the external cache directory, exposed through
        // FileProviderUtils.
        File photoFile = new File(app.getExternalCacheDir(), "tupian.jpg");
        assertEquals(FileProviderUtils.uriFromFile(app, photoFile), photo);
        // Any content will do here. Only the uri handed to the crop request is checked, not the
        // photo's bytes.
        Files.write(photoFile.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // the crop screen gets that photo and writes the square one to its output
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(photo, crop.intent.getData());
        byte[] cropped = {9, 8, 7, 6, 5};
        // Writes the cropped bytes at the path of the crop intent's output uri. Receiving
        // RESULT_OK afterwards starts the upload.
        Files.write(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), cropped);
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        Wait.until(() -> "头像修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        String kept = (String) user.get("headPortrait");
        assertArrayEquals(cropped, Files.readAllBytes(new File(kept.substring("file://".length())).toPath()));
    }

    /**
     * Returns the centre pixel's colour, or 0 when no bitmap is shown. Zero never equals the
     * opaque test colours, so polling carries on until the bitmap appears.
     */
    private static int centre(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPictureShowsOnTheProfileAfterEachChange() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Two rounds in different colours show the header refreshes even though the crop output
        // path is the same each time. Red must be shown before blue is written.
        for (int colour : new int[]{Color.RED, Color.BLUE}) {
            activity.rlHeaderLayout.performClick();
            dialogView().findViewById(R.id.bt_Gallery).performClick();
            idle();
            ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
            // A fixed content uri stands for the gallery choice, and the crop request must receive
            // it unchanged.
            Uri picked = Uri.parse("content://media/external/images/media/7");
            shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));

            // the crop screen writes the square picture to the same output file each time
            ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(picked, crop.intent.getData());
            Bitmap square = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            square.eraseColor(colour);
            try (OutputStream out = new FileOutputStream(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
                square.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
            Wait.until(() -> centre(activity.ivMineHeader) == colour);
        }
    }
}
