/*
 * Opens the beauty scanner from home and drives its CameraView by calling the engine callback
 * object that CameraView keeps, read by reflection. The first test turns a drawn face into an NV21
 * frame and dispatches it. It polls until the overlay shows strong green pixels, then presses
 * record and steps the looper clock through the scanning text and on to the result text. The
 * second test dispatches a 64-byte mp4 file as a taken video. It checks that the preview screen
 * plays that file and shares it through a chooser with a content URI.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.engine.CameraEngine;
import com.otaliastudios.cameraview.engine.offset.Angles;
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.size.Size;

import ixlabex.facebeautyscore.facebeautycompare.AppFlow;
import ixlabex.facebeautyscore.facebeautycompare.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Beauty scanner (job 15), from Home's card: frames from CameraView reach the face stand-in; a taken video opens the preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyScannerTest {

    @Test
    public void drawnFaceFrameShowsFaceBoxOnOverlay() throws Exception {
        BeautyScannerActivity activity = openFromHome();
        FaceOverlay overlay = activity.findViewById(R.id.overlay);
        // Before any frame the overlay draws no green, so green pixels seen later must come from
        // the frame that was dispatched.
        assertEquals(0, greenPixels(overlay));

        int w = 320, h = 240;
        // The manager holds a pool of one frame; setUp fixes the NV21 format and the 320 x 240
        // size, which the byte array built below must match.
        ByteBufferFrameManager frames = new ByteBufferFrameManager(1, null);
        frames.setUp(ImageFormat.NV21, new Size(w, h), new Angles());
        // The face is 0.84 of the height, 201.6 of 240 px, centred at x 160; the trailing 0 is the
        // frame's time.
        Frame frame = frames.getFrame(nv21(DrawnFaces.picture(w, h, h * 0.84f, w / 2f)), 0);
        engineCallbacks(activity).dispatchFrame(frame);

        // The frame processor runs on CameraView's executor; its results come back on the main looper.
        long end = System.currentTimeMillis() + 10000;
        // Sleeping gives the background work real time to run, and idling after each sleep
        // delivers what it posted; the ten-second deadline keeps a frame that never produces a box
        // from hanging the test.
        while (greenPixels(overlay) == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A threshold of more than 100 pixels asks for a drawn box rather than a few stray pixels.
        assertTrue(greenPixels(overlay) > 100);

        // Record: a question, then the scan highlights the face parts one by one, then names one.
        activity.findViewById(R.id.recordButton).performClick();
        // The clock moves 2.1 s after the click and then 3.5 s more, 5.6 s in all, before the
        // result text must be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.scanningText).getVisibility());
        // During the scan the overlay still draws green for the part being highlighted.
        assertTrue(greenPixels(overlay) > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        TextView result = activity.findViewById(R.id.resultText);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertTrue(result.getText().toString().startsWith("YOUR "));
    }

    @Test
    public void takenVideoOpensPreviewThatSharesIt() throws Exception {
        BeautyScannerActivity scanner = openFromHome();
        // The directory is created first because the app's external Movies folder may not exist
        // yet.
        File dir = scanner.getExternalFilesDir("Movies");
        dir.mkdirs();
        File video = new File(dir, "BeautyScanner_test.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        // VideoResult.Stub has no accessible constructor, so reflection opens it, and the stub's
        // file field is pointed at the test video.
        Constructor<VideoResult.Stub> stubs = VideoResult.Stub.class.getDeclaredConstructor();
        stubs.setAccessible(true);
        VideoResult.Stub stub = stubs.newInstance();
        stub.file = video;
        // Calling the engine callback runs CameraView's own video-taken path, and the idle that
        // follows runs whatever that path posted to the main looper.
        engineCallbacks(scanner).dispatchOnVideoTaken(stub);
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = shadowOf(scanner).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), open.getComponent().getClassName());
        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class, open).setup().get();
        VideoView player = preview.findViewById(R.id.videoPreview);
        // The preview must load exactly the file URI of the taken video.
        assertEquals(Uri.fromFile(video).toString(), shadowOf(player).getVideoURIString());
        preview.findViewById(R.id.btnPreview).performClick();
        assertTrue(player.isPlaying());
        preview.findViewById(R.id.btnShare).performClick();

        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent in EXTRA_INTENT; its stream must be a content URI
        // rather than the file URI, yet its path still ends with the file name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(uri);
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith("BeautyScanner_test.mp4"));
    }

    /** Splash -> Home -> the beauty scanner card. */
    private static BeautyScannerActivity openFromHome() {
        HomeActivity home = AppFlow.startHome(false);
        home.findViewById(R.id.card_beauty_scanner).performClick();
        return AppFlow.next(home);
    }

    /** What the camera engine calls back into CameraView with. */
    private static CameraEngine.Callback engineCallbacks(BeautyScannerActivity activity) throws Exception {
        // mCameraCallbacks is CameraView's private field that holds the engine callback; with it
        // the test calls the same methods a camera engine would.
        Field f = CameraView.class.getDeclaredField("mCameraCallbacks");
        f.setAccessible(true);
        return (CameraEngine.Callback) f.get(activity.findViewById(R.id.cameraView));
    }

    private static int greenPixels(FaceOverlay overlay) {
        // The overlay is drawn into an ARGB bitmap of its own size, so it must already be laid
        // out, because a zero width or height makes createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(shot));
        int n = 0;
        for (int y = 0; y < shot.getHeight(); y++) {
            for (int x = 0; x < shot.getWidth(); x++) {
                int p = shot.getPixel(x, y);
                // A pixel counts only when it is opaque enough and nearly pure green: green above
                // 200, red and blue below 60, alpha above 100.
                if (Color.green(p) > 200 && Color.red(p) < 60 && Color.blue(p) < 60 && Color.alpha(p) > 100) {
                    n++;
                }
            }
        }
        return n;
    }

    /** The bitmap as an NV21 camera frame. */
    private static byte[] nv21(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // NV21 is a full-size Y plane followed by interleaved chroma pairs at half resolution in
        // each direction: 320 x 240 gives 76800 + 38400 = 115200 bytes.
        byte[] out = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int px = bitmap.getPixel(x, y);
                int r = Color.red(px), g = Color.green(px), b = Color.blue(px);
                // This is the integer BT.601 luma formula in the 16 to 235 range; for the
                // background (40, 90, 160) it gives (2640 + 11610 + 4000 + 128) >> 8 = 71, plus
                // 16, which is 87.
                out[y * w + x] = (byte) Math.max(0, Math.min(255, (66 * r + 129 * g + 25 * b + 128 >> 8) + 16));
                // Only pixels with even x and even y write chroma, so each pair covers a 2 x 2
                // block.
                if ((x & 1) == 0 && (y & 1) == 0) {
                    // Chroma row y >> 1 starts at w * h + (y >> 1) * w, and an even x puts each
                    // pair at an even offset within that row.
                    int uv = w * h + (y >> 1) * w + x;
                    // The first byte of each pair is V, the red difference, and the second is U;
                    // this V-then-U order is what makes the layout NV21 rather than NV12.
                    out[uv] = (byte) Math.max(0, Math.min(255, (112 * r - 94 * g - 18 * b + 128 >> 8) + 128));
                    out[uv + 1] = (byte) Math.max(0, Math.min(255, (-38 * r - 74 * g + 112 * b + 128 >> 8) + 128));
                }
            }
        }
        return out;
    }
}
