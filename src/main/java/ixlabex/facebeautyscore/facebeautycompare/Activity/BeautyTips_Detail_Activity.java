/*
 * Shows one category's tips as a swiped card carousel with a counter, and lets the user save or
 * share an image of the carousel. onCreate reads the tip list, background path and title from the
 * launching Intent and starts a Play in-app review request. It then runs NetworkTaskFav, which
 * returns that list unchanged and, if the list is non-empty, wires the adapter and item-change
 * listener. Save and share each snapshot the RecyclerView to a Bitmap and write it out in a
 * BaseTask. Saving writes a JPEG to the file from UtilClass.createDir; sharing writes a cache PNG
 * exposed through a FileProvider.
 */
package ixlabex.facebeautyscore.facebeautycompare.Activity;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.nativetemplates.utils.AdsHelper;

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

public class BeautyTips_Detail_Activity extends AppCompatActivity implements DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {

  ActivityBeautytipsdetailBinding binding;
  BeautyTipsDetailAdapter beautyTipsAdapter;

  List<String> adapter_TimezoneList;

  /**
   * Shared by the download and share buttons, so an accepted press on either blocks both buttons
   * for one second.
   */
  private long mLastClickTime = 0;
  String bgpath;


  ReviewInfo reviewInfo;
  ReviewManager manager;

  /**
   * Refreshed in onResume and read by checkPremium.
   */
  boolean isPremium = false;

  @Override
  protected void onResume() {
    super.onResume();
    isPremium = SubscriptionManager.getInstance(this).isPremium();
    checkPremium();
  }

  public void checkPremium() {
    Log.e("isPremium", "checkPremium: " + isPremium);
    // Only acts once the user is premium: the adapter is redrawn and the ad frame hidden.
    // Otherwise the visibility set in onCreate stays.
    if (isPremium) {
      if (beautyTipsAdapter != null)
        beautyTipsAdapter.notifyDataSetChanged();
      binding.flAds.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityBeautytipsdetailBinding.inflate(getLayoutInflater());
    View view = binding.getRoot();
    setContentView(view);

    if (!SubscriptionManager.getInstance(BeautyTips_Detail_Activity.this).isPremium()) {
      binding.flAds.setVisibility(View.VISIBLE);
      AdsHelper.loadNativeAdWithoutCallback(this, BeautyTips_Detail_Activity.this, binding.flAds, false);
    } else {
      binding.flAds.setVisibility(View.GONE);
    }

    manager = ReviewManagerFactory.create(this);
    // The ReviewInfo is kept only when the request succeeds; on failure reviewInfo stays null.
    Task<ReviewInfo> request = manager.requestReviewFlow();
    request.addOnCompleteListener(task -> {
      if (task.isSuccessful()) {
        reviewInfo = task.getResult();
      }
    });


    if (getIntent() != null) {
      if (getIntent().hasExtra("INTENTTOBEAUTYSUBACTIVITY")) {
        // The tip texts arrive as a string ArrayList; without this extra the list stays null.
        adapter_TimezoneList = getIntent().getStringArrayListExtra("INTENTTOBEAUTYSUBACTIVITY");
      }
      if (getIntent().hasExtra("INTENTTOBEAUTYDETAILACTIVITY")) {
        bgpath = getIntent().getStringExtra("INTENTTOBEAUTYDETAILACTIVITY");
      }

      if (getIntent().hasExtra("INTENTTOBEAUTYDETAILTITLEACTIVITY")) {
        // A title extra of Skin gives the header Skin Tips; without the extra the beauty_tips
        // string is used.
        headerString = getIntent().getStringExtra("INTENTTOBEAUTYDETAILTITLEACTIVITY") + " Tips";
      } else {
        headerString = getResources().getString(R.string.beauty_tips);
      }
    }


    binding.headertxt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    // -1 repeats the marquee forever. setSelected(true) is needed for a single-line TextView to
    // actually scroll.
    binding.headertxt.setMarqueeRepeatLimit(-1);
    binding.headertxt.setSingleLine(true);
    binding.headertxt.setSelected(true);
    binding.headertxt.setText(headerString);

    new TaskRunner().executeAsync(new NetworkTaskFav(this));


    binding.back.setOnClickListener((new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    }));


    binding.downloadbtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // Ignores presses within 1000 ms of the last accepted one: a tap at 5000 ms followed by
        // one at 5600 ms drops the second. The timestamp is updated only for accepted presses.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
          return;
        mLastClickTime = SystemClock.elapsedRealtime();
        finishImage();
      }
    });

    binding.sharebtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Check for double clicks
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000)
          return;
        mLastClickTime = SystemClock.elapsedRealtime();
        shareImage();
      }
    });

  }

  private void shareImage() {
    new TaskRunner().executeAsync(new MyshareImage());
  }

  public class MyshareImage extends BaseTask {
    Uri uri;
    Bitmap selectedImage;

    public MyshareImage() {
      // The snapshot is taken when the task is built inside the click handler, so it shows the
      // card visible at that moment.
      selectedImage = UtilClass.convertViewToBitmap(binding.recyclerview);
    }

    @Override
    public void setUiForLoading() {

    }

    @Override
    public Boolean call() {
      // Stores the content URI for setDataAfterLoading; it stays null if getImageToShare caught an
      // exception.
      uri = getImageToShare(selectedImage);
      return true;
    }

    @Override
    public void setDataAfterLoading(Object result) {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.putExtra(Intent.EXTRA_STREAM, uri);
      intent.putExtra(Intent.EXTRA_SUBJECT, getApplicationContext().getResources().getString(R.string.app_name));
      intent.putExtra(Intent.EXTRA_TEXT, "Download " + getApplicationContext().getResources().getString(R.string.app_name) + " application from   - https://play.google.com/store/apps/details?id=" + getPackageName());
      // EXTRA_STREAM carries the content URI, and the type limits the chooser to apps that accept
      // a PNG.
      intent.setType("image/png");
      startActivity(Intent.createChooser(intent, "Share Via"));

      super.setDataAfterLoading(result);
    }
  }

  /**
   * Writes the bitmap as a full-quality PNG to cache/images/shared_image.png, overwriting the
   * previous share. It returns a content URI from FileProvider under the authority package name
   * plus .provider, which must match the provider declared for the app. Any exception is swallowed
   * and null is returned.
   */
  private Uri getImageToShare(Bitmap bitmap) {
    File imagefolders = new File(getCacheDir(), "images");
    Uri uri = null;
    try {
      imagefolders.mkdirs();
      File file1 = new File(imagefolders, "shared_image.png");
      FileOutputStream stream = new FileOutputStream(file1);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
      stream.flush();
      stream.close();
      uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file1);
    } catch (Exception els) {


    }
    return uri;
  }

  private void finishImage() {
    new TaskRunner().executeAsync(new MyfinishImage());
  }

  private String headerString;

  public class MyfinishImage extends BaseTask {
    File file;
    Bitmap selectedImage;

    public MyfinishImage() {
      selectedImage = UtilClass.convertViewToBitmap(binding.recyclerview);
    }

    @Override
    public void setUiForLoading() {

    }

    @Override
    public Boolean call() {
      // createDir supplies the target file. The JPEG is written at quality 100 and then passed to
      // MediaScannerConnection so gallery apps can index it.
      file = UtilClass.createDir(BeautyTips_Detail_Activity.this);
      try {
        FileOutputStream fOut = new FileOutputStream(file);
        selectedImage.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        fOut.flush();
        fOut.close();
        MediaScannerConnection.scanFile(BeautyTips_Detail_Activity.this, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
      } catch (IOException e) {
        e.printStackTrace();
        // Returning null instead of true makes setDataAfterLoading show the try-again message.
        return null;
      }
      return true;
    }

    @Override
    public void setDataAfterLoading(Object result) {
      // Boolean.TRUE.equals also treats a null result as failure, so only a completed write gives
      // the saved toast.
      if (file != null && Boolean.TRUE.equals(result)) {
        Toast.makeText(BeautyTips_Detail_Activity.this, getResources().getString(R.string.savedgallery), Toast.LENGTH_SHORT).show();
      } else {
        Toast.makeText(BeautyTips_Detail_Activity.this, getResources().getString(R.string.tryagain), Toast.LENGTH_SHORT).show();
      }
      super.setDataAfterLoading(result);
    }
  }

  @Override
  public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
    Log.e("onCurrentItemChanged", "onCurrentItemChanged: " + adapter_TimezoneList.size() + "____" + adapterPosition);
    // adapterPosition is zero-based, so the first of five tips reads Tips : 1/5.
    binding.tvcount.setText("Tips : " + (adapterPosition + 1) + "/" + adapter_TimezoneList.size());
    Tvg.change(binding.tvcount,
        new int[]{
            Color.parseColor("#F87389"),
            Color.parseColor("#FFB65A"),
            Color.parseColor("#C0CD8C"),
            Color.parseColor("#71DAD5"),
            Color.parseColor("#2DB8B4")
        }
    );
  }


  public class NetworkTaskFav extends BaseTask {
    ProgressDialog progress;
    Context context;

    public NetworkTaskFav() {
    }

    public NetworkTaskFav(Context context) {

      this.context = context;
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

    @Override
    public List<String> call() {
      Log.e("Image_list", "call: ");
      // Does no loading work: the list already came from the Intent, and this only passes it on to
      // setDataAfterLoading.
      return adapter_TimezoneList;
    }

    @Override
    public void setDataAfterLoading(Object result) {
      // progress was created in setUiForLoading, which must therefore run first.
      if (progress.isShowing()) {
        progress.dismiss();
      }

      if (((ArrayList<?>) result).size() > 0) {
        beautyTipsAdapter = new BeautyTipsDetailAdapter(BeautyTips_Detail_Activity.this, adapter_TimezoneList, bgpath);
        binding.recyclerview.setAdapter(beautyTipsAdapter);
        // Registering the activity here keeps the tip counter in onCurrentItemChanged up to date
        // while the user swipes.
        binding.recyclerview.addOnItemChangedListener(BeautyTips_Detail_Activity.this);
        binding.recyclerview.setItemTransformer(new ScaleTransformer.Builder()
            .setMinScale(0.8f)
            .build());
        beautyTipsAdapter.notifyDataSetChanged();

        ifNoDataFound();
      }
    }
  }

  public void ifNoDataFound() {
    // Shows exactly one of the empty-state layout and the carousel; does nothing while the list is
    // null.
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

  @Override
  public void onBackPressed() {
    onFinishOperation();
  }

  private void onFinishOperation() {
    // Back, whether from the system key or the header button, gets the default activity back
    // behavior.
    super.onBackPressed();


  }
}
