/*
 * Loads a photo whose URI string arrives as the MAINFACEANALYZER_STRINGPATH extra, finds its faces
 * with Viola, and shows each cropped face in a three-column grid before opening
 * MultifaceCompareResultActivity. onCreate starts a NetworkTask, which shows a blocking wait
 * dialog, decodes the image into the bitmap field, then picks the crop algorithm and calls crop.
 * The detection listener fills the public static tempResultListData and rebinds the adapter. With
 * fewer than two faces, or on a detection failure, it shows a toast and leaves the screen. The
 * compare button puts no extras on its intent, so the faces travel only through that static list.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.darwin.viola.still.FaceDetectionListener;
import com.darwin.viola.still.Viola;
import com.darwin.viola.still.model.CropAlgorithm;
import com.darwin.viola.still.model.FaceDetectionError;
import com.darwin.viola.still.model.FaceOptions;
import com.darwin.viola.still.model.Result;

import ixlabex.facebeautyscore.facebeautycompare.Adapters.MultifaceCompareAdapter;
import ixlabex.facebeautyscore.facebeautycompare.Classes.BaseTask;
import ixlabex.facebeautyscore.facebeautycompare.Classes.TaskRunner;
import ixlabex.facebeautyscore.facebeautycompare.Models.GetMyBitmap;
import ixlabex.facebeautyscore.facebeautycompare.Models.MultiComparemodel;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityMultifacecompareBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MultifaceCompareActivity extends BaseActivity {

    private static final String TAG = MultifaceCompareActivity.class.getName();

    ActivityMultifacecompareBinding binding;

    /**
     * Starts as THREE_BY_FOUR, but setDataAfterLoading replaces it before crop runs, so detection
     * never uses this initial value.
     */
    private CropAlgorithm cropAlgorithm = CropAlgorithm.THREE_BY_FOUR;
    private Viola viola;

    /**
     * Static, so it outlives this activity; onCreate replaces it with a new empty list each time,
     * which drops faces left by an earlier screen.
     */
    public static List<MultiComparemodel> tempResultListData;

    private String path;
    private Bitmap bitmap;

    MultifaceCompareAdapter facePhotoAdapter;
    NetworkTask networkTask;
    /**
     * Fixed at 1, which getAlgorithmByIndex maps to CropAlgorithm.SQUARE.
     */
    private final int algorithmIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding  = ActivityMultifacecompareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpEdgeToEdge(findViewById(R.id.main), getWindow());

        tempResultListData = new ArrayList<>();

        viola = new Viola(listener);
        initializeUI();
        setEventListeners();

        // Without the extra no task runs, the grid stays empty, and the compare button can only
        // show the invalid-photo toast.
        if (getIntent() != null && getIntent().hasExtra("MAINFACEANALYZER_STRINGPATH")) {
            path = getIntent().getStringExtra("MAINFACEANALYZER_STRINGPATH");
            Uri uri = Uri.parse(path);
            TaskRunner taskRunner = new TaskRunner();
            networkTask = new NetworkTask(MultifaceCompareActivity.this, uri);
            taskRunner.executeAsync(networkTask);
        }


    }

    @Override
    public void onDestroy() {
        // Dismisses a still-visible wait dialog so its window is not left attached to a destroyed
        // activity; the task's later callback then finds the activity destroyed and stops before
        // detection.
        if (networkTask != null && networkTask.progress != null && networkTask.progress.isShowing()) {
            networkTask.progress.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the bitmap field that NetworkTask.call sets, so it must run after that step; faces
     * come back through listener, not as a return value.
     */
    private void crop() {
        FaceOptions faceOptions = new FaceOptions.Builder()
                .cropAlgorithm(cropAlgorithm)
                .setMinimumFaceSize(1)
                .enableDebug()
                .build();

        viola.detectFace(bitmap, faceOptions);
    }

    private final FaceDetectionListener listener = new FaceDetectionListener() {
        @Override
        public void onFaceDetected(Result result) {
            // A screen destroyed meanwhile, as by rotation, leaves the shared list to its successor.
            if (isDestroyed()) {
                return;
            }

            // At least two faces are needed for a comparison
            if (result.getFacePortraits().size() >= 2) {
                // Adds every detected face in detection order; with three faces the list grows
                // from 0 to 3 entries, and the adapter then gets all three.
                for (int i = 0; i < result.getFacePortraits().size(); i++) {
                    tempResultListData.add(new MultiComparemodel((result.getFacePortraits().get(i).getFace())));
                    Log.e(TAG, "crop: " + tempResultListData.size());

                }
                // Binds the same list instance that the compare button later checks, so the grid
                // and the static data stay in step.
                facePhotoAdapter.bindData(tempResultListData);

                binding.tvErrorMessage.setVisibility(View.GONE);
            } else {
                Toast.makeText(MultifaceCompareActivity.this, getResources().getString(R.string.plaseselectvalidphoto), Toast.LENGTH_SHORT).show();
                // Leaving through the back dispatcher shows no faces and starts no comparison.
                getOnBackPressedDispatcher().onBackPressed();
            }

        }

        @Override
        public void onFaceDetectionFailed(FaceDetectionError faceDetectionError, String s) {
            Toast.makeText(MultifaceCompareActivity.this, getResources().getString(R.string.plaseselectvalidphoto), Toast.LENGTH_LONG).show();
            getOnBackPressedDispatcher().onBackPressed();
        }
    };

    /**
     * Maps 1 to SQUARE, 2 to LEAST, and any other value, including 0 or a negative one, to
     * THREE_BY_FOUR.
     */
    private CropAlgorithm getAlgorithmByIndex(int index) {
        switch (index) {
            case 1:
                return CropAlgorithm.SQUARE;

            case 2:
                return CropAlgorithm.LEAST;

            default:
                return CropAlgorithm.THREE_BY_FOUR;
        }
    }

    private void initializeUI() {

        facePhotoAdapter = new MultifaceCompareAdapter(MultifaceCompareActivity.this);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps items where they were laid out instead of moving them to fill
        // gaps between the three columns.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        binding.rvCroppedImages.setLayoutManager(layoutManager);
        binding.rvCroppedImages.setAdapter(facePhotoAdapter);
    }

    private void setEventListeners() {

        binding.btCompare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The list is non-empty only after a detection found at least two faces, because
                // the listener adds nothing otherwise.
                if (tempResultListData != null && tempResultListData.size() > 0) {
                    Log.e(TAG, "crop: " + tempResultListData.size());

                    Intent intent = new Intent(MultifaceCompareActivity.this, MultifaceCompareResultActivity.class);
                    startActivity(intent);
                    // finish removes this screen, so going back from the result screen does not
                    // return here.
                    finish();
                } else {
                    Toast.makeText(MultifaceCompareActivity.this, getResources().getString(R.string.plaseselectvalidphoto), Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.backbtn.setOnClickListener(v -> {
            getOnBackPressedDispatcher().onBackPressed();
        });
    }

    /**
     * An inner class, so its steps share the activity's fields: call writes bitmap, and
     * setDataAfterLoading uses binding and the adapter before calling crop.
     */
    public class NetworkTask extends BaseTask {
        Context context;
        Dialog progress;
        Uri result_uri;

        public NetworkTask(Context mContext, Uri result_uri) {
            this.context = mContext;
            this.result_uri = result_uri;
        }


        @Override
        public void setUiForLoading() {
            Log.e("Image_list", "setUiForLoading: ");
            progress = new Dialog(MultifaceCompareActivity.this);
            progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progress.setContentView(R.layout.layout_please_wait);
            Objects.requireNonNull(progress.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Neither back nor a touch outside closes the dialog; only setDataAfterLoading or
            // onDestroy dismiss it.
            progress.setCancelable(false);
            progress.setCanceledOnTouchOutside(false);
            // Showing a dialog for a finishing activity can fail, so the dialog is shown only
            // while the activity is still live.
            if (!MultifaceCompareActivity.this.isFinishing()) {
                if (progress != null) {
                    progress.show();
                }
            }


        }

        @Override
        public Bitmap call() {
            Log.e("Image_list", "call: ");

            GetMyBitmap getMyBitmap = new GetMyBitmap();
            // Decodes from the activity's path field and stores the result in bitmap for crop to
            // read, as well as returning it.
            bitmap = getMyBitmap.handleSamplingAndRotationBitmap(MultifaceCompareActivity.this, Uri.parse(path));

             return bitmap;
        }

        @Override
        public void setDataAfterLoading(Object resultOfBackgroundTask) {

            // Dismissed before the destroyed check, so the wait dialog closes on both paths.
            if (progress.isShowing()) {
                progress.dismiss();
            }
            // onDestroy has dismissed the dialog; a destroyed screen starts no detection.
            if (isDestroyed()) {
                return;
            }


            if (binding != null) {
                // Clears the grid with an empty list before detection refills it.
                facePhotoAdapter.bindData(new ArrayList<>());
            }

            // algorithmIndex 1 gives SQUARE, which crop then puts into the FaceOptions.
            cropAlgorithm = getAlgorithmByIndex(algorithmIndex);
            crop();


        }
    }

}
