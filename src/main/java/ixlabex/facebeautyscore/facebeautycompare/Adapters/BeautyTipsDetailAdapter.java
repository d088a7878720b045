/*
 * Lists tip texts as numbered cards over one shared background image from the assets, and shows
 * each tip either in full or, for users without premium, shortened with a prompt to buy premium.
 * Premium status is read from SubscriptionManager on every bind, so a change in subscription
 * appears once rows are bound again. Taps are not reported back to the caller, and the list is
 * kept as the caller's own object.
 */
package ixlabex.facebeautyscore.facebeautycompare.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import ixlabex.facebeautyscore.facebeautycompare.Classes.Tvg;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.RowlayoutBeautytipsdetailBinding;
import ixlabex.facebeautyscore.facebeautycompare.utils.ReadMoreOption;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

import java.util.List;

public class BeautyTipsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "BeautyTipsDetailAdapter";
    public List<String> listdata;
    boolean isPremium;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Asset-relative path of the single background image drawn behind every row.
     */
    String bgpath;

    public BeautyTipsDetailAdapter(Context context, List<String> listdata, String bgpath) {
        this.context = context;
        this.listdata = listdata;
        this.inflater = LayoutInflater.from(context);
        this.bgpath = bgpath;



    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    public List<String> getList() {
        return listdata;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final String alldataItem = listdata.get(viewHolder.getAdapterPosition());


        final LayoutOneViewHolder layoutTwoViewHolder = (LayoutOneViewHolder) viewHolder;
        String imagePathhuawei = "file:///android_asset/" + bgpath;


        Glide.with(context)
                .asBitmap()
                .load(Uri.parse(imagePathhuawei))
                .apply(RequestOptions.errorOf(R.drawable.icon_image_error))
                .into(layoutTwoViewHolder.rowlayoutSizeSmallBinding.ivFace);
        Log.e(TAG, "onBindViewHolder: " + position);

        // Labels count from one, so position 0 shows "Tip 1" and position 4 shows "Tip 5"; this
        // uses the position argument, while the text above uses the adapter position.
        layoutTwoViewHolder.rowlayoutSizeSmallBinding.tipscount.setText("Tip "+ (position + 1));

        // The label view and five parsed colours are passed to Tvg.change on every bind.
        Tvg.change(layoutTwoViewHolder.rowlayoutSizeSmallBinding.tipscount, new int[]{
                Color.parseColor("#F87389"), Color.parseColor("#FFB65A"), Color.parseColor("#C0CD8C"), Color.parseColor("#71DAD5"),Color.parseColor("#2DB8B4")});

        // The full text is set on tipsdetailAfter in both cases; the branch below only chooses
        // which of the two text views is visible.
        layoutTwoViewHolder.rowlayoutSizeSmallBinding.tipsdetailAfter.setText(alldataItem);

        // The result is also stored in the isPremium field, which therefore holds the status seen
        // at the latest bind.
        boolean isPremiumuser =isPremium = SubscriptionManager.getInstance(context).isPremium();
        // Without premium the full view is hidden and ReadMoreOption renders a shortened copy of
        // the same text into tipsdetail, with a yellow, underlined "Buy premium to read more"
        // label.
        if (!isPremiumuser){
            layoutTwoViewHolder.rowlayoutSizeSmallBinding.tipsdetailAfter.setVisibility(View.GONE);
            layoutTwoViewHolder.rowlayoutSizeSmallBinding.tipsdetail.setVisibility(View.VISIBLE);
            ReadMoreOption readMoreOption = new ReadMoreOption.Builder(context)
                    .textLength(4, 1)
                    .moreLabel("Buy premium to read more")
                    .lessLabel("LESS")
                    .moreLabelColor(Color.parseColor("#FFD543"))
                    .lessLabelColor(Color.BLUE)
                    .labelUnderLine(true)
                    .expandAnimation(true)
                    .build();

            readMoreOption.addReadMoreTo(layoutTwoViewHolder.rowlayoutSizeSmallBinding.tipsdetail, alldataItem);
        }else {
            // Both branches set the visibility of both views, so a holder bound before a status
            // change shows the right view after its next bind.
            layoutTwoViewHolder.rowlayoutSizeSmallBinding.tipsdetailAfter.setVisibility(View.VISIBLE);
            layoutTwoViewHolder.rowlayoutSizeSmallBinding.tipsdetail.setVisibility(View.GONE);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowlayoutBeautytipsdetailBinding rowlayoutSizeSmallBinding = RowlayoutBeautytipsdetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LayoutOneViewHolder(rowlayoutSizeSmallBinding);
    }

    /**
     * Each position is its own view type, so a holder is reused only for the same row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class LayoutOneViewHolder extends RecyclerView.ViewHolder {

        RowlayoutBeautytipsdetailBinding rowlayoutSizeSmallBinding;

        public LayoutOneViewHolder(RowlayoutBeautytipsdetailBinding rowlayoutSizeSmallBinding) {
            super(rowlayoutSizeSmallBinding.getRoot());
            this.rowlayoutSizeSmallBinding = rowlayoutSizeSmallBinding;
        }
    }
}
