/*
 * Shows the privacy policy, an HTML page bundled in the app's assets, in a WebView with JavaScript
 * on, and offers a back button. The view binding is inflated and set as content before the
 * edge-to-edge setup, which looks up the root view by R.id.main.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.os.Bundle;
import android.view.View;

import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityPrivacyPolicyBinding;

public class PrivacyPolicyActivity extends BaseActivity {

    ActivityPrivacyPolicyBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding  = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpEdgeToEdge(findViewById(R.id.main), getWindow());

        // Enable JavaScript
        binding.privacypolicyweb.getSettings().setJavaScriptEnabled(true);

        // Load the HTML file from the assets folder.
        binding.privacypolicyweb.loadUrl("file:///android_asset/privacypolicy.html");

        // Goes through the back dispatcher so any registered back callbacks run, as they would for
        // the system back gesture.
        binding.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyPolicyActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }
}
