/*
 * Shows ranked comparison results in a RecyclerView. Position 0 uses the
 * RowlayoutMulticropresult2Binding header row, and every later position uses the
 * RowlayoutMulticropresultBinding row with a rank title built from its position. getItemViewType
 * picks the type, onCreateViewHolder inflates the matching binding, and onBindViewHolder casts to
 * the matching holder, so the three must stay in step. Positions 1 and 2 also get crown and medal
 * images and the five-colour title styling, while later positions hide those images and get a grey
 * pair.
 */
package ixlabex.facebeautyscore.facebeautycompare.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ixlabex.facebeautyscore.facebeautycompare.Classes.Tvg;
import ixlabex.facebeautyscore.facebeautycompare.Models.MultiComparemodel;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.RowlayoutMulticropresult2Binding;
import ixlabex.facebeautyscore.facebeautycompare.databinding.RowlayoutMulticropresultBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MultifaceCompareResultAdapter extends RecyclerView.Adapter {

    public static final String TAG = "MultifaceCompareResultAdapter";
    /**
     * The ordinal suffix is shared between binds. Every ITEM bind sets it before building the
     * title, since ITEM rows start at position 1.
     */
    String resultUpperTxt;
    private final Context context;
    private final LayoutInflater inflater;
    public List<MultiComparemodel> listdata;
    /**
     * These are the only two values getItemViewType returns, and both onCreateViewHolder and
     * onBindViewHolder switch on them.
     */
    private static final int HEADER = 0;
    private static final int ITEM = 2;
    DecimalFormat decimalFormat;

    public MultifaceCompareResultAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        listdata = new ArrayList<>();
        decimalFormat = new DecimalFormat("0.00");
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    public void bindData(List<MultiComparemodel> listdata) {
        this.listdata = listdata;
        notifyDataSetChanged();
    }

    public List<MultiComparemodel> getList() {
        return listdata;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MultiComparemodel item = listdata.get(viewHolder.getAdapterPosition());

        // The holder's view type decides which holder class the cast below must use.
        switch (viewHolder.getItemViewType()) {
            case HEADER:
                LayoutOneViewHolder holder = (LayoutOneViewHolder) viewHolder;
                holder.rowlayoutSizeSmallBinding.ivFace.setImageBitmap(item.getBitmap());

                if (listdata.size() > 0) {

                    // The score is shown with two decimals through String.format in the default
                    // locale, so 7.456 shows as 7.46.
                    holder.rowlayoutSizeSmallBinding.tvAge.setText(String.format("%.2f", item.getBeautyScore()));
                } else {
                    holder.rowlayoutSizeSmallBinding.tvAge.setText("");
                }
                break;
            case ITEM:
                LayoutTwoViewHolder holder2 = (LayoutTwoViewHolder) viewHolder;
                holder2.rowlayoutSizeSmallBinding.ivFace.setImageBitmap(item.getBitmap());
                if (listdata.size() > 0) {
                    holder2.rowlayoutSizeSmallBinding.tvAge.setText(String.format("%.2f", item.getBeautyScore()));

                } else {
                    holder2.rowlayoutSizeSmallBinding.tvAge.setText("");
                }
                // The crown is made visible again on every bind because a recycled holder may come
                // from a position above 2, where both images were hidden.
                holder2.rowlayoutSizeSmallBinding.imgCrown.setVisibility(View.VISIBLE);
                // Rank comes from the position. Position 1 gives a silver crown and medal with
                // suffix st, and position 2 gives a bronze pair with nd. Position 3 or higher
                // hides both images and takes rd at position 3 and th beyond it.
                if (i == 1) {
                    holder2.rowlayoutSizeSmallBinding.imgCrown.setBackgroundResource(R.drawable.silver_crown);
                    resultUpperTxt = "st";
                    holder2.rowlayoutSizeSmallBinding.ivMedal.setVisibility(View.VISIBLE);
                    holder2.rowlayoutSizeSmallBinding.ivMedal.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.silver_medal));
                } else if (i == 2) {
                    holder2.rowlayoutSizeSmallBinding.imgCrown.setBackgroundResource(R.drawable.bronze_crown);
                    resultUpperTxt = "nd";
                    holder2.rowlayoutSizeSmallBinding.ivMedal.setVisibility(View.VISIBLE);
                    holder2.rowlayoutSizeSmallBinding.ivMedal.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.bronze_medal));
                } else if (i > 2) {
                    holder2.rowlayoutSizeSmallBinding.imgCrown.setVisibility(View.INVISIBLE);
                    holder2.rowlayoutSizeSmallBinding.ivMedal.setVisibility(View.INVISIBLE);
                    if (holder2.getAdapterPosition() == 3) {
                        resultUpperTxt = "rd";
                    } else {
                        resultUpperTxt = "th";
                    }
                }
                // The title is the position, its suffix, a space and the runner-up string, so
                // position 4 gives "4th " followed by that string.
                holder2.rowlayoutSizeSmallBinding.tvtitleresult.setText(i + resultUpperTxt + " " +context.getResources().getString(R.string.multifacecompare_runnerup));

                Log.e(TAG, "onBindViewHolder: " + i);
                // Positions 1 and 2 pass Tvg the five listed colours for the title view. Every
                // other ITEM position passes two identical greys.
                if (i > 0 && i < 3) {
                    Tvg.change(holder2.rowlayoutSizeSmallBinding.tvtitleresult, new int[]{Color.parseColor("#F87389"), Color.parseColor("#FFB65A"), Color.parseColor("#C0CD8C"), Color.parseColor("#71DAD5"), Color.parseColor("#2DB8B4")});
                } else {
                    Tvg.change(holder2.rowlayoutSizeSmallBinding.tvtitleresult, new int[]{Color.parseColor("#A7A7A7"), Color.parseColor("#A7A7A7")});

                }
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RowlayoutMulticropresultBinding rowlayoutSizeSmallBinding1;
        RowlayoutMulticropresult2Binding rowlayoutSizeSmallBinding;

        switch (viewType) {
            case ITEM:
                rowlayoutSizeSmallBinding1 = RowlayoutMulticropresultBinding.inflate(layoutInflater, parent, false);
                return new LayoutTwoViewHolder(rowlayoutSizeSmallBinding1);
            case HEADER:
                rowlayoutSizeSmallBinding = RowlayoutMulticropresult2Binding.inflate(layoutInflater, parent, false);
                return new LayoutOneViewHolder(rowlayoutSizeSmallBinding);
            default:
                break;
        }
        // This is reached only for a view type other than HEADER or ITEM, which getItemViewType
        // never returns.
        return null;
    }

    public class LayoutOneViewHolder extends RecyclerView.ViewHolder {
        RowlayoutMulticropresult2Binding rowlayoutSizeSmallBinding;

        public LayoutOneViewHolder(RowlayoutMulticropresult2Binding rowlayoutSizeSmallBinding) {

            super(rowlayoutSizeSmallBinding.getRoot());

            this.rowlayoutSizeSmallBinding = rowlayoutSizeSmallBinding;
        }
    }

    public class LayoutTwoViewHolder extends RecyclerView.ViewHolder {
        RowlayoutMulticropresultBinding rowlayoutSizeSmallBinding;

        public LayoutTwoViewHolder(RowlayoutMulticropresultBinding rowlayoutSizeSmallBinding) {

            super(rowlayoutSizeSmallBinding.getRoot());

            this.rowlayoutSizeSmallBinding = rowlayoutSizeSmallBinding;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header, so whatever entry is placed first in the list is shown
        // in the header layout. All others become ITEM rows ranked by their position.
        if (position == 0) {
            return HEADER;
        }
        return ITEM;
    }


}
