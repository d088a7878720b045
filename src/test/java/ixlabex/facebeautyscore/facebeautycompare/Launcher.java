/*
 * Runs the app from its launcher entry the way a device would. It finds the launcher activity
 * through the package manager, starts it visible and advances the main looper ten seconds so it
 * hands over to the next activity. It then prints that activity's view tree and draws it to a PNG.
 * Each printed line shows a view's class, resource name, text and whether it is hidden, indented
 * by depth.
 */
package ixlabex.facebeautyscore.facebeautycompare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program: the manifest's launcher activity, run until it hands over to Home; prints Home's view tree
 * and saves target/home.png. Run with: mvn -q -B test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        android.content.Context app = ApplicationProvider.getApplicationContext();
        com.google.mlkit.common.sdkinternal.MlKitContext.initializeIfNeeded(app);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) takes the first launcher match and throws if the manifest declares none.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // visible() attaches the window, so the decor view is measured and laid out; without that
        // its size would be zero and Bitmap.createBitmap would throw.
        Activity splash = Robolectric.buildActivity(cls, main).setup().visible().get();
        // Ten seconds of looper time let the launcher activity's delayed handover run before Home
        // is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Activity home = AppFlow.next(splash);
        View root = home.getWindow().getDecorView();
        print(root, "");
        // Home's cards scale in from their first drawn frame; the screenshot shows where they end.
        clearAnimations(root);
        // The bitmap matches the laid-out decor view; at w411dp and xxhdpi (three pixels per dp)
        // that is 1233 pixels wide.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        File out = new File("target/home.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    /**
     * Recurses depth-first, so every nested card loses its animation before the draw.
     */
    private static void clearAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clearAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void print(View view, String indent) {
        String id = "";
        // Views without an id print with no tag.
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException e) {
                // An id with no resource entry, such as one set at runtime, is printed as its
                // number.
                id = " #" + view.getId();
            }
        }
        String text = view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
