/*
 * Builds a list that starts with a favourites header followed by one entry per string in a
 * resource array, each paired with the colour at the same index of a second array. The list is
 * built in a BaseTask run by TaskRunner and shown in a vertical RecyclerView. A click on any item
 * toasts its text, and ifNoDataFound switches between the list and an empty-state view.
 */
package ixlabex.facebeautyscore.facebeautycompare.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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

public class MultiRecyclerWithSearchActivity extends AppCompatActivity implements CategoryHeaderPositionListener {
    CategoryHeaderAdapter timezonePickerAdapter;
    List<AlldataItem> adapter_TimezoneList;
    ActivityMultiRecyclerWithSearchBinding binding;
    /**
     * Read in parallel with strinarrray by index, so it needs at least as many entries, or call()
     * throws ArrayIndexOutOfBoundsException.
     */
    int[] fontcolors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMultiRecyclerWithSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        new TaskRunner().executeAsync(new NetworkTaskFav(MultiRecyclerWithSearchActivity.this));

    }

    @Override
    public void onCategoryClick(AlldataItem alldataItem, int position) {

        // Position 0 is the favourites header that call() adds first.
        if (position==0){

            Toast.makeText(this, alldataItem.getStringText(), Toast.LENGTH_SHORT).show();

        }else {

            Toast.makeText(this, alldataItem.getStringText(), Toast.LENGTH_SHORT).show();


        }




    }



    /**
     * When the list is null both views keep their current visibility.
     */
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
     * Fills adapter_TimezoneList and fontcolors on the outer activity, then binds the adapter once
     * loading has finished.
     */
    public class NetworkTaskFav extends BaseTask {
        Context c1;
        ProgressDialog progress;

        public NetworkTaskFav() {
        }

        public NetworkTaskFav(Context ctx) {
            c1 = ctx;
        }

        @Override
        public void setUiForLoading() {
            Log.e("Image_list", "setUiForLoading: ");
            // Show progress bar during loading
            progress = new ProgressDialog(c1);
            progress.setMessage("Please wait...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.show();
        }

        @Override
        public List<AlldataItem> call() {

            Log.e("Image_list", "call: ");

            // A new list replaces any earlier one, so running the task again does not duplicate
            // entries.
            adapter_TimezoneList = new ArrayList<>();
            List<String> stringList = Arrays.asList(getResources().getStringArray(R.array.strinarrray));

            fontcolors = getResources().getIntArray(R.array.fontcolors);
            // The header gets colour 0, so the list holds one more item than the string array; for
            // example, 5 strings give 6 items.
            adapter_TimezoneList.add(new AlldataItem(getResources().getString(R.string.addtofavorites), 0));

            for (int j = 0; j < stringList.size(); j++) {
                adapter_TimezoneList.add(new AlldataItem(stringList.get(j),fontcolors[j]));
            }


            return adapter_TimezoneList;
        }

        @Override
        public void setDataAfterLoading(Object result) {

            if (progress.isShowing()) {
                progress.dismiss();
            }

            // The cast holds because call() returns an ArrayList, and that list holds at least the
            // header whenever call() returned normally.
            if (((ArrayList) result).size() > 0) {
                // The adapter receives the adapter_TimezoneList field, which is the same list
                // object as result.
                timezonePickerAdapter = new CategoryHeaderAdapter(MultiRecyclerWithSearchActivity.this, adapter_TimezoneList, MultiRecyclerWithSearchActivity.this);
                binding.recyclerViewTimezonepicker.setLayoutManager(new LinearLayoutManager(MultiRecyclerWithSearchActivity.this, LinearLayoutManager.VERTICAL, false));
                binding.recyclerViewTimezonepicker.setAdapter(timezonePickerAdapter);
                timezonePickerAdapter.notifyDataSetChanged();
                // Called after the adapter is set, so with a non-empty list the empty-state view
                // is hidden and the list is shown.
                ifNoDataFound();

            }




        }
    }
}
