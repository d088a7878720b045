package ixlabex.facebeautyscore.facebeautycompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import com.google.android.material.button.MaterialButton;
import java.io.ByteArrayOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Build check: Robolectric starts with the linked resources, and native graphics draw real pixels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildSmokeTest {

    @Test
    public void resourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("ixlabex.facebeautyscore.facebeautycompare", app.getPackageName());
        assertFalse(app.getString(R.string.app_name).isEmpty());
        MaterialButton button = new MaterialButton(new ContextThemeWrapper(app,
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
        assertNotNull(button.getBackgroundTintList());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void nativeGraphicsDrawPixels() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Bitmap decoded = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        assertEquals(Color.RED, decoded.getPixel(2, 2));
    }
}
