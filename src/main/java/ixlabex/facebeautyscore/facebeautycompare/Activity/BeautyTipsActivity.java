/*
 * Shows a two-column grid of beauty-tip categories. Each entry of the beautytipsarray string
 * resource is paired with the background path at the same index from UtilClass.getBgPath. onCreate
 * inflates the view binding, shows ads unless the user is premium, and hands a NetworkTaskFav to
 * TaskRunner. That task builds adapter_TimezoneList, attaches the adapter and switches from the
 * empty view to the list. Tapping a tile calls back into onbeautyitemClick, which opens
 * BeautyTips_Sub_Activity with the tapped index.
 */
package ixlabex.facebeautyscore.facebeautycompare.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.nativetemplates.utils.AdsHelper;

import ixlabex.facebeautyscore.facebeautycompare.Adapters.BeautyTipsAdapter;
import ixlabex.facebeautyscore.facebeautycompare.Classes.BaseTask;
import ixlabex.facebeautyscore.facebeautycompare.Classes.TaskRunner;
import ixlabex.facebeautyscore.facebeautycompare.Classes.UtilClass;
import ixlabex.facebeautyscore.facebeautycompare.Interfaces.IC_BeautyCareItemClick;
import ixlabex.facebeautyscore.facebeautycompare.Models.BeautyCaremodel;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityBeautytipsBinding;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BeautyTipsActivity extends AppCompatActivity implements IC_BeautyCareItemClick {

  ActivityBeautytipsBinding binding;
  BeautyTipsAdapter beautyTipsAdapter;
  /**
   * Filled by NetworkTaskFav.call and shared with the adapter and ifNoDataFound; it is null until
   * that task runs.
   */
  List<BeautyCaremodel> adapter_TimezoneList;

  @Override
  protected void onResume() {
    super.onResume();
    // Checked on every resume, so a purchase made on another screen hides the ad frame when the
    // user comes back here.
    if (SubscriptionManager.getInstance(this).isPremium()) {
      binding.flAds.setVisibility(View.GONE);
    } else {
      binding.flAds.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = ActivityBeautytipsBinding.inflate(getLayoutInflater());
    View view = binding.getRoot();
    setContentView(view);

    if(!SubscriptionManager.getInstance(BeautyTipsActivity.this).isPremium())
    {
      AdsHelper.loadNativeAdWithoutCallback(this, BeautyTipsActivity.this, binding.flAds, false);
      AdsHelper.showInterstitialIfLoadedWithCountWithoutCallback(this);

    }
    new TaskRunner().executeAsync(new NetworkTaskFav(this));


    binding.back.setOnClickListener(v -> onBackPressed());


  }

  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  public void onbeautyitemClick(int position) {

    // The tapped index is the only extra passed; the sub screen receives it under the key
    // INTENTTOBEAUTYSUBACTIVITY.
    startActivity(new Intent(BeautyTipsActivity.this, BeautyTips_Sub_Activity.class).putExtra("INTENTTOBEAUTYSUBACTIVITY", position));

    if(!SubscriptionManager.getInstance(BeautyTipsActivity.this).isPremium())
    {
      AdsHelper.showInterstitialIfLoadedWithCountWithoutCallback(this);

    }

  }


  public class NetworkTaskFav extends BaseTask {
    ProgressDialog progress;
    Context context;

    public NetworkTaskFav(Context context) {

      this.context = context;
    }

    @Override
    public void setUiForLoading() {
      Log.e("Image_list", "setUiForLoading: ");
      // The dialog created here is the one setDataAfterLoading dismisses, so this method must run
      // before that one.
      progress = new ProgressDialog(context);
      progress.setMessage("Please wait...");
      progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      progress.setIndeterminate(true);
      progress.show();
    }

    @Override
    public List<BeautyCaremodel> call() {
      Log.e("Image_list", "call: ");

      // Replaced rather than cleared, so each run yields a fresh list. Entry i of the string array
      // is paired with entry i of the background path list: three tip names give three models
      // using paths 0, 1 and 2. The path list must have at least as many entries as the array.
      adapter_TimezoneList = new ArrayList<>();
      List<String> subfolderitems = Arrays.asList(getResources().getStringArray(R.array.beautytipsarray));
      for (int i = 0; i < subfolderitems.size(); i++) {
        String pc = subfolderitems.get(i);
        String bgpath = (String) UtilClass.getBgPath(BeautyTipsActivity.this, "bg_beautytips").get(i);
        BeautyCaremodel timezoneSubModel = new BeautyCaremodel(pc, bgpath);
        adapter_TimezoneList.add(timezoneSubModel);
      }
      return adapter_TimezoneList;
    }

    @Override
    public void setDataAfterLoading(Object result) {
      if (progress.isShowing()) {
        progress.dismiss();
      }

      // The cast holds because call returns an ArrayList. An empty result leaves the grid without
      // an adapter and the view visibilities unchanged.
      if (((ArrayList<?>) result).size() > 0) {
        beautyTipsAdapter = new BeautyTipsAdapter(BeautyTipsActivity.this, adapter_TimezoneList, BeautyTipsActivity.this);
        binding.recyclerview.setLayoutManager(new GridLayoutManager(BeautyTipsActivity.this, 2));

        binding.recyclerview.setAdapter(beautyTipsAdapter);
        beautyTipsAdapter.notifyDataSetChanged();

        ifNoDataFound();
      }
      super.setDataAfterLoading(result);
    }
  }

  public void ifNoDataFound() {
    // Does nothing before the list exists; otherwise it shows exactly one of the empty-state
    // layout and the list layout.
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
