package ixlabex.facebeautyscore.facebeautycompare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.test.core.app.ApplicationProvider;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.Supplier;

import ixlabex.facebeautyscore.facebeautycompare.activities.FaceAnalysisLoadingActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.HomeActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.MainFaceAnalyzerActivity;
import ixlabex.facebeautyscore.facebeautycompare.activities.SplashActivity;
import ixlabex.facebeautyscore.facebeautycompare.shapeCropper.CropImageActivity;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

/** Shared test steps that walk the app as a user does. */
public final class AppFlow {

    private AppFlow() {
    }

    /**
     * Starts Splash, as the launcher does, for a free or premium user (the test's own call sets it), with the
     * notification permission granted, and returns the Home it opens.
     */
    public static HomeActivity startHome(boolean premium) {
        Application app = ApplicationProvider.getApplicationContext();
        // On a device ML Kit's manifest provider does this; Robolectric starts no content providers.
        MlKitContext.initializeIfNeeded(app);
        SubscriptionManager.getInstance(app).setPremium(premium);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The free path may wait out Splash's 8 s timer before Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        return (HomeActivity) next(splash);
    }

    /** Creates, starts and resumes the activity that {@code from} started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T started = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return started;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From Home: taps the card with {@code cardId} and returns the photo picker it opens. */
    public static MainFaceAnalyzerActivity openPicker(HomeActivity home, int cardId) {
        // Home ignores taps within a second of the last accepted one (start: 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(cardId).performClick();
        return next(home);
    }

    /** Saves {@code picture} as a PNG file and picks it with the picker's gallery button. */
    public static FaceAnalysisLoadingActivity pickAndCrop(MainFaceAnalyzerActivity picker, Bitmap picture) throws IOException {
        File file = new File(picker.getCacheDir(), "gallery_picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return pickAndCrop(picker, Uri.fromFile(file));
    }

    /**
     * Taps Gallery, answers the pick intent with {@code picture}, waits for the crop screen, taps
     * its Crop item, hands the crop result back to the picker and starts the loading screen that
     * the picker then asks for.
     */
    public static FaceAnalysisLoadingActivity pickAndCrop(MainFaceAnalyzerActivity picker, Uri picture) {
        forgetFileProviderRoots();
        ShadowActivity shadowPicker = shadowOf(picker);
        // Robolectric keeps one app-wide stack of started activities for results, which still holds
        // the starts that led here (Splash, Home, ...): drop them, or one stands in for the crop request.
        shadowPicker.clearNextStartedActivities();
        picker.findViewById(R.id.tv_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowPicker.getNextStartedActivityForResult();
        assertNotNull("Gallery started nothing", pick);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowPicker.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));

        ShadowActivity.IntentForResult cropRequest = waitFor(shadowPicker::getNextStartedActivityForResult);
        assertEquals(CropImageActivity.class.getName(), cropRequest.intent.getComponent().getClassName());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        ShadowActivity shadowCrop = shadowOf(crop);
        // The crop item does nothing until the picture has loaded.
        waitFor(() -> shadowCrop.clickMenuItem(R.id.crop_image_menu_crop) && crop.isFinishing() ? crop : null);
        assertEquals(Activity.RESULT_OK, shadowCrop.getResultCode());
        shadowPicker.receiveResult(cropRequest.intent, shadowCrop.getResultCode(), shadowCrop.getResultIntent());

        Intent loading = shadowPicker.getNextStartedActivity();
        assertNotNull("the crop result started nothing", loading);
        assertEquals(FaceAnalysisLoadingActivity.class.getName(), loading.getComponent().getClassName());
        return Robolectric.buildActivity(FaceAnalysisLoadingActivity.class, loading).setup().get();
    }

    /** Taps analyze on the loading screen and returns the intent it starts after its wait. */
    public static Intent analyze(FaceAnalysisLoadingActivity loading) {
        // The analyze card ignores taps within a second of the last accepted one (start: 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        loading.findViewById(R.id.card_analyze).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent target = shadowOf(loading).getNextStartedActivity();
        assertNotNull("analyze started nothing", target);
        return target;
    }

    /** Taps analyze and starts the screen it asks for, which must be {@code target}. */
    public static <T extends Activity> T analyze(FaceAnalysisLoadingActivity loading, Class<T> target) {
        Intent intent = analyze(loading);
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    /**
     * FileProvider keeps each authority's folders in a static map, but Robolectric gives every test
     * new app folders: forget the last test's, or getUriForFile fails for this test's files.
     */
    public static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            synchronized (cache.get(null)) {
                ((Map<?, ?>) cache.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until {@code check} gives non-null, for work that other threads (coroutines,
     * TaskRunner, Glide) hand back to the main thread. Fails after about 10 s.
     */
    public static <T> T waitFor(Supplier<T> check) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.get();
            if (value != null) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
