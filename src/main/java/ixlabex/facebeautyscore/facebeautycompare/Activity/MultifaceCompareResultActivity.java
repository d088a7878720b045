/*
 * Scores the face bitmaps handed over in MultifaceCompareActivity's static list, ranks them and
 * lets the user save or share the result view. onCreate points tempResultlistdataResult at that
 * same list, shows a blocking progress dialog and starts one analyzer() run per bitmap. Each ML
 * Kit success callback measures the single detected face's contours into BeautyRatio's static
 * fields, turns them into a rate through BeautyRatio.getRate, stores it on that bitmap's model and
 * rebinds the adapter with a sorted copy. current_count and crash_count tally the callbacks so the
 * dialog closes after the last one, and the screen finishes if every image threw. Premium state is
 * read again on every resume, and save and share snapshot binding.llCache on the clicking thread
 * before a TaskRunner task writes it out.
 */
package ixlabex.facebeautyscore.facebeautycompare.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.darwin.viola.still.FaceDetectionListener;
import com.darwin.viola.still.Viola;
import com.darwin.viola.still.model.CropAlgorithm;
import com.darwin.viola.still.model.FaceDetectionError;
import com.darwin.viola.still.model.FaceOptions;
import com.darwin.viola.still.model.FacePortrait;
import com.darwin.viola.still.model.Result;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceContour;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.face.MLFace;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzer;
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting;

import ixlabex.facebeautyscore.facebeautycompare.Adapters.MultifaceCompareResultAdapter;
import ixlabex.facebeautyscore.facebeautycompare.Classes.BaseTask;
import ixlabex.facebeautyscore.facebeautycompare.Classes.BeautyRatio;
import ixlabex.facebeautyscore.facebeautycompare.Classes.TaskRunner;
import ixlabex.facebeautyscore.facebeautycompare.Classes.UtilClass;
import ixlabex.facebeautyscore.facebeautycompare.Models.MultiComparemodel;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityMultifacecompareresultBinding;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MultifaceCompareResultActivity extends AppCompatActivity {
    static int detectedFaces;
    private static Bitmap finalImage;
    /**
     * Replaced on every analyzer() call by a blank bitmap with the analyzed bitmap's width, height
     * and config; being static, it is shared by all instances of this activity.
     */
    private static Bitmap tempBitmap;
    /**
     * Rebuilt on every analyzer() call; contour mode ALL is what lets face.getContour return
     * points in the success callback, and landmark mode ALL is set with it.
     */
    static FaceDetectorOptions highAccuracyOpts;
    /**
     * Overwritten by each analyzer() call, so once the onCreate loop ends it wraps the last bitmap
     * in the list.
     */
    static InputImage image;
    /**
     * The four margins are computed in the success callback from the cropped bitmap's size and
     * then shrunk until the padded face box fits inside it.
     */
    static int marginFaceHeight1;
    static int marginFaceHeight2;
    static int marginFaceWidth1;
    static int marginFaceWidth2;
    private Viola viola;

    /**
     * Fixed at THREE_BY_FOUR and passed to FaceOptions in crop().
     */
    private final CropAlgorithm cropAlgorithm = CropAlgorithm.THREE_BY_FOUR;

    /**
     * getAlgorithmByIndex maps this value 1 to CropAlgorithm.SQUARE.
     */
    private final int algorithmIndex = 1;
    int countCroppedResult = 0;
    MultifaceCompareResultAdapter facePhotoAdapter;
    ActivityMultifacecompareresultBinding binding;

    /**
     * Boxed; onResume assigns it before checkPremium unboxes it, so checkPremium must not run
     * before the first onResume.
     */
    Boolean isPremium;

    /**
     * After onCreate this is the same list object as MultifaceCompareActivity.tempResultlistdata,
     * so sorting it or setting scores on its models also changes what that activity's static field
     * holds.
     */
    public List<MultiComparemodel> tempResultlistdataResult;
    /**
     * Cleared and refilled by displaySuccess with new models that copy each bitmap and score, and
     * bound to the adapter in place of the source list.
     */
    public List<MultiComparemodel> tempresultListCompare = new ArrayList<>();

    /**
     * Holds the analyzer created by the most recent analyzer() call; onDestroy stops this one.
     */
    private MLFaceAnalyzer analyzer;
    /**
     * valueCompare keeps the rate last passed to displaySuccess, which picks the copied entry that
     * receives the extra 0.1.
     */
    private float valueCompare, valueCompare2;
    private static final String TAG = "Image_list";
    /**
     * Non-cancelable dialog shown in onCreate and dismissed once current_count reaches the list
     * size.
     */
    Dialog myprogress;


    /**
     * The review flow is requested in onCreate and its ReviewInfo kept in reviewInfo when the
     * request succeeds.
     */
    ReviewManager manager;
    ReviewInfo reviewInfo;

    /**
     * Set by any scoring callback that throws; together with crash_count it decides whether the
     * screen finishes after the last callback.
     */
    boolean is_crash = false;
    /**
     * Incremented once per image whose scoring threw; equal to the list size only when every image
     * failed.
     */
    int crash_count = 0;
    /**
     * Incremented once per finished detection, success or failure; ML Kit listeners added without
     * an executor run on the main thread, so the increments do not race.
     */
    int current_count = 0;

    /**
     * Listener for the face detection library: on success it appends one model per detected
     * portrait and rebinds the adapter, and on failure it shows the message and empties both the
     * adapter and the list.
     */
    private final FaceDetectionListener listener = new FaceDetectionListener() {
        @Override
        public void onFaceDetected(Result result) {
            // Each FacePortrait is cast from the result list and only its face bitmap is kept, so
            // the list grows by the number of portraits found.
            for (int i = 0; i < result.getFacePortraits().size(); i++) {
                tempResultlistdataResult.add(new MultiComparemodel(((FacePortrait) result.getFacePortraits().get(i)).getFace()));
                Log.e(TAG, "crop: " + tempResultlistdataResult.size());
            }
            // Rebinding after the loop sends the whole list once rather than once per portrait.
            facePhotoAdapter.bindData(tempResultlistdataResult);
            binding.tvErrorMessage.setVisibility(View.GONE);
        }

        @Override
        public void onFaceDetectionFailed(FaceDetectionError error, String message) {
            binding.tvErrorMessage.setText(message);
            binding.tvErrorMessage.setVisibility(View.VISIBLE);
            facePhotoAdapter.bindData(new ArrayList<>());
            // A fresh list replaces the old one, so the old reference, which may be shared with
            // MultifaceCompareActivity, is left unchanged.
            tempResultlistdataResult = new ArrayList<>();
        }
    };


    @Override
    protected void onResume() {
        super.onResume();

        // Read on every resume, so returning from SubscriptionPlanActivity after a purchase
        // immediately hides the overlay.
        isPremium = SubscriptionManager.getInstance(this).isPremium();
        checkPremium();
    }

    /**
     * Premium users see neither the blur image nor the premium prompt; everyone else sees both.
     */
    public void checkPremium() {
        if (isPremium) {
            binding.imgBlur.setVisibility(View.GONE);
            binding.llPremium.setVisibility(View.GONE);
        } else {
            binding.imgBlur.setVisibility(View.VISIBLE);
            binding.llPremium.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before initializeUI, setEventListeners
        // and the analysis callbacks, all of which reach views through it.
        binding = ActivityMultifacecompareresultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Log.e("Multiple__", "11--onCreate: ");

        // Only fetches ReviewInfo asynchronously; a failed request leaves reviewInfo null.
        manager = ReviewManagerFactory.create(this);
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
            }
        });


        // The adapter has to be attached before analysis starts, because each success callback
        // rebinds facePhotoAdapter.
        initializeUI();
        setEventListeners();

        Log.e("tempResultlistdata", "-----------: " + MultifaceCompareActivity.tempResultlistdata.size());


        // progress Dialog show
        myprogress = new Dialog(this);
        // requestWindowFeature has to precede setContentView on the dialog, or the window rejects
        // the feature request.
        myprogress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myprogress.setContentView(R.layout.dialog_progress);
        myprogress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither back nor an outside touch can close the dialog, so it stays up until the
        // callbacks dismiss it.
        myprogress.setCancelable(false);
        myprogress.setCanceledOnTouchOutside(false);
        // Showing a dialog for an activity that is already finishing would fail, so it is shown
        // only while the activity is alive.
        if (!isFinishing()) {
            if (myprogress != null) {
                myprogress.show();
            }

        }


        // Reference assignment, not a copy: every later change through this field is visible
        // through MultifaceCompareActivity.tempResultlistdata.
        tempResultlistdataResult = MultifaceCompareActivity.tempResultlistdata;
        // A null or empty list starts no analysis and only shows a toast.
        if (tempResultlistdataResult != null && tempResultlistdataResult.size() > 0) {
            Log.e(TAG, "crop: " + tempResultlistdataResult.size());
            for (int i = 0; i < tempResultlistdataResult.size(); i++) {

                Log.e(TAG, "is_crash---: " + is_crash);

                // Each bitmap is analysed with its list item, taken before any callback sorts the
                // list. The callbacks arrive asynchronously and in any order, and are tallied
                // through current_count.
                analyzer(tempResultlistdataResult.get(i).getBitmap(), i);
            }
        } else {
            Toast.makeText(this, "empty list!", Toast.LENGTH_SHORT).show();
        }


        // Save button: writes the snapshot of binding.llCache into the directory that
        // UtilClass.createDir returns, through MyfinishImage.
        binding.downloadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mLastClickTime is shared with the share button, so a tap on either within 1000
                // ms of an accepted tap on the other is ignored too; share at 5000 ms then save at
                // 5600 ms drops the save.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                finishImage();
            }
        });


        // Share button: sends the same llCache snapshot as a PNG through a chooser, via
        // MyshareImage.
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


        binding.imgPremium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the subscription screen; onResume re-reads premium state when the user
                // comes back.
                Intent i = new Intent(MultifaceCompareResultActivity.this, SubscriptionPlanActivity.class);
                startActivity(i);
            }
        });

    }

    /**
     * Writes the bitmap to cache/images/shared_image.png and returns a FileProvider content URI
     * for it, or null if any step throws.
     */
    private Uri getImageToShare(Bitmap bitmap) {
        File imagefolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            // mkdirs returns false when the folder already exists, and that result is ignored so
            // repeated shares keep working.
            imagefolder.mkdirs();
            // Fixed file name, so each share overwrites the previous shared image.
            File file = new File(imagefolder, "shared_image.png");
            FileOutputStream outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The authority is the package name plus ".provider" and must match a provider
            // declared in the manifest, or getUriForFile throws and the method returns null.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);

        } catch (Exception e) {
        }
        return uri;
    }

    /**
     * Starts a share task; the snapshot is taken when MyshareImage is constructed here, before the
     * task is handed to TaskRunner.
     */
    private void shareImage() {

        new TaskRunner()
                .executeAsync(new MyshareImage());
    }

    /**
     * Share task: call() writes the snapshot and keeps its URI, and setDataAfterLoading builds the
     * send intent from that URI.
     */
    public class MyshareImage extends BaseTask {

        Bitmap selectedImage;
        Uri uri;

        /**
         * Runs on the thread that handles the click, which is the main thread, so converting the
         * view to a bitmap touches the view from the thread Android requires.
         */
        public MyshareImage() {
            selectedImage = UtilClass.convertViewToBitmap(binding.llCache);
        }

        @Override
        public Boolean call() {

            // Only file work happens here; the intent and startActivity are left to
            // setDataAfterLoading.
            uri = getImageToShare(selectedImage);

            return true;
        }

        /**
         * Reads the uri stored by call(), so it relies on call() having finished first.
         */
        @Override
        public void setDataAfterLoading(Object o_t) {
            // set data received from call()
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra("android.intent.extra.SUBJECT", MultifaceCompareResultActivity.this.getApplicationContext().getResources().getString(R.string.app_name));
            intent.putExtra(android.content.Intent.EXTRA_TEXT, "Download " + MultifaceCompareResultActivity.this.getApplicationContext().getResources().getString(R.string.app_name) + " application from   - https://play.google.com/store/apps/details?id=" + MultifaceCompareResultActivity.this.getPackageName());
            // The type matches the PNG written by getImageToShare.
            intent.setType("image/png");
            startActivity(Intent.createChooser(intent, "Share Via"));
            // Calls BaseTask's own handling after the chooser has been started.
            super.setDataAfterLoading(o_t);
        }

        @Override
        public void setUiForLoading() {
        }


    }


    /**
     * Starts a save task; as with sharing, the view snapshot is taken when MyfinishImage is
     * constructed here.
     */
    private void finishImage() {

        new TaskRunner()
                .executeAsync(new MyfinishImage());
    }

    /**
     * Time of the last accepted tap on either the save or the share button, from
     * SystemClock.elapsedRealtime, which keeps counting in deep sleep and is unaffected by
     * wall-clock changes.
     */
    private long mLastClickTime = 0;

    /**
     * Save task: call() writes the snapshot to the file from UtilClass.createDir and clears file
     * on IOException, and setDataAfterLoading chooses the toast from whether file is still set.
     */
    public class MyfinishImage extends BaseTask {

        File file;
        Bitmap selectedImage;

        /**
         * Captures binding.llCache as a bitmap on the calling thread, before call() runs.
         */
        public MyfinishImage() {
            selectedImage = UtilClass.convertViewToBitmap(binding.llCache);
        }

        @Override
        public Boolean call() {

            file = UtilClass.createDir(MultifaceCompareResultActivity.this);
            FileOutputStream out = null;

            try {
                out = new FileOutputStream(file);
                // JPEG at quality 100 is the least compressed JPEG output the platform offers.
                selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                // Asks the media scanner to index the new file so it appears in gallery apps; the
                // null callback means completion is not observed.
                MediaScannerConnection.scanFile(MultifaceCompareResultActivity.this, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
            } catch (IOException e) {
                e.printStackTrace();
                // Setting file to null is the signal setDataAfterLoading reads to show the retry
                // message.
                file = null;
                return null;
            }


            return true;
        }

        @Override
        public void setDataAfterLoading(Object o_t) {


            // file stays non-null only when every write step succeeded.
            if (file != null) {
                Toast.makeText(MultifaceCompareResultActivity.this, getResources().getString(R.string.savedgallery), Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(MultifaceCompareResultActivity.this, getResources().getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            }

            super.setDataAfterLoading(o_t);
        }

        @Override
        public void setUiForLoading() {
        }


    }


    /**
     * Renders every adapter item off screen and stacks the drawings vertically on a white bitmap
     * as wide as the RecyclerView; without an adapter it returns null.
     */
    public Bitmap getScreenshotFromRecyclerView(RecyclerView view) {
        RecyclerView.Adapter adapter = view.getAdapter();
        Bitmap bigBitmap = null;
        if (adapter != null) {
            int size = adapter.getItemCount();
            int height = 0;
            Paint paint = new Paint();
            int iHeight = 0;
            // maxMemory is in bytes, so this is kilobytes: a 256 MB heap gives 262144 and a
            // cacheSize of 32768.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = maxMemory / 8;
            // Without a sizeOf override LruCache counts entries, so cacheSize here caps how many
            // item bitmaps are kept, keyed by their position as a string.
            LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);

            for (int i = 0; i < size; i++) {
                // A new holder is created and bound for each position, so items that are not on
                // screen are drawn too, independently of the RecyclerView's own recycling.
                RecyclerView.ViewHolder holder = adapter.createViewHolder(view, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                // Exact parent width with an unspecified height lets each item take its natural
                // height for that width.
                holder.itemView.measure(
                        View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // Layout at the measured size is needed before the drawing cache can be built.
                holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                holder.itemView.setDrawingCacheEnabled(true);
                holder.itemView.buildDrawingCache();
                Bitmap drawingCache = holder.itemView.getDrawingCache();
                if (drawingCache != null) {
                    bitmaCache.put(String.valueOf(i), drawingCache);
                }
                height += holder.itemView.getMeasuredHeight();
            }
            // The combined height is the sum of all measured item heights, so the bitmap fits
            // every item with none overlapping.
            bigBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bigBitmap);
            // White fill shows through wherever an item drawing is transparent.
            bigCanvas.drawColor(Color.WHITE);
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaCache.get(String.valueOf(i));
                // iHeight advances by each drawn bitmap's height, placing each item directly below
                // the previous one; the bitmap is recycled once it has been drawn onto the canvas.
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                bitmap.recycle();
            }
        }
        return bigBitmap;

    }


    /**
     * Runs two face analyses on one bitmap: an HMS analyzer whose results are only logged, and an
     * ML Kit detector whose success callback computes the score for the model at counterAnalyze.
     */
    private void analyzer(Bitmap bitmapAnalyze, int counterAnalyze) {
        final MultiComparemodel item = tempResultlistdataResult.get(counterAnalyze);
        // HMS settings are passed as raw numeric codes; pose detection stays enabled.
        MLFaceAnalyzerSetting setting = new MLFaceAnalyzerSetting.Factory()
                .setPerformanceType(2)
                .setFeatureType(1)
                .setKeyPointType(1)
                .setShapeType(2)
                .setPoseDisabled(false)
                .create();
        // A new analyzer is built on each call and replaces the previous reference in the field.
        analyzer = MLAnalyzerFactory.getInstance().getFaceAnalyzer(setting);
        MLFrame frame = MLFrame.fromBitmap(bitmapAnalyze);
        Log.e(TAG, "analyzer: " + frame);
        // Both HMS listeners only log; neither touches the scores, the counters or the dialog.
        analyzer.asyncAnalyseFrame(frame).addOnSuccessListener(new OnSuccessListener<List<MLFace>>() {
            @Override
            public void onSuccess(List<MLFace> mlFaces) {

                Log.e(TAG, "onSuccess: " + mlFaces.size());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Processing for failure.
                Log.e(TAG, "analyzer:---onFailure");
            }
        });


        highAccuracyOpts =
                new FaceDetectorOptions.Builder()
                        .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                        .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                        .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                        .build();

        // A new detector client is created per bitmap with the shared options built above.
        FaceDetector detector = FaceDetection.getClient(highAccuracyOpts);

        try {
            // Inside its own try so a failure to allocate only logs and detection still proceeds.
            tempBitmap = Bitmap.createBitmap(bitmapAnalyze.getWidth(), bitmapAnalyze.getHeight(), bitmapAnalyze.getConfig());
            Log.e(TAG, "tempBitmap:---" + tempBitmap);

        } catch (Exception e) {
            Log.e(TAG, "fail: " + e.getMessage());
            e.printStackTrace();
        }

        // Rotation 0 means the bitmap is treated as already upright.
        image = InputImage.fromBitmap(bitmapAnalyze, 0);
        Log.e(TAG, "tempBitmap:---" + image.getHeight());


        detector.process(image)
                .addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<List<Face>>() {
                    @Override
                    public void onSuccess(List<Face> faces) {


                        // Derived from the original bitmap before any measurement is taken; the
                        // result is passed to getBeautyRatio again after the loop.
                        Bitmap bpp = BeautyRatio.getBeautyRatio(bitmapAnalyze);


                        Log.e(TAG, "onSuccess:fgf " + faces.size());

                        // Only an image with exactly one face is scored; with several faces every
                        // iteration just logs, and with none the loop body never runs, so no score
                        // is set.
                        for (Face face : faces) {

                            Log.e(TAG, "onSuccess: " + faces.size());
                            if (faces.size() > 1) {

                                Log.e(TAG, "no_face: ");
                            } else if (faces.size() == 0) {
                                Log.e(TAG, "no_face: ");
                            } else if (faces.size() == 1) {
                                try {

                                    // The inclination flag and the angles are reset first so
                                    // values from an earlier image cannot carry over.
                                    BeautyRatio.isFaceInclined = false;
                                    BeautyRatio.HeadEulerAngleX = 0;
                                    BeautyRatio.HeadEulerAngleY = 0;
                                    BeautyRatio.HeadEulerAngleZ = 0;
                                    // Head Euler Angle is > 30 then face is slightly inclinded
                                    BeautyRatio.HeadEulerAngleX = face.getHeadEulerAngleX();
                                    BeautyRatio.HeadEulerAngleY = face.getHeadEulerAngleY();
                                    BeautyRatio.HeadEulerAngleZ = face.getHeadEulerAngleZ();

                                    // Any axis beyond 30 degrees in absolute value marks the face
                                    // inclined; angles of 10, 35 and 5 do so because of the 35.
                                    if (Math.abs(BeautyRatio.HeadEulerAngleX) > 30 || Math.abs(BeautyRatio.HeadEulerAngleY) > 30 || Math.abs(BeautyRatio.HeadEulerAngleZ) > 30) {
                                        BeautyRatio.isFaceInclined = true;
                                    }

                                    // getting left eye parameters
                                    List<PointF> left_eye = face.getContour(FaceContour.LEFT_EYE).getPoints();
                                    // Y and x coordinates of the left eye contour are collected
                                    // separately so their extremes give the eye's bounding box.
                                    ArrayList<Float> yy = new ArrayList<>();
                                    ArrayList<Float> xx = new ArrayList<>();
                                    for (int ii = 0; ii < left_eye.size(); ii++) {
                                        yy.add(left_eye.get(ii).y);
                                        xx.add(left_eye.get(ii).x);
                                    }
                                    // Smallest y is the top and largest y the bottom, since image
                                    // y grows downward; LEMY is their midpoint, so 100 and 120
                                    // give 110.
                                    BeautyRatio.LETY = BeautyRatio.minArray(yy);
                                    BeautyRatio.LEBY = BeautyRatio.maxArray(yy);
                                    BeautyRatio.LEOX = BeautyRatio.minArray(xx);
                                    BeautyRatio.LEIX = BeautyRatio.maxArray(xx);
                                    BeautyRatio.LEMY = (BeautyRatio.LETY + BeautyRatio.LEBY) / 2;

                                    // getting right eye parameters
                                    List<PointF> right_eye = face.getContour(FaceContour.RIGHT_EYE).getPoints();
                                    ArrayList<Float> RYY = new ArrayList<>();
                                    ArrayList<Float> RXX = new ArrayList<>();
                                    for (int ii = 0; ii < right_eye.size(); ii++) {
                                        RYY.add(right_eye.get(ii).y);
                                        RXX.add(right_eye.get(ii).x);
                                    }
                                    // The right eye gets the same top, bottom and midpoint, but
                                    // its x extremes are stored the other way round: the largest x
                                    // goes to REOX and the smallest to REIX.
                                    BeautyRatio.RETY = BeautyRatio.minArray(RYY);
                                    BeautyRatio.REBY = BeautyRatio.maxArray(RYY);
                                    BeautyRatio.REMY = (BeautyRatio.RETY + BeautyRatio.REBY) / 2;
                                    BeautyRatio.REOX = BeautyRatio.maxArray(RXX);
                                    BeautyRatio.REIX = BeautyRatio.minArray(RXX);

                                    face.getContour(FaceContour.LEFT_CHEEK).getPoints();
                                    face.getContour(FaceContour.RIGHT_CHEEK).getPoints();

                                    // getting left eyebrow parameters
                                    List<PointF> left_eyebrow = face.getContour(FaceContour.LEFT_EYEBROW_BOTTOM).getPoints();
                                    // Only the y coordinates of the left eyebrow's lower edge are
                                    // gathered.
                                    ArrayList<Float> LEBY = new ArrayList<>();
                                    for (int ii = 0; ii < left_eyebrow.size(); ii++) {
                                        LEBY.add(left_eyebrow.get(ii).y);
                                    }

                                    // getting right eyebrow parameters
                                    List<PointF> right_eyebrow = face.getContour(FaceContour.RIGHT_EYEBROW_BOTTOM).getPoints();
                                    for (int ii = 0; ii < right_eyebrow.size(); ii++) {
                                    }


                                    // getting face contour axis
                                    List<PointF> face_contour = face.getContour(FaceContour.FACE).getPoints();
                                    // Only contour points that pass this filter go into the x and
                                    // y lists whose extremes become the face bounds.
                                    ArrayList<Float> FCYMin = new ArrayList<>();
                                    ArrayList<Float> FCXMin = new ArrayList<>();
                                    for (int ii = 0; ii < face_contour.size(); ii++) {
                                        if (ii < face_contour.get(ii).x && face_contour.get(ii).x != 0)
                                            FCXMin.add(face_contour.get(ii).x);
                                        if (ii < face_contour.get(ii).y && face_contour.get(ii).y != 0)
                                            FCYMin.add(face_contour.get(ii).y);
                                    }


                                    // Finds the y of the leftmost and rightmost filtered points;
                                    // if several points share an extreme, the last one in contour
                                    // order wins.
                                    for (int ii = 0; ii < face_contour.size(); ii++) {
                                        if (face_contour.get(ii).x == BeautyRatio.minArray(FCXMin))
                                            BeautyRatio.LFY = face_contour.get(ii).y;
                                        if (face_contour.get(ii).x == BeautyRatio.maxArray(FCXMin))
                                            BeautyRatio.RFY = face_contour.get(ii).y;
                                    }

                                    // Likewise the x of the topmost and bottommost filtered
                                    // points.
                                    for (int ii = 0; ii < face_contour.size(); ii++) {
                                        if (face_contour.get(ii).y == BeautyRatio.minArray(FCYMin))
                                            BeautyRatio.TFX = face_contour.get(ii).x;
                                        if (face_contour.get(ii).y == BeautyRatio.maxArray(FCYMin))
                                            BeautyRatio.BFX = face_contour.get(ii).x;
                                    }

                                    // The filtered extremes give the face box: left and right x,
                                    // top and bottom y.
                                    BeautyRatio.RFX = BeautyRatio.maxArray(FCXMin);
                                    BeautyRatio.LFX = BeautyRatio.minArray(FCXMin);

                                    BeautyRatio.TFY = BeautyRatio.minArray(FCYMin);
                                    BeautyRatio.BFY = BeautyRatio.maxArray(FCYMin);


                                    //getting eyebrow boundaries coordinates
                                    List<PointF> LEBT = face.getContour(FaceContour.LEFT_EYEBROW_TOP).getPoints();
                                    // Top edges of both eyebrows, used only in the symmetry and
                                    // fifths measurements below.
                                    List<PointF> REBT = face.getContour(FaceContour.RIGHT_EYEBROW_TOP).getPoints();
                                    //getting lower top Lip outline
                                    List<PointF> LlipT = face.getContour(FaceContour.LOWER_LIP_TOP).getPoints();
                                    ArrayList<Float> LxxxxYYY = new ArrayList<>();
                                    ArrayList<Float> LxxxxXXX = new ArrayList<>();
                                    for (int ii = 0; ii < LlipT.size(); ii++) {
                                        LxxxxYYY.add(LlipT.get(ii).y);
                                        LxxxxXXX.add(LlipT.get(ii).x);
                                    }
                                    // Both fields get the lowest point, the largest y, of the
                                    // lower lip's upper edge.
                                    BeautyRatio.LMTY = BeautyRatio.maxArray(LxxxxYYY);
                                    BeautyRatio.lip_lower_min_y = BeautyRatio.maxArray(LxxxxYYY);
                                    //getting lower bottom Lip outline
                                    List<PointF> LLipB = face.getContour(FaceContour.LOWER_LIP_BOTTOM).getPoints();
                                    // X and y lists stay index-aligned with LLipB unless an add
                                    // throws, in which case the index lookup below can point at a
                                    // different point.
                                    ArrayList<Float> LBMXs = new ArrayList<>();
                                    ArrayList<Float> LBMYs = new ArrayList<>();
                                    for (int ii = 0; ii < LLipB.size(); ii++) {
                                        try {
                                            LBMXs.add(LLipB.get(ii).x);
                                            LBMYs.add(LLipB.get(ii).y);
                                        } catch (Exception e) {

                                        }
                                    }
                                    // BMX takes the x of the lowest point on the lower lip's
                                    // bottom edge; with ties the last one wins.
                                    for (int ii = 0; ii < LBMYs.size(); ii++) {
                                        if (LBMYs.get(ii) == BeautyRatio.maxArray(LBMYs)) {
                                            BeautyRatio.BMX = LLipB.get(ii).x;
                                        }
                                    }
                                    // Lower lip thickness is the gap between the bottoms of its
                                    // two edges: top edge 410 and bottom edge 430 give 20.
                                    BeautyRatio.BMY = BeautyRatio.maxArray(LBMYs);

                                    BeautyRatio.lip_lower_max_y = BeautyRatio.maxArray(LBMYs);
                                    //calculation lower lip thickness
                                    BeautyRatio.lip_lower_thickness = Math.abs(BeautyRatio.lip_lower_max_y - BeautyRatio.lip_lower_min_y);


                                    //getting upper upper Lip outline
                                    List<PointF> ULipT = face.getContour(FaceContour.UPPER_LIP_TOP).getPoints();
                                    // Upper lip thickness is the topmost y of its upper edge
                                    // subtracted from the lowest y of its lower edge, as an
                                    // absolute value.
                                    ArrayList<Float> UMXs = new ArrayList<>();
                                    ArrayList<Float> UMYs = new ArrayList<>();
                                    for (int ii = 0; ii < ULipT.size(); ii++) {
                                        UMXs.add(ULipT.get(ii).x);
                                        UMYs.add(ULipT.get(ii).y);
                                    }
                                    BeautyRatio.lip_upper_min_Y = BeautyRatio.minArray(UMYs);

                                    //getting upper lower Lip outline
                                    List<PointF> UlipB = face.getContour(FaceContour.UPPER_LIP_BOTTOM).getPoints();
                                    ArrayList<Float> LMLBMXs = new ArrayList<>();
                                    ArrayList<Float> LMLBMYs = new ArrayList<>();
                                    for (int ii = 0; ii < UlipB.size(); ii++) {
                                        LMLBMXs.add(UlipB.get(ii).x);
                                        LMLBMYs.add(UlipB.get(ii).y);
                                    }
                                    BeautyRatio.lip_upper_max_Y = BeautyRatio.maxArray(LMLBMYs);
                                    //calculation upper lip thickness
                                    BeautyRatio.lip_upper_thickness = Math.abs(BeautyRatio.lip_upper_max_Y - BeautyRatio.lip_upper_min_Y);

                                    // LMBY is the highest point of the upper lip's lower edge; LMY
                                    // averages it with LMTY, and the right mouth y reuses the same
                                    // value.
                                    BeautyRatio.LMBY = BeautyRatio.minArray(LMLBMYs);
                                    BeautyRatio.LMY = (BeautyRatio.LMTY + BeautyRatio.LMBY) / 2;

                                    BeautyRatio.RMY = BeautyRatio.LMY;


                                    // The mouth's left limit is the smaller of the two lower-lip
                                    // minimum x values: 198 and 200 give 198.
                                    if (BeautyRatio.minArray(LxxxxXXX) < BeautyRatio.minArray(LBMXs))
                                        BeautyRatio.mouthMinX = BeautyRatio.minArray(LxxxxXXX);
                                    else
                                        BeautyRatio.mouthMinX = BeautyRatio.minArray(LBMXs);

                                    // The right limit is the larger of the two upper-lip maximum x
                                    // values.
                                    if (BeautyRatio.maxArray(UMXs) > BeautyRatio.maxArray(LMLBMXs))
                                        BeautyRatio.mouthMaxX = BeautyRatio.maxArray(UMXs);
                                    else
                                        BeautyRatio.mouthMaxX = BeautyRatio.maxArray(LMLBMXs);

                                    // Mouth width is the distance between those two limits, which
                                    // also become the left and right mouth x.
                                    BeautyRatio.mouthWidth = Math.abs(BeautyRatio.mouthMaxX - BeautyRatio.mouthMinX);

                                    BeautyRatio.LMX = BeautyRatio.mouthMinX;
                                    BeautyRatio.RMX = BeautyRatio.mouthMaxX;


                                    //getting nose outline
                                    List<PointF> Nose = face.getContour(FaceContour.NOSE_BOTTOM).getPoints();
                                    ArrayList<Float> NXX = new ArrayList<>();
                                    ArrayList<Float> NYY = new ArrayList<>();
                                    for (int ii = 0; ii < Nose.size(); ii++) {
                                        NXX.add(Nose.get(ii).x);
                                        NYY.add(Nose.get(ii).y);
                                    }
                                    // Nose base: outer x on each side, the lowest y, and the
                                    // midpoint of the two x values as the base centre.
                                    BeautyRatio.RNX = BeautyRatio.maxArray(NXX);
                                    BeautyRatio.LNX = BeautyRatio.minArray(NXX);
                                    BeautyRatio.NBY = BeautyRatio.maxArray(NYY);
                                    BeautyRatio.NBX = (BeautyRatio.RNX + BeautyRatio.LNX) / 2;

                                    // getting nose bridge outline
                                    List<PointF> noseBridge = face.getContour(FaceContour.NOSE_BRIDGE).getPoints();
                                    ArrayList<Float> NBRYY = new ArrayList<>();
                                    for (int ii = 0; ii < noseBridge.size(); ii++) {
                                        NBRYY.add(noseBridge.get(ii).y);
                                    }

                                    // NTY ends up as the smallest y on the nose bridge, its
                                    // topmost point.
                                    for (int ii = 0; ii < NBRYY.size(); ii++) {
                                        if (NBRYY.get(ii) == BeautyRatio.minArray(NBRYY)) {
                                            BeautyRatio.NTY = NBRYY.get(ii);
                                        }

                                    }

                                    // Called once the coordinates above have been stored in
                                    // BeautyRatio.
                                    BeautyRatio.topFaceCoordinates();


                                    // neoclassical canons
                                    float faceTopToEyebrows = Math.abs((right_eyebrow.get(4).y + left_eyebrow.get(4).y) / 2 - BeautyRatio.TFY);
                                    // The canon distances use fixed contour indices, so each
                                    // contour must return at least that many points; a shorter
                                    // list throws IndexOutOfBoundsException and lands in the catch
                                    // below.
                                    float eyebrowsToNose = Math.abs((right_eyebrow.get(4).y + left_eyebrow.get(4).y) / 2 - noseBridge.get(1).y);
                                    // Face contour point 18 serves as the jaw reference here and
                                    // again in the golden ratio measurements.
                                    float noseToJaw = Math.abs(face_contour.get(18).y - noseBridge.get(1).y);
                                    float introcular = Math.abs(right_eye.get(0).x - left_eye.get(8).x);
                                    float noseWidth = Math.abs(Nose.get(2).x - Nose.get(0).x);
                                    float rightEyeWidth = Math.abs(right_eye.get(0).x - right_eye.get(8).x);
                                    float leftEyeWidth = Math.abs(left_eye.get(0).x - left_eye.get(8).x);
                                    float mouthWidth = Math.abs(ULipT.get(10).x - ULipT.get(0).x);
                                    // The int cast truncates the face width, so 312.7 becomes
                                    // 312.0 before any ratio uses it.
                                    float faceWidth = (int) Math.abs(BeautyRatio.RFX - BeautyRatio.LFX);

                                    // Seven ratios, each passed through normalizeValue and then
                                    // averaged with equal weight by dividing the sum by 7.
                                    BeautyRatio.percentage_facetopEyebrows_eyebrowsNose = BeautyRatio.normalizeValue(faceTopToEyebrows / eyebrowsToNose);
                                    BeautyRatio.percentage_eyebrowsNose_noseJaw = BeautyRatio.normalizeValue(eyebrowsToNose / noseToJaw);
                                    BeautyRatio.percentage_facetopEyebrows_noseJaw = BeautyRatio.normalizeValue(faceTopToEyebrows / noseToJaw);
                                    BeautyRatio.percentage_introcular_noseWidth = BeautyRatio.normalizeValue(introcular / noseWidth);
                                    BeautyRatio.percentage_rightEyeWidth_leftEyeWidth = BeautyRatio.normalizeValue(rightEyeWidth / leftEyeWidth);
                                    BeautyRatio.percentage_mouthWidth_noseWidthBy1_5 = BeautyRatio.normalizeValue(mouthWidth / (float) (noseWidth * 1.5));
                                    BeautyRatio.percentage_faceWidth_noseWidthBy4 = BeautyRatio.normalizeValue(faceWidth / (4.0f * noseWidth));
                                    BeautyRatio.beautyScore_neoClassicalCanons = (BeautyRatio.percentage_facetopEyebrows_eyebrowsNose
                                            + BeautyRatio.percentage_eyebrowsNose_noseJaw
                                            + BeautyRatio.percentage_facetopEyebrows_noseJaw
                                            + BeautyRatio.percentage_introcular_noseWidth
                                            + BeautyRatio.percentage_rightEyeWidth_leftEyeWidth
                                            + BeautyRatio.percentage_mouthWidth_noseWidthBy1_5
                                            + BeautyRatio.percentage_faceWidth_noseWidthBy4) / 7;

                                    // golden ratio
                                    float underEye = Math.abs(left_eye.get(12).x - right_eye.get(12).x);
                                    // Golden ratio distances come from fixed upper lip, lower lip,
                                    // nose and jaw points; a zero denominator produces Infinity or
                                    // NaN in float division instead of throwing.
                                    float mouthHeight = Math.abs(ULipT.get(5).y - LLipB.get(4).y);
                                    float upperLipToJaw = Math.abs(face_contour.get(18).y - ULipT.get(5).y);
                                    Math.abs(ULipT.get(5).y - UlipB.get(4).y);
                                    float lipHeight = Math.abs(LLipB.get(4).y - ULipT.get(5).y);
                                    float noseToMouth = Math.abs(UlipB.get(4).y - Nose.get(1).y);

                                    // Most ratios go through normalizeGoldenRatioValue; three go
                                    // through normalizeTwoFactors with a second argument of 1.0 or
                                    // 2.0.
                                    BeautyRatio.percentage_underEye_introcular = BeautyRatio.normalizeGoldenRatioValue(underEye / introcular);
                                    BeautyRatio.percentage_underEye_noseWidth = BeautyRatio.normalizeGoldenRatioValue(underEye / noseWidth);
                                    BeautyRatio.percentage_mouthwidth_introcular = BeautyRatio.normalizeGoldenRatioValue(mouthWidth / introcular);
                                    BeautyRatio.percentage_upperLipJaw_introcular = BeautyRatio.normalizeGoldenRatioValue(upperLipToJaw / introcular);
                                    BeautyRatio.percentage_upperLipJaw_noseWidth = BeautyRatio.normalizeGoldenRatioValue(upperLipToJaw / noseWidth);
                                    BeautyRatio.percentage_noseWidth_introcular = BeautyRatio.normalizeTwoFactors(noseWidth / introcular, 1.0);
                                    BeautyRatio.percentage_noseWidth_mouthHeight = BeautyRatio.normalizeTwoFactors(noseWidth / mouthHeight, 2.0);
                                    BeautyRatio.percentage_introcular_noseMouth = BeautyRatio.normalizeGoldenRatioValue(introcular / noseToMouth);
                                    BeautyRatio.percentage_lipHeight_noseMouth = BeautyRatio.normalizeTwoFactors(lipHeight / noseToMouth, 1.0);
                                    // The face height is cast to int before division, and
                                    // faceWidth is a float, so the division stays floating point:
                                    // 401.6 over 312 becomes 401 / 312.0, about 1.285.
                                    BeautyRatio.percentage_faceHeight_faceWidth = BeautyRatio.normalizeGoldenRatioValue((int) Math.abs(BeautyRatio.BFY - BeautyRatio.TFY) / faceWidth);
                                    BeautyRatio.percentage_noseJaw_mouthJaw = BeautyRatio.normalizeGoldenRatioValue(noseToJaw / Math.abs(face_contour.get(18).y - UlipB.get(4).y));
                                    BeautyRatio.percentage_noseWidth_noseMouth = BeautyRatio.normalizeGoldenRatioValue(noseWidth / noseToMouth);
                                    BeautyRatio.percentage_mouthWidth_noseWidth = BeautyRatio.normalizeGoldenRatioValue(mouthWidth / noseWidth);
                                    // Fourteen terms summed and divided by 14.
                                    BeautyRatio.beautyScore_goldenRatio = (BeautyRatio.percentage_underEye_introcular
                                            + BeautyRatio.percentage_underEye_noseWidth
                                            + BeautyRatio.percentage_mouthwidth_introcular
                                            + BeautyRatio.percentage_upperLipJaw_introcular
                                            + BeautyRatio.percentage_upperLipJaw_noseWidth
                                            + BeautyRatio.percentage_introcular_LipHeight
                                            + BeautyRatio.percentage_noseWidth_introcular
                                            + BeautyRatio.percentage_noseWidth_mouthHeight
                                            + BeautyRatio.percentage_introcular_noseMouth
                                            + BeautyRatio.percentage_lipHeight_noseMouth
                                            + BeautyRatio.percentage_faceHeight_faceWidth
                                            + BeautyRatio.percentage_noseJaw_mouthJaw
                                            + BeautyRatio.percentage_noseWidth_noseMouth
                                            + BeautyRatio.percentage_mouthWidth_noseWidth) / 14;

                                    // face symmetry, distances measured from the top of the nose bridge
                                    float w1 = Math.abs(noseBridge.get(0).x - LEBT.get(2).x);
                                    // Each symmetry term compares distances from the top nose
                                    // bridge point to matching left and right features; equal
                                    // distances give a ratio of 1.0, so 50 against 40 gives 1.25.
                                    float h1 = Math.abs(noseBridge.get(0).y - LEBT.get(2).y);
                                    float w2 = Math.abs(REBT.get(2).x - noseBridge.get(0).x);
                                    float h2 = Math.abs(noseBridge.get(0).y - REBT.get(2).y);
                                    float w3 = Math.abs(left_eyebrow.get(2).x - noseBridge.get(0).x);
                                    float h3 = Math.abs(noseBridge.get(0).y - left_eyebrow.get(2).y);
                                    float d1 = (float) Math.sqrt(w3 * w3 + h3 * h3);
                                    float w4 = Math.abs(right_eyebrow.get(2).x - noseBridge.get(0).x);
                                    float h4 = Math.abs(noseBridge.get(0).y - right_eyebrow.get(2).y);
                                    // The eyebrow lower-edge ratio is reused in both the eyebrow
                                    // term and the eye term.
                                    float eyebrowBottomRatio = d1 / (float) Math.sqrt(w4 * w4 + h4 * h4);
                                    // Eyebrow symmetry averages the top-edge ratio and the
                                    // lower-edge ratio.
                                    BeautyRatio.percentage_eyeBrows_symmetry = BeautyRatio.normalizeValue(((float) Math.sqrt(w1 * w1 + h1 * h1) / (float) Math.sqrt(w2 * w2 + h2 * h2) + eyebrowBottomRatio) / 2);

                                    // Eye symmetry averages three ratios: eye contour point 8 on
                                    // the left against point 0 on the right, point 12 on each
                                    // side, and the eyebrow lower-edge ratio again.
                                    float w5 = Math.abs(noseBridge.get(0).x - left_eye.get(8).x);
                                    float h5 = Math.abs(noseBridge.get(0).y - left_eye.get(8).y);
                                    float d3 = (float) Math.sqrt(w5 * w5 + h5 * h5);
                                    float w6 = Math.abs(noseBridge.get(0).x - right_eye.get(0).x);
                                    float h6 = Math.abs(noseBridge.get(0).y - right_eye.get(0).y);
                                    float w7 = Math.abs(noseBridge.get(0).x - left_eye.get(12).x);
                                    float h7 = Math.abs(noseBridge.get(0).y - left_eye.get(12).y);
                                    float d4 = (float) Math.sqrt(w7 * w7 + h7 * h7);
                                    float w8 = Math.abs(noseBridge.get(0).x - right_eye.get(12).x);
                                    float h8 = Math.abs(noseBridge.get(0).y - right_eye.get(12).y);
                                    BeautyRatio.percentage_eyes_symmetry = BeautyRatio.normalizeValue((d3 / (float) Math.sqrt(w6 * w6 + h6 * h6) + d4 / (float) Math.sqrt(w8 * w8 + h8 * h8) + eyebrowBottomRatio) / 3);

                                    // Nose symmetry compares the two segments of the nose base,
                                    // point 0 to 1 against point 1 to 2.
                                    float w9 = Math.abs(Nose.get(1).x - Nose.get(0).x);
                                    float h9 = Math.abs(Nose.get(1).y - Nose.get(0).y);
                                    float d5 = (float) Math.sqrt(w9 * w9 + h9 * h9);
                                    float w10 = Math.abs(Nose.get(2).x - Nose.get(1).x);
                                    float h10 = Math.abs(Nose.get(2).y - Nose.get(1).y);
                                    BeautyRatio.percentage_nose_symmetry = BeautyRatio.normalizeValue(d5 / (float) Math.sqrt(w10 * w10 + h10 * h10));

                                    // Mouth symmetry averages the nose-bridge distances to upper
                                    // lip points 4 and 6 with the distances from each upper lip
                                    // end to the middle of the lower lip's upper edge.
                                    float w11 = Math.abs(noseBridge.get(0).x - ULipT.get(4).x);
                                    float h11 = Math.abs(noseBridge.get(0).y - ULipT.get(4).y);
                                    float d6 = (float) Math.sqrt(w11 * w11 + h11 * h11);
                                    float w12 = Math.abs(noseBridge.get(0).x - ULipT.get(6).x);
                                    float h12 = Math.abs(noseBridge.get(0).y - ULipT.get(6).y);
                                    float d7 = (float) Math.sqrt(w12 * w12 + h12 * h12);
                                    float w13 = Math.abs(ULipT.get(0).x - LlipT.get(4).x);
                                    float h13 = Math.abs(ULipT.get(0).y - LlipT.get(4).y);
                                    float d8 = (float) Math.sqrt(w13 * w13 + h13 * h13);
                                    float w14 = Math.abs(ULipT.get(10).x - LlipT.get(4).x);
                                    float h14 = Math.abs(ULipT.get(10).y - LlipT.get(4).y);
                                    BeautyRatio.percentage_mouth_symmetry = BeautyRatio.normalizeValue((d6 / d7 + d8 / (float) Math.sqrt(w14 * w14 + h14 * h14)) / 2);

                                    // Face symmetry compares face contour points 30 and 6 by their
                                    // distance from the nose bridge top.
                                    float w15 = Math.abs(face_contour.get(30).x - noseBridge.get(0).x);
                                    float h15 = Math.abs(face_contour.get(30).y - noseBridge.get(0).y);
                                    float d9 = (float) Math.sqrt(w15 * w15 + h15 * h15);
                                    float w16 = Math.abs(face_contour.get(6).x - noseBridge.get(0).x);
                                    float h16 = Math.abs(face_contour.get(6).y - noseBridge.get(0).y);
                                    BeautyRatio.percentage_face_symmetry = BeautyRatio.normalizeValue(d9 / (float) Math.sqrt(w16 * w16 + h16 * h16));
                                    // Five symmetry terms, averaged with equal weight.
                                    BeautyRatio.beautyScore_faceSymmetry = (BeautyRatio.percentage_eyeBrows_symmetry
                                            + BeautyRatio.percentage_eyes_symmetry
                                            + BeautyRatio.percentage_nose_symmetry
                                            + BeautyRatio.percentage_mouth_symmetry
                                            + BeautyRatio.percentage_face_symmetry) / 5;

                                    // horizontal fifths of the face
                                    float x1 = Math.abs(left_eye.get(0).x - face_contour.get(29).x);
                                    // x1 to x5 split the face width into five horizontal spans
                                    // from the contour edge across the eyes and nose base.
                                    float x2 = Math.abs(Nose.get(0).x - left_eye.get(0).x);
                                    float x3 = Math.abs(Nose.get(2).x - Nose.get(0).x);
                                    float x4 = Math.abs(right_eye.get(8).x - Nose.get(2).x);
                                    float x5 = Math.abs(face_contour.get(7).x - right_eye.get(8).x);
                                    float lipWidth = Math.abs(ULipT.get(10).x - ULipT.get(0).x);
                                    // Each span times 5 over the total is 1.0 when all five are
                                    // equal; spans of 80, 55, 55, 55 and 55 sum to 300 and give
                                    // 1.33 for the first and 0.92 for the others.
                                    float x12 = x1 + x2 + x3 + x4 + x5;
                                    float eye_to_eye_line = (right_eye.get(4).y + right_eye.get(12).y) / 2;
                                    float leftEyeTopY = left_eye.get(4).y;
                                    float leftEyeBottomY = left_eye.get(12).y;
                                    // Nose to lower lip distance, taken as lip y minus nose y;
                                    // with y growing downward it is positive when the lip lies
                                    // below the nose.
                                    float eye_to_nose_line_ratio = -Nose.get(1).y + LlipT.get(4).y;
                                    // Every vertical proportion passed to getRate is divided by
                                    // this distance from the lower lip to the face bottom.
                                    float face_top_line = Math.abs(BeautyRatio.BFY - LlipT.get(4).y);
                                    // getRate receives three vertical proportions, the five
                                    // fifths, lip width over nose width, both eye heights and the
                                    // lip gap, and returns the rate stored as this image's score.
                                    float rate = BeautyRatio.getRate(eye_to_nose_line_ratio / face_top_line,
                                            (-eye_to_eye_line + Nose.get(2).y) / face_top_line,
                                            (-REBT.get(4).y + eye_to_eye_line) / face_top_line,
                                            x1 / x12 * 5, x2 / x12 * 5,
                                            x3 / x12 * 5, x4 / x12 * 5,
                                            x5 / x12 * 5, lipWidth / x3,
                                            Math.abs(left_eye.get(12).y - left_eye.get(4).y),
                                            Math.abs(right_eye.get(12).y - right_eye.get(4).y),
                                            Math.abs(LlipT.get(4).y - UlipB.get(4).y));

                                    // A US-locale format always writes a period as the decimal
                                    // separator, which Float.parseFloat requires; a
                                    // comma-separator default locale would make the parse throw.
                                    DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
                                    Log.e(TAG, "displaySuccess: if ---" + rate);
                                    // The model gets the raw rate before the average score below
                                    // is derived from it.
                                    displaySuccess(rate, item);
                                    // The rate is shifted by 60, scaled by 37 and multiplied by
                                    // 10: if twoDigits(rate) is 78.5, the result is 18.5 / 37 =
                                    // 0.5 and then 5.0.
                                    BeautyRatio.average_beauty_score = (float) ((BeautyRatio.twoDigits(rate) - 60.0) / 37.0);
                                    BeautyRatio.average_beauty_score = BeautyRatio.twoDigits(BeautyRatio.average_beauty_score) * 10;
                                    BeautyRatio.average_beauty_score = Float.parseFloat(format.format(BeautyRatio.average_beauty_score));

                                } catch (Exception e) {

                                    // Any exception in this block, such as a null contour or an
                                    // index past a contour's end, counts this image as failed
                                    // instead of ending the callback.
                                    is_crash = true;
                                    crash_count++;

                                    Log.e(TAG, "Exception: " + e.getMessage());
                                }

                            }
                        }

                        // Clearing the result list after the loop has no effect on the counting
                        // that follows.
                        faces.clear();
                        // getBeautyRatio is applied a second time, to the bitmap produced before
                        // the loop.
                        Bitmap cropped = BeautyRatio.getBeautyRatio(bpp);
                        // average_beauty_score is a static BeautyRatio field, so this check sees
                        // the value last written by any callback, not necessarily this image's.
                        if (cropped != null && BeautyRatio.average_beauty_score != 0) {
                            // Margins start at a tenth of the width and a fifteenth of the height:
                            // a 500 by 600 bitmap starts at 50 and 40.
                            marginFaceWidth1 = cropped.getWidth() / 10;
                            marginFaceHeight1 = cropped.getHeight() / 15;
                            marginFaceWidth2 = cropped.getWidth() / 10;
                            marginFaceHeight2 = cropped.getHeight() / 15;

                            // Each loop lowers its margin one pixel at a time until the padded box
                            // stays inside the bitmap; with LFX at 30 and a start of 50 the width
                            // margin stops at 30.
                            while ((int) BeautyRatio.LFX - marginFaceWidth1 < 0) {
                                marginFaceWidth1 = marginFaceWidth1 - 1;
                            }
                            while ((int) BeautyRatio.TFY - marginFaceHeight1 < 0) {
                                marginFaceHeight1 = marginFaceHeight1 - 1;
                            }

                            // Shrinks the width margin until the face width plus both margins,
                            // starting at LFX minus one margin, ends within the bitmap width.
                            while ((Math.abs(BeautyRatio.LFX - BeautyRatio.RFX) + marginFaceWidth1 * 2 + BeautyRatio.LFX - marginFaceWidth1) > (cropped.getWidth())) {
                                marginFaceWidth1 = marginFaceWidth1 - 1;
                            }
                            while ((Math.abs(BeautyRatio.BFY - BeautyRatio.TFY) + marginFaceHeight1 * 2 + BeautyRatio.TFY - marginFaceHeight1) > (cropped.getHeight())) {
                                marginFaceHeight1 = marginFaceHeight1 - 1;
                            }

                            //check margin again if goes to out of bound
                            while ((int) BeautyRatio.LFX - marginFaceWidth2 < 0) {
                                marginFaceWidth2 = marginFaceWidth2 - 1;
                            }
                            // The second margin pair repeats the left and top checks, but only the
                            // height is checked against the bitmap's lower edge.
                            while ((int) BeautyRatio.TFY - marginFaceHeight2 < 0) {
                                marginFaceHeight2 = marginFaceHeight2 - 1;
                            }
                            while ((Math.abs(BeautyRatio.BFY - BeautyRatio.TFY) + marginFaceHeight2 * 2 + BeautyRatio.TFY - marginFaceHeight2) > (cropped.getHeight())) {
                                marginFaceHeight2 = marginFaceHeight2 - 1;
                            }


                            // A score strictly between 0 and 100 is only logged; displayFailure is
                            // reached only if that logging throws.
                            if (BeautyRatio.average_beauty_score > 0 && BeautyRatio.average_beauty_score < 100) {
                                try {
                                    Log.e(TAG, "onSuccess: " + BeautyRatio.average_beauty_score + "%");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    displayFailure();
                                }
                            }


                        }
                        // Counted after scoring, so a crash above has already been added to
                        // crash_count when the completion check runs.
                        current_count++;

                        Log.e(TAG, "analyzer: " + is_crash + "___" + tempResultlistdataResult.size() + "###" + current_count);
                        // The success and failure callbacks each increment current_count, once per
                        // bitmap and whatever its face count. The progress dialog therefore closes
                        // once every bitmap has reported.
                        if (current_count == tempResultlistdataResult.size()) {

                            // Guarded because the dialog may already have been dismissed.
                            if (myprogress.isShowing()) {
                                myprogress.dismiss();
                            }
                            if (is_crash) {

                                // The screen closes only when every image failed; with 3 images
                                // and 2 failures it stays open and shows the one score.
                                if (crash_count == tempResultlistdataResult.size()) {
                                    finish();
                                    Toast.makeText(MultifaceCompareResultActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }


                    }


                })
                .addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "tempBitmap:---onFailure");
                        // A failed detection counts toward completion but not toward crash_count,
                        // so a failure here can never lead to finish().
                        current_count++;
                        if (current_count == tempResultlistdataResult.size() && myprogress.isShowing()) {
                            myprogress.dismiss();
                        }
                    }

                });


    }


    // resets every score to zero and shows the list again
    private void displayFailure() {
        Log.e("displayFailure", "displayFailure: ");
        // Every model in the shared list gets 0.0, and the adapter is then bound to that list
        // rather than to the copied one.
        for (int i = 0; i < tempResultlistdataResult.size(); i++) {
            tempResultlistdataResult.get(i).setBeautyScore(0.0f);
        }

        facePhotoAdapter.bindData(tempResultlistdataResult);


    }

    /**
     * Stores the rate on the model, sorts the shared list, rebuilds the bound copy and shows the
     * highest score; each scored image calls it again, so the view updates as scores arrive.
     */
    private void displaySuccess(float valueCompare, MultiComparemodel item) {
        Log.e(TAG, "displaySuccess: ");
        // Starting from empty keeps the copy the same size as the source list on every call.
        tempresultListCompare.clear();

        this.valueCompare = valueCompare;
        // Written on the model object itself, so the score stays with its bitmap whatever order
        // the sort leaves.
        item.setBeautyScore(valueCompare);



        // Sorts in place with MultiComparemodel's natural ordering, which also reorders
        // MultifaceCompareActivity's shared list.
        Collections.sort(tempResultlistdataResult);

        for (int i = 0; i < tempResultlistdataResult.size(); i++) {
            // Any entry whose score exactly equals the newest rate is copied with 0.1 added: with
            // 72.5 and 80.0 and a new rate of 80.0 the copy holds 72.5 and 80.1.
            if (this.valueCompare == tempResultlistdataResult.get(i).getBeautyScore()) {
                tempresultListCompare.add(new MultiComparemodel(tempResultlistdataResult.get(i).getBitmap(), Float.sum(tempResultlistdataResult.get(i).getBeautyScore(), 0.1f)));
            } else {
                tempresultListCompare.add(new MultiComparemodel(tempResultlistdataResult.get(i).getBitmap(), tempResultlistdataResult.get(i).getBeautyScore()));
            }

        }

        // The adapter shows the copy, so the added 0.1 appears on screen while the models in the
        // source list keep their unadjusted score.
        facePhotoAdapter.bindData(tempresultListCompare);

        Log.e(TAG, "displaySuccess: " + tempresultListCompare);


        // this code is to get only highest BeautyScore and show on string
        if (tempresultListCompare != null && tempresultListCompare.size() > 0) {
            // Scans the whole copy, so the text shows the highest score including any added 0.1.
            String mpp = getMaxValue(tempresultListCompare, 0, tempresultListCompare.size());

            binding.getComparedTv.setText("get highest beautyscore : " + mpp + "%");

            Log.e(TAG, "onClick: " + mpp);
        }


        Log.e(TAG, "item" + item);
    }

    /**
     * Sorts the map's entries by value from high to low and returns the keys of the first two; the
     * map needs at least two entries, or list.get throws IndexOutOfBoundsException.
     */
    public List<String> sortHashMap(HashMap<String, Float> temp) {
        Set<Map.Entry<String, Float>> set = temp.entrySet();
        List<Map.Entry<String, Float>> list = new ArrayList<>(set);
        Collections.sort(list, new Comparator<Map.Entry<String, Float>>() {

            @Override
            public int compare(Map.Entry<String, Float> o1, Map.Entry<String, Float> o2) {
                // The comparator never returns 0, so equal values are reported as ordered one way.
                float dd = (o2.getValue() - o1.getValue());
                if (dd >= 0) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });

        List<String> strings = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            strings.add(list.get(i).getKey());
        }
        return strings;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // No analyzer exists when no analysis was started, for example with an empty list.
        if (analyzer == null) {
            return;
        }
        try {
            // stop can throw IOException, which is only logged so the rest of destruction
            // continues.
            analyzer.stop();
        } catch (IOException e) {
            Log.e(TAG, "Stop failed: " + e.getMessage());
        }
    }

    /**
     * Vertical, non-reversed list of the scored faces.
     */
    private void initializeUI() {
        facePhotoAdapter = new MultifaceCompareResultAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvCroppedImages.setLayoutManager(layoutManager);
        binding.rvCroppedImages.setAdapter(facePhotoAdapter);
    }

    private void setEventListeners() {
        // The on-screen back button goes through the same onBackPressed override as the system
        // back key.
        binding.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * 2 maps to LEAST, 1 to SQUARE, and any other index, including 0 or negatives, to
     * THREE_BY_FOUR.
     */
    private CropAlgorithm getAlgorithmByIndex(final int algorithmIndex) {
        switch (algorithmIndex) {
            case 2:
                return CropAlgorithm.LEAST;
            case 1:
                return CropAlgorithm.SQUARE;
            default:
                return CropAlgorithm.THREE_BY_FOUR;
        }
    }


    /**
     * Empties the shared list, which is also MultifaceCompareActivity's list, and builds
     * FaceOptions with cropAlgorithm, a minimum face size of 6 and debug output enabled.
     */
    private void crop() {

        tempResultlistdataResult.clear();
        FaceOptions faceOptions = new FaceOptions.Builder()
                .cropAlgorithm(cropAlgorithm)
                .setMinimumFaceSize(6)
                .enableDebug()
                .build();

    }


    /**
     * Copies every score into a list, then scans only positions from startIndex up to but
     * excluding endIndex; displaySuccess passes 0 and the full size.
     */
    public String getMaxValue(List<MultiComparemodel> numbers,int startIndex, int endIndex) {

        List<Float> list=new ArrayList<>();
        for (int i=0;i<numbers.size();i++){
            list.add(numbers.get(i).getBeautyScore());

        }

        // Float.MIN_VALUE is the smallest positive float, not the most negative, so it is the
        // starting value any larger score replaces.
        float maxValue = Float.MIN_VALUE;
        for (int i = startIndex; i < endIndex; i++) {
            if (list.get(i) > maxValue) {
                maxValue = list.get(i);
            }
        }
        // String.format without a locale uses the device default, so some locales show a comma:
        // 80.1 can appear as 80,10.
        return String.format("%.2f", maxValue);
    }

    /**
     * Back goes through onFinishOperation to the default handling.
     */
    @Override
    public void onBackPressed() {
        onFinishOperation();
    }

    /**
     * super here refers to AppCompatActivity's onBackPressed, so this does not re-enter the
     * override above and cannot recurse.
     */
    private void onFinishOperation() {
        super.onBackPressed();
    }


}
