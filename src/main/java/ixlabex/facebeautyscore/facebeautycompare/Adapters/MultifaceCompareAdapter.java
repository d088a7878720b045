/*
 * Shows a list of MultiComparemodel entries in a RecyclerView, one RowlayoutMulticropBinding row
 * per entry, with the face bitmap and the beauty score followed by a percent sign. Callers replace
 * the whole list through bindData, which redraws every row. getList hands back the same list
 * object that the rows are read from.
 */
package ixlabex.facebeautyscore.facebeautycompare.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ixlabex.facebeautyscore.facebeautycompare.Models.MultiComparemodel;
import ixlabex.facebeautyscore.facebeautycompare.databinding.RowlayoutMulticropBinding;

import java.util.ArrayList;
import java.util.List;

public class MultifaceCompareAdapter extends RecyclerView.Adapter {

    public static final String TAG = "MultifaceCompareAdapter";
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * This field is public and bindData replaces it wholesale. Rows read from whichever list is
     * held at bind time, so changes made to it from outside show only after a notify call.
     */
    public List<MultiComparemodel> listdata;

    public MultifaceCompareAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        listdata = new ArrayList<>();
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
        // The holder's current adapter position selects the model. The tvAge text below is the
        // score's string form with a percent sign appended.
        MultiComparemodel item = listdata.get(viewHolder.getAdapterPosition());

        LayoutOneViewHolder holder = (LayoutOneViewHolder) viewHolder;
        holder.rowlayoutSizeSmallBinding.ivFace.setImageBitmap(item.getBitmap());
        Log.e(TAG, "onBindViewHolder: " + i);

        if (listdata.size() > 0) {
            holder.rowlayoutSizeSmallBinding.tvAge.setText(item.getBeautyScore() + "%");
        } else {
            holder.rowlayoutSizeSmallBinding.tvAge.setText("");
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RowlayoutMulticropBinding rowlayoutSizeSmallBinding;
        rowlayoutSizeSmallBinding = RowlayoutMulticropBinding.inflate(layoutInflater, parent, false);
        return new LayoutOneViewHolder(rowlayoutSizeSmallBinding);
    }

    public class LayoutOneViewHolder extends RecyclerView.ViewHolder {
        RowlayoutMulticropBinding rowlayoutSizeSmallBinding;

        public LayoutOneViewHolder(RowlayoutMulticropBinding rowlayoutSizeSmallBinding) {

            super(rowlayoutSizeSmallBinding.getRoot());

            this.rowlayoutSizeSmallBinding = rowlayoutSizeSmallBinding;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView pools holders per position and
        // a row built for one position is not rebound to another. onCreateViewHolder ignores the
        // type and always builds the same layout.
        return position;
    }
}
