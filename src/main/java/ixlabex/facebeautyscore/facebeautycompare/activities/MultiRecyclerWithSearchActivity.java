/*
 * Loads a list of colored text items from resources and shows it in a RecyclerView. onCreate
 * starts NetworkTaskFav through TaskRunner. The task shows a progress dialog in setUiForLoading
 * and builds the item list in call. In setDataAfterLoading it dismisses the dialog and attaches a
 * CategoryHeaderAdapter. The task writes the list into the activity's adapter_TimezoneList field,
 * which the adapter and ifNoDataFound both read, and onDestroy dismisses a dialog that is still
 * showing.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;

import ixlabex.facebeautyscore.facebeautycompare.Classes.BaseTask;
import ixlabex.facebeautyscore.facebeautycompare.Classes.TaskRunner;
import ixlabex.facebeautyscore.facebeautycompare.MultiLayoutRecyclerView.AlldataItem;
import ixlabex.facebeautyscore.facebeautycompare.MultiLayoutRecyclerView.CategoryHeaderAdapter;
import ixlabex.facebeautyscore.facebeautycompare.MultiLayoutRecyclerView.CategoryHeaderPositionListener;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityMultiRecyclerWithSearchBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiRecyclerWithSearchActivity extends BaseActivity implements CategoryHeaderPositionListener {

    /**
     * Filled from the fontcolors resource inside call and indexed in step with the string array.
     */
    int[] fontcolors;
    List<AlldataItem> adapter_TimezoneList;
    CategoryHeaderAdapter timezonePickerAdapter;
    ActivityMultiRecyclerWithSearchBinding binding;
    NetworkTaskFav networkTaskFav;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding = ActivityMultiRecyclerWithSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        View mainView = findViewById(R.id.main);
        setUpEdgeToEdge(mainView, getWindow());
        // The activity is passed as the context, so the progress dialog can attach to its window.
        networkTaskFav = new NetworkTaskFav(this);
        new TaskRunner().executeAsync(networkTaskFav);
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (networkTaskFav != null && networkTaskFav.progress != null && networkTaskFav.progress.isShowing()) {
            networkTaskFav.progress.dismiss();
        }
        super.onDestroy();
    }


    public class NetworkTaskFav extends BaseTask {
        ProgressDialog progress;

        Context context;

        public NetworkTaskFav(Context context) {
            this.context = context;
        }

        /**
         * Leaves context null; only the one-argument constructor is used here.
         */
        public NetworkTaskFav() {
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
        public List<AlldataItem> call() {
            Log.e("Image_list", "call: ");

            // The list is stored in the activity field and also returned, so the adapter later
            // built from the field holds the same items.
            adapter_TimezoneList = new ArrayList<>();

            String[] colurs = getResources().getStringArray(R.array.strinarrray);
            List<String> stringList = Arrays.asList(colurs);
            fontcolors = getResources().getIntArray(R.array.fontcolors);

            // The first entry is the favorites header
            adapter_TimezoneList.add(new AlldataItem(getResources().getString(R.string.addtofavorites), 0));

            // fontcolors must have at least as many entries as the string array, since item i+1
            // takes fontcolors[i]. For example, three strings give four items, with the header and
            // color 0 first.
            for (int i = 0; i < stringList.size(); i++) {
                adapter_TimezoneList.add(new AlldataItem(stringList.get(i), fontcolors[i]));
            }

            return adapter_TimezoneList;
        }

        @Override
        public void setDataAfterLoading(Object o) {
            // Relies on setUiForLoading having run first, since progress is only created there.
            if (progress.isShowing()) {
                progress.dismiss();
            }

            // call always adds the header, so the size is at least 1 and this branch is taken
            // whenever call returned normally.
            if (((ArrayList) o).size() > 0) {
                timezonePickerAdapter = new CategoryHeaderAdapter(MultiRecyclerWithSearchActivity.this, adapter_TimezoneList, MultiRecyclerWithSearchActivity.this);
                binding.recyclerViewTimezonepicker.setLayoutManager(new LinearLayoutManager(MultiRecyclerWithSearchActivity.this, LinearLayoutManager.VERTICAL, false));
                binding.recyclerViewTimezonepicker.setAdapter(timezonePickerAdapter);
                timezonePickerAdapter.notifyDataSetChanged();
                ifNoDataFound();

            }
        }
    }

    public void ifNoDataFound() {
        if (adapter_TimezoneList != null) {
            if (adapter_TimezoneList.size() > 0) {
                binding.llNodata.setVisibility(View.GONE);
                binding.recyclerViewTimezonepicker.setVisibility(View.VISIBLE);
            } else {
                binding.llNodata.setVisibility(View.VISIBLE);
                binding.recyclerViewTimezonepicker.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both branches toast the item's text, so the position makes no difference to the result.
     */
    @Override
    public void onCategoryClick(AlldataItem headerItem, int currentFragmentpos) {
        if (currentFragmentpos == 0) {
            Toast.makeText(MultiRecyclerWithSearchActivity.this, headerItem.getStringText(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(MultiRecyclerWithSearchActivity.this, headerItem.getStringText(), Toast.LENGTH_SHORT).show();
        }

    }
}
