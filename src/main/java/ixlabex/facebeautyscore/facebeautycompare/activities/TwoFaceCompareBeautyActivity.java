/*
 * Shows two chosen face photos with a beauty score for each, puts the higher-scoring one on top,
 * and lets the user save or share a snapshot of the result. onCreate reads the two image paths
 * from the intent, shows a blocking progress dialog and queues NetworkTask, which decodes both
 * images; its completion starts analyzer1 and analyzer2, which each run ML Kit face detection with
 * contours on one image and turn the contour points into a score through the static fields and
 * helpers of BeautyRatio. Each detection callback sets one of two flags, and the one that finishes
 * second calls setImages, which orders the images, writes both scores and dismisses the dialog.
 * The download and share buttons snapshot rootll and pass it to tasks run through TaskRunner,
 * which write a JPEG to the gallery or a PNG shared through FileProvider. Premium status, read
 * again on every resume, hides or shows the blur overlay, the premium prompt and the ad view.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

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
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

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
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AdsHelper;

/**
 * Holds the state for one comparison: the two source paths, decoded bitmaps for display copies and
 * for scoring, the two score strings and the flags that join the two detection callbacks. The
 * scoring works through static fields of BeautyRatio, so both analyzers write into the same shared
 * values. This holds together only because each callback reads its own result before returning,
 * and the callbacks run one at a time on the main thread.
 */
public class TwoFaceCompareBeautyActivity extends BaseActivity {
    private static final String TAG = TwoFaceCompareBeautyActivity.class.getName();
    private final Handler handler = new Handler();
    /**
     * Score strings in one-decimal form, set by an analyzer only when its score falls strictly
     * between 0 and 100. Otherwise they stay null, and setImages then shows "1" in their place.
     */
    String beautyscore1;
    String beautyscore2;
    ActivityTwofacecomparebeautyBinding binding;
    /**
     * Formats scores with at most one decimal and US symbols, so the output always uses a dot and
     * Float.parseFloat in setImages can read it back whatever the device locale. For example, 7.0
     * prints as "7" and 5.43 as "5.4".
     */
    DecimalFormat decimalFormat;
    /**
     * Static, and rebuilt at the start of each analyzer, so the object held here is the one built
     * by the analyzer that ran last. Both build the same options: fast performance mode, all
     * landmarks and all contours. Contour mode is what lets getContour return the point lists the
     * scoring reads.
     */
    static FaceDetectorOptions highAccuracyOpts;
    Bitmap bitmap;

    /**
     * Task that saves the visible result layout as a JPEG. The constructor takes the snapshot,
     * call writes and registers the file, and setDataAfterLoading reports the outcome with a
     * toast.
     */
    public class MyfinishImage extends BaseTask {
        File file;
        Bitmap selectedImage;

        /**
         * Captures rootll as a bitmap when finishImage creates the task, before call runs, so the
         * saved image shows the layout as it was at the moment of the tap.
         */
        public MyfinishImage() {
            selectedImage = UtilClass.convertViewToBitmap(binding.rootll);
        }

        @Override
        public Boolean call() {
            // UtilClass.createDir supplies the target file. call returns false only when opening,
            // writing or closing the stream throws IOException, and returns true otherwise.
            file = UtilClass.createDir(TwoFaceCompareBeautyActivity.this);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // Quality 100 keeps the highest JPEG quality. The snapshot is compressed straight
                // into the file stream.
                selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                // Asks the media scanner to index the new file as image/jpeg so it appears in
                // gallery apps. The null listener means there is no completion callback.
                MediaScannerConnection.scanFile(TwoFaceCompareBeautyActivity.this, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        public void setDataAfterLoading(Object result) {
            // The message is chosen from file and the Boolean returned by call, which is passed to
            // super unchanged.
            if (file != null && Boolean.TRUE.equals(result)) {
                Toast.makeText(TwoFaceCompareBeautyActivity.this, TwoFaceCompareBeautyActivity.this.getResources().getString(R.string.savedgallery), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(TwoFaceCompareBeautyActivity.this, TwoFaceCompareBeautyActivity.this.getResources().getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            }
            super.setDataAfterLoading(result);
        }

        @Override
        public void setUiForLoading() {
        }
    }

    /**
     * Task that shares the visible result layout. The constructor snapshots rootll, call writes
     * the snapshot as a PNG into the cache and keeps a content Uri in uri, and setDataAfterLoading
     * opens the system share chooser. When uri is null it shows a retry toast instead.
     */
    public class MyshareImage extends BaseTask {
        Bitmap selectedImage;
        Uri uri;

        public MyshareImage() {
            selectedImage = UtilClass.convertViewToBitmap(binding.rootll);
        }

        @Override
        public Boolean call() {
            // Always returns true. Failure shows only through uri staying null, which
            // getImageToShare returns when writing the file or building the FileProvider Uri
            // throws.
            uri = getImageToShare(TwoFaceCompareBeautyActivity.this, selectedImage);
            return true;
        }


        @Override
        public void setDataAfterLoading(Object result) {
            // The Uri from call may be null, in which case no chooser opens.
            if (uri == null) {
                Toast.makeText(TwoFaceCompareBeautyActivity.this, getResources().getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
                super.setDataAfterLoading(result);
                return;
            }
            // The chooser intent carries the image Uri as the stream, the app name as the subject,
            // and a line of text with a Play Store link built from the package name.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_name));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Download " + getApplicationContext().getResources().getString(R.string.app_name) + " application from  " + " - https://play.google.com/store/apps/details?id=" + getPackageName());
            // The MIME type matches the PNG format that getImageToShare writes.
            sharingIntent.setType("image/png");
            startActivity(Intent.createChooser(sharingIntent, "Share Via"));
            super.setDataAfterLoading(result);
        }

        @Override
        public void setUiForLoading() {
        }
    }

    int progressStatus = 0;

    Dialog progress;

    String spanned;
    Spanned textdevide;
    /**
     * Elapsed-realtime of the last accepted download or share tap. Both buttons share this value,
     * so a tap on either one blocks both for one second.
     */
    private long mLastClickTime = 0;

    /**
     * Mutable ARGB_8888 copy of the first decoded image, filled by NetworkTask. The scoring code
     * reads beautyscorebitmap instead, which comes from a separate decode of the same path.
     */
    private Bitmap templateBitmapCopy;
    /**
     * Bitmap that analyzer1 hands to ML Kit and to BeautyRatio.getBeautyRatio. It is set from a
     * second decode of path, so it is a different object from bitmap.
     */
    private Bitmap beautyscorebitmap;

    private Bitmap templateBitmapCopy2;
    private Bitmap beautyscorebitmap2;
    private Bitmap tempBitmap;
    private Bitmap tempBitmap2;
    Bitmap bitmap2;

    /**
     * Collects the two decoded bitmaps in the order NetworkTask.call adds them, first image then
     * second. It holds bitmaps, not path strings.
     */
    ArrayList<Bitmap> paths = new ArrayList<>();

    /**
     * Image location strings from the launching intent, parsed with Uri.parse both for decoding
     * and for Glide. Each stays null when its extra is absent.
     */
    String path, path2;

    /**
     * Join flags for the two detections. analyzer2's callbacks set is_check and analyzer1's set
     * is_check_secode, and each callback calls setImages only when the other flag is already true.
     * Both sets of listeners run on the main thread, so the callback that finishes second makes
     * the call and setImages runs once per screen. Neither flag is ever reset.
     */
    boolean is_check = false, is_check_secode = false;

    /**
     * Numeric forms of beautyscore1 and beautyscore2, used only in setImages to pick the order and
     * detect a tie.
     */
    float ft1 = 0, ft2 = 0;

    ReviewInfo reviewInfo;
    ReviewManager manager;

    /**
     * Field read in onResume, separate from the local variable of the same name in onCreate.
     * checkPremium unboxes it, so it must be assigned before checkPremium runs; onResume assigns
     * it on the line just before the call.
     */
    Boolean isPremium;

    /**
     * These static helpers read or write the activity's private members for a given instance, or
     * forward to its private methods. The click handlers, task classes and detection callbacks
     * reach the activity through them.
     */
    public static Bitmap getBeautyScoreBitmap(TwoFaceCompareBeautyActivity mainContf2) {
        return mainContf2.beautyscorebitmap;
    }

    public static Bitmap getBeautyScoreBitmap2(TwoFaceCompareBeautyActivity mainContf2) {
        return mainContf2.beautyscorebitmap2;
    }

    public static long getLastClickTime(TwoFaceCompareBeautyActivity mainContf2) {
        return mainContf2.mLastClickTime;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Forwards to the private instance overload of the same name. The two overloads differ only by
     * the activity parameter.
     */
    public static Uri getImageToShare(TwoFaceCompareBeautyActivity mainContf2, Bitmap bitmap) {
        return mainContf2.getImageToShare(bitmap);
    }

    public static void runAnalyzer1(TwoFaceCompareBeautyActivity mainContf2) {
        mainContf2.analyzer1();
    }

    public static void runAnalyzer2(TwoFaceCompareBeautyActivity mainContf2) {
        mainContf2.analyzer2();
    }

    public static void runDisplayFailure(TwoFaceCompareBeautyActivity mainContf2) {
        mainContf2.displayFailure();
    }

    public static void runFinishImage(TwoFaceCompareBeautyActivity mainContf2) {
        mainContf2.finishImage();
    }

    public static void runFinishOperation(TwoFaceCompareBeautyActivity mainContf2) {
        mainContf2.onFinishOperation();
    }

    public static void runShareImage(TwoFaceCompareBeautyActivity mainContf2) {
        mainContf2.shareImage();
    }

    public static void setBeautyScoreBitmap(TwoFaceCompareBeautyActivity mainContf2, Bitmap bitmap) {
        mainContf2.beautyscorebitmap = bitmap;
    }

    public static void setBeautyScoreBitmap2(TwoFaceCompareBeautyActivity mainContf2, Bitmap bitmap) {
        mainContf2.beautyscorebitmap2 = bitmap;
    }

    public static void setLastClickTime(TwoFaceCompareBeautyActivity mainContf2, long j) {
        mainContf2.mLastClickTime = j;
    }

    public static void setTemplateBitmapCopy(TwoFaceCompareBeautyActivity mainContf2, Bitmap bitmap) {
        mainContf2.templateBitmapCopy = bitmap;
    }

    public static void setTemplateBitmapCopy2(TwoFaceCompareBeautyActivity mainContf2, Bitmap bitmap) {
        mainContf2.templateBitmapCopy2 = bitmap;
    }

    /**
     * Static crop margins written by both analyzers after a successful score. Each starts at a
     * tenth of the checked bitmap's width or a fifteenth of its height and is then shrunk until
     * the box fits. The values left here come from whichever analyzer wrote last.
     */
    static int marginFaceWidth1;
    static int marginFaceHeight1;
    static int marginFaceWidth2;
    static int marginFaceHeight2;

    public static void showSecondFailure(TwoFaceCompareBeautyActivity mainContf2) {
        mainContf2.displayFailure2();
    }

    /**
     * Builds the screen, starts image decoding behind a progress dialog and wires the buttons. The
     * order matters: path and path2 must be read from the intent before NetworkTask is queued,
     * because its call decodes both paths.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTwofacecomparebeautyBinding.inflate(getLayoutInflater());

        binding.txtBeautyTag.setSelected(true);

        setContentView(binding.getRoot());
        setUpEdgeToEdge(findViewById(R.id.main), getWindow());

        // Premium users never get the native ad request. onResume later sets the ad view's
        // visibility again through checkPremium.
        boolean isPremium = SubscriptionManager.getInstance(this).isPremium();
        if (!isPremium) {
            AdsHelper.showNativeAd(this, this, binding.bannerAdView);
        } else {
            binding.bannerAdView.setVisibility(View.GONE);
        }

        // Non-cancelable dialog that covers the loading and scoring phase. setImages dismisses it
        // and reveals rootll.
        progress = new Dialog(this);
        // requestWindowFeature has to run before setContentView on the dialog; Android throws if a
        // feature is requested after content is set.
        progress.requestWindowFeature(1);
        progress.setContentView(R.layout.dialog_progress);
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);

        // Starts the in-app review request early. On success the ReviewInfo is kept in reviewInfo;
        // on failure the field stays null.
        manager = ReviewManagerFactory.create(this);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = (ReviewInfo) task.getResult();
            }
        });

        decimalFormat = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US));

        // Grey "/10" suffix, built once as a Spanned and appended after the lower score in
        // setImages.
        spanned = "<font color='#A7A7A7'>" + "/10" + "</font>";
        Log.d(TAG, "onBindViewHolder: else");
        textdevide = Html.fromHtml(spanned, Html.FROM_HTML_MODE_LEGACY);
        // The intent extras decide two things. from_similarity set to true hides the similarity
        // button row, and the two path extras supply the images; a missing path extra leaves its
        // field null.
        if (getIntent() != null) {
            if (getIntent().getBooleanExtra("from_similarity", false)) {
                Log.e("from_similarity", "onCreate:----if ");
                binding.llSimilarity.setVisibility(View.GONE);
            } else {
                binding.llSimilarity.setVisibility(View.VISIBLE);
                Log.e("from_similarity", "onCreate:----else");
            }
            if (getIntent().hasExtra("MAINFACEANALYZER_STRINGPATH")) {
                path = getIntent().getStringExtra("MAINFACEANALYZER_STRINGPATH");
            }
            if (getIntent().hasExtra("MAINFACEANALYZER_STRINGPATH2")) {
                path2 = getIntent().getStringExtra("MAINFACEANALYZER_STRINGPATH2");
            }
        }
        binding.winnertxt.setText(getResources().getString(R.string.twocompare_winner));
        // Passes five colors to Tvg.change for the winner label, after the label text has been
        // set.
        Tvg.change(binding.winnertxt, new int[]{Color.parseColor("#F87389"), Color.parseColor("#FFB65A"), Color.parseColor("#C0CD8C"), Color.parseColor("#71DAD5"), Color.parseColor("#2DB8B4")});
        binding.backbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TwoFaceCompareBeautyActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
        binding.downloadbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Click debounce: a tap less than 1000 ms after the last accepted one is dropped.
                // For example, a download accepted at 5000 ms means a share tap at 5600 ms is
                // ignored (600 < 1000), while one at 6200 ms runs.
                if (SystemClock.elapsedRealtime() - getLastClickTime(TwoFaceCompareBeautyActivity.this) < 1000) {
                    return;
                }
                setLastClickTime(TwoFaceCompareBeautyActivity.this, SystemClock.elapsedRealtime());

                runFinishImage(TwoFaceCompareBeautyActivity.this);
            }
        });
        binding.sharebtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (SystemClock.elapsedRealtime() - getLastClickTime(TwoFaceCompareBeautyActivity.this) < 1000) {
                    return;
                }
                setLastClickTime(TwoFaceCompareBeautyActivity.this, SystemClock.elapsedRealtime());
                runShareImage(TwoFaceCompareBeautyActivity.this);
            }
        });
        // Shows the dialog and hides the result layout before decoding starts, unless the activity
        // is already finishing.
        if (!isFinishing() && progress != null) {
            progress.show();
            binding.rootll.setVisibility(View.INVISIBLE);
        }
        // Decoding runs through TaskRunner. NetworkTask's completion starts both detections, so
        // nothing is scored until both images have been decoded.
        new TaskRunner().executeAsync(new NetworkTask(this));

        binding.btnSimilarity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands both paths to the similarity screen with from_beauty set, then finishes
                // this screen so it is removed from the back stack.
                startActivity(new Intent(TwoFaceCompareBeautyActivity.this, TwoFaceSimilarityActivity.class).putExtra("PATHFORONE", path).putExtra("PATHFORTWO", path2).putExtra("from_beauty", true));
                finish();
            }
        });

        // Every back press ends here and finishes the activity. That includes the toolbar back
        // button and the error path in setImages, which dispatch onBackPressed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                runFinishOperation(TwoFaceCompareBeautyActivity.this);
            }
        });

        binding.imgPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TwoFaceCompareBeautyActivity.this, SubscriptionPlanActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Premium status is read again on every resume, so buying a plan on SubscriptionPlanActivity
     * and returning updates the blur, the premium row and the ad view.
     */
    @Override
    public void onResume() {
        super.onResume();

        isPremium = SubscriptionManager.getInstance(this).isPremium();

        checkPremium();
    }

    /**
     * Toggles the blur overlay, the premium prompt and the ad container together: all gone for
     * premium users, all visible for everyone else.
     */
    public void checkPremium() {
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

    /**
     * Writes the bitmap as a PNG to images/shared_image.png under the cache directory and returns
     * a FileProvider content Uri for it. The file name never changes, so each share overwrites the
     * previous file. Any exception makes the method return null, including the one
     * FileProvider.getUriForFile throws when the authority or path is not configured.
     */
    private Uri getImageToShare(Bitmap bitmap2) {
        Uri photoURI;
        File imagefolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            // mkdirs returns false when the folder already exists. The result is not checked
            // because the FileOutputStream below throws if the folder is really missing.
            imagefolder.mkdirs();
            File file = new File(imagefolder, "shared_image.png");
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                bitmap2.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
            }
            // The authority is the package name followed by ".provider".
            photoURI = FileProvider.getUriForFile(this, ((getPackageName()) + ".provider"), file);
        } catch (Exception e) {
            photoURI = uri;
        }
        return photoURI;
    }

    /**
     * Joins the two scores into the final view. It parses both scores, puts the higher-scoring
     * image in faceImage with its score, and puts the other in faceImage2 with its score and the
     * grey "/10" suffix. It is called once, from whichever detection callback finishes second, on
     * the main thread.
     */
    public void setImages() {
        Log.e("setDataAfterLoading", "setDataAfterLoading----00 " + beautyscore1);
        Log.e("setDataAfterLoading", "setDataAfterLoading----00 " + beautyscore2);

        try {
            // A score string left null because its detection produced no score in range is
            // replaced by "1", so an image that could not be scored counts as 1 in the comparison.
            if (beautyscore1 != null) {
                ft1 = Float.parseFloat(beautyscore1.trim());
            } else {
                ft1 = 1;
                beautyscore1 = "1";
            }

            if (beautyscore2 != null) {
                ft2 = Float.parseFloat(beautyscore2.trim());
            } else {
                ft2 = 1;
                beautyscore2 = "1";
            }

            Log.e(TAG, "runxheckdevice" + ft1 + "----" + ft2);

            // The first image wins only when its score is strictly higher. For example, "7.2"
            // against "5.4" puts path in faceImage with "7.2" and path2 in faceImage2 with
            // "5.4/10".
            if (ft1 > ft2) {
                // Glide loads each path straight from its Uri with fitCenter. The placeholder
                // shows while loading, and face_image replaces an image that fails to load.
                Glide.with(TwoFaceCompareBeautyActivity.this).load(Uri.parse(path)).placeholder(R.drawable.placeholder).fitCenter().apply(RequestOptions.errorOf(R.drawable.face_image)).into(binding.faceImage);
                Glide.with(TwoFaceCompareBeautyActivity.this).load(Uri.parse(path2)).placeholder(R.drawable.placeholder).fitCenter().apply(RequestOptions.errorOf(R.drawable.face_image)).into(binding.faceImage2);
                Log.e("beautyscore1", "run: " + beautyscore1);
                binding.facebeautyBeautyscore.setText(beautyscore1);
                binding.facebeautyBeautyscore2.setText(beautyscore2);
                binding.facebeautyBeautyscore2.append(textdevide);
            } else if (ft1 <= ft2) {
                Glide.with(TwoFaceCompareBeautyActivity.this).load(Uri.parse(path2)).placeholder(R.drawable.placeholder).fitCenter().apply(RequestOptions.errorOf(R.drawable.face_image)).into(binding.faceImage);
                Glide.with(TwoFaceCompareBeautyActivity.this).load(Uri.parse(path)).placeholder(R.drawable.placeholder).fitCenter().apply(RequestOptions.errorOf(R.drawable.face_image)).into(binding.faceImage2);

                // On a tie the winner shown on top gets a slightly higher score
                if (ft1 == ft2) {
                    Log.e("beautyscore1", "run:---11 " + decimalFormat.format(Float.sum(Float.valueOf(beautyscore2), 0.1f)));
                    // Tie example: both scores "6.5" give the top label decimalFormat.format(6.5 +
                    // 0.1) = "6.6", while the lower label shows "6.5/10". Two null scores both
                    // become "1", so the top label shows "1.1".
                    binding.facebeautyBeautyscore.setText(decimalFormat.format(Float.sum(Float.valueOf(beautyscore2), 0.1f)) + "");
                } else {
                    Log.e("beautyscore1", "run:---22 " + beautyscore2);
                    binding.facebeautyBeautyscore.setText(beautyscore2);
                }
                // In this branch the lower label always gets the first score, followed by the
                // suffix.
                binding.facebeautyBeautyscore2.setText(beautyscore1);
                binding.facebeautyBeautyscore2.append(textdevide);
            }
        } catch (Exception e) {
            // A score string that is not a number lands here: a toast, then a back press that
            // finishes the activity. Execution still continues below, so the animation starts and
            // the dialog is dismissed in this case too.
            Log.e(TAG, "run:exception " + e.getMessage());
            Toast.makeText(this, "Could not compare! Internal error.", Toast.LENGTH_LONG).show();
            TwoFaceCompareBeautyActivity.this.getOnBackPressedDispatcher().onBackPressed();
        }


        // Both score labels scale in together, whether or not the comparison succeeded.
        setAnimationviews();

        // progress is created in onCreate, so this check only guards against a null. Dismissing it
        // ends the loading phase and makes rootll visible.
        if (progress != null) {
            progress.dismiss();
            binding.rootll.setVisibility(View.VISIBLE);
        }
    }

    private void onFinishOperation() {
        finish();
    }

    private void displayFailure() {
        binding.facebeautyBeautyscore.setText(getResources().getString(R.string.facefeatures_defaultdash));
    }

    private void displayFailure2() {
        binding.facebeautyBeautyscore2.setText(getResources().getString(R.string.facefeatures_defaultdash));
    }

    private void finishImage() {
        // Creating the task object takes the layout snapshot right here, on the thread that
        // handled the tap, before the task is queued.
        new TaskRunner().executeAsync(new MyfinishImage());
    }

    private void shareImage() {
        // Like finishImage, the snapshot is taken when the task is constructed, and the actual
        // work is queued through TaskRunner.
        new TaskRunner().executeAsync(new MyshareImage());
    }

    private void setAnimationviews() {
        binding.facebeautyBeautyscore.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_in));
        binding.facebeautyBeautyscore2.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_in));
    }

    /**
     * Runs ML Kit face detection on beautyscorebitmap and, when exactly one face is found, turns
     * its contour points into a score stored in beautyscore1. All results pass through
     * BeautyRatio's static fields. The callback resets average_beauty_score, fills the landmark
     * fields and three sub-scores, and sets average_beauty_score last, so an exception part-way
     * through leaves it at 0 and no score is kept. NetworkTask must have set beautyscorebitmap
     * before this runs.
     */
    private void analyzer1() {
        FaceDetector detector;
        highAccuracyOpts = new FaceDetectorOptions.Builder().setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST).setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL).setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL).build();

        detector = FaceDetection.getClient(highAccuracyOpts);

        try {
            // Allocates a blank bitmap with the same size and config as the image being scored. If
            // allocation throws, the error is only logged and detection still goes ahead.
            tempBitmap = Bitmap.createBitmap(beautyscorebitmap.getWidth(), beautyscorebitmap.getHeight(), beautyscorebitmap.getConfig());
        } catch (Exception e) {
            Log.e(TAG, "fail: " + e.getMessage());
            e.printStackTrace();
        }

        // Rotation 0 means the bitmap is analyzed in its stored orientation.
        InputImage image = InputImage.fromBitmap(beautyscorebitmap, 0);
        Log.e(TAG, "onSuccess: " + image.getHeight());
        // Listeners added without an executor run on the main thread, so the score fields and join
        // flags below are only touched from that one thread. process returns at once; the result
        // arrives later in onSuccess or onFailure.
        detector.process(image).addOnSuccessListener(new OnSuccessListener<List<Face>>() {
            public void onSuccess(List<Face> faces) {
                // Reset before scoring so a value left by the other analyzer cannot be mistaken
                // for this image's score when no face is scored here.
                BeautyRatio.average_beauty_score = 0;
                // getBeautyRatio is applied to the scoring bitmap here, and again to its result
                // after the loop. Only the second result is checked, for null and for its size.
                Bitmap b = BeautyRatio.getBeautyRatio(getBeautyScoreBitmap(TwoFaceCompareBeautyActivity.this));
                Log.e(TAG, "onSuccess:fgf " + faces.size());
                for (Face face : faces) {
                    Log.e(TAG, "onSuccess: " + faces.size());
                    // Only a result with exactly one face is scored; the outer test and the inner
                    // test both come down to size == 1. With two or more faces the loop runs but
                    // scores nothing, and with none it does not run, so average_beauty_score stays
                    // 0 in both cases.
                    if (faces.size() <= 1 && faces.size() != 0) {
                        if (faces.size() == 1) {
                            try {
                                /*isFaceInclined*/
                                BeautyRatio.isFaceInclined = false;
                                BeautyRatio.HeadEulerAngleX = 0;
                                BeautyRatio.HeadEulerAngleY = 0;
                                BeautyRatio.HeadEulerAngleZ = 0;
                                BeautyRatio.HeadEulerAngleX = face.getHeadEulerAngleX();
                                BeautyRatio.HeadEulerAngleY = face.getHeadEulerAngleY();
                                BeautyRatio.HeadEulerAngleZ = face.getHeadEulerAngleZ();
                                // Marks the face as inclined when any head Euler angle is more
                                // than 30 degrees either way. For example, Y = -35 sets the flag,
                                // while X = 29, Y = 0, Z = 30 does not. The flag and angles are
                                // cleared first so values from an earlier face do not carry over.
                                if (Math.abs(BeautyRatio.HeadEulerAngleX) > 30 || Math.abs(BeautyRatio.HeadEulerAngleY) > 30 || Math.abs(BeautyRatio.HeadEulerAngleZ) > 30) {
                                    BeautyRatio.isFaceInclined = true;
                                }

                                /*Left Eye*/
                                List<PointF> leftEyeList = face.getContour(FaceContour.LEFT_EYE).getPoints();
                                // The minimum and maximum of the eye contour's coordinates are
                                // stored: LETY and LEBY take the smallest and largest y, LEOX and
                                // LEIX the smallest and largest x, and LEMY is the y midpoint of
                                // LETY and LEBY.
                                ArrayList<Float> ylist = new ArrayList<>();
                                ArrayList<Float> xlist = new ArrayList<>();
                                for (int i = 0; i < leftEyeList.size(); i++) {
                                    ylist.add(leftEyeList.get(i).y);
                                    xlist.add(leftEyeList.get(i).x);
                                }
                                BeautyRatio.LETY = BeautyRatio.minArray(ylist);
                                BeautyRatio.LEBY = BeautyRatio.maxArray(ylist);
                                BeautyRatio.LEOX = BeautyRatio.minArray(xlist);
                                BeautyRatio.LEIX = BeautyRatio.maxArray(xlist);
                                BeautyRatio.LEMY = (BeautyRatio.LETY + BeautyRatio.LEBY) / 2;

                                /*Right Eye*/
                                List<PointF> rightEyeList = face.getContour(FaceContour.RIGHT_EYE).getPoints();
                                ArrayList<Float> ylist2 = new ArrayList<>();
                                ArrayList<Float> xlist2 = new ArrayList<>();
                                for (int i = 0; i < rightEyeList.size(); i++) {
                                    ylist2.add(rightEyeList.get(i).y);
                                    xlist2.add(rightEyeList.get(i).x);
                                }
                                BeautyRatio.RETY = BeautyRatio.minArray(ylist2);
                                BeautyRatio.REBY = BeautyRatio.maxArray(ylist2);
                                BeautyRatio.REMY = (BeautyRatio.RETY + BeautyRatio.REBY) / 2;

                                // For the right eye the x roles are swapped compared with the left
                                // eye: REOX takes the largest x and REIX the smallest.
                                BeautyRatio.REOX = BeautyRatio.maxArray(xlist2);
                                BeautyRatio.REIX = BeautyRatio.minArray(xlist2);

                                // Both cheek contours are fetched and the results are discarded.
                                // If getContour yields null for either, getPoints throws and the
                                // catch below ends scoring for this face.
                                face.getContour(FaceContour.LEFT_CHEEK).getPoints();
                                face.getContour(FaceContour.RIGHT_CHEEK).getPoints();

                                /*Eyebrows*/
                                List<PointF> leftEyebrowBottomList = face.getContour(FaceContour.LEFT_EYEBROW_BOTTOM).getPoints();
                                // yList gathers the y values of the left brow's lower edge.
                                // rightEyebrowBottomList is used later only through fixed indexes.
                                ArrayList<Float> yList = new ArrayList<>();
                                for (int i = 0; i < leftEyebrowBottomList.size(); i++) {
                                    yList.add(leftEyebrowBottomList.get(i).y);
                                }
                                List<PointF> rightEyebrowBottomList = face.getContour(FaceContour.RIGHT_EYEBROW_BOTTOM).getPoints();
                                for (int i = 0; i < rightEyebrowBottomList.size(); i++) {
                                }

                                /*Face outline*/
                                List<PointF> faceList = face.getContour(FaceContour.FACE).getPoints();
                                // An outline point's x goes into xLort only when it is non-zero
                                // and larger than the point's index. For example, point 5 at x = 3
                                // is left out, while point 5 at x = 120 is kept. The y values are
                                // filtered the same way, independently of x.
                                ArrayList<Float> xLort = new ArrayList<>();
                                ArrayList<Float> yLort = new ArrayList<>();
                                for (int i = 0; i < faceList.size(); i++) {
                                    if (i < faceList.get(i).x && faceList.get(i).x != 0) {
                                        xLort.add(faceList.get(i).x);
                                    }
                                    if (i < faceList.get(i).y && faceList.get(i).y != 0) {
                                        yLort.add(faceList.get(i).y);
                                    }
                                }
                                // Finds the y of the outline point whose x equals the smallest
                                // kept x (LFY) and the largest kept x (RFY). When several points
                                // match, the last one in outline order wins. The next loop does
                                // the same for x at the smallest and largest kept y.
                                for (int i = 0; i < faceList.size(); i++) {
                                    if (faceList.get(i).x == BeautyRatio.minArray(xLort)) {
                                        BeautyRatio.LFY = faceList.get(i).y;
                                    }
                                    if (faceList.get(i).x == BeautyRatio.maxArray(xLort)) {
                                        BeautyRatio.RFY = faceList.get(i).y;
                                    }
                                }
                                for (int i = 0; i < faceList.size(); i++) {
                                    if (faceList.get(i).y == BeautyRatio.minArray(yLort)) {
                                        BeautyRatio.TFX = faceList.get(i).x;
                                    }
                                    if (faceList.get(i).y == BeautyRatio.maxArray(yLort)) {
                                        BeautyRatio.BFX = faceList.get(i).x;
                                    }
                                }
                                // The extreme kept coordinates form the face box: LFX and RFX are
                                // the smallest and largest x, TFY and BFY the smallest and largest
                                // y. These values also feed faceWidthJaw, the face-height ratio,
                                // lipToChin and the margin loops.
                                BeautyRatio.RFX = BeautyRatio.maxArray(xLort);
                                BeautyRatio.LFX = BeautyRatio.minArray(xLort);
                                BeautyRatio.TFY = BeautyRatio.minArray(yLort);
                                BeautyRatio.BFY = BeautyRatio.maxArray(yLort);

                                List<PointF> leftEyebrowTopList = face.getContour(FaceContour.LEFT_EYEBROW_TOP).getPoints();
                                List<PointF> rightEyebrowTopList = face.getContour(FaceContour.RIGHT_EYEBROW_TOP).getPoints();

                                /*Lower lip*/
                                List<PointF> lowerLipTopList = face.getContour(FaceContour.LOWER_LIP_TOP).getPoints();
                                ArrayList<Float> lowerLipTopListy = new ArrayList<>();
                                ArrayList<Float> lowerLipTopListx = new ArrayList<>();
                                for (int i = 0; i < lowerLipTopList.size(); i++) {
                                    lowerLipTopListy.add(lowerLipTopList.get(i).y);
                                    lowerLipTopListx.add(lowerLipTopList.get(i).x);
                                }
                                // LMTY and lip_lower_min_y both take the largest y of the lower
                                // lip's top edge. Image y grows downward, so this is the edge's
                                // lowest point on screen.
                                BeautyRatio.LMTY = BeautyRatio.maxArray(lowerLipTopListy);
                                BeautyRatio.lip_lower_min_y = BeautyRatio.maxArray(lowerLipTopListy);

                                List<PointF> lowerLipBottomList = face.getContour(FaceContour.LOWER_LIP_BOTTOM).getPoints();
                                ArrayList<Float> lowerLipBottomListy = new ArrayList<>();
                                ArrayList<Float> lowerLipBottomListx = new ArrayList<>();
                                // The BMX loop below indexes lowerLipBottomList with positions
                                // taken from lowerLipBottomListy, so the two must stay aligned;
                                // this holds as long as every add succeeds.
                                for (int i = 0; i < lowerLipBottomList.size(); i++) {
                                    try {
                                        lowerLipBottomListx.add(lowerLipBottomList.get(i).x);
                                        lowerLipBottomListy.add(lowerLipBottomList.get(i).y);
                                    } catch (Exception e) {
                                    }
                                }
                                // BMX takes the x of the lower-lip bottom point whose y equals the
                                // largest y; with ties the last match wins.
                                for (int i = 0; i < lowerLipBottomListy.size(); i++) {
                                    if (lowerLipBottomListy.get(i) == BeautyRatio.maxArray(lowerLipBottomListy)) {
                                        BeautyRatio.BMX = lowerLipBottomList.get(i).x;
                                    }
                                }
                                BeautyRatio.BMY = BeautyRatio.maxArray(lowerLipBottomListy);
                                BeautyRatio.lip_lower_max_y = BeautyRatio.maxArray(lowerLipBottomListy);
                                // Lower-lip thickness is the gap between the largest bottom-edge y
                                // and lip_lower_min_y. For example, 412 and 398 give 14.
                                BeautyRatio.lip_lower_thickness = Math.abs(BeautyRatio.lip_lower_max_y - BeautyRatio.lip_lower_min_y);

                                /*Upper lip*/
                                List<PointF> upperLipTopList = face.getContour(FaceContour.UPPER_LIP_TOP).getPoints();
                                ArrayList<Float> upperLipTopListx = new ArrayList<>();
                                ArrayList<Float> upperLipTopListy = new ArrayList<>();
                                for (int i = 0; i < upperLipTopList.size(); i++) {
                                    upperLipTopListx.add(upperLipTopList.get(i).x);
                                    upperLipTopListy.add(upperLipTopList.get(i).y);
                                }
                                BeautyRatio.lip_upper_min_Y = BeautyRatio.minArray(upperLipTopListy);
                                List<PointF> upperLipBottomList = face.getContour(FaceContour.UPPER_LIP_BOTTOM).getPoints();
                                ArrayList<Float> upperLipBottomListy = new ArrayList<>();
                                ArrayList<Float> upperLipBottomListx = new ArrayList<>();
                                for (int i = 0; i < upperLipBottomList.size(); i++) {
                                    upperLipBottomListx.add(upperLipBottomList.get(i).x);
                                    upperLipBottomListy.add(upperLipBottomList.get(i).y);
                                }
                                BeautyRatio.lip_upper_max_Y = BeautyRatio.maxArray(upperLipBottomListy);
                                // Upper-lip thickness spans from the smallest y of the top edge to
                                // the largest y of the bottom edge; for example, 360 and 381 give
                                // 21.
                                BeautyRatio.lip_upper_thickness = Math.abs(BeautyRatio.lip_upper_max_Y - BeautyRatio.lip_upper_min_Y);

                                BeautyRatio.LMBY = BeautyRatio.minArray(upperLipBottomListy);
                                // LMY is the midpoint between LMTY and the upper lip's smallest
                                // bottom-edge y, and RMY is set to the same value.
                                BeautyRatio.LMY = ((BeautyRatio.LMTY + BeautyRatio.LMBY)) / 2;
                                BeautyRatio.RMY = BeautyRatio.LMY;

                                // mouthMinX takes the smaller of the two lower-lip minimum x
                                // values, and mouthMaxX the larger of the two upper-lip maximum x
                                // values; their difference is mouthWidth. For example, minimums of
                                // 300 and 295 with maximums of 420 and 424 give 295, 424 and a
                                // width of 129.
                                if (BeautyRatio.minArray(lowerLipTopListx) < BeautyRatio.minArray(lowerLipBottomListx)) {
                                    BeautyRatio.mouthMinX = BeautyRatio.minArray(lowerLipTopListx);
                                } else {
                                    BeautyRatio.mouthMinX = BeautyRatio.minArray(lowerLipBottomListx);
                                }
                                if (BeautyRatio.maxArray(upperLipTopListx) > BeautyRatio.maxArray(upperLipBottomListx)) {
                                    BeautyRatio.mouthMaxX = BeautyRatio.maxArray(upperLipTopListx);
                                } else {
                                    BeautyRatio.mouthMaxX = BeautyRatio.maxArray(upperLipBottomListx);
                                }
                                BeautyRatio.mouthWidth = (Math.abs(BeautyRatio.mouthMaxX - BeautyRatio.mouthMinX));
                                BeautyRatio.LMX = BeautyRatio.mouthMinX;
                                BeautyRatio.RMX = BeautyRatio.mouthMaxX;

                                /*Nose*/
                                List<PointF> noseBottomList = face.getContour(FaceContour.NOSE_BOTTOM).getPoints();
                                ArrayList<Float> xListofBasePoints = new ArrayList<>();
                                ArrayList<Float> yListofBasePoints = new ArrayList<>();
                                for (int i = 0; i < noseBottomList.size(); i++) {
                                    xListofBasePoints.add(noseBottomList.get(i).x);
                                    yListofBasePoints.add(noseBottomList.get(i).y);
                                }
                                // RNX and LNX are the largest and smallest x of the nose bottom
                                // contour, NBY is its largest y, and NBX is the midpoint of RNX
                                // and LNX. For example, LNX 210 and RNX 270 give NBX = 240.
                                BeautyRatio.RNX = BeautyRatio.maxArray(xListofBasePoints);
                                BeautyRatio.LNX = BeautyRatio.minArray(xListofBasePoints);
                                BeautyRatio.NBY = BeautyRatio.maxArray(yListofBasePoints);
                                BeautyRatio.NBX = (BeautyRatio.RNX + BeautyRatio.LNX) / 2;

                                ArrayList<Float> yListofNoseTop = new ArrayList<>();
                                List<PointF> noseBridgeList = face.getContour(FaceContour.NOSE_BRIDGE).getPoints();
                                for (int i = 0; i < noseBridgeList.size(); i++) {
                                    yListofNoseTop.add(noseBridgeList.get(i).y);
                                }
                                // The loop assigns only the value equal to the minimum, so NTY
                                // ends as the smallest y on the nose bridge.
                                for (int i = 0; i < yListofNoseTop.size(); i++) {
                                    if (yListofNoseTop.get(i) == BeautyRatio.minArray(yListofNoseTop)) {
                                        BeautyRatio.NTY = yListofNoseTop.get(i);
                                    }
                                }

                                // Called only after all the landmark fields above are set;
                                // whatever it derives is stored inside BeautyRatio.
                                BeautyRatio.topFaceCoordinates();

                                /*Neoclassical canons*/
                                float foreheadLength = Math.abs((rightEyebrowBottomList.get(4).y + leftEyebrowBottomList.get(4).y) / 2.0F - BeautyRatio.TFY);
                                // From here on, contour points are read at fixed indexes: brow
                                // bottom 4, bridge 0 and 1, outline 6, 7, 18, 29 and 30, eye 0, 4,
                                // 8 and 12, nose bottom 0 to 2, and lip points up to 10. A contour
                                // with fewer points throws IndexOutOfBoundsException, which the
                                // catch absorbs, leaving the score at 0. foreheadLength is the
                                // vertical gap from the mean brow-bottom y at index 4 to TFY.
                                float browsToNoseLength = Math.abs((rightEyebrowBottomList.get(4).y + leftEyebrowBottomList.get(4).y) / 2.0F - noseBridgeList.get(1).y);
                                float noseToJawLength = Math.abs(faceList.get(18).y - noseBridgeList.get(1).y);
                                float interocularWidth = Math.abs(rightEyeList.get(0).x - leftEyeList.get(8).x);
                                float noseWidth = Math.abs(noseBottomList.get(2).x - noseBottomList.get(0).x);
                                float rightEyeWidth = Math.abs(rightEyeList.get(0).x - rightEyeList.get(8).x);
                                float leftEyeWidth = Math.abs(leftEyeList.get(0).x - leftEyeList.get(8).x);
                                float mouthLength = Math.abs(upperLipTopList.get(10).x - upperLipTopList.get(0).x);
                                // faceWidthJaw is truncated by the int cast before it is stored as
                                // a float. For example, RFX - LFX = 210.7 gives 210.0.
                                float faceWidthJaw = (int) Math.abs(BeautyRatio.RFX - BeautyRatio.LFX);

                                // Each ratio goes through normalizeValue, and the seven results
                                // are averaged into beautyScore_neoClassicalCanons. Float division
                                // by zero does not throw, so a zero-length segment yields Infinity
                                // or NaN, which flows into normalizeValue instead of reaching the
                                // catch.
                                BeautyRatio.percentage_facetopEyebrows_eyebrowsNose = BeautyRatio.normalizeValue(foreheadLength / browsToNoseLength);
                                BeautyRatio.percentage_eyebrowsNose_noseJaw = BeautyRatio.normalizeValue(browsToNoseLength / noseToJawLength);
                                BeautyRatio.percentage_facetopEyebrows_noseJaw = BeautyRatio.normalizeValue(foreheadLength / noseToJawLength);
                                BeautyRatio.percentage_introcular_noseWidth = BeautyRatio.normalizeValue(interocularWidth / noseWidth);
                                BeautyRatio.percentage_rightEyeWidth_leftEyeWidth = BeautyRatio.normalizeValue(rightEyeWidth / leftEyeWidth);
                                BeautyRatio.percentage_mouthWidth_noseWidthBy1_5 = BeautyRatio.normalizeValue(mouthLength / (float) (noseWidth * 1.5));
                                BeautyRatio.percentage_faceWidth_noseWidthBy4 = BeautyRatio.normalizeValue(faceWidthJaw / (4.0F * noseWidth));
                                BeautyRatio.beautyScore_neoClassicalCanons =
                                        (BeautyRatio.percentage_facetopEyebrows_eyebrowsNose +
                                                BeautyRatio.percentage_eyebrowsNose_noseJaw +
                                                BeautyRatio.percentage_facetopEyebrows_noseJaw +
                                                BeautyRatio.percentage_introcular_noseWidth +
                                                BeautyRatio.percentage_rightEyeWidth_leftEyeWidth +
                                                BeautyRatio.percentage_mouthWidth_noseWidthBy1_5 +
                                                BeautyRatio.percentage_faceWidth_noseWidthBy4) /
                                                7.0F;

                                /*Golden ratio*/
                                float underEyeWidth = Math.abs(leftEyeList.get(12).x - rightEyeList.get(12).x);
                                // Golden-ratio segments: underEyeWidth (above) is the x gap
                                // between point 12 of the two eye contours; mouthHeight and
                                // lipHeight both span from upper-lip-top point 5 to
                                // lower-lip-bottom point 4; noseToMouth runs from nose-bottom
                                // point 1 to upper-lip-bottom point 4. The statement that is not
                                // assigned computes a value that is discarded.
                                float mouthHeight = Math.abs(upperLipTopList.get(5).y - lowerLipBottomList.get(4).y);
                                float upperLipToJaw = Math.abs(faceList.get(18).y - upperLipTopList.get(5).y);
                                Math.abs(upperLipTopList.get(5).y - upperLipBottomList.get(4).y);
                                float lipHeight = Math.abs(lowerLipBottomList.get(4).y - upperLipTopList.get(5).y);
                                float noseToMouth = Math.abs(upperLipBottomList.get(4).y - noseBottomList.get(1).y);

                                BeautyRatio.percentage_underEye_introcular = BeautyRatio.normalizeGoldenRatioValue(underEyeWidth / interocularWidth);
                                BeautyRatio.percentage_underEye_noseWidth = BeautyRatio.normalizeGoldenRatioValue(underEyeWidth / noseWidth);
                                BeautyRatio.percentage_mouthwidth_introcular = BeautyRatio.normalizeGoldenRatioValue(mouthLength / interocularWidth);
                                BeautyRatio.percentage_upperLipJaw_introcular = BeautyRatio.normalizeGoldenRatioValue(upperLipToJaw / interocularWidth);
                                BeautyRatio.percentage_upperLipJaw_noseWidth = BeautyRatio.normalizeGoldenRatioValue(upperLipToJaw / noseWidth);
                                // Three ratios use normalizeTwoFactors, with a second argument of
                                // 1.0 or 2.0; all the others use normalizeGoldenRatioValue.
                                BeautyRatio.percentage_noseWidth_introcular = BeautyRatio.normalizeTwoFactors(noseWidth / interocularWidth, 1.0);
                                BeautyRatio.percentage_noseWidth_mouthHeight = BeautyRatio.normalizeTwoFactors(noseWidth / mouthHeight, 2.0);
                                BeautyRatio.percentage_introcular_noseMouth = BeautyRatio.normalizeGoldenRatioValue(interocularWidth / noseToMouth);
                                BeautyRatio.percentage_lipHeight_noseMouth = BeautyRatio.normalizeTwoFactors(lipHeight / noseToMouth, 1.0);
                                // The face height is truncated to an int before the division, but
                                // faceWidthJaw is a float, so the division is floating point. For
                                // example, BFY - TFY = 301.6 with a width of 210 gives 301 / 210,
                                // about 1.433.
                                BeautyRatio.percentage_faceHeight_faceWidth = BeautyRatio.normalizeGoldenRatioValue((int) Math.abs(BeautyRatio.BFY - BeautyRatio.TFY) / faceWidthJaw);
                                BeautyRatio.percentage_noseJaw_mouthJaw = BeautyRatio.normalizeGoldenRatioValue(noseToJawLength / Math.abs(faceList.get(18).y - upperLipBottomList.get(4).y));
                                BeautyRatio.percentage_noseWidth_noseMouth = BeautyRatio.normalizeGoldenRatioValue(noseWidth / noseToMouth);
                                BeautyRatio.percentage_mouthWidth_noseWidth = BeautyRatio.normalizeGoldenRatioValue(mouthLength / noseWidth);

                                // The average has fourteen terms. Thirteen are assigned just
                                // above; percentage_introcular_LipHeight comes from whatever
                                // BeautyRatio already holds.
                                BeautyRatio.beautyScore_goldenRatio =
                                        (BeautyRatio.percentage_underEye_introcular +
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
                                                BeautyRatio.percentage_mouthWidth_noseWidth) /
                                                14.0F;

                                /*Face symmetry, distances measured from the top of the nose bridge*/
                                float leftBrowTopDx = Math.abs(noseBridgeList.get(0).x - leftEyebrowTopList.get(2).x);
                                // Symmetry compares Euclidean distances from nose bridge point 0
                                // to matching left and right points, so a ratio of 1 means equal
                                // distances. For example, a left brow top 50 pixels away and a
                                // right one 48 away give 1.0417 for that term.
                                float leftBrowTopDy = Math.abs(noseBridgeList.get(0).y - leftEyebrowTopList.get(2).y);
                                float rightBrowTopDx = Math.abs(rightEyebrowTopList.get(2).x - noseBridgeList.get(0).x);
                                float rightBrowTopDy = Math.abs(noseBridgeList.get(0).y - rightEyebrowTopList.get(2).y);
                                float leftBrowBottomDx = Math.abs(leftEyebrowBottomList.get(2).x - noseBridgeList.get(0).x);
                                float leftBrowBottomDy = Math.abs(noseBridgeList.get(0).y - leftEyebrowBottomList.get(2).y);
                                float leftBrowBottomDistance = (float) Math.sqrt(leftBrowBottomDx * leftBrowBottomDx + leftBrowBottomDy * leftBrowBottomDy);
                                float rightBrowBottomDx = Math.abs(rightEyebrowBottomList.get(2).x - noseBridgeList.get(0).x);
                                float rightBrowBottomDy = Math.abs(noseBridgeList.get(0).y - rightEyebrowBottomList.get(2).y);
                                // browBottomRatio is reused in the eye symmetry term below, so the
                                // brow bottoms count toward both the brow and the eye symmetry.
                                float browBottomRatio = leftBrowBottomDistance / (float) Math.sqrt(rightBrowBottomDx * rightBrowBottomDx + rightBrowBottomDy * rightBrowBottomDy);
                                BeautyRatio.percentage_eyeBrows_symmetry = BeautyRatio.normalizeValue(((float) Math.sqrt(leftBrowTopDx * leftBrowTopDx + leftBrowTopDy * leftBrowTopDy) / (float) Math.sqrt(rightBrowTopDx * rightBrowTopDx + rightBrowTopDy * rightBrowTopDy) + browBottomRatio) / 2.0F);

                                float leftEyeInnerDx = Math.abs(noseBridgeList.get(0).x - leftEyeList.get(8).x);
                                float leftEyeInnerDy = Math.abs(noseBridgeList.get(0).y - leftEyeList.get(8).y);
                                float leftEyeInnerDistance = (float) Math.sqrt(leftEyeInnerDx * leftEyeInnerDx + leftEyeInnerDy * leftEyeInnerDy);
                                float rightEyeInnerDx = Math.abs(noseBridgeList.get(0).x - rightEyeList.get(0).x);
                                float rightEyeInnerDy = Math.abs(noseBridgeList.get(0).y - rightEyeList.get(0).y);
                                float leftEyeBottomDx = Math.abs(noseBridgeList.get(0).x - leftEyeList.get(12).x);
                                float leftEyeBottomDy = Math.abs(noseBridgeList.get(0).y - leftEyeList.get(12).y);
                                float leftEyeBottomDistance = (float) Math.sqrt(leftEyeBottomDx * leftEyeBottomDx + leftEyeBottomDy * leftEyeBottomDy);
                                float rightEyeBottomDx = Math.abs(noseBridgeList.get(0).x - rightEyeList.get(12).x);
                                float rightEyeBottomDy = Math.abs(noseBridgeList.get(0).y - rightEyeList.get(12).y);
                                // Eye symmetry averages three ratios: the inner points (left 8
                                // against right 0), the bottom points (12 against 12) and the
                                // brow-bottom ratio from above.
                                BeautyRatio.percentage_eyes_symmetry = BeautyRatio.normalizeValue((leftEyeInnerDistance / (float) Math.sqrt(rightEyeInnerDx * rightEyeInnerDx + rightEyeInnerDy * rightEyeInnerDy) + leftEyeBottomDistance / (float) Math.sqrt(rightEyeBottomDx * rightEyeBottomDx + rightEyeBottomDy * rightEyeBottomDy) + browBottomRatio) / 3.0F);

                                float noseLeftDx = Math.abs(noseBottomList.get(1).x - noseBottomList.get(0).x);
                                float noseLeftDy = Math.abs(noseBottomList.get(1).y - noseBottomList.get(0).y);
                                float noseLeftDistance = (float) Math.sqrt(noseLeftDx * noseLeftDx + noseLeftDy * noseLeftDy);
                                float noseRightDx = Math.abs(noseBottomList.get(2).x - noseBottomList.get(1).x);
                                float noseRightDy = Math.abs(noseBottomList.get(2).y - noseBottomList.get(1).y);
                                // Nose symmetry compares the two halves of the nose bottom
                                // contour, point 0 to 1 against point 1 to 2. For example, lengths
                                // 30 and 25 give 1.2 before normalizeValue.
                                BeautyRatio.percentage_nose_symmetry = BeautyRatio.normalizeValue(noseLeftDistance / (float) Math.sqrt(noseRightDx * noseRightDx + noseRightDy * noseRightDy));

                                float lipLeftDx = Math.abs(noseBridgeList.get(0).x - upperLipTopList.get(4).x);
                                float lipLeftDy = Math.abs(noseBridgeList.get(0).y - upperLipTopList.get(4).y);
                                float lipLeftDistance = (float) Math.sqrt(lipLeftDx * lipLeftDx + lipLeftDy * lipLeftDy);
                                float lipRightDx = Math.abs(noseBridgeList.get(0).x - upperLipTopList.get(6).x);
                                float lipRightDy = Math.abs(noseBridgeList.get(0).y - upperLipTopList.get(6).y);
                                float lipRightDistance = (float) Math.sqrt(lipRightDx * lipRightDx + lipRightDy * lipRightDy);
                                float mouthLeftDx = Math.abs(upperLipTopList.get(0).x - lowerLipTopList.get(4).x);
                                float mouthLeftDy = Math.abs(upperLipTopList.get(0).y - lowerLipTopList.get(4).y);
                                float mouthLeftDistance = (float) Math.sqrt(mouthLeftDx * mouthLeftDx + mouthLeftDy * mouthLeftDy);
                                float mouthRightDx = Math.abs(upperLipTopList.get(10).x - lowerLipTopList.get(4).x);
                                float mouthRightDy = Math.abs(upperLipTopList.get(10).y - lowerLipTopList.get(4).y);
                                // Mouth symmetry averages two ratios: bridge-to-upper-lip
                                // distances for top points 4 and 6, and the distances from
                                // upper-lip top points 0 and 10 to lower-lip top point 4.
                                BeautyRatio.percentage_mouth_symmetry = BeautyRatio.normalizeValue((lipLeftDistance / lipRightDistance + mouthLeftDistance / (float) Math.sqrt(mouthRightDx * mouthRightDx + mouthRightDy * mouthRightDy)) / 2.0F);

                                float faceLeftDx = Math.abs(faceList.get(30).x - noseBridgeList.get(0).x);
                                float faceLeftDy = Math.abs(faceList.get(30).y - noseBridgeList.get(0).y);
                                float faceLeftDistance = (float) Math.sqrt(faceLeftDx * faceLeftDx + faceLeftDy * faceLeftDy);
                                float faceRightDx = Math.abs(faceList.get(6).x - noseBridgeList.get(0).x);
                                float faceRightDy = Math.abs(faceList.get(6).y - noseBridgeList.get(0).y);
                                // Face symmetry is a single ratio: the distance from outline point
                                // 30 to bridge point 0 over the distance from outline point 6.
                                // beautyScore_faceSymmetry then averages the five symmetry terms.
                                BeautyRatio.percentage_face_symmetry = BeautyRatio.normalizeValue(faceLeftDistance / (float) Math.sqrt(faceRightDx * faceRightDx + faceRightDy * faceRightDy));
                                BeautyRatio.beautyScore_faceSymmetry = (BeautyRatio.percentage_eyeBrows_symmetry + BeautyRatio.percentage_eyes_symmetry + BeautyRatio.percentage_nose_symmetry + BeautyRatio.percentage_mouth_symmetry + BeautyRatio.percentage_face_symmetry) / 5.0F;

                                /*Horizontal fifths and vertical thirds*/
                                float leftEdgeToEye = Math.abs(leftEyeList.get(0).x - faceList.get(29).x);
                                float leftEyeToNose = Math.abs(noseBottomList.get(0).x - leftEyeList.get(0).x);
                                float noseBase = Math.abs(noseBottomList.get(2).x - noseBottomList.get(0).x);
                                float noseToRightEye = Math.abs(rightEyeList.get(8).x - noseBottomList.get(2).x);
                                float rightEyeToEdge = Math.abs(faceList.get(7).x - rightEyeList.get(8).x);
                                float mouthBase = Math.abs(upperLipTopList.get(10).x - upperLipTopList.get(0).x);
                                // The five horizontal segments run from outline point 29 across
                                // the left eye, the nose base and the right eye to outline point
                                // 7. Each is scaled by 5 / fifthsWidth before getRate, so the five
                                // scaled values sum to 5. For example, segments 38, 42, 40, 41 and
                                // 39 (total 200) become 0.95, 1.05, 1.0, 1.025 and 0.975.
                                float fifthsWidth = leftEdgeToEye + leftEyeToNose + noseBase + noseToRightEye + rightEyeToEdge;
                                float rightEyeMidY = (rightEyeList.get(4).y + rightEyeList.get(12).y) / 2.0F;
                                float leftEyeTopY = leftEyeList.get(4).y;
                                float leftEyeBottomY = leftEyeList.get(12).y;
                                // noseToLip is signed (lower-lip top point 4 minus nose-bottom
                                // point 1), so it is positive when the lip lies below the nose.
                                // lipToChin runs from that lip point down to BFY, and all three
                                // vertical measures passed to getRate are divided by it.
                                float noseToLip = -noseBottomList.get(1).y + lowerLipTopList.get(4).y;
                                float lipToChin = Math.abs(BeautyRatio.BFY - lowerLipTopList.get(4).y);
                                // getRate receives three vertical ratios over lipToChin, the five
                                // scaled fifths, mouth base over nose base, and three raw pixel
                                // heights: left eye, right eye and the gap between the lips. The
                                // rate it returns is the only input to the final score.
                                float rate = BeautyRatio.getRate(noseToLip / lipToChin, (-rightEyeMidY + noseBottomList.get(2).y) / lipToChin,
                                        (-rightEyebrowTopList.get(4).y + rightEyeMidY) / lipToChin, leftEdgeToEye / fifthsWidth * 5.0F, leftEyeToNose / fifthsWidth * 5.0F,
                                        noseBase / fifthsWidth * 5.0F, noseToRightEye / fifthsWidth * 5.0F, rightEyeToEdge / fifthsWidth * 5.0F, mouthBase / noseBase,
                                        Math.abs(leftEyeList.get(12).y - leftEyeList.get(4).y),
                                        Math.abs(rightEyeList.get(12).y - rightEyeList.get(4).y),
                                        Math.abs(lowerLipTopList.get(4).y - upperLipBottomList.get(4).y));

                                NumberFormat format = new DecimalFormat("0.00");

                                Log.e(TAG, "displaySuccess: if ---" + rate);

                                // Maps the raw rate onto a 0..10 scale, rounded to two decimals
                                BeautyRatio.average_beauty_score = (float) ((BeautyRatio.twoDigits(rate) - 60.0) / 37.0);
                                BeautyRatio.average_beauty_score = (float) (BeautyRatio.twoDigits(BeautyRatio.average_beauty_score) * 10.0F);
                                BeautyRatio.average_beauty_score = Float.parseFloat(format.format(BeautyRatio.average_beauty_score));
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                // Empties the detector's result list once the loop is done; nothing after this
                // reads it.
                faces.clear();
                // croppedBitmap only decides whether the margin step runs, and supplies the width
                // and height the margins are fitted to.
                Bitmap croppedBitmap = BeautyRatio.getBeautyRatio(b);

                if (croppedBitmap != null) {
                    // A score of zero means no face was scored: no face, several faces, or an
                    // exception part-way through. In that case the margins and the score string
                    // are skipped, and beautyscore1 stays as it was.
                    if (BeautyRatio.average_beauty_score != 0) {

                        // Margins start at a tenth of the width and a fifteenth of the height; a
                        // 1000 × 1500 bitmap gives 100 and 100.
                        marginFaceWidth1 = croppedBitmap.getWidth() / 10;
                        marginFaceHeight1 = croppedBitmap.getHeight() / 15;

                        marginFaceWidth2 = croppedBitmap.getWidth() / 10;
                        marginFaceHeight2 = croppedBitmap.getHeight() / 15;

                        // Each loop lowers a margin one pixel at a time until the box it describes
                        // fits. For the left edge, LFX = 60 with a margin of 100 shrinks the
                        // margin to 60, so LFX - margin is no longer negative. The top loop does
                        // the same with TFY.
                        while (((int) BeautyRatio.LFX - marginFaceWidth1) < 0) {
                            marginFaceWidth1--;
                        }
                        while (((int) BeautyRatio.TFY - marginFaceHeight1) < 0) {
                            marginFaceHeight1--;
                        }
                        // Right-edge fit: the condition reduces to (RFX - LFX) + LFX + margin >
                        // width. With width 1000, LFX 60, RFX 950 and a margin of 60, the loop
                        // stops at 50, since 890 + 60 + 50 = 1000. The next loop fits the bottom
                        // edge against the height in the same way.
                        while (Math.abs(BeautyRatio.LFX - BeautyRatio.RFX) + marginFaceWidth1 * 2 + BeautyRatio.LFX - marginFaceWidth1 > croppedBitmap.getWidth()) {
                            marginFaceWidth1--;
                        }
                        while (Math.abs(BeautyRatio.BFY - BeautyRatio.TFY) + marginFaceHeight1 * 2 + BeautyRatio.TFY - marginFaceHeight1 > croppedBitmap.getHeight()) {
                            marginFaceHeight1--;
                        }

                        // The second margin pair gets the left, top and bottom fits but no
                        // right-edge fit, so marginFaceWidth2 is limited only by LFX.
                        while (((int) BeautyRatio.LFX - marginFaceWidth2) < 0) {
                            marginFaceWidth2--;
                        }
                        while (((int) BeautyRatio.TFY - marginFaceHeight2) < 0) {
                            marginFaceHeight2--;
                        }

                        while (Math.abs(BeautyRatio.BFY - BeautyRatio.TFY) + marginFaceHeight2 * 2 + BeautyRatio.TFY - marginFaceHeight2 > croppedBitmap.getHeight()) {
                            marginFaceHeight2--;
                        }

                        Log.e(TAG, "ratiobeauty" + BeautyRatio.average_beauty_score);

                        // Only scores strictly between 0 and 100 are kept, and the stored string
                        // is a tenth of the score in one-decimal form. For example, 55.0 becomes
                        // 5.5 and prints "5.5", while 99.96 becomes 9.996 and prints "10".
                        if (BeautyRatio.average_beauty_score > 0 && BeautyRatio.average_beauty_score < 100) {
                            try {
                                beautyscore1 = decimalFormat.format((BeautyRatio.average_beauty_score * 10) / 100);
                                Log.e("setDataAfterLoading", "onSuccess: " + beautyscore1);
                            } catch (Exception e) {
                                Log.e(TAG, "ratiobeauty error" + e.getMessage());
                                Log.e("setDataAfterLoading", "error: " + e.getMessage());
                                e.printStackTrace();
                                // Reached only if formatting throws. The top label shows the dash
                                // placeholder, and setImages later rewrites both labels with "1"
                                // standing in for the missing score.
                                runDisplayFailure(TwoFaceCompareBeautyActivity.this);
                            }
                        }
                    }
                }
                // Marks the first detection as done whether or not it produced a score, then calls
                // setImages if the second detection has already finished; otherwise analyzer2's
                // callback makes that call.
                is_check_secode = true;
                if (is_check) {
                    setImages();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failed detection still joins. beautyscore1 stays null, and setImages shows "1"
                // for it.
                Log.e(TAG, "onFailure: " + e.getMessage());
                is_check_secode = true;
                if (is_check) {
                    setImages();
                }
            }
        }).addOnCompleteListener(task -> detector.close());
    }

    /**
     * Runs the same scoring steps as analyzer1 on beautyscorebitmap2 and stores the result in
     * beautyscore2. It uses its own detector2 and sets is_check instead of is_check_secode. Both
     * analyzers write the same BeautyRatio statics, so the landmark values left after both have
     * run belong to whichever callback ran last.
     */
    private void analyzer2() {
        FaceDetector detector2;
        highAccuracyOpts = new FaceDetectorOptions.Builder().setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST).setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL).setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL).build();

        // Each analyzer creates its own detector client, and its complete listener closes the
        // client after either success or failure.
        detector2 = FaceDetection.getClient(highAccuracyOpts);
        try {
            // A blank bitmap sized to the second image, like tempBitmap; an allocation failure is
            // only logged.
            tempBitmap2 = Bitmap.createBitmap(beautyscorebitmap2.getWidth(), beautyscorebitmap2.getHeight(), beautyscorebitmap2.getConfig());

        } catch (Exception e) {
            Log.e(TAG, "fail: " + e.getMessage());
            e.printStackTrace();
        }

        InputImage image2 = InputImage.fromBitmap(beautyscorebitmap2, 0);

        Log.e(TAG, "onSuccess: " + image2.getHeight());

        detector2.process(image2).addOnSuccessListener(new OnSuccessListener<List<Face>>() {
            public void onSuccess(List<Face> faces) {
                // Reset for the same reason as in analyzer1. Both callbacks run on the main
                // thread, so if analyzer1's ran first it has already read its own value before
                // this reset.
                BeautyRatio.average_beauty_score = 0;
                Bitmap b = BeautyRatio.getBeautyRatio(getBeautyScoreBitmap2(TwoFaceCompareBeautyActivity.this));

                for (Face face : faces) {
                    Log.e(TAG, "onSuccess: " + faces.size());

                    // Again, only a result with exactly one face is scored; any other count leaves
                    // average_beauty_score at 0 and beautyscore2 null.
                    if (faces.size() <= 1 && faces.size() != 0) {
                        if (faces.size() == 1) {
                            try {
                                /*isFaceInclined*/
                                BeautyRatio.isFaceInclined = false;
                                BeautyRatio.HeadEulerAngleX = 0;
                                BeautyRatio.HeadEulerAngleY = 0;
                                BeautyRatio.HeadEulerAngleZ = 0;
                                BeautyRatio.HeadEulerAngleX = face.getHeadEulerAngleX();
                                BeautyRatio.HeadEulerAngleY = face.getHeadEulerAngleY();
                                BeautyRatio.HeadEulerAngleZ = face.getHeadEulerAngleZ();
                                // Same 30-degree tilt test as for the first image. isFaceInclined
                                // is overwritten here, so after both analyzers it reflects the
                                // later one.
                                if (Math.abs(BeautyRatio.HeadEulerAngleX) > 30 || Math.abs(BeautyRatio.HeadEulerAngleY) > 30 || Math.abs(BeautyRatio.HeadEulerAngleZ) > 30) {
                                    BeautyRatio.isFaceInclined = true;
                                }

                                /*Left Eye*/
                                List<PointF> leftEyeList = face.getContour(FaceContour.LEFT_EYE).getPoints();
                                ArrayList<Float> ylist = new ArrayList<>();
                                ArrayList<Float> xlist = new ArrayList<>();
                                for (int i = 0; i < leftEyeList.size(); i++) {
                                    ylist.add(leftEyeList.get(i).y);
                                    xlist.add(leftEyeList.get(i).x);
                                }
                                BeautyRatio.LETY = BeautyRatio.minArray(ylist);
                                BeautyRatio.LEBY = BeautyRatio.maxArray(ylist);
                                BeautyRatio.LEOX = BeautyRatio.minArray(xlist);
                                BeautyRatio.LEIX = BeautyRatio.maxArray(xlist);
                                BeautyRatio.LEMY = (BeautyRatio.LETY + BeautyRatio.LEBY) / 2;

                                /*Right Eye*/
                                List<PointF> rightEyeList = face.getContour(FaceContour.RIGHT_EYE).getPoints();
                                ArrayList<Float> ylist2 = new ArrayList<>();
                                ArrayList<Float> xlist2 = new ArrayList<>();
                                for (int i = 0; i < rightEyeList.size(); i++) {
                                    ylist2.add(rightEyeList.get(i).y);
                                    xlist2.add(rightEyeList.get(i).x);
                                }
                                BeautyRatio.RETY = BeautyRatio.minArray(ylist2);
                                BeautyRatio.REBY = BeautyRatio.maxArray(ylist2);
                                BeautyRatio.REMY = (BeautyRatio.RETY + BeautyRatio.REBY) / 2;

                                BeautyRatio.REOX = BeautyRatio.maxArray(xlist2);
                                BeautyRatio.REIX = BeautyRatio.minArray(xlist2);

                                face.getContour(FaceContour.LEFT_CHEEK).getPoints();
                                face.getContour(FaceContour.RIGHT_CHEEK).getPoints();

                                /*Eyebrows*/
                                List<PointF> leftEyebrowBottomList = face.getContour(FaceContour.LEFT_EYEBROW_BOTTOM).getPoints();
                                ArrayList<Float> yList = new ArrayList<>();
                                for (int i = 0; i < leftEyebrowBottomList.size(); i++) {
                                    yList.add(leftEyebrowBottomList.get(i).y);
                                }
                                List<PointF> rightEyebrowBottomList = face.getContour(FaceContour.RIGHT_EYEBROW_BOTTOM).getPoints();
                                for (int i = 0; i < rightEyebrowBottomList.size(); i++) {
                                }

                                /*Face outline*/
                                List<PointF> faceList = face.getContour(FaceContour.FACE).getPoints();
                                ArrayList<Float> xLort = new ArrayList<>();
                                ArrayList<Float> yLort = new ArrayList<>();
                                for (int i = 0; i < faceList.size(); i++) {
                                    // Same filter as in analyzer1: a coordinate is kept only if it
                                    // is non-zero and larger than the point's index.
                                    if (i < faceList.get(i).x && faceList.get(i).x != 0) {
                                        xLort.add(faceList.get(i).x);
                                    }
                                    if (i < faceList.get(i).y && faceList.get(i).y != 0) {
                                        yLort.add(faceList.get(i).y);
                                    }
                                }
                                for (int i = 0; i < faceList.size(); i++) {
                                    if (faceList.get(i).x == BeautyRatio.minArray(xLort)) {
                                        BeautyRatio.LFY = faceList.get(i).y;
                                    }
                                    if (faceList.get(i).x == BeautyRatio.maxArray(xLort)) {
                                        BeautyRatio.RFY = faceList.get(i).y;
                                    }
                                }
                                for (int i = 0; i < faceList.size(); i++) {
                                    if (faceList.get(i).y == BeautyRatio.minArray(yLort)) {
                                        BeautyRatio.TFX = faceList.get(i).x;
                                    }
                                    if (faceList.get(i).y == BeautyRatio.maxArray(yLort)) {
                                        BeautyRatio.BFX = faceList.get(i).x;
                                    }
                                }
                                // These box values replace the ones analyzer1 left in BeautyRatio,
                                // so the margin loops below work on the second face.
                                BeautyRatio.RFX = BeautyRatio.maxArray(xLort);
                                BeautyRatio.LFX = BeautyRatio.minArray(xLort);
                                BeautyRatio.TFY = BeautyRatio.minArray(yLort);
                                BeautyRatio.BFY = BeautyRatio.maxArray(yLort);

                                List<PointF> leftEyebrowTopList = face.getContour(FaceContour.LEFT_EYEBROW_TOP).getPoints();
                                List<PointF> rightEyebrowTopList = face.getContour(FaceContour.RIGHT_EYEBROW_TOP).getPoints();

                                /*Lower lip*/
                                List<PointF> lowerLipTopList = face.getContour(FaceContour.LOWER_LIP_TOP).getPoints();
                                ArrayList<Float> lowerLipTopListy = new ArrayList<>();
                                ArrayList<Float> lowerLipTopListx = new ArrayList<>();
                                for (int i = 0; i < lowerLipTopList.size(); i++) {
                                    lowerLipTopListy.add(lowerLipTopList.get(i).y);
                                    lowerLipTopListx.add(lowerLipTopList.get(i).x);
                                }
                                BeautyRatio.LMTY = BeautyRatio.maxArray(lowerLipTopListy);
                                BeautyRatio.lip_lower_min_y = BeautyRatio.maxArray(lowerLipTopListy);

                                List<PointF> lowerLipBottomList = face.getContour(FaceContour.LOWER_LIP_BOTTOM).getPoints();
                                ArrayList<Float> lowerLipBottomListy = new ArrayList<>();
                                ArrayList<Float> lowerLipBottomListx = new ArrayList<>();
                                for (int i = 0; i < lowerLipBottomList.size(); i++) {
                                    try {
                                        lowerLipBottomListx.add(lowerLipBottomList.get(i).x);
                                        lowerLipBottomListy.add(lowerLipBottomList.get(i).y);
                                    } catch (Exception e) {

                                    }
                                }
                                for (int i = 0; i < lowerLipBottomListy.size(); i++) {
                                    if (lowerLipBottomListy.get(i) == BeautyRatio.maxArray(lowerLipBottomListy)) {
                                        BeautyRatio.BMX = lowerLipBottomList.get(i).x;
                                    }
                                }
                                BeautyRatio.BMY = BeautyRatio.maxArray(lowerLipBottomListy);
                                BeautyRatio.lip_lower_max_y = BeautyRatio.maxArray(lowerLipBottomListy);
                                BeautyRatio.lip_lower_thickness = Math.abs(BeautyRatio.lip_lower_max_y - BeautyRatio.lip_lower_min_y);

                                /*Upper lip*/
                                List<PointF> upperLipTopList = face.getContour(FaceContour.UPPER_LIP_TOP).getPoints();
                                ArrayList<Float> upperLipTopListx = new ArrayList<>();
                                ArrayList<Float> upperLipTopListy = new ArrayList<>();
                                for (int i = 0; i < upperLipTopList.size(); i++) {
                                    upperLipTopListx.add(upperLipTopList.get(i).x);
                                    upperLipTopListy.add(upperLipTopList.get(i).y);
                                }
                                BeautyRatio.lip_upper_min_Y = BeautyRatio.minArray(upperLipTopListy);
                                List<PointF> upperLipBottomList = face.getContour(FaceContour.UPPER_LIP_BOTTOM).getPoints();
                                ArrayList<Float> upperLipBottomListy = new ArrayList<>();
                                ArrayList<Float> upperLipBottomListx = new ArrayList<>();
                                for (int i = 0; i < upperLipBottomList.size(); i++) {
                                    upperLipBottomListx.add(upperLipBottomList.get(i).x);
                                    upperLipBottomListy.add(upperLipBottomList.get(i).y);
                                }
                                BeautyRatio.lip_upper_max_Y = BeautyRatio.maxArray(upperLipBottomListy);
                                BeautyRatio.lip_upper_thickness = Math.abs(BeautyRatio.lip_upper_max_Y - BeautyRatio.lip_upper_min_Y);

                                BeautyRatio.LMBY = BeautyRatio.minArray(upperLipBottomListy);
                                BeautyRatio.LMY = ((BeautyRatio.LMTY + BeautyRatio.LMBY)) / 2;
                                BeautyRatio.RMY = BeautyRatio.LMY;

                                // Same rule for the mouth's horizontal extent: the smaller
                                // lower-lip minimum x and the larger upper-lip maximum x.
                                if (BeautyRatio.minArray(lowerLipTopListx) < BeautyRatio.minArray(lowerLipBottomListx)) {
                                    BeautyRatio.mouthMinX = BeautyRatio.minArray(lowerLipTopListx);
                                } else {
                                    BeautyRatio.mouthMinX = BeautyRatio.minArray(lowerLipBottomListx);
                                }
                                if (BeautyRatio.maxArray(upperLipTopListx) > BeautyRatio.maxArray(upperLipBottomListx)) {
                                    BeautyRatio.mouthMaxX = BeautyRatio.maxArray(upperLipTopListx);
                                } else {
                                    BeautyRatio.mouthMaxX = BeautyRatio.maxArray(upperLipBottomListx);
                                }
                                BeautyRatio.mouthWidth = (Math.abs(BeautyRatio.mouthMaxX - BeautyRatio.mouthMinX));
                                BeautyRatio.LMX = BeautyRatio.mouthMinX;
                                BeautyRatio.RMX = BeautyRatio.mouthMaxX;

                                /*Nose*/
                                List<PointF> noseBottomList = face.getContour(FaceContour.NOSE_BOTTOM).getPoints();
                                ArrayList<Float> xListofBasePoints = new ArrayList<>();
                                ArrayList<Float> yListofBasePoints = new ArrayList<>();
                                for (int i = 0; i < noseBottomList.size(); i++) {
                                    xListofBasePoints.add(noseBottomList.get(i).x);
                                    yListofBasePoints.add(noseBottomList.get(i).y);
                                }
                                BeautyRatio.RNX = BeautyRatio.maxArray(xListofBasePoints);
                                BeautyRatio.LNX = BeautyRatio.minArray(xListofBasePoints);
                                BeautyRatio.NBY = BeautyRatio.maxArray(yListofBasePoints);
                                BeautyRatio.NBX = (BeautyRatio.RNX + BeautyRatio.LNX) / 2;

                                ArrayList<Float> yListofNoseTop = new ArrayList<>();
                                List<PointF> noseBridgeList = face.getContour(FaceContour.NOSE_BRIDGE).getPoints();
                                for (int i = 0; i < noseBridgeList.size(); i++) {
                                    yListofNoseTop.add(noseBridgeList.get(i).y);
                                }
                                for (int i = 0; i < yListofNoseTop.size(); i++) {
                                    if (yListofNoseTop.get(i) == BeautyRatio.minArray(yListofNoseTop)) {
                                        BeautyRatio.NTY = yListofNoseTop.get(i);
                                    }
                                }

                                BeautyRatio.topFaceCoordinates();

                                /*Neoclassical canons*/
                                float foreheadLength = Math.abs((rightEyebrowBottomList.get(4).y + leftEyebrowBottomList.get(4).y) / 2.0F - BeautyRatio.TFY);
                                // Fixed-index reads as in analyzer1; a contour with fewer points
                                // throws, and the catch leaves the score at 0.
                                float browsToNoseLength = Math.abs((rightEyebrowBottomList.get(4).y + leftEyebrowBottomList.get(4).y) / 2.0F - noseBridgeList.get(1).y);
                                float noseToJawLength = Math.abs(faceList.get(18).y - noseBridgeList.get(1).y);
                                float interocularWidth = Math.abs(rightEyeList.get(0).x - leftEyeList.get(8).x);
                                float noseWidth = Math.abs(noseBottomList.get(2).x - noseBottomList.get(0).x);
                                float rightEyeWidth = Math.abs(rightEyeList.get(0).x - rightEyeList.get(8).x);
                                float leftEyeWidth = Math.abs(leftEyeList.get(0).x - leftEyeList.get(8).x);
                                float mouthLength = Math.abs(upperLipTopList.get(10).x - upperLipTopList.get(0).x);
                                // The same int truncation of the face width as in analyzer1.
                                float faceWidthJaw = (int) Math.abs(BeautyRatio.RFX - BeautyRatio.LFX);

                                BeautyRatio.percentage_facetopEyebrows_eyebrowsNose = BeautyRatio.normalizeValue(foreheadLength / browsToNoseLength);
                                BeautyRatio.percentage_eyebrowsNose_noseJaw = BeautyRatio.normalizeValue(browsToNoseLength / noseToJawLength);
                                BeautyRatio.percentage_facetopEyebrows_noseJaw = BeautyRatio.normalizeValue(foreheadLength / noseToJawLength);
                                BeautyRatio.percentage_introcular_noseWidth = BeautyRatio.normalizeValue(interocularWidth / noseWidth);
                                BeautyRatio.percentage_rightEyeWidth_leftEyeWidth = BeautyRatio.normalizeValue(rightEyeWidth / leftEyeWidth);
                                BeautyRatio.percentage_mouthWidth_noseWidthBy1_5 = BeautyRatio.normalizeValue(mouthLength / (float) (noseWidth * 1.5));
                                BeautyRatio.percentage_faceWidth_noseWidthBy4 = BeautyRatio.normalizeValue(faceWidthJaw / (4.0F * noseWidth));
                                BeautyRatio.beautyScore_neoClassicalCanons =
                                        (BeautyRatio.percentage_facetopEyebrows_eyebrowsNose +
                                                BeautyRatio.percentage_eyebrowsNose_noseJaw +
                                                BeautyRatio.percentage_facetopEyebrows_noseJaw +
                                                BeautyRatio.percentage_introcular_noseWidth +
                                                BeautyRatio.percentage_rightEyeWidth_leftEyeWidth +
                                                BeautyRatio.percentage_mouthWidth_noseWidthBy1_5 +
                                                BeautyRatio.percentage_faceWidth_noseWidthBy4) /
                                                7.0F;

                                /*Golden ratio*/
                                float underEyeWidth = Math.abs(leftEyeList.get(12).x - rightEyeList.get(12).x);
                                float mouthHeight = Math.abs(upperLipTopList.get(5).y - lowerLipBottomList.get(4).y);
                                float upperLipToJaw = Math.abs(faceList.get(18).y - upperLipTopList.get(5).y);
                                Math.abs(upperLipTopList.get(5).y - upperLipBottomList.get(4).y);
                                float lipHeight = Math.abs(lowerLipBottomList.get(4).y - upperLipTopList.get(5).y);
                                float noseToMouth = Math.abs(upperLipBottomList.get(4).y - noseBottomList.get(1).y);

                                BeautyRatio.percentage_underEye_introcular = BeautyRatio.normalizeGoldenRatioValue(underEyeWidth / interocularWidth);
                                BeautyRatio.percentage_underEye_noseWidth = BeautyRatio.normalizeGoldenRatioValue(underEyeWidth / noseWidth);
                                BeautyRatio.percentage_mouthwidth_introcular = BeautyRatio.normalizeGoldenRatioValue(mouthLength / interocularWidth);
                                BeautyRatio.percentage_upperLipJaw_introcular = BeautyRatio.normalizeGoldenRatioValue(upperLipToJaw / interocularWidth);
                                BeautyRatio.percentage_upperLipJaw_noseWidth = BeautyRatio.normalizeGoldenRatioValue(upperLipToJaw / noseWidth);
                                BeautyRatio.percentage_noseWidth_introcular = BeautyRatio.normalizeTwoFactors(noseWidth / interocularWidth, 1.0);
                                BeautyRatio.percentage_noseWidth_mouthHeight = BeautyRatio.normalizeTwoFactors(noseWidth / mouthHeight, 2.0);
                                BeautyRatio.percentage_introcular_noseMouth = BeautyRatio.normalizeGoldenRatioValue(interocularWidth / noseToMouth);
                                BeautyRatio.percentage_lipHeight_noseMouth = BeautyRatio.normalizeTwoFactors(lipHeight / noseToMouth, 1.0);
                                // The face height is again truncated to an int before it is
                                // divided by faceWidthJaw.
                                BeautyRatio.percentage_faceHeight_faceWidth = BeautyRatio.normalizeGoldenRatioValue((int) Math.abs(BeautyRatio.BFY - BeautyRatio.TFY) / faceWidthJaw);
                                BeautyRatio.percentage_noseJaw_mouthJaw = BeautyRatio.normalizeGoldenRatioValue(noseToJawLength / Math.abs(faceList.get(18).y - upperLipBottomList.get(4).y));
                                BeautyRatio.percentage_noseWidth_noseMouth = BeautyRatio.normalizeGoldenRatioValue(noseWidth / noseToMouth);
                                BeautyRatio.percentage_mouthWidth_noseWidth = BeautyRatio.normalizeGoldenRatioValue(mouthLength / noseWidth);

                                // The same fourteen-term average, including the term not assigned
                                // in this method.
                                BeautyRatio.beautyScore_goldenRatio =
                                        (BeautyRatio.percentage_underEye_introcular +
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
                                                BeautyRatio.percentage_mouthWidth_noseWidth) /
                                                14.0F;

                                /*Face symmetry, distances measured from the top of the nose bridge*/
                                float leftBrowTopDx = Math.abs(noseBridgeList.get(0).x - leftEyebrowTopList.get(2).x);
                                float leftBrowTopDy = Math.abs(noseBridgeList.get(0).y - leftEyebrowTopList.get(2).y);
                                float rightBrowTopDx = Math.abs(rightEyebrowTopList.get(2).x - noseBridgeList.get(0).x);
                                float rightBrowTopDy = Math.abs(noseBridgeList.get(0).y - rightEyebrowTopList.get(2).y);
                                float leftBrowBottomDx = Math.abs(leftEyebrowBottomList.get(2).x - noseBridgeList.get(0).x);
                                float leftBrowBottomDy = Math.abs(noseBridgeList.get(0).y - leftEyebrowBottomList.get(2).y);
                                float leftBrowBottomDistance = (float) Math.sqrt(leftBrowBottomDx * leftBrowBottomDx + leftBrowBottomDy * leftBrowBottomDy);
                                float rightBrowBottomDx = Math.abs(rightEyebrowBottomList.get(2).x - noseBridgeList.get(0).x);
                                float rightBrowBottomDy = Math.abs(noseBridgeList.get(0).y - rightEyebrowBottomList.get(2).y);
                                // The brow-bottom ratio is again reused in the eye symmetry term
                                // that follows.
                                float browBottomRatio = leftBrowBottomDistance / (float) Math.sqrt(rightBrowBottomDx * rightBrowBottomDx + rightBrowBottomDy * rightBrowBottomDy);
                                BeautyRatio.percentage_eyeBrows_symmetry = BeautyRatio.normalizeValue(((float) Math.sqrt(leftBrowTopDx * leftBrowTopDx + leftBrowTopDy * leftBrowTopDy) / (float) Math.sqrt(rightBrowTopDx * rightBrowTopDx + rightBrowTopDy * rightBrowTopDy) + browBottomRatio) / 2.0F);

                                float leftEyeInnerDx = Math.abs(noseBridgeList.get(0).x - leftEyeList.get(8).x);
                                float leftEyeInnerDy = Math.abs(noseBridgeList.get(0).y - leftEyeList.get(8).y);
                                float leftEyeInnerDistance = (float) Math.sqrt(leftEyeInnerDx * leftEyeInnerDx + leftEyeInnerDy * leftEyeInnerDy);
                                float rightEyeInnerDx = Math.abs(noseBridgeList.get(0).x - rightEyeList.get(0).x);
                                float rightEyeInnerDy = Math.abs(noseBridgeList.get(0).y - rightEyeList.get(0).y);
                                float leftEyeBottomDx = Math.abs(noseBridgeList.get(0).x - leftEyeList.get(12).x);
                                float leftEyeBottomDy = Math.abs(noseBridgeList.get(0).y - leftEyeList.get(12).y);
                                float leftEyeBottomDistance = (float) Math.sqrt(leftEyeBottomDx * leftEyeBottomDx + leftEyeBottomDy * leftEyeBottomDy);
                                float rightEyeBottomDx = Math.abs(noseBridgeList.get(0).x - rightEyeList.get(12).x);
                                float rightEyeBottomDy = Math.abs(noseBridgeList.get(0).y - rightEyeList.get(12).y);
                                BeautyRatio.percentage_eyes_symmetry = BeautyRatio.normalizeValue((leftEyeInnerDistance / (float) Math.sqrt(rightEyeInnerDx * rightEyeInnerDx + rightEyeInnerDy * rightEyeInnerDy) + leftEyeBottomDistance / (float) Math.sqrt(rightEyeBottomDx * rightEyeBottomDx + rightEyeBottomDy * rightEyeBottomDy) + browBottomRatio) / 3.0F);

                                float noseLeftDx = Math.abs(noseBottomList.get(1).x - noseBottomList.get(0).x);
                                float noseLeftDy = Math.abs(noseBottomList.get(1).y - noseBottomList.get(0).y);
                                float noseLeftDistance = (float) Math.sqrt(noseLeftDx * noseLeftDx + noseLeftDy * noseLeftDy);
                                float noseRightDx = Math.abs(noseBottomList.get(2).x - noseBottomList.get(1).x);
                                float noseRightDy = Math.abs(noseBottomList.get(2).y - noseBottomList.get(1).y);
                                BeautyRatio.percentage_nose_symmetry = BeautyRatio.normalizeValue(noseLeftDistance / (float) Math.sqrt(noseRightDx * noseRightDx + noseRightDy * noseRightDy));

                                float lipLeftDx = Math.abs(noseBridgeList.get(0).x - upperLipTopList.get(4).x);
                                float lipLeftDy = Math.abs(noseBridgeList.get(0).y - upperLipTopList.get(4).y);
                                float lipLeftDistance = (float) Math.sqrt(lipLeftDx * lipLeftDx + lipLeftDy * lipLeftDy);
                                float lipRightDx = Math.abs(noseBridgeList.get(0).x - upperLipTopList.get(6).x);
                                float lipRightDy = Math.abs(noseBridgeList.get(0).y - upperLipTopList.get(6).y);
                                float lipRightDistance = (float) Math.sqrt(lipRightDx * lipRightDx + lipRightDy * lipRightDy);
                                float mouthLeftDx = Math.abs(upperLipTopList.get(0).x - lowerLipTopList.get(4).x);
                                float mouthLeftDy = Math.abs(upperLipTopList.get(0).y - lowerLipTopList.get(4).y);
                                float mouthLeftDistance = (float) Math.sqrt(mouthLeftDx * mouthLeftDx + mouthLeftDy * mouthLeftDy);
                                float mouthRightDx = Math.abs(upperLipTopList.get(10).x - lowerLipTopList.get(4).x);
                                float mouthRightDy = Math.abs(upperLipTopList.get(10).y - lowerLipTopList.get(4).y);
                                BeautyRatio.percentage_mouth_symmetry = BeautyRatio.normalizeValue((lipLeftDistance / lipRightDistance + mouthLeftDistance / (float) Math.sqrt(mouthRightDx * mouthRightDx + mouthRightDy * mouthRightDy)) / 2.0F);

                                float faceLeftDx = Math.abs(faceList.get(30).x - noseBridgeList.get(0).x);
                                float faceLeftDy = Math.abs(faceList.get(30).y - noseBridgeList.get(0).y);
                                float faceLeftDistance = (float) Math.sqrt(faceLeftDx * faceLeftDx + faceLeftDy * faceLeftDy);
                                float faceRightDx = Math.abs(faceList.get(6).x - noseBridgeList.get(0).x);
                                float faceRightDy = Math.abs(faceList.get(6).y - noseBridgeList.get(0).y);
                                BeautyRatio.percentage_face_symmetry = BeautyRatio.normalizeValue(faceLeftDistance / (float) Math.sqrt(faceRightDx * faceRightDx + faceRightDy * faceRightDy));
                                BeautyRatio.beautyScore_faceSymmetry = (BeautyRatio.percentage_eyeBrows_symmetry + BeautyRatio.percentage_eyes_symmetry + BeautyRatio.percentage_nose_symmetry + BeautyRatio.percentage_mouth_symmetry + BeautyRatio.percentage_face_symmetry) / 5.0F;

                                /*Horizontal fifths and vertical thirds*/
                                float leftEdgeToEye = Math.abs(leftEyeList.get(0).x - faceList.get(29).x);
                                float leftEyeToNose = Math.abs(noseBottomList.get(0).x - leftEyeList.get(0).x);
                                float noseBase = Math.abs(noseBottomList.get(2).x - noseBottomList.get(0).x);
                                float noseToRightEye = Math.abs(rightEyeList.get(8).x - noseBottomList.get(2).x);
                                float rightEyeToEdge = Math.abs(faceList.get(7).x - rightEyeList.get(8).x);
                                float mouthBase = Math.abs(upperLipTopList.get(10).x - upperLipTopList.get(0).x);
                                // The five scaled segments sum to 5 here too, because each is
                                // divided by their total and multiplied by 5.
                                float fifthsWidth = leftEdgeToEye + leftEyeToNose + noseBase + noseToRightEye + rightEyeToEdge;
                                float rightEyeMidY = (rightEyeList.get(4).y + rightEyeList.get(12).y) / 2.0F;
                                float leftEyeTopY = leftEyeList.get(4).y;
                                float leftEyeBottomY = leftEyeList.get(12).y;
                                float noseToLip = -noseBottomList.get(1).y + lowerLipTopList.get(4).y;
                                float lipToChin = Math.abs(BeautyRatio.BFY - lowerLipTopList.get(4).y);
                                // The same getRate inputs as in analyzer1, built from this image's
                                // contours.
                                float rate = BeautyRatio.getRate(noseToLip / lipToChin, (-rightEyeMidY + noseBottomList.get(2).y) / lipToChin,
                                        (-rightEyebrowTopList.get(4).y + rightEyeMidY) / lipToChin, leftEdgeToEye / fifthsWidth * 5.0F, leftEyeToNose / fifthsWidth * 5.0F,
                                        noseBase / fifthsWidth * 5.0F, noseToRightEye / fifthsWidth * 5.0F, rightEyeToEdge / fifthsWidth * 5.0F, mouthBase / noseBase,
                                        Math.abs(leftEyeList.get(12).y - leftEyeList.get(4).y),
                                        Math.abs(rightEyeList.get(12).y - rightEyeList.get(4).y),
                                        Math.abs(lowerLipTopList.get(4).y - upperLipBottomList.get(4).y));

                                NumberFormat format = new DecimalFormat("0.00");

                                Log.e(TAG, "displaySuccess: if ---" + rate);

                                // Maps the raw rate onto a 0..10 scale, rounded to two decimals
                                BeautyRatio.average_beauty_score = (float) ((BeautyRatio.twoDigits(rate) - 60.0) / 37.0);
                                BeautyRatio.average_beauty_score = (float) (BeautyRatio.twoDigits(BeautyRatio.average_beauty_score) * 10.0F);
                                BeautyRatio.average_beauty_score = Float.parseFloat(format.format(BeautyRatio.average_beauty_score));
                            } catch (Exception e) {
                            }
                        }
                    }
                }

                faces.clear();
                // As in analyzer1, the margins below are recomputed from this second image and
                // overwrite the values analyzer1 left.
                Bitmap croppedBitmap = BeautyRatio.getBeautyRatio(b);

                if (croppedBitmap != null) {
                    if (BeautyRatio.average_beauty_score != 0) {

                        marginFaceWidth1 = croppedBitmap.getWidth() / 10;
                        marginFaceHeight1 = croppedBitmap.getHeight() / 15;

                        marginFaceWidth2 = croppedBitmap.getWidth() / 10;
                        marginFaceHeight2 = croppedBitmap.getHeight() / 15;

                        while (((int) BeautyRatio.LFX - marginFaceWidth1) < 0) {
                            marginFaceWidth1--;
                        }
                        while (((int) BeautyRatio.TFY - marginFaceHeight1) < 0) {
                            marginFaceHeight1--;
                        }
                        // Right-edge fit for marginFaceWidth1, using this image's LFX and RFX
                        // against croppedBitmap's width.
                        while (Math.abs(BeautyRatio.LFX - BeautyRatio.RFX) + marginFaceWidth1 * 2 + BeautyRatio.LFX - marginFaceWidth1 > croppedBitmap.getWidth()) {
                            marginFaceWidth1--;
                        }
                        while (Math.abs(BeautyRatio.BFY - BeautyRatio.TFY) + marginFaceHeight1 * 2 + BeautyRatio.TFY - marginFaceHeight1 > croppedBitmap.getHeight()) {
                            marginFaceHeight1--;
                        }

                        while (((int) BeautyRatio.LFX - marginFaceWidth2) < 0) {
                            marginFaceWidth2--;
                        }
                        while (((int) BeautyRatio.TFY - marginFaceHeight2) < 0) {
                            marginFaceHeight2--;
                        }

                        while (Math.abs(BeautyRatio.BFY - BeautyRatio.TFY) + marginFaceHeight2 * 2 + BeautyRatio.TFY - marginFaceHeight2 > croppedBitmap.getHeight()) {
                            marginFaceHeight2--;
                        }

                        // The same 0 to 100 range test; for example, 72.0 stores "7.2" in
                        // beautyscore2.
                        if (BeautyRatio.average_beauty_score > 0 && BeautyRatio.average_beauty_score < 100) {
                            try {
                                beautyscore2 = decimalFormat.format((BeautyRatio.average_beauty_score * 10) / 100);

                                Log.e(TAG, "ratiobeauty" + BeautyRatio.average_beauty_score);

                            } catch (Exception e) {
                                Log.e(TAG, "ratiobeauty error" + e.getMessage());
                                e.printStackTrace();
                                // On a formatting error the lower label shows the dash
                                // placeholder, and beautyscore2 stays null, so setImages later
                                // substitutes "1".
                                showSecondFailure(TwoFaceCompareBeautyActivity.this);
                            }
                        }

                    }
                }
                // This sets the flag that analyzer1 checks. It is reached whether or not a score
                // was computed for this image.
                is_check = true;
                if (is_check_secode) {
                    setImages();
                }
                return;
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e(TAG, "onFailure: " + e.getMessage());
                // A failed detection still joins, leaving beautyscore2 null so setImages
                // substitutes "1".
                is_check = true;
                if (is_check_secode) {
                    setImages();
                }
            }
        }).addOnCompleteListener(task -> detector2.close());
    }

    /**
     * Decodes both chosen images from the intent paths and then starts both detections. Each path
     * is decoded twice: once into bitmap or bitmap2, with a mutable ARGB_8888 template copy, and
     * once more into the bitmap that the analyzer scores.
     */
    public class NetworkTask extends BaseTask {
        Context context;

        public NetworkTask(Context context) {
            this.context = context;
        }

        @Override
        public Bitmap call() {
            Log.e("Image_list", "call: ");
            GetMyBitmap getMyBitmap = new GetMyBitmap();
            // The copy on the next line dereferences the decode result directly, so
            // handleSamplingAndRotationBitmap must return a bitmap here.
            bitmap = getMyBitmap.handleSamplingAndRotationBitmap(TwoFaceCompareBeautyActivity.this, Uri.parse(path));
            setTemplateBitmapCopy(TwoFaceCompareBeautyActivity.this, bitmap.copy(Bitmap.Config.ARGB_8888, true));
            paths.add(bitmap);
            // A fresh decode, not the same object as bitmap, is what analyzer1 feeds to the
            // detector.
            setBeautyScoreBitmap(TwoFaceCompareBeautyActivity.this, getMyBitmap.handleSamplingAndRotationBitmap(TwoFaceCompareBeautyActivity.this, Uri.parse(path)));
            bitmap2 = getMyBitmap.handleSamplingAndRotationBitmap(TwoFaceCompareBeautyActivity.this, Uri.parse(path2));
            setTemplateBitmapCopy2(TwoFaceCompareBeautyActivity.this, bitmap2.copy(Bitmap.Config.ARGB_8888, true));
            paths.add(bitmap2);
            setBeautyScoreBitmap2(TwoFaceCompareBeautyActivity.this, getMyBitmap.handleSamplingAndRotationBitmap(TwoFaceCompareBeautyActivity.this, Uri.parse(path2)));
            // Returns the first bitmap. setDataAfterLoading ignores this result and reads the
            // fields set above instead.
            return bitmap;
        }

        @Override
        public void setDataAfterLoading(Object result) {
            Log.e("setDataAfterLoading", "setDataAfterLoading----000 ");
            Log.e("setDataAfterLoading", "setDataAfterLoading----11 ");

            // Starts both detections back to back. Each returns right after queuing its ML Kit
            // task, and the join flags decide which callback finishes the screen.
            runAnalyzer1(TwoFaceCompareBeautyActivity.this);
            runAnalyzer2(TwoFaceCompareBeautyActivity.this);

        }

        @Override
        public void setUiForLoading() {
            // Only logs; the progress dialog is already shown in onCreate before this task is
            // queued.
            Log.e("Image_list", "setUiForLoading: ");
        }
    }
}
