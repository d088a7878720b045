/*
 * Shows the tips of one category as a swipeable carousel over a shared background image, with
 * buttons to save the current view to the gallery or share it. The intent supplies the tip
 * strings, the background path and an optional title. A background task hands the intent's list to
 * the carousel adapter, and the item-change listener keeps a "Tips : n/total" counter in step.
 * Saving and sharing each snapshot the carousel view into a bitmap, then write a file on a
 * TaskRunner task. Premium status decides whether a banner ad loads, and it is checked again on
 * each resume.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import ixlabex.facebeautyscore.facebeautycompare.Adapters.BeautyTipsDetailAdapter;
import ixlabex.facebeautyscore.facebeautycompare.Classes.BaseTask;
import ixlabex.facebeautyscore.facebeautycompare.Classes.TaskRunner;
import ixlabex.facebeautyscore.facebeautycompare.Classes.Tvg;
import ixlabex.facebeautyscore.facebeautycompare.Classes.UtilClass;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityBeautytipsdetailBinding;
import ixlabex.facebeautyscore.facebeautycompare.discretescrollview.DiscreteScrollView;
import ixlabex.facebeautyscore.facebeautycompare.discretescrollview.transform.ScaleTransformer;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdsHelper;

public class BeautyTips_Detail_Activity extends BaseActivity implements DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {
    ActivityBeautytipsdetailBinding binding;
    BeautyTipsDetailAdapter beautyTipsAdapter;
    /**
     * Tip strings taken from the intent; the task, the counter and ifNoDataFound all read this
     * same list.
     */
    List<String> adapter_TimezoneList;
    String bgpath;
    private String headerString;
    boolean isPremium = false;
    /**
     * Shared by the download and share buttons, so one debounce window covers both.
     */
    private long mLastClickTime = 0;
    ReviewManager manager;
    ReviewInfo reviewInfo;
    NetworkTaskFav networkTaskFav;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBeautytipsdetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpEdgeToEdge(findViewById(R.id.main), getWindow());

        boolean premium = SubscriptionManager.getInstance(this).isPremium();
        if (!premium) {
            AdsHelper.loadBanner(BeautyTips_Detail_Activity.this, this, binding.flAds);
        } else {
            binding.flAds.setVisibility(View.GONE);
        }

        // Initialize the review manager
        manager = ReviewManagerFactory.create(this);

        // Request review info in advance
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // The review info is stored only when the request succeeds, so reviewInfo stays null
        // otherwise.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = (ReviewInfo) task.getResult();
            }
        });

        if (getIntent() != null) {
            if (getIntent().hasExtra("INTENTTOBEAUTYSUBACTIVITY")) {
                adapter_TimezoneList = getIntent().getStringArrayListExtra("INTENTTOBEAUTYSUBACTIVITY");
            }
            if (getIntent().hasExtra("INTENTTOBEAUTYDETAILACTIVITY")) {
                bgpath = getIntent().getStringExtra("INTENTTOBEAUTYDETAILACTIVITY");
            }
            if (getIntent().hasExtra("INTENTTOBEAUTYDETAILTITLEACTIVITY")) {
                // Example: a title extra of "Skin" gives the header "Skin Tips"; without the
                // extra, the string resource is used.
                headerString = getIntent().getStringExtra("INTENTTOBEAUTYDETAILTITLEACTIVITY") + " Tips";
            } else {
                headerString = getResources().getString(R.string.beauty_tips);
            }

        }
        binding.headertxt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 keeps the marquee scrolling indefinitely, and setSelected(true) is
        // needed before a single-line marquee will scroll at all.
        binding.headertxt.setMarqueeRepeatLimit(-1);
        binding.headertxt.setSingleLine(true);
        binding.headertxt.setSelected(true);
        binding.headertxt.setText(headerString);


        networkTaskFav = new NetworkTaskFav(BeautyTips_Detail_Activity.this);
        new TaskRunner().executeAsync(networkTaskFav);

        binding.back.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

        binding.downloadbtn.setOnClickListener(view -> {
            // Taps within 1000 ms of the last accepted tap on either button are ignored. Example:
            // a download at 5000 ms followed by a share at 5600 ms gives a gap of 600 ms, so the
            // share is dropped.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            finishImage();
        });

        binding.sharebtn.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();
            shareImage();
        });

        // An enabled callback intercepts back presses, including the one the header back button
        // dispatches, and routes them to onFinishOperation.
        getOnBackPressedDispatcher().addCallback(BeautyTips_Detail_Activity.this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onFinishOperation();

            }
        });

    }

    @Override
    public void onDestroy() {
        // Dismissing a dialog still showing on a destroyed activity avoids leaking its window; the
        // null check covers destruction before the dialog was created.
        if (networkTaskFav != null && networkTaskFav.progress != null && networkTaskFav.progress.isShowing()) {
            networkTaskFav.progress.dismiss();
        }
        super.onDestroy();
    }

    private void onFinishOperation() {
        finish();
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        Log.e("onCurrentItemChanged", "onCurrentItemChanged: " + adapter_TimezoneList.size() + "____" + adapterPosition);
        // Positions are zero-based, so position 0 in a list of 12 reads "Tips : 1/12".
        binding.tvcount.setText("Tips : " + (adapterPosition + 1) + "/" + adapter_TimezoneList.size());
        // Tvg.change receives the counter view and five parsed colors after each text update.
        Tvg.change(binding.tvcount, new int[]{Color.parseColor("#F87389"), Color.parseColor("#FFB65A"), Color.parseColor("#C0CD8C"), Color.parseColor("#71DAD5"), Color.parseColor("#2DB8B4")});
    }


    public class NetworkTaskFav extends BaseTask {

        Context context;
        ProgressDialog progress;

        public NetworkTaskFav() {
        }

        public NetworkTaskFav(Context context) {
            this.context = context;
        }

        @Override
        public List<String> call() {
            Log.e("Image_list", "call: ");
            // Beauty Tips
            List<String> beautyStringList = adapter_TimezoneList;
            return beautyStringList;
        }

        @Override
        public void setDataAfterLoading(Object result) {
            // Relies on setUiForLoading having already created progress.
            if (progress.isShowing()) {
                progress.dismiss();
            }
            // The list comes from getStringArrayListExtra, an ArrayList, so the cast holds; an
            // empty list leaves the carousel without an adapter.
            if (((ArrayList<?>) result).size() > 0) {
                beautyTipsAdapter = new BeautyTipsDetailAdapter(BeautyTips_Detail_Activity.this, adapter_TimezoneList, bgpath);
                binding.recyclerview.setAdapter(beautyTipsAdapter);
                binding.recyclerview.addOnItemChangedListener(BeautyTips_Detail_Activity.this);
                // Non-centered items are scaled down to 80% of their size.
                binding.recyclerview.setItemTransformer(new ScaleTransformer.Builder()
                        .setMinScale(0.8f)
                        .build());
                beautyTipsAdapter.notifyDataSetChanged();
                ifNoDataFound();
            }
        }

        @Override
        public void setUiForLoading() {
            Log.e("Image_list", "setUiForLoading: ");

            progress = new ProgressDialog(context);
            progress.setMessage("Please wait...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.show();
        }
    }


    private void finishImage() {
        new TaskRunner().executeAsync(new MyfinishImage());
    }

    private void shareImage() {
        new TaskRunner().executeAsync(new MyshareImage());
    }

    private Uri getImageToShare(Bitmap bitmap) {
        // The image is always written to cache/images/shared_image.png, so each share overwrites
        // the previous file.
        File imagefolder = new File(getCacheDir(), "images");
        Uri uri = null;
        try {
            imagefolder.mkdirs();
            File file = new File(imagefolder, "shared_image.png");
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // The authority must match a FileProvider declared as package name plus ".provider";
            // any exception along the way is swallowed and leaves uri null, which MyshareImage
            // treats as failure.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        } catch (Exception exception) {
        }
        return uri;
    }

    public class MyfinishImage extends BaseTask {

        /**
         * Field initializers run in the constructor, so the carousel is captured when finishImage
         * creates the task, before call() runs.
         */
        Bitmap selectedImage = UtilClass.convertViewToBitmap(binding.recyclerview);
        File file;

        @Override
        public Boolean call() {
            file = UtilClass.createDir(BeautyTips_Detail_Activity.this);
            try {

                FileOutputStream fos = new FileOutputStream(file);
                selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                // Scanning the saved file makes it appear in media queries such as the gallery.
                MediaScannerConnection.scanFile(BeautyTips_Detail_Activity.this, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            } catch (IOException e) {
                e.printStackTrace();
                // A null result is how setDataAfterLoading tells failure apart from success.
                return null;
            }
            return true;
        }

        @Override
        public void setDataAfterLoading(Object result) {
            if (result != null) {
                Toast.makeText(BeautyTips_Detail_Activity.this, getResources().getString(R.string.savedgallery), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(BeautyTips_Detail_Activity.this, getResources().getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
            }

            super.setDataAfterLoading(result);
        }

        @Override
        public void setUiForLoading() {
        }
    }

    public class MyshareImage extends BaseTask {
        /**
         * Captured at construction, like the save task, so the shared image matches what was on
         * screen when the button was tapped.
         */
        Bitmap selectedImage = UtilClass.convertViewToBitmap(binding.recyclerview);
        Uri uri;

        @Override
        public Boolean call() {
            uri = getImageToShare(selectedImage);
            // Always returns true; success is signaled instead by whether getImageToShare produced
            // a uri.
            return true;
        }

        @Override
        public void setDataAfterLoading(Object result) {
            if (uri == null) {
                Toast.makeText(BeautyTips_Detail_Activity.this, getResources().getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
                super.setDataAfterLoading(result);
                return;
            }
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_name));
            // The share text includes a Play Store link built from this app's package name.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Download " + getApplicationContext().getResources().getString(R.string.app_name) + " application from   - https://play.google.com/store/apps/details?id=" + getPackageName());
            shareIntent.setType("image/png");
            startActivity(Intent.createChooser(shareIntent, "Share Via"));
            super.setDataAfterLoading(result);
        }

        @Override
        public void setUiForLoading() {
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume, so a purchase made while this screen was in the background takes
        // effect on return.
        isPremium = SubscriptionManager.getInstance(this).isPremium();
        checkPremium();
    }

    public void checkPremium() {
        Log.e("isPremium", "checkPremium: " + isPremium);
        if (isPremium) {
            if (beautyTipsAdapter != null) {
                // Rebinds any items already shown so the adapter redraws them under the current
                // premium state; only the switch to premium is handled here, since a non-premium
                // result changes nothing.
                beautyTipsAdapter.notifyDataSetChanged();
            }
            binding.flAds.setVisibility(View.GONE);
        }
    }

    public void ifNoDataFound() {
        // A null list leaves both containers as the layout sets them; otherwise exactly one of the
        // no-data view and the carousel container is visible.
        if (adapter_TimezoneList != null) {
            if (adapter_TimezoneList.size() > 0) {
                binding.llNodata.setVisibility(View.GONE);
                binding.llRv.setVisibility(View.VISIBLE);
            } else {
                binding.llNodata.setVisibility(View.VISIBLE);
                binding.llRv.setVisibility(View.GONE);
            }
        }
    }
}
