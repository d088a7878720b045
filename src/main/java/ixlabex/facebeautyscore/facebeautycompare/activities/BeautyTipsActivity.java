/*
 * Shows a two-column grid of beauty tips. On create, a background task builds the list of models,
 * and its result callback dismisses the progress dialog and attaches the adapter. Each model pairs
 * the tip string at index i of a resource array with the background path at the same index from
 * UtilClass.getBgPath. Tapping a tile opens the sub activity with the tapped index and, for
 * non-premium users, also shows an interstitial ad. The task writes adapter_TimezoneList, which
 * the result callback, the adapter and ifNoDataFound then read.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.GridLayoutManager;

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

import unnamed.AdCloseListener;
import unnamed.AdsHelper;

public class BeautyTipsActivity extends BaseActivity implements IC_BeautyCareItemClick {
    ActivityBeautytipsBinding binding;
    BeautyTipsAdapter beautyTipsAdapter;
    List<BeautyCaremodel> adapter_TimezoneList;
    /**
     * Held as a field so onDestroy can reach the task's progress dialog.
     */
    NetworkTaskFav networkTaskFav;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        binding = ActivityBeautytipsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpEdgeToEdge(findViewById(R.id.main), getWindow());
        networkTaskFav = new NetworkTaskFav(BeautyTipsActivity.this);
        // Loading runs through TaskRunner rather than inline, with the dialog built in
        // setUiForLoading covering the wait.
        new TaskRunner().executeAsync(networkTaskFav);

        binding.back.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

    }

    @Override
    public void onDestroy() {
        // A progress dialog still showing when the activity is destroyed would leak its window, so
        // it is dismissed first; the null check covers destruction before setUiForLoading created
        // the dialog.
        if (networkTaskFav != null && networkTaskFav.progress != null && networkTaskFav.progress.isShowing()) {
            networkTaskFav.progress.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onbeautyitemClick(int position) {
        // The index is the tapped grid position; the sub activity is started before the ad check,
        // so navigation does not depend on the ad.
        startActivity(new Intent(BeautyTipsActivity.this, BeautyTips_Sub_Activity.class)
                .putExtra("INTENTTOBEAUTYSUBACTIVITY", position));
        if (!SubscriptionManager.getInstance(this).isPremium()) {
            AdsHelper.showInterstitial(this, new AdCloseListener() {
                @Override
                public void onAdClose() {
                    AdCloseListener.super.onAdClose();
                }
            });
        }
    }

    public class NetworkTaskFav extends BaseTask {

        Context context;
        ProgressDialog progress;

        public NetworkTaskFav(Context context) {
            this.context = context;
        }

        @Override
        public List<BeautyCaremodel> call() {
            Log.e("Image_list", "call: ");
            // A new list on each run, so running the task again replaces the tips instead of
            // appending duplicates.
            adapter_TimezoneList = new ArrayList<>();
            // Beauty Tips
            List<String> beautyStringList = Arrays.asList(getResources().getStringArray(R.array.beautytipsarray));
            // Strings and background paths are matched by index, so with 8 tip strings, indices 0
            // to 7 must exist in the getBgPath list.
            for (int i = 0; i < beautyStringList.size(); i++) {
                adapter_TimezoneList.add(new BeautyCaremodel(beautyStringList.get(i),
                        (String) UtilClass.getBgPath(BeautyTipsActivity.this, "bg_beautytips").get(i)));
            }
            return adapter_TimezoneList;
        }

        @Override
        public void setDataAfterLoading(Object result) {
            // Dereferences progress, so this depends on setUiForLoading having created the dialog
            // earlier in the same task.
            if (progress.isShowing()) {
                progress.dismiss();
            }
            // call() returns an ArrayList, so the cast holds; an empty result leaves the grid
            // without an adapter.
            if (((ArrayList<?>) result).size() > 0) {
                beautyTipsAdapter = new BeautyTipsAdapter(BeautyTipsActivity.this, adapter_TimezoneList, BeautyTipsActivity.this);
                binding.recyclerview.setLayoutManager(new GridLayoutManager(BeautyTipsActivity.this, 2));

                binding.recyclerview.setAdapter(beautyTipsAdapter);
                beautyTipsAdapter.notifyDataSetChanged();
                ifNoDataFound();
            }
            super.setDataAfterLoading(result);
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

    /**
     * A null list leaves both containers as the layout sets them; otherwise exactly one of the
     * no-data view and the list container is visible.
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
}
