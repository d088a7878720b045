/*
 * Lists the face features a user can read about for one photo, and opens a detail screen for the
 * tapped feature with a random result index for each feature. onCreate loads the five option
 * arrays, builds a blocking progress dialog and runs NetworkTaskFav through TaskRunner. The task
 * shows the dialog, builds the title and background list, then dismisses the dialog and attaches a
 * two-column grid adapter. Taps come back through onbeautyitemClick, which reuses stored random
 * values when the path matches the stored one and otherwise draws a fresh index for the tapped
 * feature only.
 */
package ixlabex.facebeautyscore.facebeautycompare.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.nativetemplates.utils.AdsHelper;

import ixlabex.facebeautyscore.facebeautycompare.Adapters.FaceFeatureAdapter;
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
import java.util.Random;

public class FaceFeatureListActivity extends AppCompatActivity implements IC_BeautyCareItemClick {


    ProgressDialog progress;
    /**
     * Written by NetworkTaskFav.call and read by the adapter and ifNoDataFound, so it stays null
     * until the task has run.
     */
    List<BeautyCaremodel> adapter_TimezoneList;
    ActivityBeautytipsBinding binding;
    String path;
    FaceFeatureAdapter faceFeatureAdapter;
    /**
     * Option texts per feature, in the same order as positions 0 to 4 in onbeautyitemClick; their
     * sizes bound the random indexes.
     */
    List<String> faceshapelist,lipslist,eyebrowlist,eyelist,noselist;


    @Override
    protected void onResume() {
        super.onResume();

           // Rechecked on resume so the ad container follows the current subscription state.
           if(SubscriptionManager.getInstance(this).isPremium()){
               binding.flAds.setVisibility(View.GONE);
           }else{
               binding.flAds.setVisibility(View.VISIBLE);
           }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBeautytipsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if(!SubscriptionManager.getInstance(this).isPremium()){
            binding.flAds.setVisibility(View.VISIBLE);
            AdsHelper.loadNativeAdWithoutCallback(this,this,binding.flAds,false);
            AdsHelper.showInterstitialIfLoadedWithCountWithoutCallback(this);
        }else{
            binding.flAds.setVisibility(View.GONE);
        }

            // Each array must be non-empty, because the random draw uses size as the exclusive
            // bound and nextInt needs a positive bound.
            faceshapelist = Arrays.asList(getResources().getStringArray(R.array.data_face));
            lipslist = Arrays.asList(getResources().getStringArray(R.array.data_lips));
            eyebrowlist = Arrays.asList(getResources().getStringArray(R.array.data_eyesbrown));
            eyelist = Arrays.asList(getResources().getStringArray(R.array.data_eye));
            noselist = Arrays.asList(getResources().getStringArray(R.array.data_nose));

        // Not cancelable by Back or an outside touch, so the dialog stays until
        // setDataAfterLoading dismisses it.
        progress = new ProgressDialog(this);
        progress.setMessage("Please wait...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        // fetch list
        TaskRunner taskRunner = new TaskRunner();
        // The task is an inner class, so it writes this activity's fields and views directly
        // rather than only returning a result.
        taskRunner.executeAsync((new NetworkTaskFav(FaceFeatureListActivity.this)));


        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The header switches to the single-reading text only when a path came in; without one,
        // path stays null and is forwarded as null.
        if(getIntent() != null && getIntent().hasExtra("MAINFACEANALYZER_STRINGPATH")) {
            path = getIntent().getStringExtra("MAINFACEANALYZER_STRINGPATH");
            binding.headertxt.setText(getResources().getString(R.string.singlefacereading_type));
        }
    }

    @Override
    public void onBackPressed() {
      finish();
    }

    /**
     * Runs for a tapped grid item only when UtilClass.STRINGTEMPBITMAPFORFEATURE is non-empty;
     * otherwise the tap does nothing.
     */
    @Override
    public void onbeautyitemClick(int position) {

        if(!TextUtils.isEmpty(UtilClass.STRINGTEMPBITMAPFORFEATURE)){
            int rand1 = 0;
            int rand2 = 0;
            int rand3= 0;
            int rand4 = 0;
            int rand5 = 0;
            // Same photo as the stored one: all five stored values are reused, so reopening a
            // feature shows the same result.
            if(UtilClass.STRINGTEMPBITMAPFORFEATURE.equals(path)){
                rand1 = UtilClass.RANDOMVALUE1;
                rand2 = UtilClass.RANDOMVALUE2;
                rand3= UtilClass.RANDOMVALUE3;
                rand4 = UtilClass.RANDOMVALUE4;
                rand5 = UtilClass.RANDOMVALUE5;
            }else{
             // Only the tapped feature gets a value and the other four stay 0; for example, with 6
             // lip entries, max is 5, nextInt(6) gives 0 to 5, and min 0 adds nothing.
             if(position == 0){
                 int min = 0;
                 int max = faceshapelist.size()-1;
                 rand1 = new Random().nextInt((max - min) + 1) + min;
             } else if (position == 1) {
                 int min = 0;
                 int max = lipslist.size()-1;
                 rand2 = new Random().nextInt((max - min) + 1) + min;
            }else if (position == 2) {
                 int min = 0;
                 int max = eyebrowlist.size()-1;
                 rand3= new Random().nextInt((max - min) + 1) + min;
            }else if (position == 3) {
                 int min = 0;
                 int max = eyelist.size()-1;
                 rand4 = new Random().nextInt((max - min) + 1) + min;
            }else if (position == 4) {
                 int min = 0;
                 int max = noselist.size()-1;
                 rand5 = new Random().nextInt((max - min) + 1) + min;
            }

            }

            // The position selects the feature and the five RANDOM extras carry the indexes,
            // either the reused set or one drawn value with the rest 0.
            startActivity(new Intent(FaceFeatureListActivity.this,FaceFeaturesActivity.class).putExtra("INTENTTOFACEFEATUREACTIVITY", position).
                    putExtra("MAINFACEANALYZER_STRINGPATH", path).
                    putExtra(UtilClass.RANDOM1,rand1).
                    putExtra(UtilClass.RANDOM2,rand2).
                    putExtra(UtilClass.RANDOM3,rand3).
                    putExtra(UtilClass.RANDOM4,rand4).
                    putExtra(UtilClass.RANDOM5,rand5));
            if(!SubscriptionManager.getInstance(this).isPremium()) {
                AdsHelper.showInterstitialIfLoadedWithCountWithoutCallback(this);
            }
        }

    }

    /**
     * Toggles between the empty-state view and the list; it does nothing while the list is still
     * null.
     */
    public void ifNoDataFound() {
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
    /**
     * Inner task that builds the feature grid's data and fills the RecyclerView once it has been
     * handed back.
     */
    public  class NetworkTaskFav extends BaseTask {
        Context context;

        public NetworkTaskFav(Context context) {
            this.context = context;
        }

        /**
         * Shows the blocking progress dialog before the list is built.
         */
        @Override
        public void setUiForLoading() {
            Log.e("Image_list", "setUiForLoading: ");
            progress.show();
        }


        /**
         * Returns an ArrayList, which setDataAfterLoading relies on when it casts the result.
         */
        @Override
        public List<BeautyCaremodel> call() {

            Log.e("Image_list", "call: ");
            adapter_TimezoneList = new ArrayList<>();
            List<String> datalist_title = Arrays.asList(getResources().getStringArray(R.array.facefeaturearray));
            for (int i= 0; i < datalist_title.size(); i++){
                // Pairs title i with background entry i, so the background list must have at least
                // as many entries as facefeaturearray has titles.
                adapter_TimezoneList.add(new BeautyCaremodel(datalist_title.get(i), (String) UtilClass.getBgPath(FaceFeatureListActivity.this,"bg_facefeatures").get(i)));
            }
            return adapter_TimezoneList;
        }

        /**
         * Dismisses the dialog first, then builds the grid only for a non-empty result.
         */
        @Override
        public void setDataAfterLoading(Object result) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            ArrayList r = (ArrayList) result;
            // An empty result leaves the RecyclerView without an adapter, and ifNoDataFound isn't
            // reached, so the empty-state view isn't shown from here.
            if(r.size()>0){
                // The adapter gets the shared field, which is the same list object call returned,
                // and this activity as the click listener.
                faceFeatureAdapter = new FaceFeatureAdapter(FaceFeatureListActivity.this,adapter_TimezoneList,FaceFeatureListActivity.this);
                binding.recyclerview.setLayoutManager(new GridLayoutManager(FaceFeatureListActivity.this,2));
                binding.recyclerview.setAdapter(faceFeatureAdapter);
                faceFeatureAdapter.notifyDataSetChanged();
                ifNoDataFound();
            }
            // Passes the result on to BaseTask's own handling after the UI has been filled.
            super.setDataAfterLoading(result);
        }
    }
}
