package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ixlabex.facebeautyscore.facebeautycompare.R;

public class BaseActivity extends ComponentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass draws under the system bars; setUpEdgeToEdge adds the padding that keeps
        // content clear of them.
        EdgeToEdge.enable(this);
    }

    public final void setUpEdgeToEdge(View view, Window window) {
        // Pad the view by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            // The insets are returned unconsumed, so child views still receive them.
            return insets;
        });
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(false); // White icons
        windowInsetsController.setAppearanceLightNavigationBars(false); // White icons for navigation bar
        // setNavigationBarContrastEnforced exists only from API 29. Turning it off stops the
        // system adding a scrim behind the navigation bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false);
        }
    }

    /**
     * Shows the image at path in faceImage and a tiny copy of it in blurImageView. Both caches
     * are skipped, so a different image written to the same path is not served stale.
     */
    public final void loadFaceImages(String path, ImageView faceImage, ImageView blurImageView) {
        Uri uri = path == null ? null : Uri.parse(path);
        Glide.with(this).load(uri).placeholder(R.drawable.placeholder).fitCenter()
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.errorOf(R.drawable.face_image)).into(faceImage);
        // The 5x5 override loads a tiny copy that blurImageView scales up to fill the view,
        // under the same no-cache rule.
        Glide.with(this).load(uri).override(5, 5).error(R.drawable.placeholder).centerCrop()
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(blurImageView);
    }
}
