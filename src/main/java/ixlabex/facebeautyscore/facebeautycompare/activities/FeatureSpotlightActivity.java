/*
 * onCreate reads the image path, shows the photo and starts a NetworkTask through TaskRunner. The
 * task's call() decodes the bitmap on a worker thread and stores it in the activity's bitmap
 * field. setDataAfterLoading then runs on the main thread and passes that field to
 * FeatureSpotlightAnalyzer, whose callback fills either the result views or the empty state.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import ixlabex.facebeautyscore.facebeautycompare.Classes.BaseTask;
import ixlabex.facebeautyscore.facebeautycompare.Classes.TaskRunner;
import ixlabex.facebeautyscore.facebeautycompare.Models.GetMyBitmap;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityFeatureSpotlightBinding;
import ixlabex.facebeautyscore.facebeautycompare.featurehighlight.FeatureSpotlightAnalyzer;

import java.util.List;

/**
 * Shows the best feature of the one face in the picked photo: a badge, a title and body text, and
 * chips for the three highest scoring features. Without exactly one face it shows the empty state.
 */
public class FeatureSpotlightActivity extends BaseActivity {

    private static final String TAG = FeatureSpotlightActivity.class.getName();
    ActivityFeatureSpotlightBinding binding;
    /**
     * Set only when the intent carries the path extra; call() parses it into a Uri.
     */
    String path;
    /**
     * Written by the worker thread in call() and read on the main thread in setDataAfterLoading,
     * which TaskRunner posts only after call() returns.
     */
    Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFeatureSpotlightBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpEdgeToEdge(findViewById(R.id.main), getWindow());

        // Without the extra, no image is loaded and no analysis starts, so the screen keeps its
        // layout defaults.
        if (getIntent() != null && getIntent().hasExtra("MAINFACEANALYZER_STRINGPATH")) {
            path = getIntent().getStringExtra("MAINFACEANALYZER_STRINGPATH");
            loadFaceImages(path, binding.faceImage, binding.blurImageView);
            new TaskRunner().executeAsync(new NetworkTask(this));
        }

        binding.backbtn.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        // Closing this screen goes back to the photo picker for another photo.
        binding.tryAnotherBtn.setOnClickListener(v -> finish());
    }

    public class NetworkTask extends BaseTask {
        Context context;

        public NetworkTask(Context context) {
            this.context = context;
        }

        @Override
        public Bitmap call() {
            // Runs off the main thread, so the decoding and rotation handling here do not block
            // the UI.
            bitmap = new GetMyBitmap().handleSamplingAndRotationBitmap(context, Uri.parse(path));
            return bitmap;
        }

        /**
         * Reads the bitmap field instead of result; both refer to the object call() returned.
         */
        @Override
        public void setDataAfterLoading(Object result) {
            // A null bitmap fails at once inside the analyzer.
            new FeatureSpotlightAnalyzer(context).analyze(bitmap, new FeatureSpotlightAnalyzer.Callback() {
                @Override
                public void onSuccess(FeatureSpotlightAnalyzer.FeatureSpotlightResult result) {
                    showResult(result);
                }

                @Override
                public void onFailure(String message) {
                    showEmptyState(message);
                }
            });
        }
    }

    private void showResult(FeatureSpotlightAnalyzer.FeatureSpotlightResult result) {
        Log.d(TAG, "showResult: " + result.winner.label + " " + result.winner.score);
        binding.emptyState.setVisibility(View.GONE);
        binding.resultContent.setVisibility(View.VISIBLE);
        binding.spotlightBadge.setText(getString(R.string.feature_spotlight_badge_format, result.winner.label));
        binding.spotlightTitle.setText(result.title);
        binding.spotlightBody.setText(result.body);
        // The three chips and two extra labels index 0 to 2, so the list must hold at least three
        // metrics or get throws IndexOutOfBoundsException.
        List<FeatureSpotlightAnalyzer.FeatureMetric> top = result.topMetrics;
        binding.primaryChip.setText(chipText(top.get(0)));
        binding.secondaryChip.setText(chipText(top.get(1)));
        binding.tertiaryChip.setText(chipText(top.get(2)));
        // The first metric already fills the primary chip, so these two labels repeat the second
        // and third.
        binding.otherGlowFirst.setText(top.get(1).label);
        binding.otherGlowSecond.setText(top.get(2).label);
    }

    private String chipText(FeatureSpotlightAnalyzer.FeatureMetric metric) {
        // Math.round turns a score of 87.5 into 88 before it is formatted into the chip text.
        return getString(R.string.feature_spotlight_chip_format, metric.label, String.valueOf(Math.round(metric.score)));
    }

    private void showEmptyState(String message) {
        // Hiding the result content first means only the message panel is visible, the reverse of
        // what showResult does.
        binding.resultContent.setVisibility(View.GONE);
        binding.emptyState.setText(message);
        binding.emptyState.setVisibility(View.VISIBLE);
    }
}
