/*
 * Shows a two-column grid of face-feature entries and opens a detail screen for the tapped one. A
 * background task pairs each string from the feature array with the background path at the same
 * index while a modal spinner blocks the screen; on completion it binds the rows to the grid and
 * switches between the list and no-data views. The five per-feature string lists loaded in
 * onCreate only bound the random indices picked on a tap. Those indices travel to
 * FaceFeaturesActivity as extras, together with the image path taken from the starting intent.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.Adapters.FaceFeatureAdapter;
import ixlabex.facebeautyscore.facebeautycompare.Classes.BaseTask;
import ixlabex.facebeautyscore.facebeautycompare.Classes.TaskRunner;
import ixlabex.facebeautyscore.facebeautycompare.Classes.UtilClass;
import ixlabex.facebeautyscore.facebeautycompare.Interfaces.IC_BeautyCareItemClick;
import ixlabex.facebeautyscore.facebeautycompare.Models.BeautyCaremodel;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityBeautytipsBinding;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import unnamed.AdCloseListener;
import unnamed.AdsHelper;

public class FaceFeatureListActivity extends BaseActivity implements IC_BeautyCareItemClick {
    /**
     * Per-feature option lists filled in onCreate; only their sizes are read, as the bounds for
     * the random picks in onbeautyitemClick.
     */
    List<String> faceshapelist, lipslist, eyebrowlist,eyelist,noselist;
    /**
     * Rebuilt by the background task and read by the adapter and ifNoDataFound; null until the
     * task runs.
     */
    List<BeautyCaremodel> adapter_TimezoneList;
    /**
     * Image path from the launching intent; stays null when the extra is absent and is then passed
     * on as null.
     */
    String path;
    FaceFeatureAdapter faceFeatureAdapter;
    ActivityBeautytipsBinding binding;
    ProgressDialog progress;

    /**
     * Loads the grid rows off the main thread via TaskRunner; setUiForLoading shows the spinner
     * and setDataAfterLoading hands the rows to the UI.
     */
    public class NetworkTaskFav extends BaseTask {

        Context context;

        public NetworkTaskFav(Context context) {
            this.context = context;
        }

        @Override
        public List<BeautyCaremodel> call() {
            Log.e("Image_list", "call: ");

            // Assigns the activity field directly, so the adapter built later receives this same
            // list.
            adapter_TimezoneList = new ArrayList<>();

            String[] beautyarraay;
            List<String> beauty_array;

            beautyarraay = getResources().getStringArray(R.array.facefeaturearray);

            beauty_array = Arrays.asList(beautyarraay);

            for (int i = 0; i < beauty_array.size(); i++) {

                // Pairs entries by index, so the bg_facefeatures path list needs at least as many
                // items as the feature array; that list is fetched again on every pass.
                adapter_TimezoneList.add(new BeautyCaremodel(beauty_array.get(i), (String) UtilClass.getBgPath(FaceFeatureListActivity.this, "bg_facefeatures").get(i)));

            }

            return adapter_TimezoneList;
        }


        // Called once loading has finished
        @Override
        public void setDataAfterLoading(Object object) {
            if (progress.isShowing()) {
                progress.dismiss();
            }

            // With an empty result neither the adapter nor the no-data toggle runs, so the views
            // keep the state the layout gives them.
            if (((ArrayList) object).size() > 0) {

                faceFeatureAdapter = new FaceFeatureAdapter(FaceFeatureListActivity.this, adapter_TimezoneList, FaceFeatureListActivity.this);

                // Two columns, so an odd number of entries leaves the last row half filled.
                binding.recyclerview.setLayoutManager(new GridLayoutManager(FaceFeatureListActivity.this, 2));
                binding.recyclerview.setAdapter(faceFeatureAdapter);
                faceFeatureAdapter.notifyDataSetChanged();

                ifNoDataFound();
            }
            super.setDataAfterLoading(object);
        }

        @Override
        public void setUiForLoading() {
            Log.e("Image_list", "setUiForLoading: ");

            progress.show();
        }
    }

    /**
     * Shows the grid when the list has rows and the no-data panel when it is empty; does nothing
     * before the list exists.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBeautytipsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpEdgeToEdge(findViewById(R.id.main), getWindow());

        faceshapelist = Arrays.asList(getResources().getStringArray(R.array.data_face));
        lipslist = Arrays.asList(getResources().getStringArray(R.array.data_lips));
        eyebrowlist = Arrays.asList(getResources().getStringArray(R.array.data_eyesbrown));
        eyelist = Arrays.asList(getResources().getStringArray(R.array.data_eye));
        noselist = Arrays.asList(getResources().getStringArray(R.array.data_nose));


        // setting up progress dialog
        progress = new ProgressDialog(this);
        progress.setMessage("Please wait...");
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setIndeterminate(true);
        // Neither the back key nor outside taps close the spinner, so only setDataAfterLoading or
        // onDestroy dismisses it.
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);


        TaskRunner taskRunner3 = new TaskRunner();
        // loading the feature list in the background
        taskRunner3.executeAsync(new NetworkTaskFav(FaceFeatureListActivity.this));
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnBackPressedDispatcher().onBackPressed();
            }
        });


        // Both the path and the alternate header text are applied only when the launching intent
        // carries this extra.
        if (getIntent() != null && getIntent().hasExtra("MAINFACEANALYZER_STRINGPATH")) {
            path = getIntent().getStringExtra("MAINFACEANALYZER_STRINGPATH");
            binding.headertxt.setText(getResources().getString(R.string.singlefacereading_type));
        }

    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity if it is destroyed while
        // still loading.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        super.onDestroy();
    }


    @Override
    public void onbeautyitemClick(int pos) {
        // Any index not chosen below is sent as 0.
        int RANDOMVALUE1=0,RANDOMVALUE2=0, RANDOMVALUE3=0, RANDOMVALUE4=0, RANDOMVALUE5=0;
        // With no stored feature image path, a tap does nothing: no screen opens and no ad shows.
        if (!TextUtils.isEmpty(UtilClass.STRINGTEMPBITMAPFORFEATURE)) {
            // Same image as the stored one, so the five indices saved in UtilClass are reused and
            // the detail screen repeats the earlier picks.
            if (UtilClass.STRINGTEMPBITMAPFORFEATURE.equals(path)) {
                RANDOMVALUE1 = UtilClass.RANDOMVALUE1;
                RANDOMVALUE2 = UtilClass.RANDOMVALUE2;
                RANDOMVALUE3 = UtilClass.RANDOMVALUE3;
                RANDOMVALUE4 = UtilClass.RANDOMVALUE4;
                RANDOMVALUE5 = UtilClass.RANDOMVALUE5;
            } else {
                // Otherwise only the tapped feature gets a fresh index in [0, size); for example
                // pos 1 with a six-item lips list yields 0 to 5 for RANDOMVALUE2 while the rest
                // stay 0. Each list must be non-empty, since nextInt throws on a bound of 0.
                if (pos == 0) {
                    RANDOMVALUE1 = new Random().nextInt(faceshapelist.size());
                } else if(pos==1) {
                    RANDOMVALUE2 = new Random().nextInt(lipslist.size());
                }else if(pos==2) {
                    RANDOMVALUE3 = new Random().nextInt(eyebrowlist.size());
                }else if(pos==3) {
                    RANDOMVALUE4 = new Random().nextInt(eyelist.size());
                }else if(pos==4) {
                    RANDOMVALUE5 = new Random().nextInt(noselist.size());
                }
            }
            // Passes the position, the path and all five indices under the UtilClass key names.
            startActivity(new Intent(this, FaceFeaturesActivity.class).putExtra("INTENTTOFACEFEATUREACTIVITY", pos).putExtra("MAINFACEANALYZER_STRINGPATH", path).putExtra(UtilClass.RANDOM1, RANDOMVALUE1).putExtra(UtilClass.RANDOM2, RANDOMVALUE2).putExtra(UtilClass.RANDOM3, RANDOMVALUE3).putExtra(UtilClass.RANDOM4, RANDOMVALUE4).putExtra(UtilClass.RANDOM5, RANDOMVALUE5));
            // Non-premium users get an interstitial right after the detail screen is launched; the
            // close callback only defers to the interface default.
            if(!SubscriptionManager.getInstance(this).isPremium()) {
                AdsHelper.showInterstitial(FaceFeatureListActivity.this, new AdCloseListener() {
                    @Override
                    public void onAdClose() {
                        AdCloseListener.super.onAdClose();
                    }
                });
            }
        }
    }


}
