/*
 * Follows a picture from the analyzer's picker, through cropping, to the loading screen and on to
 * the card's result screen. It also checks that an EXIF-rotated photo is turned upright before it
 * is cropped. The crop is read back through the path the loading screen got in its intent, so the
 * tests check the file actually handed on, not only what is displayed.
 */
package ixlabex.facebeautyscore.facebeautycompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import ixlabex.facebeautyscore.facebeautycompare.Enums.HomeActivity_Enum;
import ixlabex.facebeautyscore.facebeautycompare.activities.DrawnFaces;
import ixlabex.facebeautyscore.facebeautycompare.activities.FaceAnalysisActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.FaceAnalysisLoadingActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.MainFaceAnalyzerActivity;

/** Job 7: pick and crop, the loading screen, and analyze starting the card's screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickCropLoadingTest {

    /**
     * Decodes the cropped file whose URI string the loading screen received; decodeStream returns
     * null if the file is not a readable image.
     */
    private static Bitmap readCrop(FaceAnalysisLoadingActivity loading) throws Exception {
        String path = loading.getIntent().getStringExtra("MAINFACEANALYZER_STRINGPATH");
        try (InputStream in = loading.getContentResolver().openInputStream(Uri.parse(path))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Integer halving picks the middle pixel, e.g. (800, 600) in a 1600 by 1200 picture.
     */
    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void galleryPickIsCroppedSquareShownAndAnalyzeStartsTheCardsScreen() throws Exception {
        // The face's centre (between eyes and lips) is plain skin.
        Bitmap picture = DrawnFaces.picture(1600, 1200, 800, 800);
        // card_one must pass IS_CARD_ONE on to the picker.
        HomeActivity_Enum card = HomeActivity_Enum.IS_CARD_ONE;
        MainFaceAnalyzerActivity picker = AppFlow.openPicker(AppFlow.startHome(false), R.id.card_one);
        assertEquals(card, picker.getIntent().getSerializableExtra("INTENT_FROMHOMEONE"));
        FaceAnalysisLoadingActivity loading = AppFlow.pickAndCrop(picker, picture);

        Bitmap crop = readCrop(loading);
        // The crop is a 1020-pixel square although the source is 1600 by 1200.
        assertEquals(1020, crop.getWidth());
        assertEquals(1020, crop.getHeight());
        // Glide shows the placeholder first, then the crop.
        ImageView face = loading.findViewById(R.id.face_image);
        // The lambda yields null while the placeholder is shown; only the loaded crop has the
        // source's skin pixel at its centre.
        AppFlow.waitFor(() -> face.getDrawable() instanceof BitmapDrawable
                && centre(((BitmapDrawable) face.getDrawable()).getBitmap()) == centre(picture) ? face : null);

        FaceAnalysisActivity target = AppFlow.analyze(loading, FaceAnalysisActivity.class);
        // The result screen gets the same crop path, and the loading screen finishes once it has
        // handed over.
        assertEquals(loading.getIntent().getStringExtra("MAINFACEANALYZER_STRINGPATH"),
                target.getIntent().getStringExtra("MAINFACEANALYZER_STRINGPATH"));
        assertTrue(loading.isFinishing());
    }

    @Test
    public void exifRotatedPhotoIsTurnedUprightBeforeTheCrop() throws Exception {
        // Stored sideways: top half red, bottom half blue, with "rotate 90" in its EXIF.
        Bitmap stored = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        // The fill is red, then the lower half, y 100 to 200, is painted blue.
        stored.eraseColor(Color.RED);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        new Canvas(stored).drawRect(0, 100, 400, 200, paint);
        // The picker is built directly for card two, without going through Home.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MainFaceAnalyzerActivity.class)
                .putExtra("INTENT_FROMHOMEONE", HomeActivity_Enum.IS_CARD_TWO);
        MainFaceAnalyzerActivity picker =
                Robolectric.buildActivity(MainFaceAnalyzerActivity.class, intent).setup().get();
        File file = new File(picker.getCacheDir(), "sideways.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG is lossy, so the checks below use colour thresholds instead of exact values.
            stored.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // Only the EXIF tag says to rotate 90 degrees; the stored pixels stay sideways, and
        // saveAttributes rewrites the file with the tag.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        Bitmap crop = readCrop(AppFlow.pickAndCrop(picker, Uri.fromFile(file)));
        // Upright it is 200 wide and 400 tall, blue on the left and red on the right.
        assertEquals(200, crop.getWidth());
        // Upright at 200 by 400, the picture gives a 200-pixel square crop that spans its full
        // width.
        assertEquals(200, crop.getHeight());
        // A 90-degree clockwise turn moves the stored top (red) to the right, so x 20 must be
        // mostly blue and x 180 mostly red.
        assertTrue(Color.blue(crop.getPixel(20, 100)) > 200 && Color.red(crop.getPixel(20, 100)) < 60);
        assertTrue(Color.red(crop.getPixel(180, 100)) > 200 && Color.blue(crop.getPixel(180, 100)) < 60);
    }
}
