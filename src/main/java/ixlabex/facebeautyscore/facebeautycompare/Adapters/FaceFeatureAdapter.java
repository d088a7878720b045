/*
 * Shows BeautyCaremodel entries as face-feature cards, each with an image from the app's assets
 * and the entry's name, and passes card taps to an IC_BeautyCareItemClick callback. RecyclerView
 * drives getItemCount, onCreateViewHolder and onBindViewHolder over the caller's list, and a tap
 * reports only the row's adapter position, so the caller resolves the item from its own list.
 */
package ixlabex.facebeautyscore.facebeautycompare.Adapters;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import ixlabex.facebeautyscore.facebeautycompare.Interfaces.IC_BeautyCareItemClick;
import ixlabex.facebeautyscore.facebeautycompare.Models.BeautyCaremodel;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.RowlayoutFacefeatureBinding;

import java.util.List;

public class FaceFeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "FaceFeatureAdapter";
    /**
     * getList returns this same list object, so changes made through it show only after the
     * adapter is notified; a null list fails in getItemCount.
     */
    public List<BeautyCaremodel> listdata;
    private final Context context;
    private final LayoutInflater inflater;
    IC_BeautyCareItemClick ic_beautyCareItemClick;

    public FaceFeatureAdapter(Context context, List<BeautyCaremodel> listdata, IC_BeautyCareItemClick ic_beautyCareItemClick) {
        this.context = context;
        this.listdata = listdata;
        this.inflater = LayoutInflater.from(context);
        this.ic_beautyCareItemClick = ic_beautyCareItemClick;

    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    public List<BeautyCaremodel> getList() {
        return listdata;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The item is found by the holder's current adapter position rather than by the position
        // argument.
        final BeautyCaremodel alldataItem = listdata.get(viewHolder.getAdapterPosition());


        final LayoutOneViewHolder layoutTwoViewHolder = (LayoutOneViewHolder) viewHolder;
        String imagePathhuawei = "file:///android_asset/" + alldataItem.getImage_Path();


        Glide.with(context)
                .asBitmap()
                .load(Uri.parse(imagePathhuawei))
                .apply(RequestOptions.errorOf(R.drawable.icon_image_error))
                .into(layoutTwoViewHolder.rowlayoutSizeSmallBinding.ivFace);
        Log.e(TAG, "onBindViewHolder: " + position);

        layoutTwoViewHolder.rowlayoutSizeSmallBinding.tvAge.setText(alldataItem.getName());

        // Each bind replaces the listener; the position is read at tap time, so a moved row
        // reports its current index, and a null callback ignores the tap.
        layoutTwoViewHolder.rowlayoutSizeSmallBinding.layoutCardRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ic_beautyCareItemClick != null) {
                    ic_beautyCareItemClick.onbeautyitemClick(layoutTwoViewHolder.getAdapterPosition());
                }


            }
        });


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowlayoutFacefeatureBinding rowlayoutSizeSmallBinding = RowlayoutFacefeatureBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LayoutOneViewHolder(rowlayoutSizeSmallBinding);
    }

    /**
     * Each position is its own view type, so a holder is reused only for the same row;
     * onCreateViewHolder ignores the type.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class LayoutOneViewHolder extends RecyclerView.ViewHolder {

        RowlayoutFacefeatureBinding rowlayoutSizeSmallBinding;

        public LayoutOneViewHolder(RowlayoutFacefeatureBinding rowlayoutSizeSmallBinding) {
            super(rowlayoutSizeSmallBinding.getRoot());
            this.rowlayoutSizeSmallBinding = rowlayoutSizeSmallBinding;
        }
    }
}
