/*
 * Shows BeautyCareSubModel entries as cards, each with an image from the assets and a name that
 * scrolls when it is too long. Tapping a card hands the entry's detail list and its current
 * adapter position to an IC_BeautyCareSubItemClick callback, so the caller receives the data to
 * open without a lookup of its own. The list passed in is kept as the same object and read on
 * every bind.
 */
package ixlabex.facebeautyscore.facebeautycompare.Adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import ixlabex.facebeautyscore.facebeautycompare.Interfaces.IC_BeautyCareSubItemClick;
import ixlabex.facebeautyscore.facebeautycompare.Models.BeautyCareSubModel;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.RowlayoutBeautysubtipsBinding;

import java.util.List;

public class BeautyTipsSubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "BeautyTipsSubAdapter";
    public List<BeautyCareSubModel> listdata;
    private final Context context;
    private final LayoutInflater inflater;
    IC_BeautyCareSubItemClick ic_beautyCareItemClick;

    public BeautyTipsSubAdapter(Context context, List<BeautyCareSubModel> listdata, IC_BeautyCareSubItemClick ic_beautyCareItemClick) {
        this.context = context;
        this.listdata = listdata;
        this.inflater = LayoutInflater.from(context);
        this.ic_beautyCareItemClick = ic_beautyCareItemClick;


    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    public List<BeautyCareSubModel> getList() {
        return listdata;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The item is found by the holder's current adapter position rather than by the position
        // argument.
        final BeautyCareSubModel alldataItem = listdata.get(viewHolder.getAdapterPosition());


        final LayoutOneViewHolder layoutTwoViewHolder = (LayoutOneViewHolder) viewHolder;
        String imagePathhuawei = "file:///android_asset/" + alldataItem.getImage_Path();


        Glide.with(context)
                .asBitmap()
                .load(Uri.parse(imagePathhuawei))
                .apply(RequestOptions.errorOf(R.drawable.icon_image_error))
                .into(layoutTwoViewHolder.rowlayoutSizeSmallBinding.ivFace);
        Log.e(TAG, "onBindViewHolder: " + position);

        layoutTwoViewHolder.rowlayoutSizeSmallBinding.tvAge.setText(alldataItem.getName());

        // Scroll long names as a marquee
        layoutTwoViewHolder.rowlayoutSizeSmallBinding.tvAge.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 keeps the marquee scrolling indefinitely.
        layoutTwoViewHolder.rowlayoutSizeSmallBinding.tvAge.setMarqueeRepeatLimit(-1);
        // A marquee only scrolls text that sits on one line.
        layoutTwoViewHolder.rowlayoutSizeSmallBinding.tvAge.setSingleLine(true);
        // A TextView runs its marquee only while it is selected or focused, so selecting it starts
        // the scroll without taking focus.
        layoutTwoViewHolder.rowlayoutSizeSmallBinding.tvAge.setSelected(true);

        layoutTwoViewHolder.rowlayoutSizeSmallBinding.layoutCardRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ic_beautyCareItemClick != null) {
                    // The detail list comes from the item captured at bind time, while the
                    // position is read when the tap happens; a null callback makes the tap do
                    // nothing.
                    ic_beautyCareItemClick.onbeautysubitemClick(alldataItem.getBeautyCareDetailModelList(),layoutTwoViewHolder.getAdapterPosition());
                }


            }
        });


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowlayoutBeautysubtipsBinding rowlayoutSizeSmallBinding = RowlayoutBeautysubtipsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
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

        RowlayoutBeautysubtipsBinding rowlayoutSizeSmallBinding;

        public LayoutOneViewHolder(RowlayoutBeautysubtipsBinding rowlayoutSizeSmallBinding) {
            super(rowlayoutSizeSmallBinding.getRoot());
            this.rowlayoutSizeSmallBinding = rowlayoutSizeSmallBinding;
        }
    }
}
