/*
 * Shows two chosen photos side by side, scores each face from its detected contours, and puts the
 * photo with the higher score in the first slot. onCreate reads both image URIs from the intent,
 * shows a blocking progress dialog and runs NetworkTask, which loads the bitmaps and then starts
 * analyzer1 and analyzer2. Each analyzer runs ML Kit face detection and builds a score string
 * through the static fields of BeautyRatio. The flags is_check and is_check_secode let whichever
 * detection callback finishes second call setImages, which picks the winner, fills the views,
 * animates the scores and removes the dialog. The download and share buttons render the result
 * layout to a bitmap, then save it to the gallery or send it through a share chooser. onResume
 * shows or hides the blur, premium and banner views according to the subscription state.
 */
package ixlabex.facebeautyscore.facebeautycompare.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.google.nativetemplates.utils.AdsHelper;

import ixlabex.facebeautyscore.facebeautycompare.Classes.BaseTask;
import ixlabex.facebeautyscore.facebeautycompare.Classes.BeautyRatio;
import ixlabex.facebeautyscore.facebeautycompare.Classes.TaskRunner;
import ixlabex.facebeautyscore.facebeautycompare.Classes.Tvg;
import ixlabex.facebeautyscore.facebeautycompare.Classes.UtilClass;
import ixlabex.facebeautyscore.facebeautycompare.Models.GetMyBitmap;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityTwofacecomparebeautyBinding;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Its fields carry data between the loading task, the two detector callbacks and setImages. The
 * callbacks therefore have to run after NetworkTask has filled the bitmap and path fields, which
 * setDataAfterLoading ensures by starting them only after call() returns.
 */
public class TwoFaceCompareBeautyActivity extends AppCompatActivity {
    private static final String TAG = TwoFaceCompareBeautyActivity.class.getName();
    /**
     * View binding inflated in onCreate. Every method that touches views relies on it, including
     * checkPremium called from onResume, and onCreate always runs before onResume in the activity
     * lifecycle.
     */
    ActivityTwofacecomparebeautyBinding binding;
    /**
     * Holds the in-app review handle once requestReviewFlow succeeds. It stays null if the request
     * fails or has not completed yet.
     */
    ReviewInfo reviewInfo;
    ReviewManager manager;
    /**
     * One-decimal formatter shared by both analyzers and setImages. The "#.#" pattern drops a
     * trailing zero, so 7.0 prints as "7" and 6.84 prints as "6.8".
     */
    DecimalFormat decimalFormat;
    private final Handler handler = new Handler();
    /**
     * URI strings of the first and second photo, read from the intent extras. NetworkTask,
     * setImages and the similarity button each turn them back into a Uri with Uri.parse.
     */
    String path;
    String path2;
    int progressStatus = 0;
    /**
     * Shared by the download and share buttons, so a tap on either one blocks both for a second.
     * elapsedRealtime counts from boot and does not jump when the wall clock is changed.
     */
    private long mLastClickTime = 0;
    /**
     * First photo as loaded by NetworkTask. It is also the value call() returns and the first
     * entry added to paths.
     */
    Bitmap bitmap;
    /**
     * Static, so both analyzers assign the same field. Each builds its options immediately before
     * FaceDetection.getClient, so each detector gets the options built in its own method.
     */
    static FaceDetectorOptions highAccuracyOpts;
    /**
     * Separate load of the first photo. analyzer1 passes it to the detector and to
     * BeautyRatio.getBeautyRatio, so the instance kept in paths is not the one being analysed.
     */
    private Bitmap beautyscorebitmap;
    /**
     * Blank bitmap created in analyzer1 with the same width, height and config as
     * beautyscorebitmap. The creation sits in a try block, so an exception there is only logged.
     */
    private Bitmap tempBitmap;
    /**
     * Mutable ARGB_8888 copy of bitmap, made right after loading.
     */
    private Bitmap templateBitmapCopy;
    /**
     * beautyscorebitmap2, tempBitmap2 and templateBitmapCopy2 play the same three roles for the
     * second photo. They are filled by NetworkTask and analyzer2.
     */
    private Bitmap beautyscorebitmap2;
    private Bitmap tempBitmap2;
    private Bitmap templateBitmapCopy2;
    /**
     * Holds Bitmap objects: the first photo at index 0 and the second at index 1, added in that
     * order by NetworkTask.call.
     */
    ArrayList<Bitmap> paths = new ArrayList<Bitmap>();
    /**
     * Non-cancelable dialog shown while loading and detection run. setImages dismisses it and
     * reveals rootll.
     */
    Dialog progress;
    /**
     * Set true when analyzer2's detection finishes, by success or failure. analyzer1's callback
     * reads it to learn whether it is the later of the two, and therefore the one that must call
     * setImages.
     */
    boolean is_check = false;
    /**
     * Matching flag, set by analyzer1's callbacks and read by analyzer2's. Together the two flags
     * make the later-finishing callback call setImages.
     */
    boolean is_check_secode = false;
    /**
     * HTML source for the grey "/10" suffix that is appended after the score in the second slot.
     */
    String spanned;
    /**
     * Numeric forms of beautyscore1 and beautyscore2 that setImages compares. Each falls back to 1
     * when its score string is null.
     */
    float ft1 = 0, ft2 = 0;
    /**
     * Second photo as loaded by NetworkTask; it is stored second in paths.
     */
    Bitmap bitmap2;
    /**
     * Spanned built once from spanned in onCreate and appended after the score in the second slot
     * in setImages.
     */
    Spanned textdevide;
    /**
     * Crop margins computed in each detection callback. They are static and shared by both
     * analyzers, so whichever callback runs later overwrites the values the earlier one stored.
     */
    static int marginFaceWidth1;
    static int marginFaceHeight1;
    static int marginFaceWidth2;
    static int marginFaceHeight2;
    /**
     * Formatted score of the first photo. It stays null unless exactly one face was found,
     * BeautyRatio returned a bitmap and the score lay strictly between 0 and 100. setImages
     * replaces a null value with "1".
     */
    String beautyscore1;
    /**
     * Same as beautyscore1, for the second photo, and written by analyzer2.
     */
    String beautyscore2;
    /**
     * Boxed flag read from SubscriptionManager in onResume. It is null until the first onResume,
     * and checkPremium unboxes it, so checkPremium must not run any earlier.
     */
    Boolean isPremium;

    @Override
    protected void onResume() {
        // The subscription is re-read on every resume. A change made while another screen was in
        // front is therefore applied when this screen returns, without recreating the activity.
        super.onResume();
        isPremium = SubscriptionManager.getInstance(TwoFaceCompareBeautyActivity.this).isPremium();
        checkPremium();
    }

    /**
     * Switches the blur overlay, the premium prompt and the banner ad together: all three are GONE
     * for premium users and VISIBLE otherwise. GONE also removes a view from layout, so the
     * remaining views reflow without the space those views took.
     */
    public void checkPremium(){
        if (isPremium) {
            binding.imgBlur.setVisibility(View.GONE);
            binding.llPremium.setVisibility(View.GONE);
            binding.bannerAdView.setVisibility(View.GONE);
        } else {
            binding.imgBlur.setVisibility(View.VISIBLE);
            binding.llPremium.setVisibility(View.VISIBLE);
            binding.bannerAdView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the UI, prepares the progress dialog, reads the two photo URIs, wires the buttons
        // and starts the loading task. The task starts only after path and path2 have been read,
        // because its call() parses them.
        super.onCreate(savedInstanceState);
        binding = ActivityTwofacecomparebeautyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The banner is loaded at creation only for non-premium users. onResume runs right after
        // and applies the premium visibility rules again, so the two checks agree when the screen
        // first appears.
        if (!SubscriptionManager.getInstance(TwoFaceCompareBeautyActivity.this).isPremium()) {
            AdsHelper.loadNativeBannerAdWithoutCallback(TwoFaceCompareBeautyActivity.this, TwoFaceCompareBeautyActivity.this, binding.bannerAdView, false);
            binding.bannerAdView.setVisibility(View.VISIBLE);
        }

        // Dialog with no title and a transparent window background, so only the dialog_progress
        // layout is visible. Both cancel switches are off, so neither back nor a tap outside
        // closes it while analysis runs.
        progress = new Dialog(TwoFaceCompareBeautyActivity.this);
        progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress.setContentView(R.layout.dialog_progress);
        progress.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);

        // Asks Play for a review handle at start-up. The request is asynchronous, and its result
        // reaches reviewInfo only if the task succeeds.
        manager = ReviewManagerFactory.create(TwoFaceCompareBeautyActivity.this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    reviewInfo = task.getResult();
                }
            }
        });

        // Scores are parsed back from this text, so the decimal separator must not depend on the locale
        decimalFormat = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));
        // Built once here rather than on each setImages call. FROM_HTML_MODE_LEGACY turns the font
        // tag into a colour span, so only the "/10" part is grey when it is appended.
        spanned = "<font color='#A7A7A7'>/10</font>";
        Log.d(TAG, "onBindViewHolder: else");
        textdevide = Html.fromHtml(spanned, Html.FROM_HTML_MODE_LEGACY);


        // Each path is assigned only when its extra is present. A missing extra leaves that field
        // null.
        if (getIntent() != null) {
            // When the screen was opened from the similarity screen, the button that leads to
            // similarity is hidden. Without the extra, the default of false leaves the button
            // visible.
            if (getIntent().getBooleanExtra("from_similarity", false)) {
                Log.e("from_similarity", "onCreate:----if ");
                binding.llSimilarity.setVisibility(View.GONE);
            } else {
                Log.e("from_similarity", "onCreate:----else");
                binding.llSimilarity.setVisibility(View.VISIBLE);
            }
            if (getIntent().hasExtra("MAINFACEANALYZER_STRINGPATH"))
                path = getIntent().getStringExtra("MAINFACEANALYZER_STRINGPATH");
            if (getIntent().hasExtra("MAINFACEANALYZER_STRINGPATH2"))
                path2 = getIntent().getStringExtra("MAINFACEANALYZER_STRINGPATH2");

        }

        // Sets the winner caption, then passes five colours to Tvg.change for the same view.
        binding.winnertxt.setText(getResources().getString(R.string.twocompare_winner));
        Tvg.change(binding.winnertxt, new int[]{Color.parseColor("#F87389"), Color.parseColor("#FFB65A"), Color.parseColor("#C0CD8C"), Color.parseColor("#71DAD5"), Color.parseColor("#2DB8B4")});

        // Routes through onBackPressed, so the on-screen back button takes the same path as the
        // system back key.
        binding.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.downloadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example of the debounce: a tap at 5000 ms followed by one at 5600 ms gives 600 <
                // 1000, so the second tap returns at once. A tap at 6100 ms gives 1100 and runs.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                // Starts a new save task for this tap; the bitmap is taken when that task object
                // is constructed.
                finishImage();

            }
        });

        // Uses the same mLastClickTime as the download button, so a share within one second after
        // a save is ignored too.
        binding.sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                shareImage();
            }
        });

        // The dialog is shown only while the activity is not finishing. rootll is made INVISIBLE
        // rather than GONE, so it keeps its layout size while hidden until setImages reveals it.
        if (!isFinishing() && progress != null) {
            progress.show();
            binding.rootll.setVisibility(View.INVISIBLE);
        }
        // Loading begins only after the dialog is up. NetworkTask.call reads path and path2, which
        // were set above.
        new TaskRunner().executeAsync(new NetworkTask(TwoFaceCompareBeautyActivity.this));

        // Hands both URIs to the similarity screen with from_beauty set, then finishes this
        // activity so it does not stay behind on the back stack.
        binding.btnSimilarity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TwoFaceCompareBeautyActivity.this, TwoFaceSimilarityActivity.class)
                        .putExtra("PATHFORONE", path)
                        .putExtra("PATHFORTWO", path2)
                        .putExtra("from_beauty", true)
                );
                finish();
            }
        });

        // Opens the subscription plans. On return, onResume re-reads the premium state and updates
        // the overlay.
        binding.imgPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TwoFaceCompareBeautyActivity.this, SubscriptionPlanActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Background loader run through TaskRunner. call() loads the photos into the activity's
     * fields, and setDataAfterLoading then starts both detectors. call() reads the outer activity
     * directly; c1 is only stored.
     */
    public class NetworkTask extends BaseTask {

        Context c1;

        public NetworkTask(Context c1) {
            this.c1 = c1;
        }

        @Override
        public void setUiForLoading() {

            Log.e("Image_list", "setUiForLoading: ");

        }

        // Decode both selected images
        @Override
        public Bitmap call() {
            Log.e("Image_list", "call: ");

            // One GetMyBitmap instance serves all four loads, two per photo.
            GetMyBitmap getMyBitmap = new GetMyBitmap();
            // bitmap must be non-null, because copy is called on it directly. copy with mutable
            // true returns an editable bitmap separate from the source.
            bitmap = getMyBitmap.handleSamplingAndRotationBitmap(TwoFaceCompareBeautyActivity.this, Uri.parse(path));
            templateBitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            paths.add(bitmap);
            // A second load of the same URI gives beautyscorebitmap, the instance analyzer1
            // analyses.
            beautyscorebitmap = getMyBitmap.handleSamplingAndRotationBitmap(TwoFaceCompareBeautyActivity.this, Uri.parse(path));

            // The second photo follows the same order: a display bitmap, its mutable copy, its
            // paths entry, then the separate bitmap that analyzer2 analyses.
            bitmap2 = getMyBitmap.handleSamplingAndRotationBitmap(TwoFaceCompareBeautyActivity.this, Uri.parse(path2));
            templateBitmapCopy2 = bitmap2.copy(Bitmap.Config.ARGB_8888, true);
            paths.add(bitmap2);
            beautyscorebitmap2 = getMyBitmap.handleSamplingAndRotationBitmap(TwoFaceCompareBeautyActivity.this, Uri.parse(path2));

            // The return value only reaches setDataAfterLoading, which does not read it. The
            // bitmaps travel through fields instead.
            return bitmap;
        }

        // After loading images
        @Override
        public void setDataAfterLoading(Object result1) {
            // Starts both detections back to back. Their callbacks can arrive in either order,
            // which is why setImages waits on the two flags.
            Log.e("setDataAfterLoading", "setDataAfterLoading----000 ");
            Log.e("setDataAfterLoading", "setDataAfterLoading----11 ");
            analyzer1();
            analyzer2();
        }
    }

    /**
     * Runs once, from whichever detection callback finishes second. It turns both score strings
     * into floats and puts the higher one's photo and score into the first slot and the other into
     * the second, then animates and reveals the layout.
     */
    public void setImages() {
        Log.e("setDataAfterLoading", "setDataAfterLoading----00 " + beautyscore1);
        Log.e("setDataAfterLoading", "setDataAfterLoading----00 " + beautyscore2);
        try {


            // A null score means no single face was scored for that photo. It is compared as 1 and
            // shown as "1", so two unscored photos tie.
            if (beautyscore1 != null) {
                ft1 = Float.parseFloat(beautyscore1.trim());
            } else {
                ft1 = 1f;
                beautyscore1 = "1";
            }
            if (beautyscore2 != null) {
                ft2 = Float.parseFloat(beautyscore2.trim());
            } else {
                ft2 = 1f;
                beautyscore2 = "1";
            }

            Log.e(TAG, "runxheckdevice" + ft1 + "----" + ft2);

            // A strictly higher first score puts the first photo in faceImage and the second in
            // faceImage2. Glide shows the placeholder while loading and face_image if the load
            // fails.
            if (ft1 > ft2) {

                Glide.with(TwoFaceCompareBeautyActivity.this).load(Uri.parse(path)).placeholder(R.drawable.placeholder).fitCenter().apply(RequestOptions.errorOf(R.drawable.face_image)).into(binding.faceImage);
                Glide.with(TwoFaceCompareBeautyActivity.this).load(Uri.parse(path2)).placeholder(R.drawable.placeholder).fitCenter().apply(RequestOptions.errorOf(R.drawable.face_image)).into(binding.faceImage2);

                Log.e("beautyscore1", "run: " + beautyscore1);
                // The score in the first slot is shown bare. Only the second slot gets the "/10"
                // suffix, appended after setText.
                binding.facebeautyBeautyscore.setText(beautyscore1);
                binding.facebeautyBeautyscore2.setText(beautyscore2);
                binding.facebeautyBeautyscore2.append(textdevide);


            } else if (ft1 <= ft2) {

                // The second photo takes the first slot both when its score is higher and on a
                // tie. With equal scores, the second photo is therefore shown first.
                Glide.with(TwoFaceCompareBeautyActivity.this).load(Uri.parse(path2)).placeholder(R.drawable.placeholder).fitCenter().apply(RequestOptions.errorOf(R.drawable.face_image)).into(binding.faceImage);
                Glide.with(TwoFaceCompareBeautyActivity.this).load(Uri.parse(path)).placeholder(R.drawable.placeholder).fitCenter().apply(RequestOptions.errorOf(R.drawable.face_image)).into(binding.faceImage2);

                if (ft1 == ft2) {
                    // On a tie the winner is shown 0.1 higher
                    Log.e("beautyscore1", "run:---11 " + decimalFormat.format(Float.sum(Float.valueOf(beautyscore2), (float) 0.1)));
                    // Example: if both scores are "6.5", then 6.5 + 0.1 is about 6.6, which "#.#"
                    // formats as "6.6". The second slot still shows the first photo's "6.5"
                    // followed by "/10".
                    binding.facebeautyBeautyscore.setText("" + decimalFormat.format(Float.sum(Float.valueOf(beautyscore2), (float) 0.1)));


                } else {
                    Log.e("beautyscore1", "run:---22 " + beautyscore2);
                    // With a strictly higher second score, that score is shown unchanged.
                    binding.facebeautyBeautyscore.setText(beautyscore2);
                }
                // In both the tie case and the lower case, the first photo's score goes under the
                // second slot.
                binding.facebeautyBeautyscore2.setText(beautyscore1);
                binding.facebeautyBeautyscore2.append(textdevide);
            }

        } catch (Exception e) {
            // A score string that Float.parseFloat cannot read ends up here: a toast is shown and
            // the activity backs out through onBackPressed. Execution still continues below, so
            // the animation runs and the dialog is dismissed.
            Log.e(TAG, "run:exception " + e.getMessage());
            Toast.makeText(TwoFaceCompareBeautyActivity.this, "Could not compare! Internal error.", Toast.LENGTH_LONG).show();
            onBackPressed();
        }

        // The animation and the dialog dismissal run after both branches and after the catch. The
        // dialog is therefore removed whether or not the comparison succeeded.
        setAnimationviews();
        if (progress != null) {
            progress.dismiss();
            binding.rootll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Share task. The layout snapshot is taken when the task object is constructed in shareImage,
     * before any background work; call() only writes that bitmap to a file.
     */
    public class MyshareImage extends BaseTask {

        Uri uri;
        /**
         * The field initializer runs during construction on the thread that calls shareImage,
         * which is the click handler on the UI thread, so the view is drawn there.
         */
        Bitmap selectedImage = UtilClass.convertViewToBitmap(binding.rootll);

        @Override
        public Boolean call() {
            // call() always returns true, so a failed write shows up only as a null uri.
            uri = getImageToShare(selectedImage);
            return true;
        }

        @Override
        public void setDataAfterLoading(Object result1) {
            // Builds an ACTION_SEND with the PNG stream, the app name as subject and a store link
            // as text, then opens a chooser titled "Share Via".
            Intent intent = new Intent(Intent.ACTION_SEND);
            // EXTRA_STREAM carries the content URI that getImageToShare produced through
            // FileProvider.
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_name));
            // The link is built from getPackageName, so it points at the store listing for
            // whatever package id the app is built with.
            intent.putExtra(Intent.EXTRA_TEXT, "Download " + getApplicationContext().getResources().getString(R.string.app_name) + " application from " + "  - " + "https://play.google.com/store/apps/details?id=" + getPackageName());
            intent.setType("image/png");
            startActivity(Intent.createChooser(intent, "Share Via"));
            // Calls the base implementation after the chooser has been started.
            super.setDataAfterLoading(result1);
        }

        @Override
        public void setUiForLoading() {
        }
    }


    /**
     * Creates a new task and a new TaskRunner for each tap. Repeats are throttled only by the
     * one-second check in the click handler.
     */
    private void shareImage() {
        new TaskRunner().executeAsync(new MyshareImage());
    }

    /**
     * Writes the bitmap to the cache under images/shared_image.png and returns a content URI for
     * it, or null if any step throws. The file name is fixed, so each share overwrites the
     * previous file. The authority, the package name plus ".provider", must match a FileProvider
     * that covers this cache folder; otherwise getUriForFile throws and null is returned.
     */
    private Uri getImageToShare(Bitmap bitmap) {
        File folder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            // The return value of mkdirs is not checked. If the folder cannot be created, opening
            // the stream throws and the method returns null.
            folder.mkdirs();
            File file = new File(folder, "shared_image.png");
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            // A content URI is used instead of a file path so other apps can read the file through
            // the provider.
            uri = FileProvider.getUriForFile(TwoFaceCompareBeautyActivity.this, getPackageName() + ".provider", file);
        } catch (Exception e) {

        }
        return uri;
    }

    /**
     * Save task. It snapshots rootll at construction, writes it as a JPEG at quality 100 into the
     * file from UtilClass.createDir, and asks the media scanner to index that file so gallery apps
     * can list it.
     */
    public class MyfinishImage extends BaseTask {

        File file;
        /**
         * Taken at construction, inside finishImage on the UI thread, like the share snapshot.
         */
        Bitmap selectedImage = UtilClass.convertViewToBitmap(binding.rootll);

        @Override
        public Boolean call() {
            // The file is kept in a field so setDataAfterLoading can check it as well as the
            // returned Boolean.
            file = UtilClass.createDir(TwoFaceCompareBeautyActivity.this);

            try {
                FileOutputStream out = new FileOutputStream(file);
                // Quality 100 keeps the JPEG at the encoder's highest quality setting.
                selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                // scanFile is asynchronous and gets no callback here, so the gallery entry may
                // appear a moment after the toast.
                MediaScannerConnection.scanFile(TwoFaceCompareBeautyActivity.this, new String[]{file.getAbsolutePath()},
                        new String[]{"image/png"}, null);
            } catch (IOException e) {
                // A write failure returns false, which setDataAfterLoading turns into the
                // try-again toast.
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        public void setDataAfterLoading(Object result1) {
            // The message depends on file being non-null and on the Boolean returned by call().
            if (file != null && Boolean.TRUE.equals(result1))
                Toast.makeText(TwoFaceCompareBeautyActivity.this, getResources().getString(R.string.savedgallery), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(TwoFaceCompareBeautyActivity.this, getResources().getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            // Calls the base implementation after the toast.
            super.setDataAfterLoading(result1);
        }

        @Override
        public void setUiForLoading() {
        }
    }

    private void finishImage() {
        // Creates a new task for each tap that passes the one-second check.
        new TaskRunner().executeAsync(new MyfinishImage());
    }


    /**
     * Each score view gets its own Animation object from loadAnimation, so the two scale_in
     * animations run separately.
     */
    private void setAnimationviews() {
        binding.facebeautyBeautyscore.startAnimation(AnimationUtils.loadAnimation(TwoFaceCompareBeautyActivity.this, R.anim.scale_in));
        binding.facebeautyBeautyscore2.startAnimation(AnimationUtils.loadAnimation(TwoFaceCompareBeautyActivity.this, R.anim.scale_in));
    }

    /**
     * Scores the first photo by running face detection on beautyscorebitmap. For a single face,
     * the success callback turns contour points into distance ratios stored in BeautyRatio's
     * static fields, reduces them to a rate, maps that to a score and formats it into
     * beautyscore1. It also computes crop margins. On success or failure it then marks this side
     * done and calls setImages if analyzer2 has already finished. BeautyRatio is shared with
     * analyzer2, so the callback resets average_beauty_score first and uses its fields only within
     * the same callback.
     */
    private void analyzer1() {

        // Fast mode with all landmarks and contours
        highAccuracyOpts = new FaceDetectorOptions.Builder().setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST).setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL).setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL).build();

        // A new detector client per call; the completion listener at the end closes it.
        FaceDetector detector = FaceDetection.getClient(highAccuracyOpts);
        try {
            // tempBitmap gets the same width, height and config as the analysed bitmap. An
            // exception during creation is only logged and does not stop detection.
            tempBitmap = Bitmap.createBitmap(beautyscorebitmap.getWidth(), beautyscorebitmap.getHeight(), beautyscorebitmap.getConfig());
        } catch (Exception e) {
            Log.e(TAG, "fail: " + e.getMessage());
            e.printStackTrace();
        }

        // A rotation of 0 tells ML Kit to read the pixels as they are stored.
        InputImage image = InputImage.fromBitmap(beautyscorebitmap, 0);
        Log.e(TAG, "onSuccess: " + image.getHeight());
        // Success and failure listeners added without an executor run on the main thread. The
        // callbacks of analyzer1 and analyzer2 therefore never overlap, which lets them share
        // BeautyRatio and the two flags.
        Task<List<Face>> result = detector.process(image).addOnSuccessListener(new OnSuccessListener<List<Face>>() {
            @Override
            public void onSuccess(List<Face> faces) {
                // getBeautyRatio is called on the source bitmap here and again on its own result
                // after the loop. That second result must be non-null for a score to be kept.
                Bitmap beautyRatioBitmap = BeautyRatio.getBeautyRatio(beautyscorebitmap);
                // Resetting to 0 means a photo with no face, several faces or a failed calculation
                // ends with 0, which skips the scoring below. Without the reset, the value left by
                // the other photo's callback could be taken as this photo's score.
                BeautyRatio.average_beauty_score = 0;
                Log.e(TAG, "onSuccess:fgf " + faces.size());

                // Only a single detected face is scored
                for (Face face : faces) {
                    Log.e(TAG, "onSuccess: " + faces.size());
                    // The loop body depends only on faces.size(): with two or more faces every
                    // pass does nothing, and with one face it runs once.
                    if (faces.size() > 1 || faces.size() == 0) {
                    } else if (faces.size() == 1) {
                        try {
                            // The head angles are cleared and read fresh for this face. Any of the
                            // three above 30 degrees in magnitude marks the face as inclined; for
                            // example, a Y angle of -35 gives 35 > 30.
                            BeautyRatio.isFaceInclined = false;
                            BeautyRatio.HeadEulerAngleX = 0;
                            BeautyRatio.HeadEulerAngleY = 0;
                            BeautyRatio.HeadEulerAngleZ = 0;
                            BeautyRatio.HeadEulerAngleX = face.getHeadEulerAngleX();
                            BeautyRatio.HeadEulerAngleY = face.getHeadEulerAngleY();
                            BeautyRatio.HeadEulerAngleZ = face.getHeadEulerAngleZ();

                            if (Math.abs(BeautyRatio.HeadEulerAngleX) > 30 || Math.abs(BeautyRatio.HeadEulerAngleY) > 30 || Math.abs(BeautyRatio.HeadEulerAngleZ) > 30) {
                                BeautyRatio.isFaceInclined = true;
                            }

                            //==========Left eye points==========

                            List<PointF> leftEyePoints = face.getContour(FaceContour.LEFT_EYE).getPoints();
                            // For the left eye contour, the smallest and largest y go into LETY
                            // and LEBY and the smallest and largest x into LEOX and LEIX. LEMY is
                            // the vertical midpoint; for example, 200 and 220 give 210.
                            ArrayList<Float> leftEyesYPoint = new ArrayList<>();
                            ArrayList<Float> leftEyesXPoint = new ArrayList<>();
                            for (int i = 0; i < leftEyePoints.size(); i++) {
                                leftEyesYPoint.add(leftEyePoints.get(i).y);
                                leftEyesXPoint.add(leftEyePoints.get(i).x);
                            }
                            BeautyRatio.LETY = BeautyRatio.minArray(leftEyesYPoint);
                            BeautyRatio.LEBY = BeautyRatio.maxArray(leftEyesYPoint);
                            BeautyRatio.LEOX = BeautyRatio.minArray(leftEyesXPoint);
                            BeautyRatio.LEIX = BeautyRatio.maxArray(leftEyesXPoint);
                            BeautyRatio.LEMY = (BeautyRatio.LETY + BeautyRatio.LEBY) / 2;

                            //==========Right eye points==========

                            List<PointF> rightEyePoints = face.getContour(FaceContour.RIGHT_EYE).getPoints();
                            // The right eye follows the same steps, except that the larger x goes
                            // into REOX and the smaller into REIX, the opposite of LEOX and LEIX
                            // on the left.
                            ArrayList<Float> rightEyesYPoint = new ArrayList<>();
                            ArrayList<Float> rightEyesXPoint = new ArrayList<>();
                            for (int i = 0; i < rightEyePoints.size(); i++) {
                                rightEyesYPoint.add(rightEyePoints.get(i).y);
                                rightEyesXPoint.add(rightEyePoints.get(i).x);

                            }
                            BeautyRatio.RETY = BeautyRatio.minArray(rightEyesYPoint);
                            BeautyRatio.REBY = BeautyRatio.maxArray(rightEyesYPoint);
                            BeautyRatio.REMY = (float) (BeautyRatio.RETY + BeautyRatio.REBY) / 2;
                            BeautyRatio.REOX = BeautyRatio.maxArray(rightEyesXPoint);
                            BeautyRatio.REIX = BeautyRatio.minArray(rightEyesXPoint);

                            face.getContour(FaceContour.LEFT_CHEEK).getPoints();
                            face.getContour(FaceContour.RIGHT_CHEEK).getPoints();

                            //==========left eye brow bottom points==========

                            List<PointF> leftEyeBrowBottomPoints = face.getContour(FaceContour.LEFT_EYEBROW_BOTTOM).getPoints();
                            ArrayList<Float> leftEyeBrowBottomYPoint = new ArrayList<>();
                            for (int i = 0; i < leftEyeBrowBottomPoints.size(); i++) {
                                leftEyeBrowBottomYPoint.add(leftEyeBrowBottomPoints.get(i).y);
                            }

                            //==========right eye brow bottom points==========

                            List<PointF> rightEyeBrowBottomPoints = face.getContour(FaceContour.RIGHT_EYEBROW_BOTTOM).getPoints();
                            for (int i = 0; i < rightEyeBrowBottomPoints.size(); i++) {

                            }

                            //==========Face points==========
                            List<PointF> facePoints = face.getContour(FaceContour.FACE).getPoints();
                            // A face-outline coordinate is kept only if it is nonzero and larger
                            // than the point's index. x and y are filtered separately, so the two
                            // lists can differ in length. For example, point 5 at x 3.0 is left
                            // out, while point 5 at x 120 is kept.
                            ArrayList<Float> faceXPoint = new ArrayList<>();
                            ArrayList<Float> faceYPoint = new ArrayList<>();
                            for (int i = 0; i < facePoints.size(); i++) {
                                if (i < facePoints.get(i).x && facePoints.get(i).x != 0) {
                                    faceXPoint.add(facePoints.get(i).x);
                                }
                                if (i < facePoints.get(i).y && facePoints.get(i).y != 0) {
                                    faceYPoint.add(facePoints.get(i).y);
                                }
                            }

                            // Finds the y at the leftmost and rightmost x, and the x at the
                            // topmost and bottommost y. When several points share an extreme
                            // value, the last match in contour order wins.
                            for (int i = 0; i < facePoints.size(); i++) {
                                if (facePoints.get(i).x == BeautyRatio.minArray(faceXPoint))
                                    BeautyRatio.LFY = facePoints.get(i).y;
                                if (facePoints.get(i).x == BeautyRatio.maxArray(faceXPoint))
                                    BeautyRatio.RFY = facePoints.get(i).y;
                            }
                            for (int i = 0; i < facePoints.size(); i++) {
                                if (facePoints.get(i).y == BeautyRatio.minArray(faceYPoint))
                                    BeautyRatio.TFX = facePoints.get(i).x;
                                if (facePoints.get(i).y == BeautyRatio.maxArray(faceYPoint))
                                    BeautyRatio.BFX = facePoints.get(i).x;
                            }
                            // The face box: LFX and RFX come from the filtered x list, and TFY and
                            // BFY from the filtered y list.
                            BeautyRatio.RFX = BeautyRatio.maxArray(faceXPoint);
                            BeautyRatio.LFX = BeautyRatio.minArray(faceXPoint);
                            BeautyRatio.TFY = BeautyRatio.minArray(faceYPoint);
                            BeautyRatio.BFY = BeautyRatio.maxArray(faceYPoint);

                            //==========eye brow top points==========

                            List<PointF> leftEyeBrowPoints = face.getContour(FaceContour.LEFT_EYEBROW_TOP).getPoints();
                            List<PointF> rightEyeBrowPoints = face.getContour(FaceContour.RIGHT_EYEBROW_TOP).getPoints();

                            //=========Lower Lip Top Points=========
                            List<PointF> lowerLipTopPoints = face.getContour(FaceContour.LOWER_LIP_TOP).getPoints();
                            // LMTY and lip_lower_min_y both take the largest y of the lower lip's
                            // top edge.
                            ArrayList<Float> lip_lower_Y = new ArrayList<>();
                            ArrayList<Float> lip_lower_X = new ArrayList<>();
                            for (int i = 0; i < lowerLipTopPoints.size(); i++) {
                                lip_lower_Y.add(lowerLipTopPoints.get(i).y);
                                lip_lower_X.add(lowerLipTopPoints.get(i).x);

                            }
                            BeautyRatio.LMTY = BeautyRatio.maxArray(lip_lower_Y);
                            BeautyRatio.lip_lower_min_y = BeautyRatio.maxArray(lip_lower_Y);

                            //=========Lower Lip Bottom Points=========
                            List<PointF> lowerLipBottomPoints = face.getContour(FaceContour.LOWER_LIP_BOTTOM).getPoints();
                            // The x and y lists of the lower lip's bottom edge are filled in the
                            // same pass, so index i in lip_lower_Y2 matches point i of the contour
                            // used for BMX.
                            ArrayList<Float> lip_lower_Y2 = new ArrayList<>();
                            ArrayList<Float> lip_lower_X2 = new ArrayList<>();
                            for (int i = 0; i < lowerLipBottomPoints.size(); i++) {
                                try {
                                    lip_lower_X2.add(lowerLipBottomPoints.get(i).x);
                                    lip_lower_Y2.add(lowerLipBottomPoints.get(i).y);
                                } catch (Exception e) {

                                }
                            }
                            for (int i = 0; i < lip_lower_Y2.size(); i++) {
                                if (lip_lower_Y2.get(i) == BeautyRatio.maxArray(lip_lower_Y2))
                                    BeautyRatio.BMX = lowerLipBottomPoints.get(i).x;
                            }
                            // lip_lower_thickness is the gap between the largest y of the lower
                            // lip's bottom edge and the largest y of its top edge; for example,
                            // 410 - 395 = 15.
                            BeautyRatio.BMY = BeautyRatio.maxArray(lip_lower_Y2);
                            BeautyRatio.lip_lower_max_y = BeautyRatio.maxArray(lip_lower_Y2);
                            BeautyRatio.lip_lower_thickness = Math.abs(BeautyRatio.lip_lower_max_y - BeautyRatio.lip_lower_min_y);

                            //==========lip upper min points==========
                            List<PointF> lipUpper_min_Points = face.getContour(FaceContour.UPPER_LIP_TOP).getPoints();
                            // lip_upper_min_Y is the smallest y on the upper lip's top edge.
                            ArrayList<Float> lip_upper_X_min = new ArrayList<>();
                            ArrayList<Float> lip_upper_Y_min = new ArrayList<>();
                            for (int i = 0; i < lipUpper_min_Points.size(); i++) {
                                lip_upper_X_min.add(lipUpper_min_Points.get(i).x);
                                lip_upper_Y_min.add(lipUpper_min_Points.get(i).y);

                            }
                            BeautyRatio.lip_upper_min_Y = BeautyRatio.minArray(lip_upper_Y_min);

                            //==========lip upper max points==========
                            List<PointF> lipUupper_max_Points = face.getContour(FaceContour.UPPER_LIP_BOTTOM).getPoints();
                            // lip_upper_thickness runs from that smallest top y to the largest y
                            // of the upper lip's bottom edge; for example, 380 to 392 gives 12.
                            // LMBY takes the smallest y of the same bottom edge.
                            ArrayList<Float> lip_upper_X_max = new ArrayList<>();
                            ArrayList<Float> lip_upper_Y_max = new ArrayList<>();
                            for (int i = 0; i < lipUupper_max_Points.size(); i++) {
                                lip_upper_X_max.add(lipUupper_max_Points.get(i).x);
                                lip_upper_Y_max.add(lipUupper_max_Points.get(i).y);

                            }
                            BeautyRatio.lip_upper_max_Y = BeautyRatio.maxArray(lip_upper_Y_max);
                            BeautyRatio.lip_upper_thickness = Math.abs(BeautyRatio.lip_upper_max_Y - BeautyRatio.lip_upper_min_Y);
                            BeautyRatio.LMBY = BeautyRatio.minArray(lip_upper_Y_max);

                            // LMY is the midpoint of LMTY and LMBY, and RMY is given the same
                            // value.
                            BeautyRatio.LMY = (float) (BeautyRatio.LMTY + BeautyRatio.LMBY) / 2;
                            BeautyRatio.RMY = BeautyRatio.LMY;

                            // The mouth's left x is the smaller of the two lower-lip minimums, and
                            // its right x the larger of the two upper-lip maximums. mouthWidth is
                            // the distance between them; for example, 300 and 420 give 120.
                            if (BeautyRatio.minArray(lip_lower_X) < BeautyRatio.minArray(lip_lower_X2)) {
                                BeautyRatio.mouthMinX = BeautyRatio.minArray(lip_lower_X);
                            } else {
                                BeautyRatio.mouthMinX = BeautyRatio.minArray(lip_lower_X2);
                            }
                            if (BeautyRatio.maxArray(lip_upper_X_min) > BeautyRatio.maxArray(lip_upper_X_max)) {
                                BeautyRatio.mouthMaxX = BeautyRatio.maxArray(lip_upper_X_min);
                            } else {
                                BeautyRatio.mouthMaxX = BeautyRatio.maxArray(lip_upper_X_max);
                            }
                            BeautyRatio.mouthWidth = Math.abs(BeautyRatio.mouthMaxX - BeautyRatio.mouthMinX);
                            BeautyRatio.LMX = BeautyRatio.mouthMinX;
                            BeautyRatio.RMX = BeautyRatio.mouthMaxX;

                            //==========nose bottom points==========
                            List<PointF> noseMiddlePoints = face.getContour(FaceContour.NOSE_BOTTOM).getPoints();
                            // RNX and LNX are the extreme x values of the nose-bottom contour, NBY
                            // is its largest y, and NBX is the midpoint of the two x values; for
                            // example, 250 and 290 give 270.
                            ArrayList<Float> nose_bridge_X = new ArrayList<>();
                            ArrayList<Float> nose_bridge_Y = new ArrayList<>();
                            for (int i = 0; i < noseMiddlePoints.size(); i++) {
                                nose_bridge_X.add(noseMiddlePoints.get(i).x);
                                nose_bridge_Y.add(noseMiddlePoints.get(i).y);

                            }
                            BeautyRatio.RNX = BeautyRatio.maxArray(nose_bridge_X);
                            BeautyRatio.LNX = BeautyRatio.minArray(nose_bridge_X);
                            BeautyRatio.NBY = BeautyRatio.maxArray(nose_bridge_Y);
                            BeautyRatio.NBX = (float) (BeautyRatio.RNX + BeautyRatio.LNX) / 2;

                            //==========Nose Bridge Tip==========
                            ArrayList<Float> nose_bridge_Y_min = new ArrayList<>();
                            // NTY ends up as the smallest y on the nose-bridge contour; the loop
                            // rewrites it each time a point equals that minimum.
                            List<PointF> noseBridgeTipPoints = face.getContour(FaceContour.NOSE_BRIDGE).getPoints();
                            for (int i = 0; i < noseBridgeTipPoints.size(); i++) {
                                nose_bridge_Y_min.add(noseBridgeTipPoints.get(i).y);
                            }

                            for (int i = 0; i < nose_bridge_Y_min.size(); i++) {
                                if (nose_bridge_Y_min.get(i) == BeautyRatio.minArray(nose_bridge_Y_min))
                                    BeautyRatio.NTY = nose_bridge_Y_min.get(i);

                            }
                            // Runs only after all the landmark fields above have been assigned for
                            // this face.
                            BeautyRatio.topFaceCoordinates();

                            //==================NEOCLASSICAL CANONS==================
                            float faceTopToEyebrows = Math.abs((rightEyeBrowBottomPoints.get(4).y + leftEyeBrowBottomPoints.get(4).y) / 2 - BeautyRatio.TFY);
                            // These distances use fixed contour indexes: brow index 4 averaged
                            // over both brows, nose-bridge index 1 and face-outline index 18. A
                            // contour with fewer points makes get throw, and the surrounding catch
                            // then leaves average_beauty_score at 0.
                            float eyebrowsToNose = Math.abs((rightEyeBrowBottomPoints.get(4).y + leftEyeBrowBottomPoints.get(4).y) / 2 - noseBridgeTipPoints.get(1).y);
                            float noseToJaw = Math.abs(facePoints.get(18).y - noseBridgeTipPoints.get(1).y);
                            float introcular = Math.abs(rightEyePoints.get(0).x - leftEyePoints.get(8).x);
                            float noseWidth = Math.abs(noseMiddlePoints.get(2).x - noseMiddlePoints.get(0).x);
                            float rightEyeWidth = Math.abs(rightEyePoints.get(0).x - rightEyePoints.get(8).x);
                            float leftEyeWidth = Math.abs(leftEyePoints.get(0).x - leftEyePoints.get(8).x);
                            float mouthWidth = Math.abs(lipUpper_min_Points.get(10).x - lipUpper_min_Points.get(0).x);
                            // The int cast truncates faceWidth to a whole number before it is
                            // stored as a float; for example, 312.7 becomes 312.0.
                            float faceWidth = (int) Math.abs(BeautyRatio.RFX - BeautyRatio.LFX);

                            // Each proportion is a ratio of two distances passed to
                            // normalizeValue. Float division by zero gives Infinity or NaN instead
                            // of throwing, so such a value reaches normalizeValue unchanged.
                            BeautyRatio.percentage_facetopEyebrows_eyebrowsNose = BeautyRatio.normalizeValue(faceTopToEyebrows / eyebrowsToNose);
                            BeautyRatio.percentage_eyebrowsNose_noseJaw = BeautyRatio.normalizeValue(eyebrowsToNose / noseToJaw);
                            BeautyRatio.percentage_facetopEyebrows_noseJaw = BeautyRatio.normalizeValue(faceTopToEyebrows / noseToJaw);
                            BeautyRatio.percentage_introcular_noseWidth = BeautyRatio.normalizeValue(introcular / noseWidth);
                            BeautyRatio.percentage_rightEyeWidth_leftEyeWidth = BeautyRatio.normalizeValue(rightEyeWidth / leftEyeWidth);
                            BeautyRatio.percentage_mouthWidth_noseWidthBy1_5 = BeautyRatio.normalizeValue(mouthWidth / (float) (noseWidth * 1.5));
                            BeautyRatio.percentage_faceWidth_noseWidthBy4 = BeautyRatio.normalizeValue(faceWidth / (4 * noseWidth));

                            // The neoclassical result is the plain mean of the seven normalized
                            // values.
                            BeautyRatio.beautyScore_neoClassicalCanons = (BeautyRatio.percentage_facetopEyebrows_eyebrowsNose +
                                    BeautyRatio.percentage_eyebrowsNose_noseJaw +
                                    BeautyRatio.percentage_facetopEyebrows_noseJaw +
                                    BeautyRatio.percentage_introcular_noseWidth +
                                    BeautyRatio.percentage_rightEyeWidth_leftEyeWidth +
                                    BeautyRatio.percentage_mouthWidth_noseWidthBy1_5 +
                                    BeautyRatio.percentage_faceWidth_noseWidthBy4) / 7;

                            //==================GOLDEN RATIO==================
                            float underEyeWidth = Math.abs(leftEyePoints.get(12).x - rightEyePoints.get(12).x);
                            // mouthHeight and lipHeight are taken between the same two points,
                            // upper-lip-top index 5 and lower-lip-bottom index 4, so they are
                            // equal. noseToMouth runs from nose-bottom index 1 to upper-lip-bottom
                            // index 4.
                            float mouthHeight = Math.abs(lipUpper_min_Points.get(5).y - lowerLipBottomPoints.get(4).y);
                            float upperLipToJaw = Math.abs(facePoints.get(18).y - lipUpper_min_Points.get(5).y);
                            Math.abs(lipUpper_min_Points.get(5).y - lipUupper_max_Points.get(4).y);
                            float lipHeight = Math.abs(lowerLipBottomPoints.get(4).y - lipUpper_min_Points.get(5).y);
                            float noseToMouth = Math.abs(lipUupper_max_Points.get(4).y - noseMiddlePoints.get(1).y);

                            // Most ratios go through normalizeGoldenRatioValue. Three use
                            // normalizeTwoFactors instead, with a second argument of 1.0 or 2.0.
                            BeautyRatio.percentage_underEye_introcular = BeautyRatio.normalizeGoldenRatioValue(underEyeWidth / introcular);
                            BeautyRatio.percentage_underEye_noseWidth = BeautyRatio.normalizeGoldenRatioValue(underEyeWidth / noseWidth);
                            BeautyRatio.percentage_mouthwidth_introcular = BeautyRatio.normalizeGoldenRatioValue(mouthWidth / introcular);
                            BeautyRatio.percentage_upperLipJaw_introcular = BeautyRatio.normalizeGoldenRatioValue(upperLipToJaw / introcular);
                            BeautyRatio.percentage_upperLipJaw_noseWidth = BeautyRatio.normalizeGoldenRatioValue(upperLipToJaw / noseWidth);
                            BeautyRatio.percentage_noseWidth_introcular = BeautyRatio.normalizeTwoFactors(noseWidth / introcular, 1.0);
                            BeautyRatio.percentage_noseWidth_mouthHeight = BeautyRatio.normalizeTwoFactors(noseWidth / mouthHeight, 2.0);
                            BeautyRatio.percentage_introcular_noseMouth = BeautyRatio.normalizeGoldenRatioValue(introcular / noseToMouth);
                            BeautyRatio.percentage_lipHeight_noseMouth = BeautyRatio.normalizeTwoFactors(lipHeight / noseToMouth, 1.0);
                            // The face height is cast to int before the division, so the
                            // height/width ratio uses the truncated height; for example, 451.6
                            // becomes 451, divided by 312.
                            BeautyRatio.percentage_faceHeight_faceWidth = BeautyRatio.normalizeGoldenRatioValue((int) Math.abs(BeautyRatio.BFY - BeautyRatio.TFY) / faceWidth);
                            BeautyRatio.percentage_noseJaw_mouthJaw = BeautyRatio.normalizeGoldenRatioValue(noseToJaw / Math.abs(facePoints.get(18).y - lipUupper_max_Points.get(4).y));
                            BeautyRatio.percentage_noseWidth_noseMouth = BeautyRatio.normalizeGoldenRatioValue(noseWidth / noseToMouth);
                            BeautyRatio.percentage_mouthWidth_noseWidth = BeautyRatio.normalizeGoldenRatioValue(mouthWidth / noseWidth);

                            // The mean divides by 14 and includes percentage_introcular_LipHeight.
                            // This method does not assign that field, so the term is whatever
                            // BeautyRatio holds at the time.
                            BeautyRatio.beautyScore_goldenRatio = (BeautyRatio.percentage_underEye_introcular +
                                    BeautyRatio.percentage_underEye_noseWidth +
                                    BeautyRatio.percentage_mouthwidth_introcular +
                                    BeautyRatio.percentage_upperLipJaw_introcular +
                                    BeautyRatio.percentage_upperLipJaw_noseWidth +
                                    BeautyRatio.percentage_introcular_LipHeight +
                                    BeautyRatio.percentage_noseWidth_introcular +
                                    BeautyRatio.percentage_noseWidth_mouthHeight +
                                    BeautyRatio.percentage_introcular_noseMouth +
                                    BeautyRatio.percentage_lipHeight_noseMouth +
                                    BeautyRatio.percentage_faceHeight_faceWidth +
                                    BeautyRatio.percentage_noseJaw_mouthJaw +
                                    BeautyRatio.percentage_noseWidth_noseMouth +
                                    BeautyRatio.percentage_mouthWidth_noseWidth) / 14;

                            //=============EYEBROWS SYMMETRY=============
                            float leftBrowTopX = Math.abs(noseBridgeTipPoints.get(0).x - leftEyeBrowPoints.get(2).x);
                            // Each symmetry term compares a left distance from nose-bridge point 0
                            // with the matching right distance. Equal sides give a ratio of 1: for
                            // example, 60 over 60 is 1.0 and 66 over 60 is 1.1, before
                            // normalizeValue.
                            float leftBrowTopY = Math.abs(noseBridgeTipPoints.get(0).y - leftEyeBrowPoints.get(2).y);
                            float rightBrowTopX = Math.abs(rightEyeBrowPoints.get(2).x - noseBridgeTipPoints.get(0).x);
                            float rightBrowTopY = Math.abs(noseBridgeTipPoints.get(0).y - rightEyeBrowPoints.get(2).y);
                            float leftBrowBottomX = Math.abs(leftEyeBrowBottomPoints.get(2).x - noseBridgeTipPoints.get(0).x);
                            float leftBrowBottomY = Math.abs(noseBridgeTipPoints.get(0).y - leftEyeBrowBottomPoints.get(2).y);
                            float leftBrowBottomDistance = (float) Math.sqrt(leftBrowBottomX * leftBrowBottomX + leftBrowBottomY * leftBrowBottomY);
                            float rightBrowBottomX = Math.abs(rightEyeBrowBottomPoints.get(2).x - noseBridgeTipPoints.get(0).x);
                            float rightBrowBottomY = Math.abs(noseBridgeTipPoints.get(0).y - rightEyeBrowBottomPoints.get(2).y);
                            // browBottomRatio is computed once and used twice: in the brow term
                            // here and in the eye term below.
                            float browBottomRatio = leftBrowBottomDistance / (float) Math.sqrt(rightBrowBottomX * rightBrowBottomX + rightBrowBottomY * rightBrowBottomY);
                            // The brow term is the mean of the brow-top ratio and the brow-bottom
                            // ratio.
                            BeautyRatio.percentage_eyeBrows_symmetry = BeautyRatio.normalizeValue(((float) Math.sqrt(leftBrowTopX * leftBrowTopX + leftBrowTopY * leftBrowTopY)
                                    / (float) Math.sqrt(rightBrowTopX * rightBrowTopX + rightBrowTopY * rightBrowTopY) + browBottomRatio) / 2);

                            //=============EYES SYMMETRY=============
                            float leftEyeInnerX = Math.abs(noseBridgeTipPoints.get(0).x - leftEyePoints.get(8).x);
                            // The eye term averages three ratios: the inner points (left index 8
                            // against right index 0), the lower points (index 12 on both sides)
                            // and the brow-bottom ratio from above.
                            float leftEyeInnerY = Math.abs(noseBridgeTipPoints.get(0).y - leftEyePoints.get(8).y);
                            float leftEyeInnerDistance = (float) Math.sqrt(leftEyeInnerX * leftEyeInnerX + leftEyeInnerY * leftEyeInnerY);
                            float rightEyeInnerX = Math.abs(noseBridgeTipPoints.get(0).x - rightEyePoints.get(0).x);
                            float rightEyeInnerY = Math.abs(noseBridgeTipPoints.get(0).y - rightEyePoints.get(0).y);
                            float leftEyeLowerX = Math.abs(noseBridgeTipPoints.get(0).x - leftEyePoints.get(12).x);
                            float leftEyeLowerY = Math.abs(noseBridgeTipPoints.get(0).y - leftEyePoints.get(12).y);
                            float leftEyeLowerDistance = (float) Math.sqrt(leftEyeLowerX * leftEyeLowerX + leftEyeLowerY * leftEyeLowerY);
                            float rightEyeLowerX = Math.abs(noseBridgeTipPoints.get(0).x - rightEyePoints.get(12).x);
                            float rightEyeLowerY = Math.abs(noseBridgeTipPoints.get(0).y - rightEyePoints.get(12).y);
                            BeautyRatio.percentage_eyes_symmetry = BeautyRatio.normalizeValue((leftEyeInnerDistance / (float) Math.sqrt(rightEyeInnerX * rightEyeInnerX + rightEyeInnerY * rightEyeInnerY)
                                    + leftEyeLowerDistance / (float) Math.sqrt(rightEyeLowerX * rightEyeLowerX + rightEyeLowerY * rightEyeLowerY) + browBottomRatio) / 3);

                            //=============NOSE SYMMETRY=============
                            float noseLeftX = Math.abs(noseMiddlePoints.get(1).x - noseMiddlePoints.get(0).x);
                            // Compares the distance from nose-bottom point 0 to point 1 with the
                            // distance from point 1 to point 2, which are the two halves of that
                            // contour around point 1.
                            float noseLeftY = Math.abs(noseMiddlePoints.get(1).y - noseMiddlePoints.get(0).y);
                            float noseLeftDistance = (float) Math.sqrt(noseLeftX * noseLeftX + noseLeftY * noseLeftY);
                            float noseRightX = Math.abs(noseMiddlePoints.get(2).x - noseMiddlePoints.get(1).x);
                            float noseRightY = Math.abs(noseMiddlePoints.get(2).y - noseMiddlePoints.get(1).y);
                            BeautyRatio.percentage_nose_symmetry = BeautyRatio.normalizeValue(noseLeftDistance / (float) Math.sqrt(noseRightX * noseRightX + noseRightY * noseRightY));

                            //========MOUTH SYMMETRY========
                            float upperLipLeftX = Math.abs(noseBridgeTipPoints.get(0).x - lipUpper_min_Points.get(4).x);
                            // The mouth term averages two ratios: the nose-bridge-to-upper-lip
                            // distances at indexes 4 and 6, and the distances from upper-lip
                            // points 0 and 10 to lower-lip-top point 4.
                            float upperLipLeftY = Math.abs(noseBridgeTipPoints.get(0).y - lipUpper_min_Points.get(4).y);
                            float upperLipLeftDistance = (float) Math.sqrt(upperLipLeftX * upperLipLeftX + upperLipLeftY * upperLipLeftY);
                            float upperLipRightX = Math.abs(noseBridgeTipPoints.get(0).x - lipUpper_min_Points.get(6).x);
                            float upperLipRightY = Math.abs(noseBridgeTipPoints.get(0).y - lipUpper_min_Points.get(6).y);
                            float upperLipRightDistance = (float) Math.sqrt(upperLipRightX * upperLipRightX + upperLipRightY * upperLipRightY);
                            float mouthLeftCornerX = Math.abs(lipUpper_min_Points.get(0).x - lowerLipTopPoints.get(4).x);
                            float mouthLeftCornerY = Math.abs(lipUpper_min_Points.get(0).y - lowerLipTopPoints.get(4).y);
                            float mouthLeftCornerDistance = (float) Math.sqrt(mouthLeftCornerX * mouthLeftCornerX + mouthLeftCornerY * mouthLeftCornerY);
                            float mouthRightCornerX = Math.abs(lipUpper_min_Points.get(10).x - lowerLipTopPoints.get(4).x);
                            float mouthRightCornerY = Math.abs(lipUpper_min_Points.get(10).y - lowerLipTopPoints.get(4).y);
                            BeautyRatio.percentage_mouth_symmetry = BeautyRatio.normalizeValue((upperLipLeftDistance / upperLipRightDistance
                                    + mouthLeftCornerDistance / (float) Math.sqrt(mouthRightCornerX * mouthRightCornerX + mouthRightCornerY * mouthRightCornerY)) / 2);

                            //========FACE SYMMETRY========
                            float facePoint30X = Math.abs(facePoints.get(30).x - noseBridgeTipPoints.get(0).x);
                            // Ratio of the distances from nose-bridge point 0 to face-outline
                            // points 30 and 6.
                            float facePoint30Y = Math.abs(facePoints.get(30).y - noseBridgeTipPoints.get(0).y);
                            float facePoint30Distance = (float) Math.sqrt(facePoint30X * facePoint30X + facePoint30Y * facePoint30Y);
                            float facePoint6X = Math.abs(facePoints.get(6).x - noseBridgeTipPoints.get(0).x);
                            float facePoint6Y = Math.abs(facePoints.get(6).y - noseBridgeTipPoints.get(0).y);
                            BeautyRatio.percentage_face_symmetry = BeautyRatio.normalizeValue(facePoint30Distance / (float) Math.sqrt(facePoint6X * facePoint6X + facePoint6Y * facePoint6Y));

                            // The symmetry score is the mean of the five terms.
                            BeautyRatio.beautyScore_faceSymmetry = (BeautyRatio.percentage_eyeBrows_symmetry +
                                    BeautyRatio.percentage_eyes_symmetry +
                                    BeautyRatio.percentage_nose_symmetry +
                                    BeautyRatio.percentage_mouth_symmetry +
                                    BeautyRatio.percentage_face_symmetry) / 5;

                            //========FINAL RATE========
                            float leftEyeToFaceSide = Math.abs(leftEyePoints.get(0).x - facePoints.get(29).x);
                            // Five horizontal segments run from face-outline point 29, across the
                            // left eye, the nose base and the right eye, to face-outline point 7.
                            // Each is divided by their total and multiplied by 5, so equal
                            // segments give 1.0 each: for example, five segments of 20 total 100,
                            // and 20 / 100 * 5 = 1.0.
                            float leftEyeToNose = Math.abs(noseMiddlePoints.get(0).x - leftEyePoints.get(0).x);
                            float noseBottomWidth = Math.abs(noseMiddlePoints.get(2).x - noseMiddlePoints.get(0).x);
                            float noseToRightEye = Math.abs(rightEyePoints.get(8).x - noseMiddlePoints.get(2).x);
                            float rightEyeToFaceSide = Math.abs(facePoints.get(7).x - rightEyePoints.get(8).x);
                            float lipWidth = Math.abs(lipUpper_min_Points.get(10).x - lipUpper_min_Points.get(0).x);
                            float fifthsTotal = leftEyeToFaceSide + leftEyeToNose + noseBottomWidth + noseToRightEye + rightEyeToFaceSide;
                            // rightEyeMidY is the average y of right-eye points 4 and 12.
                            float rightEyeMidY = (rightEyePoints.get(4).y + rightEyePoints.get(12).y) / 2;
                            float leftEyeTopY = leftEyePoints.get(4).y;
                            float leftEyeBottomY = leftEyePoints.get(12).y;
                            // noseToMouthHeight keeps its sign: it is the lower-lip-top y minus
                            // the nose-bottom y. It is positive when the lip lies lower in the
                            // image, because bitmap y grows downward.
                            float noseToMouthHeight = -noseMiddlePoints.get(1).y + lowerLipTopPoints.get(4).y;
                            // mouthToChin measures from lower-lip-top point 4 to BFY, the bottom
                            // of the face box. It divides the first three vertical ratios; for
                            // example, 60 over 80 gives 0.75.
                            float mouthToChin = Math.abs(BeautyRatio.BFY - lowerLipTopPoints.get(4).y);
                            // getRate receives three vertical ratios, the five fifths, the ratio
                            // of lip width to nose-base width, and three raw heights in pixels.
                            // Its result feeds the score conversion below.
                            float rate = BeautyRatio.getRate(noseToMouthHeight / mouthToChin,
                                    (-rightEyeMidY + noseMiddlePoints.get(2).y) / mouthToChin,
                                    (-rightEyeBrowPoints.get(4).y + rightEyeMidY) / mouthToChin,
                                    leftEyeToFaceSide / fifthsTotal * 5,
                                    leftEyeToNose / fifthsTotal * 5,
                                    noseBottomWidth / fifthsTotal * 5,
                                    noseToRightEye / fifthsTotal * 5,
                                    rightEyeToFaceSide / fifthsTotal * 5,
                                    lipWidth / noseBottomWidth,
                                    Math.abs(leftEyePoints.get(12).y - leftEyePoints.get(4).y),
                                    Math.abs(rightEyePoints.get(12).y - rightEyePoints.get(4).y),
                                    Math.abs(lowerLipTopPoints.get(4).y - lipUupper_max_Points.get(4).y));

                            // Parsed back below, so the decimal separator must not depend on the locale
                            DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                            Log.e(TAG, "displaySuccess: if ---" + rate);
                            // Converts the rate to a score: subtract 60, divide by 37, then
                            // multiply by 10, with twoDigits applied before each step. Leaving
                            // that rounding aside, a rate of 85 gives (85 - 60) / 37, about 0.68,
                            // and then about 6.8. A rate of 97 gives 10.
                            BeautyRatio.average_beauty_score = (float) ((BeautyRatio.twoDigits(rate) - 60.0) / 37.0);
                            BeautyRatio.average_beauty_score = BeautyRatio.twoDigits(BeautyRatio.average_beauty_score) * 10;
                            // Rounds to two decimals by formatting with "0.00" and parsing the
                            // text back; for example, 6.756 becomes "6.76" and then 6.76f.
                            BeautyRatio.average_beauty_score = Float.parseFloat(format.format(BeautyRatio.average_beauty_score));

                        } catch (Exception e) {
                        }


                    }

                }
                // The detector's face list is emptied once the loop has used it.
                faces.clear();
                // A null result from this second getBeautyRatio call skips both the margins and
                // the scoring, and beautyscore1 keeps its previous value.
                Bitmap bitmrwap = BeautyRatio.getBeautyRatio(beautyRatioBitmap);
                if (bitmrwap != null && BeautyRatio.average_beauty_score != 0) {

                    // The margins start at a tenth of the width and a fifteenth of the height; a
                    // 1000 x 1500 bitmap gives 100 and 100. The loops below then shrink them one
                    // pixel at a time until the margin box fits inside the bitmap.
                    marginFaceWidth1 = bitmrwap.getWidth() / 10;
                    marginFaceHeight1 = bitmrwap.getHeight() / 15;
                    marginFaceWidth2 = bitmrwap.getWidth() / 10;
                    marginFaceHeight2 = bitmrwap.getHeight() / 15;
                    // Left edge: with LFX = 60, the width margin drops from 100 to 60, so LFX
                    // minus the margin is no longer negative.
                    while ((int) BeautyRatio.LFX - marginFaceWidth1 < 0) {
                        marginFaceWidth1--;
                    }
                    while ((int) BeautyRatio.TFY - marginFaceHeight1 < 0) {
                        marginFaceHeight1--;
                    }

                    // Right edge: when LFX < RFX the sum reduces to RFX plus the margin. For
                    // example, RFX 950 in a 1000-wide bitmap shrinks the margin to 50.
                    while (Math.abs(BeautyRatio.LFX - BeautyRatio.RFX)
                            + marginFaceWidth1 * 2
                            + BeautyRatio.LFX
                            - marginFaceWidth1 > bitmrwap.getWidth()) {
                        marginFaceWidth1--;
                    }
                    // The bottom edge works the same way: when TFY < BFY the sum reduces to BFY
                    // plus the margin.
                    while (Math.abs(BeautyRatio.BFY - BeautyRatio.TFY)
                            + marginFaceHeight1 * 2
                            + BeautyRatio.TFY
                            - marginFaceHeight1 > bitmrwap.getHeight()) {
                        marginFaceHeight1--;
                    }
                    // The second margin pair repeats the left, top and bottom checks, using the
                    // same face box.
                    while ((int) BeautyRatio.LFX - marginFaceWidth2 < 0) {
                        marginFaceWidth2--;
                    }
                    while ((int) BeautyRatio.TFY - marginFaceHeight2 < 0) {
                        marginFaceHeight2--;
                    }
                    while (Math.abs(BeautyRatio.BFY - BeautyRatio.TFY)
                            + marginFaceHeight2 * 2
                            + BeautyRatio.TFY
                            - marginFaceHeight2 > bitmrwap.getHeight()) {
                        marginFaceHeight2--;
                    }

                    Log.e(TAG, "ratiobeauty" + BeautyRatio.average_beauty_score);
                    // Only a score strictly between 0 and 100 is formatted. Multiplying by 10 and
                    // dividing by 100 divides it by ten; for example, 6.76 becomes 0.676, which
                    // "#.#" prints as "0.7".
                    if (BeautyRatio.average_beauty_score > 0 && BeautyRatio.average_beauty_score < 100) {
                        try {
                            beautyscore1 = decimalFormat.format(BeautyRatio.average_beauty_score * 10 / 100);
                            Log.e("setDataAfterLoading", "onSuccess: " + beautyscore1);
                        } catch (Exception e) {
                            Log.e(TAG, "ratiobeauty error" + e.getMessage());
                            Log.e("setDataAfterLoading", "error: " + e.getMessage());
                            e.printStackTrace();
                            // A formatting exception puts the dash placeholder into the first
                            // score view.
                            displayFailure();
                        }
                    }
                }
                // Marks the first photo as done. If analyzer2's callback has already run, this
                // callback is the later one and builds the result.
                is_check_secode = true;
                if (is_check)
                    setImages();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // On a detector failure beautyscore1 is not written. The same handshake still
                // runs, so setImages is reached either way.
                Log.e(TAG, "onFailure: " + e.getMessage());
                is_check_secode = true;
                if (is_check)
                    setImages();
            }
        });
        // Closes the detector once the task has finished, whether it succeeded or failed.
        result.addOnCompleteListener(t -> detector.close());
    }

    /**
     * Scores the second photo with the same steps as analyzer1. It writes beautyscore2, reports a
     * formatting error through displayFailure2 and sets is_check, then calls setImages if
     * is_check_secode is already set. It resets and reuses the same static BeautyRatio fields and
     * crop margins, so whichever callback runs later leaves its values there.
     */
    private void analyzer2() {

        // Fast mode with all landmarks and contours
        highAccuracyOpts = new FaceDetectorOptions.Builder().setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST).setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL).setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL).build();

        // A separate detector client for this photo, closed by the completion listener at the end.
        FaceDetector detector = FaceDetection.getClient(highAccuracyOpts);
        try {
            // tempBitmap2 matches beautyscorebitmap2's size and config. An exception here is only
            // logged.
            tempBitmap2 = Bitmap.createBitmap(beautyscorebitmap2.getWidth(), beautyscorebitmap2.getHeight(), beautyscorebitmap2.getConfig());
        } catch (Exception e) {
            Log.e(TAG, "fail: " + e.getMessage());
            e.printStackTrace();
        }


        // The detector input is beautyscorebitmap2, the second load of path2, read at rotation 0.
        InputImage image = InputImage.fromBitmap(beautyscorebitmap2, 0);
        Log.e(TAG, "onSuccess: " + image.getHeight());
        Task<List<Face>> result = detector.process(image).addOnSuccessListener(new OnSuccessListener<List<Face>>() {
            @Override
            public void onSuccess(List<Face> faces) {
                // The second photo's bitmap goes to BeautyRatio.getBeautyRatio here, and the
                // result is passed through it again after the loop.
                Bitmap beautyRatioBitmap = BeautyRatio.getBeautyRatio(beautyscorebitmap2);
                // Cleared so that the first photo's score, if its callback ran earlier, does not
                // carry over to this photo.
                BeautyRatio.average_beauty_score = 0;

                // Only a single detected face is scored
                for (Face face : faces) {
                    // As in analyzer1, the body does work only when exactly one face was returned;
                    // otherwise beautyscore2 stays unset.
                    Log.e(TAG, "onSuccess: " + faces.size());
                    if (faces.size() > 1 || faces.size() == 0) {
                    } else if (faces.size() == 1) {
                        try {

                            // The inclination flag uses the same 30-degree limit on each of the
                            // three head angles.
                            BeautyRatio.isFaceInclined = false;
                            BeautyRatio.HeadEulerAngleX = 0;
                            BeautyRatio.HeadEulerAngleY = 0;
                            BeautyRatio.HeadEulerAngleZ = 0;
                            BeautyRatio.HeadEulerAngleX = face.getHeadEulerAngleX();
                            BeautyRatio.HeadEulerAngleY = face.getHeadEulerAngleY();
                            BeautyRatio.HeadEulerAngleZ = face.getHeadEulerAngleZ();

                            if (Math.abs(BeautyRatio.HeadEulerAngleX) > 30 || Math.abs(BeautyRatio.HeadEulerAngleY) > 30 || Math.abs(BeautyRatio.HeadEulerAngleZ) > 30) {
                                BeautyRatio.isFaceInclined = true;
                            }

                            //==========Left eye points==========

                            List<PointF> leftEyePoints = face.getContour(FaceContour.LEFT_EYE).getPoints();
                            // Eye extents and midpoints, with the same left and right x ordering
                            // as in analyzer1.
                            ArrayList<Float> leftEyesYPoint = new ArrayList<>();
                            ArrayList<Float> leftEyesXPoint = new ArrayList<>();
                            for (int i = 0; i < leftEyePoints.size(); i++) {
                                leftEyesYPoint.add(leftEyePoints.get(i).y);
                                leftEyesXPoint.add(leftEyePoints.get(i).x);
                            }
                            BeautyRatio.LETY = BeautyRatio.minArray(leftEyesYPoint);
                            BeautyRatio.LEBY = BeautyRatio.maxArray(leftEyesYPoint);
                            BeautyRatio.LEOX = BeautyRatio.minArray(leftEyesXPoint);
                            BeautyRatio.LEIX = BeautyRatio.maxArray(leftEyesXPoint);
                            BeautyRatio.LEMY = (BeautyRatio.LETY + BeautyRatio.LEBY) / 2;

                            //==========Right eye points==========

                            List<PointF> rightEyePoints = face.getContour(FaceContour.RIGHT_EYE).getPoints();
                            ArrayList<Float> rightEyesYPoint = new ArrayList<>();
                            ArrayList<Float> rightEyesXPoint = new ArrayList<>();
                            for (int i = 0; i < rightEyePoints.size(); i++) {
                                rightEyesYPoint.add(rightEyePoints.get(i).y);
                                rightEyesXPoint.add(rightEyePoints.get(i).x);

                            }
                            BeautyRatio.RETY = BeautyRatio.minArray(rightEyesYPoint);
                            BeautyRatio.REBY = BeautyRatio.maxArray(rightEyesYPoint);
                            BeautyRatio.REMY = (float) (BeautyRatio.RETY + BeautyRatio.REBY) / 2;
                            BeautyRatio.REOX = BeautyRatio.maxArray(rightEyesXPoint);
                            BeautyRatio.REIX = BeautyRatio.minArray(rightEyesXPoint);

                            face.getContour(FaceContour.LEFT_CHEEK).getPoints();
                            face.getContour(FaceContour.RIGHT_CHEEK).getPoints();

                            //==========left eye brow bottom points==========

                            List<PointF> leftEyeBrowBottomPoints = face.getContour(FaceContour.LEFT_EYEBROW_BOTTOM).getPoints();
                            ArrayList<Float> leftEyeBrowBottomYPoint = new ArrayList<>();
                            for (int i = 0; i < leftEyeBrowBottomPoints.size(); i++) {
                                leftEyeBrowBottomYPoint.add(leftEyeBrowBottomPoints.get(i).y);
                            }

                            //==========right eye brow bottom points==========

                            List<PointF> rightEyeBrowBottomPoints = face.getContour(FaceContour.RIGHT_EYEBROW_BOTTOM).getPoints();
                            for (int i = 0; i < rightEyeBrowBottomPoints.size(); i++) {

                            }

                            //==========Face points==========
                            List<PointF> facePoints = face.getContour(FaceContour.FACE).getPoints();
                            // The same nonzero, greater-than-index filter is applied to the face
                            // outline; for example, point 12 with y 9.5 is dropped.
                            ArrayList<Float> faceXPoint = new ArrayList<>();
                            ArrayList<Float> faceYPoint = new ArrayList<>();
                            for (int i = 0; i < facePoints.size(); i++) {
                                if (i < facePoints.get(i).x && facePoints.get(i).x != 0) {
                                    faceXPoint.add(facePoints.get(i).x);
                                }
                                if (i < facePoints.get(i).y && facePoints.get(i).y != 0) {
                                    faceYPoint.add(facePoints.get(i).y);
                                }
                            }

                            // When several points tie on an extreme value, the last matching
                            // point's coordinate is kept.
                            for (int i = 0; i < facePoints.size(); i++) {
                                if (facePoints.get(i).x == BeautyRatio.minArray(faceXPoint))
                                    BeautyRatio.LFY = facePoints.get(i).y;
                                if (facePoints.get(i).x == BeautyRatio.maxArray(faceXPoint))
                                    BeautyRatio.RFY = facePoints.get(i).y;
                            }
                            for (int i = 0; i < facePoints.size(); i++) {
                                if (facePoints.get(i).y == BeautyRatio.minArray(faceYPoint))
                                    BeautyRatio.TFX = facePoints.get(i).x;
                                if (facePoints.get(i).y == BeautyRatio.maxArray(faceYPoint))
                                    BeautyRatio.BFX = facePoints.get(i).x;
                            }
                            BeautyRatio.RFX = BeautyRatio.maxArray(faceXPoint);
                            BeautyRatio.LFX = BeautyRatio.minArray(faceXPoint);
                            BeautyRatio.TFY = BeautyRatio.minArray(faceYPoint);
                            BeautyRatio.BFY = BeautyRatio.maxArray(faceYPoint);

                            //==========eye brow top points==========

                            List<PointF> leftEyeBrowPoints = face.getContour(FaceContour.LEFT_EYEBROW_TOP).getPoints();
                            List<PointF> rightEyeBrowPoints = face.getContour(FaceContour.RIGHT_EYEBROW_TOP).getPoints();

                            //=========Lower Lip Top Points=========
                            List<PointF> lowerLipTopPoints = face.getContour(FaceContour.LOWER_LIP_TOP).getPoints();
                            ArrayList<Float> lip_lower_Y = new ArrayList<>();
                            ArrayList<Float> lip_lower_X = new ArrayList<>();
                            for (int i = 0; i < lowerLipTopPoints.size(); i++) {
                                lip_lower_Y.add(lowerLipTopPoints.get(i).y);
                                lip_lower_X.add(lowerLipTopPoints.get(i).x);

                            }
                            // The lower-lip values come from the top and bottom edges exactly as
                            // in analyzer1.
                            BeautyRatio.LMTY = BeautyRatio.maxArray(lip_lower_Y);
                            BeautyRatio.lip_lower_min_y = BeautyRatio.maxArray(lip_lower_Y);

                            //=========Lower Lip Bottom Points=========
                            List<PointF> lowerLipBottomPoints = face.getContour(FaceContour.LOWER_LIP_BOTTOM).getPoints();
                            ArrayList<Float> lip_lower_Y2 = new ArrayList<>();
                            ArrayList<Float> lip_lower_X2 = new ArrayList<>();
                            for (int i = 0; i < lowerLipBottomPoints.size(); i++) {
                                try {
                                    lip_lower_X2.add(lowerLipBottomPoints.get(i).x);
                                    lip_lower_Y2.add(lowerLipBottomPoints.get(i).y);
                                } catch (Exception e) {

                                }
                            }
                            for (int i = 0; i < lip_lower_Y2.size(); i++) {
                                if (lip_lower_Y2.get(i) == BeautyRatio.maxArray(lip_lower_Y2))
                                    BeautyRatio.BMX = lowerLipBottomPoints.get(i).x;
                            }
                            BeautyRatio.BMY = BeautyRatio.maxArray(lip_lower_Y2);
                            BeautyRatio.lip_lower_max_y = BeautyRatio.maxArray(lip_lower_Y2);
                            BeautyRatio.lip_lower_thickness = Math.abs(BeautyRatio.lip_lower_max_y - BeautyRatio.lip_lower_min_y);

                            //==========lip upper min points==========
                            List<PointF> lipUpper_min_Points = face.getContour(FaceContour.UPPER_LIP_TOP).getPoints();
                            ArrayList<Float> lip_upper_X_min = new ArrayList<>();
                            ArrayList<Float> lip_upper_Y_min = new ArrayList<>();
                            for (int i = 0; i < lipUpper_min_Points.size(); i++) {
                                lip_upper_X_min.add(lipUpper_min_Points.get(i).x);
                                lip_upper_Y_min.add(lipUpper_min_Points.get(i).y);

                            }
                            BeautyRatio.lip_upper_min_Y = BeautyRatio.minArray(lip_upper_Y_min);

                            //==========lip upper max points==========
                            List<PointF> lipUupper_max_Points = face.getContour(FaceContour.UPPER_LIP_BOTTOM).getPoints();
                            ArrayList<Float> lip_upper_X_max = new ArrayList<>();
                            ArrayList<Float> lip_upper_Y_max = new ArrayList<>();
                            for (int i = 0; i < lipUupper_max_Points.size(); i++) {
                                lip_upper_X_max.add(lipUupper_max_Points.get(i).x);
                                lip_upper_Y_max.add(lipUupper_max_Points.get(i).y);

                            }
                            BeautyRatio.lip_upper_max_Y = BeautyRatio.maxArray(lip_upper_Y_max);
                            BeautyRatio.lip_upper_thickness = Math.abs(BeautyRatio.lip_upper_max_Y - BeautyRatio.lip_upper_min_Y);
                            BeautyRatio.LMBY = BeautyRatio.minArray(lip_upper_Y_max);

                            BeautyRatio.LMY = (float) (BeautyRatio.LMTY + BeautyRatio.LMBY) / 2;
                            BeautyRatio.RMY = BeautyRatio.LMY;

                            // Mouth extents use the smaller lower-lip minimum and the larger
                            // upper-lip maximum; for example, 310 and 430 give a mouthWidth of
                            // 120.
                            if (BeautyRatio.minArray(lip_lower_X) < BeautyRatio.minArray(lip_lower_X2)) {
                                BeautyRatio.mouthMinX = BeautyRatio.minArray(lip_lower_X);
                            } else {
                                BeautyRatio.mouthMinX = BeautyRatio.minArray(lip_lower_X2);
                            }
                            if (BeautyRatio.maxArray(lip_upper_X_min) > BeautyRatio.maxArray(lip_upper_X_max)) {
                                BeautyRatio.mouthMaxX = BeautyRatio.maxArray(lip_upper_X_min);
                            } else {
                                BeautyRatio.mouthMaxX = BeautyRatio.maxArray(lip_upper_X_max);
                            }
                            BeautyRatio.mouthWidth = Math.abs(BeautyRatio.mouthMaxX - BeautyRatio.mouthMinX);
                            BeautyRatio.LMX = BeautyRatio.mouthMinX;
                            BeautyRatio.RMX = BeautyRatio.mouthMaxX;

                            //==========nose bottom points==========
                            List<PointF> noseMiddlePoints = face.getContour(FaceContour.NOSE_BOTTOM).getPoints();
                            ArrayList<Float> nose_bridge_X = new ArrayList<>();
                            ArrayList<Float> nose_bridge_Y = new ArrayList<>();
                            for (int i = 0; i < noseMiddlePoints.size(); i++) {
                                nose_bridge_X.add(noseMiddlePoints.get(i).x);
                                nose_bridge_Y.add(noseMiddlePoints.get(i).y);

                            }
                            // The nose-base extents and midpoint feed NBX; for example, 240 and
                            // 284 give 262.
                            BeautyRatio.RNX = BeautyRatio.maxArray(nose_bridge_X);
                            BeautyRatio.LNX = BeautyRatio.minArray(nose_bridge_X);
                            BeautyRatio.NBY = BeautyRatio.maxArray(nose_bridge_Y);
                            BeautyRatio.NBX = (float) (BeautyRatio.RNX + BeautyRatio.LNX) / 2;

                            //==========Nose Bridge Tip==========
                            ArrayList<Float> nose_bridge_Y_min = new ArrayList<>();
                            List<PointF> noseBridgeTipPoints = face.getContour(FaceContour.NOSE_BRIDGE).getPoints();
                            for (int i = 0; i < noseBridgeTipPoints.size(); i++) {
                                nose_bridge_Y_min.add(noseBridgeTipPoints.get(i).y);
                            }

                            for (int i = 0; i < nose_bridge_Y_min.size(); i++) {
                                if (nose_bridge_Y_min.get(i) == BeautyRatio.minArray(nose_bridge_Y_min))
                                    BeautyRatio.NTY = nose_bridge_Y_min.get(i);

                            }
                            // Runs after every landmark field for this face has been set.
                            BeautyRatio.topFaceCoordinates();

                            //==================NEOCLASSICAL CANONS==================
                            float faceTopToEyebrows = Math.abs((rightEyeBrowBottomPoints.get(4).y + leftEyeBrowBottomPoints.get(4).y) / 2 - BeautyRatio.TFY);
                            // Uses the same fixed contour indexes as analyzer1. A shorter contour
                            // throws inside the try, and this photo keeps a score of 0.
                            float eyebrowsToNose = Math.abs((rightEyeBrowBottomPoints.get(4).y + leftEyeBrowBottomPoints.get(4).y) / 2 - noseBridgeTipPoints.get(1).y);
                            float noseToJaw = Math.abs(facePoints.get(18).y - noseBridgeTipPoints.get(1).y);
                            float introcular = Math.abs(rightEyePoints.get(0).x - leftEyePoints.get(8).x);
                            float noseWidth = Math.abs(noseMiddlePoints.get(2).x - noseMiddlePoints.get(0).x);
                            float rightEyeWidth = Math.abs(rightEyePoints.get(0).x - rightEyePoints.get(8).x);
                            float leftEyeWidth = Math.abs(leftEyePoints.get(0).x - leftEyePoints.get(8).x);
                            float mouthWidth = Math.abs(lipUpper_min_Points.get(10).x - lipUpper_min_Points.get(0).x);
                            // The int cast truncates the face width, as in analyzer1.
                            float faceWidth = (int) Math.abs(BeautyRatio.RFX - BeautyRatio.LFX);

                            BeautyRatio.percentage_facetopEyebrows_eyebrowsNose = BeautyRatio.normalizeValue(faceTopToEyebrows / eyebrowsToNose);
                            BeautyRatio.percentage_eyebrowsNose_noseJaw = BeautyRatio.normalizeValue(eyebrowsToNose / noseToJaw);
                            BeautyRatio.percentage_facetopEyebrows_noseJaw = BeautyRatio.normalizeValue(faceTopToEyebrows / noseToJaw);
                            BeautyRatio.percentage_introcular_noseWidth = BeautyRatio.normalizeValue(introcular / noseWidth);
                            BeautyRatio.percentage_rightEyeWidth_leftEyeWidth = BeautyRatio.normalizeValue(rightEyeWidth / leftEyeWidth);
                            BeautyRatio.percentage_mouthWidth_noseWidthBy1_5 = BeautyRatio.normalizeValue(mouthWidth / (float) (noseWidth * 1.5));
                            BeautyRatio.percentage_faceWidth_noseWidthBy4 = BeautyRatio.normalizeValue(faceWidth / (4 * noseWidth));

                            // The mean of the seven neoclassical terms.
                            BeautyRatio.beautyScore_neoClassicalCanons = (BeautyRatio.percentage_facetopEyebrows_eyebrowsNose +
                                    BeautyRatio.percentage_eyebrowsNose_noseJaw +
                                    BeautyRatio.percentage_facetopEyebrows_noseJaw +
                                    BeautyRatio.percentage_introcular_noseWidth +
                                    BeautyRatio.percentage_rightEyeWidth_leftEyeWidth +
                                    BeautyRatio.percentage_mouthWidth_noseWidthBy1_5 +
                                    BeautyRatio.percentage_faceWidth_noseWidthBy4) / 7;

                            //==================GOLDEN RATIO==================
                            float underEyeWidth = Math.abs(leftEyePoints.get(12).x - rightEyePoints.get(12).x);
                            // mouthHeight and lipHeight again measure the same pair of points.
                            float mouthHeight = Math.abs(lipUpper_min_Points.get(5).y - lowerLipBottomPoints.get(4).y);
                            float upperLipToJaw = Math.abs(facePoints.get(18).y - lipUpper_min_Points.get(5).y);
                            Math.abs(lipUpper_min_Points.get(5).y - lipUupper_max_Points.get(4).y);
                            float lipHeight = Math.abs(lowerLipBottomPoints.get(4).y - lipUpper_min_Points.get(5).y);
                            float noseToMouth = Math.abs(lipUupper_max_Points.get(4).y - noseMiddlePoints.get(1).y);

                            BeautyRatio.percentage_underEye_introcular = BeautyRatio.normalizeGoldenRatioValue(underEyeWidth / introcular);
                            BeautyRatio.percentage_underEye_noseWidth = BeautyRatio.normalizeGoldenRatioValue(underEyeWidth / noseWidth);
                            BeautyRatio.percentage_mouthwidth_introcular = BeautyRatio.normalizeGoldenRatioValue(mouthWidth / introcular);
                            BeautyRatio.percentage_upperLipJaw_introcular = BeautyRatio.normalizeGoldenRatioValue(upperLipToJaw / introcular);
                            BeautyRatio.percentage_upperLipJaw_noseWidth = BeautyRatio.normalizeGoldenRatioValue(upperLipToJaw / noseWidth);
                            BeautyRatio.percentage_noseWidth_introcular = BeautyRatio.normalizeTwoFactors(noseWidth / introcular, 1.0);
                            BeautyRatio.percentage_noseWidth_mouthHeight = BeautyRatio.normalizeTwoFactors(noseWidth / mouthHeight, 2.0);
                            BeautyRatio.percentage_introcular_noseMouth = BeautyRatio.normalizeGoldenRatioValue(introcular / noseToMouth);
                            BeautyRatio.percentage_lipHeight_noseMouth = BeautyRatio.normalizeTwoFactors(lipHeight / noseToMouth, 1.0);
                            BeautyRatio.percentage_faceHeight_faceWidth = BeautyRatio.normalizeGoldenRatioValue((int) Math.abs(BeautyRatio.BFY - BeautyRatio.TFY) / faceWidth);
                            BeautyRatio.percentage_noseJaw_mouthJaw = BeautyRatio.normalizeGoldenRatioValue(noseToJaw / Math.abs(facePoints.get(18).y - lipUupper_max_Points.get(4).y));
                            BeautyRatio.percentage_noseWidth_noseMouth = BeautyRatio.normalizeGoldenRatioValue(noseWidth / noseToMouth);
                            BeautyRatio.percentage_mouthWidth_noseWidth = BeautyRatio.normalizeGoldenRatioValue(mouthWidth / noseWidth);

                            // The 14-term mean reads percentage_introcular_LipHeight from
                            // BeautyRatio as it stands.
                            BeautyRatio.beautyScore_goldenRatio = (BeautyRatio.percentage_underEye_introcular +
                                    BeautyRatio.percentage_underEye_noseWidth +
                                    BeautyRatio.percentage_mouthwidth_introcular +
                                    BeautyRatio.percentage_upperLipJaw_introcular +
                                    BeautyRatio.percentage_upperLipJaw_noseWidth +
                                    BeautyRatio.percentage_introcular_LipHeight +
                                    BeautyRatio.percentage_noseWidth_introcular +
                                    BeautyRatio.percentage_noseWidth_mouthHeight +
                                    BeautyRatio.percentage_introcular_noseMouth +
                                    BeautyRatio.percentage_lipHeight_noseMouth +
                                    BeautyRatio.percentage_faceHeight_faceWidth +
                                    BeautyRatio.percentage_noseJaw_mouthJaw +
                                    BeautyRatio.percentage_noseWidth_noseMouth +
                                    BeautyRatio.percentage_mouthWidth_noseWidth) / 14;

                            //=============EYEBROWS SYMMETRY=============
                            float leftBrowTopX = Math.abs(noseBridgeTipPoints.get(0).x - leftEyeBrowPoints.get(2).x);
                            // Each symmetry ratio compares left and right distances from
                            // nose-bridge point 0; 1.0 means equal sides.
                            float leftBrowTopY = Math.abs(noseBridgeTipPoints.get(0).y - leftEyeBrowPoints.get(2).y);
                            float rightBrowTopX = Math.abs(rightEyeBrowPoints.get(2).x - noseBridgeTipPoints.get(0).x);
                            float rightBrowTopY = Math.abs(noseBridgeTipPoints.get(0).y - rightEyeBrowPoints.get(2).y);
                            float leftBrowBottomX = Math.abs(leftEyeBrowBottomPoints.get(2).x - noseBridgeTipPoints.get(0).x);
                            float leftBrowBottomY = Math.abs(noseBridgeTipPoints.get(0).y - leftEyeBrowBottomPoints.get(2).y);
                            float leftBrowBottomDistance = (float) Math.sqrt(leftBrowBottomX * leftBrowBottomX + leftBrowBottomY * leftBrowBottomY);
                            float rightBrowBottomX = Math.abs(rightEyeBrowBottomPoints.get(2).x - noseBridgeTipPoints.get(0).x);
                            float rightBrowBottomY = Math.abs(noseBridgeTipPoints.get(0).y - rightEyeBrowBottomPoints.get(2).y);
                            float browBottomRatio = leftBrowBottomDistance / (float) Math.sqrt(rightBrowBottomX * rightBrowBottomX + rightBrowBottomY * rightBrowBottomY);
                            BeautyRatio.percentage_eyeBrows_symmetry = BeautyRatio.normalizeValue(((float) Math.sqrt(leftBrowTopX * leftBrowTopX + leftBrowTopY * leftBrowTopY)
                                    / (float) Math.sqrt(rightBrowTopX * rightBrowTopX + rightBrowTopY * rightBrowTopY) + browBottomRatio) / 2);

                            //=============EYES SYMMETRY=============
                            float leftEyeInnerX = Math.abs(noseBridgeTipPoints.get(0).x - leftEyePoints.get(8).x);
                            float leftEyeInnerY = Math.abs(noseBridgeTipPoints.get(0).y - leftEyePoints.get(8).y);
                            float leftEyeInnerDistance = (float) Math.sqrt(leftEyeInnerX * leftEyeInnerX + leftEyeInnerY * leftEyeInnerY);
                            float rightEyeInnerX = Math.abs(noseBridgeTipPoints.get(0).x - rightEyePoints.get(0).x);
                            float rightEyeInnerY = Math.abs(noseBridgeTipPoints.get(0).y - rightEyePoints.get(0).y);
                            float leftEyeLowerX = Math.abs(noseBridgeTipPoints.get(0).x - leftEyePoints.get(12).x);
                            float leftEyeLowerY = Math.abs(noseBridgeTipPoints.get(0).y - leftEyePoints.get(12).y);
                            float leftEyeLowerDistance = (float) Math.sqrt(leftEyeLowerX * leftEyeLowerX + leftEyeLowerY * leftEyeLowerY);
                            float rightEyeLowerX = Math.abs(noseBridgeTipPoints.get(0).x - rightEyePoints.get(12).x);
                            float rightEyeLowerY = Math.abs(noseBridgeTipPoints.get(0).y - rightEyePoints.get(12).y);
                            BeautyRatio.percentage_eyes_symmetry = BeautyRatio.normalizeValue((leftEyeInnerDistance / (float) Math.sqrt(rightEyeInnerX * rightEyeInnerX + rightEyeInnerY * rightEyeInnerY)
                                    + leftEyeLowerDistance / (float) Math.sqrt(rightEyeLowerX * rightEyeLowerX + rightEyeLowerY * rightEyeLowerY) + browBottomRatio) / 3);

                            //=============NOSE SYMMETRY=============
                            float noseLeftX = Math.abs(noseMiddlePoints.get(1).x - noseMiddlePoints.get(0).x);
                            float noseLeftY = Math.abs(noseMiddlePoints.get(1).y - noseMiddlePoints.get(0).y);
                            float noseLeftDistance = (float) Math.sqrt(noseLeftX * noseLeftX + noseLeftY * noseLeftY);
                            float noseRightX = Math.abs(noseMiddlePoints.get(2).x - noseMiddlePoints.get(1).x);
                            float noseRightY = Math.abs(noseMiddlePoints.get(2).y - noseMiddlePoints.get(1).y);
                            BeautyRatio.percentage_nose_symmetry = BeautyRatio.normalizeValue(noseLeftDistance / (float) Math.sqrt(noseRightX * noseRightX + noseRightY * noseRightY));

                            //========MOUTH SYMMETRY========
                            float upperLipLeftX = Math.abs(noseBridgeTipPoints.get(0).x - lipUpper_min_Points.get(4).x);
                            float upperLipLeftY = Math.abs(noseBridgeTipPoints.get(0).y - lipUpper_min_Points.get(4).y);
                            float upperLipLeftDistance = (float) Math.sqrt(upperLipLeftX * upperLipLeftX + upperLipLeftY * upperLipLeftY);
                            float upperLipRightX = Math.abs(noseBridgeTipPoints.get(0).x - lipUpper_min_Points.get(6).x);
                            float upperLipRightY = Math.abs(noseBridgeTipPoints.get(0).y - lipUpper_min_Points.get(6).y);
                            float upperLipRightDistance = (float) Math.sqrt(upperLipRightX * upperLipRightX + upperLipRightY * upperLipRightY);
                            float mouthLeftCornerX = Math.abs(lipUpper_min_Points.get(0).x - lowerLipTopPoints.get(4).x);
                            float mouthLeftCornerY = Math.abs(lipUpper_min_Points.get(0).y - lowerLipTopPoints.get(4).y);
                            float mouthLeftCornerDistance = (float) Math.sqrt(mouthLeftCornerX * mouthLeftCornerX + mouthLeftCornerY * mouthLeftCornerY);
                            float mouthRightCornerX = Math.abs(lipUpper_min_Points.get(10).x - lowerLipTopPoints.get(4).x);
                            float mouthRightCornerY = Math.abs(lipUpper_min_Points.get(10).y - lowerLipTopPoints.get(4).y);
                            BeautyRatio.percentage_mouth_symmetry = BeautyRatio.normalizeValue((upperLipLeftDistance / upperLipRightDistance
                                    + mouthLeftCornerDistance / (float) Math.sqrt(mouthRightCornerX * mouthRightCornerX + mouthRightCornerY * mouthRightCornerY)) / 2);

                            //========FACE SYMMETRY========
                            float facePoint30X = Math.abs(facePoints.get(30).x - noseBridgeTipPoints.get(0).x);
                            float facePoint30Y = Math.abs(facePoints.get(30).y - noseBridgeTipPoints.get(0).y);
                            float facePoint30Distance = (float) Math.sqrt(facePoint30X * facePoint30X + facePoint30Y * facePoint30Y);
                            float facePoint6X = Math.abs(facePoints.get(6).x - noseBridgeTipPoints.get(0).x);
                            float facePoint6Y = Math.abs(facePoints.get(6).y - noseBridgeTipPoints.get(0).y);
                            BeautyRatio.percentage_face_symmetry = BeautyRatio.normalizeValue(facePoint30Distance / (float) Math.sqrt(facePoint6X * facePoint6X + facePoint6Y * facePoint6Y));

                            // The mean of the five symmetry terms.
                            BeautyRatio.beautyScore_faceSymmetry = (BeautyRatio.percentage_eyeBrows_symmetry +
                                    BeautyRatio.percentage_eyes_symmetry +
                                    BeautyRatio.percentage_nose_symmetry +
                                    BeautyRatio.percentage_mouth_symmetry +
                                    BeautyRatio.percentage_face_symmetry) / 5;

                            //========FINAL RATE========
                            float leftEyeToFaceSide = Math.abs(leftEyePoints.get(0).x - facePoints.get(29).x);
                            // The fifths work as in analyzer1. For example, segments of 18, 22,
                            // 20, 22 and 18 total 100, and the second becomes 22 / 100 * 5 = 1.1.
                            float leftEyeToNose = Math.abs(noseMiddlePoints.get(0).x - leftEyePoints.get(0).x);
                            float noseBottomWidth = Math.abs(noseMiddlePoints.get(2).x - noseMiddlePoints.get(0).x);
                            float noseToRightEye = Math.abs(rightEyePoints.get(8).x - noseMiddlePoints.get(2).x);
                            float rightEyeToFaceSide = Math.abs(facePoints.get(7).x - rightEyePoints.get(8).x);
                            float lipWidth = Math.abs(lipUpper_min_Points.get(10).x - lipUpper_min_Points.get(0).x);
                            float fifthsTotal = leftEyeToFaceSide + leftEyeToNose + noseBottomWidth + noseToRightEye + rightEyeToFaceSide;
                            float rightEyeMidY = (rightEyePoints.get(4).y + rightEyePoints.get(12).y) / 2;
                            float leftEyeTopY = leftEyePoints.get(4).y;
                            float leftEyeBottomY = leftEyePoints.get(12).y;
                            float noseToMouthHeight = -noseMiddlePoints.get(1).y + lowerLipTopPoints.get(4).y;
                            float mouthToChin = Math.abs(BeautyRatio.BFY - lowerLipTopPoints.get(4).y);
                            // getRate receives the same twelve inputs, in the same order, as in
                            // analyzer1.
                            float rate = BeautyRatio.getRate(noseToMouthHeight / mouthToChin,
                                    (-rightEyeMidY + noseMiddlePoints.get(2).y) / mouthToChin,
                                    (-rightEyeBrowPoints.get(4).y + rightEyeMidY) / mouthToChin,
                                    leftEyeToFaceSide / fifthsTotal * 5,
                                    leftEyeToNose / fifthsTotal * 5,
                                    noseBottomWidth / fifthsTotal * 5,
                                    noseToRightEye / fifthsTotal * 5,
                                    rightEyeToFaceSide / fifthsTotal * 5,
                                    lipWidth / noseBottomWidth,
                                    Math.abs(leftEyePoints.get(12).y - leftEyePoints.get(4).y),
                                    Math.abs(rightEyePoints.get(12).y - rightEyePoints.get(4).y),
                                    Math.abs(lowerLipTopPoints.get(4).y - lipUupper_max_Points.get(4).y));

                            // Parsed back below, so the decimal separator must not depend on the locale
                            DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                            Log.e(TAG, "displaySuccess: if ---" + rate);
                            // Same conversion as in analyzer1. Leaving twoDigits aside, a rate of
                            // 78 gives (78 - 60) / 37, about 0.49, and about 4.9 after the tenfold
                            // step.
                            BeautyRatio.average_beauty_score = (float) ((BeautyRatio.twoDigits(rate) - 60.0) / 37.0);
                            BeautyRatio.average_beauty_score = BeautyRatio.twoDigits(BeautyRatio.average_beauty_score) * 10;
                            // The format-and-parse step keeps two decimals, so 4.864 becomes
                            // 4.86f.
                            BeautyRatio.average_beauty_score = Float.parseFloat(format.format(BeautyRatio.average_beauty_score));

                        } catch (Exception e) {

                        }


                    }

                }
                faces.clear();
                // A null result leaves beautyscore2 unset, and setImages then shows "1" for this
                // photo.
                Bitmap bitmrwap = BeautyRatio.getBeautyRatio(beautyRatioBitmap);
                if (bitmrwap != null && BeautyRatio.average_beauty_score != 0) {

                    // The margins are recomputed from this photo's bitmap, replacing whatever
                    // analyzer1 stored; a 900-wide bitmap gives a starting width margin of 90.
                    marginFaceWidth1 = bitmrwap.getWidth() / 10;
                    marginFaceHeight1 = bitmrwap.getHeight() / 15;
                    marginFaceWidth2 = bitmrwap.getWidth() / 10;
                    marginFaceHeight2 = bitmrwap.getHeight() / 15;
                    while ((int) BeautyRatio.LFX - marginFaceWidth1 < 0) {
                        marginFaceWidth1--;
                    }
                    while ((int) BeautyRatio.TFY - marginFaceHeight1 < 0) {
                        marginFaceHeight1--;
                    }

                    while (Math.abs(BeautyRatio.LFX - BeautyRatio.RFX)
                            + marginFaceWidth1 * 2
                            + BeautyRatio.LFX
                            - marginFaceWidth1 > bitmrwap.getWidth()) {
                        marginFaceWidth1--;
                    }
                    while (Math.abs(BeautyRatio.BFY - BeautyRatio.TFY)
                            + marginFaceHeight1 * 2
                            + BeautyRatio.TFY
                            - marginFaceHeight1 > bitmrwap.getHeight()) {
                        marginFaceHeight1--;
                    }
                    while ((int) BeautyRatio.LFX - marginFaceWidth2 < 0) {
                        marginFaceWidth2--;
                    }
                    while ((int) BeautyRatio.TFY - marginFaceHeight2 < 0) {
                        marginFaceHeight2--;
                    }
                    while (Math.abs(BeautyRatio.BFY - BeautyRatio.TFY)
                            + marginFaceHeight2 * 2
                            + BeautyRatio.TFY
                            - marginFaceHeight2 > bitmrwap.getHeight()) {
                        marginFaceHeight2--;
                    }

                    // The same range check and division by ten as for the first photo; for
                    // example, 4.86 gives 0.486, printed as "0.5".
                    if (BeautyRatio.average_beauty_score > 0 && BeautyRatio.average_beauty_score < 100) {
                        try {
                            beautyscore2 = decimalFormat.format(BeautyRatio.average_beauty_score * 10 / 100);
                            Log.e(TAG, "ratiobeauty" + BeautyRatio.average_beauty_score);
                        } catch (Exception e) {
                            Log.e(TAG, "ratiobeauty error" + e.getMessage());
                            e.printStackTrace();
                            // A formatting exception puts the dash placeholder into the second
                            // score view.
                            displayFailure2();
                        }
                    }
                }
                // Marks the second photo as done. analyzer1's flag decides whether this callback
                // is the later one.
                is_check = true;
                if (is_check_secode)
                    setImages();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // On a detector failure beautyscore2 is not written, but the handshake still runs.
                Log.e(TAG, "onFailure: " + e.getMessage());
                is_check = true;
                if (is_check_secode)
                    setImages();
            }
        });
        // Releases this detector once its task has ended, whichever way it ended.
        result.addOnCompleteListener(t -> detector.close());
    }

    private void displayFailure() {
        // Shows the dash placeholder in the first score view.
        binding.facebeautyBeautyscore.setText(getResources().getString(R.string.facefeatures_defaultdash));
    }

    private void displayFailure2() {
        // Shows the same placeholder in the second score view.
        binding.facebeautyBeautyscore2.setText(getResources().getString(R.string.facefeatures_defaultdash));
    }

    @Override
    protected void onDestroy() {
        // Only defers to the base class; each detector is closed by its own completion listener.
        super.onDestroy();


    }

    @Override
    public void onBackPressed() {
        // The on-screen back button, the error path in setImages and the system back key all end
        // here.
        onFinishOperation();
    }

    private void onFinishOperation() {
        // super calls AppCompatActivity's onBackPressed directly, so this does not re-enter the
        // override above and cannot loop.
        super.onBackPressed();

    }
}
