package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import ixlabex.facebeautyscore.facebeautycompare.R;

import java.io.File;

import unnamed.AdsHelper;
import unnamed.BaseActivity;
import unnamed.StringsKt;

public final class VideoPreviewActivity extends BaseActivity {

    // Companion Object
    public static final String EXTRA_VIDEO_PATH = "extra_video_path";
    public static final Companion Companion = new Companion();
    
    // Variables
    private VideoView videoPreview;
    private File videoFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsHelper.Companion.onAdsInitialized(this);

        setContentView(R.layout.activity_video_preview);
        
        // Initialize views
        videoPreview = findViewById(R.id.videoPreview);
        final LinearLayout btnPreview = findViewById(R.id.btnPreview);
        final LinearLayout btnShare = findViewById(R.id.btnShare);
        final ImageView btnClose = findViewById(R.id.btnClose);
        
        // Get video path from intent
        String videoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        if (videoPath == null || StringsKt.isBlank(videoPath)) {
            Toast.makeText(this, "Video path not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        
        File file = new File(videoPath);
        if (!file.exists()) {
            Toast.makeText(this, "Video file not found", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        
        videoFile = file;
        setupVideoPlayer(videoFile);
        
        // Set click listeners
        btnPreview.setOnClickListener(it -> togglePlayback(this, it));
        btnShare.setOnClickListener(it -> onShareClick(this, it));
        btnClose.setOnClickListener(it -> onCloseClick(this, it));
    }

    private void setupVideoPlayer(File videoFile) {
        // A plain file URI is only used for in-process playback. Sharing builds a content URI
        // instead, because a file URI handed to another app throws FileUriExposedException on API
        // 24 and later.
        videoPreview.setVideoURI(Uri.fromFile(videoFile));
        videoPreview.setOnPreparedListener(mp -> VideoPreviewActivity.onPrepared(this, mp));
    }

    // Normal Functions
    private void shareVideo() {
        // This is null only when onCreate returned before the file was checked.
        if (videoFile == null) return;
        
        // The authority must match a FileProvider declared for this package with the ".provider"
        // suffix. The file must also lie under one of that provider's configured paths, otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri videoUri = FileProvider.getUriForFile(
            this,
            getPackageName() + ".provider",
            videoFile
        );
        
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/mp4");
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        // Without this read grant the app picked in the chooser cannot open the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        
        startActivity(Intent.createChooser(shareIntent, "Share Video"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // videoPreview is assigned before the path checks, so it is set here even when onCreate
        // finished early.
        videoPreview.stopPlayback();
    }

    public static void togglePlayback(final VideoPreviewActivity v, final View it) {
        if (v.videoPreview.isPlaying()) {
            v.videoPreview.pause();
        } else {
            v.videoPreview.start();
        }
    }

    public static void onShareClick(final VideoPreviewActivity v, final View it) {
        v.shareVideo();
    }

    public static void onPrepared(final VideoPreviewActivity v, final MediaPlayer mp) {
        // The preview loops and starts as soon as it is prepared, so no tap is needed to begin
        // playback.
        mp.setLooping(true);
        v.videoPreview.start();
    }

    public static void onCloseClick(final VideoPreviewActivity v, final View it) {
        v.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPreview.isPlaying()) {
            videoPreview.pause();
        }
    }
    // Companion Object
    public static final class Companion {
        private Companion() {}
    }
}
