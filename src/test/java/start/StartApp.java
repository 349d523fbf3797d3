/*
 * Runs the app screen by screen under Robolectric. After the backend starts, it builds the first
 * activity from firstIntent and idles the main looper until some activity is started. It then
 * saves that screen with write() and moves on to the started activity, up to MAX_SCREENS screens.
 * When a screen starts nothing on its own, click() taps the first shown view named in start.click,
 * and the loop follows whatever that starts. The walk ends when no intent with a component
 * appears, because the next activity is built from its class name.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.time.Duration;
import java.util.List;

import standin.backend.BackendServer;

/**
 * The app's start command (see README): starts the stand-in backend, launches the launcher
 * activity (or -Dstart=<activity class | deep link>), runs its looper and follows the activities
 * it reaches, writing a PNG and the visible texts of each screen to target/start/. Where a screen
 * waits for the user, -Dstart.click=<view id name>,... taps the first of those views it shows.
 * Its name matches no surefire pattern, so it runs only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Caps the walk so that a screen which keeps relaunching itself, or a cycle of screens, still
     * comes to an end.
     */
    private static final int MAX_SCREENS = 8;

    @Test
    public void start() throws Exception {
        BackendServer.start();
        File out = new File(System.getProperty("start.out", "target/start"));
        out.mkdirs();
        Intent intent = firstIntent(System.getProperty("start", ""));
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            Intent next = null;
            // Runs up to 30 rounds of 100 ms of looper time plus a 20 ms real sleep, about 3 s of
            // looper time in all, so timers and background threads can post their work before a
            // screen counts as waiting.
            for (int step = 0; step < 30 && next == null; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                // An activity started from the application context is recorded on the
                // application's shadow, and one started from the activity on the activity's own
                // shadow, so both are checked.
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(activity).getNextStartedActivity();
                }
            }
            // Names take the form of the two-digit screen number followed by the activity's simple
            // name; for example, screen 1 of MainActivity gives 01-MainActivity, and write() adds
            // .png and .txt.
            write(activity, new File(out, String.format("%02d-%s", screen, activity.getClass().getSimpleName())));
            if (next == null && click(activity, System.getProperty("start.click", ""))) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            // An implicit intent has no component, so its class cannot be loaded and the walk
            // stops there.
            intent = next != null && next.getComponent() != null ? next : null;
        }
    }

    private static Intent firstIntent(String start) throws ClassNotFoundException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, PackageManager.MATCH_ALL);
        // The first launcher activity the manifest resolves to serves both as the default start
        // and as the target of deep links.
        String launcherClass = found.get(0).activityInfo.name;
        // A value containing a scheme separator is treated as a deep link and opened by the
        // launcher activity as ACTION_VIEW; any other value is taken as an activity class name.
        if (start.contains("://")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(start))
                    .setClassName(RuntimeEnvironment.getApplication(), launcherClass);
        }
        return launcher.setClassName(RuntimeEnvironment.getApplication(), start.isEmpty() ? launcherClass : start);
    }

    private static boolean click(Activity activity, String ids) {
        for (String name : ids.split(",")) {
            // getIdentifier returns 0 for an unknown name, including the empty string left by an
            // unset property, so nothing is tapped in that case.
            int id = activity.getResources().getIdentifier(name.trim(), "id", activity.getPackageName());
            View view = id == 0 ? null : activity.findViewById(id);
            if (view != null && view.isShown()) {
                // Returns the result of performClick, which is true only when the view had a click
                // listener.
                return view.performClick();
            }
        }
        return false;
    }

    private static void write(Activity activity, File base) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // An activity that never got a layout has zero size, so a 720 by 1280 bitmap is used
        // instead, matching the 360x640 dp screen at xhdpi.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 720;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(base.getPath() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        StringBuilder texts = new StringBuilder();
        collect(decor, texts);
        try (FileWriter txt = new FileWriter(base.getPath() + ".txt")) {
            txt.write(texts.toString());
        }
        System.out.println("screen " + base.getName() + ":\n" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // Skips invisible and gone views together with their whole subtree, so hidden text never
        // reaches the output.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
