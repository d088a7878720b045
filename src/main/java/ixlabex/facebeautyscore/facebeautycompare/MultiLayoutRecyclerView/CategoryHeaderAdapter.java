/*
 * Shows a list of AlldataItem in a RecyclerView where position 0 uses the header layout and every
 * later position uses the item layout. A click on either row type passes the row's item and
 * adapter position to the CategoryHeaderPositionListener, then every row is rebound. Item rows
 * also record the clicked position in selectedtimezone. On rebind, that row's card gets the accent
 * color and the others turn transparent. filterList swaps the backing list, and later counting and
 * binding read the new list.
 */
package ixlabex.facebeautyscore.facebeautycompare.MultiLayoutRecyclerView;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.RowlayoutCategoryheaderBinding;
import ixlabex.facebeautyscore.facebeautycompare.databinding.RowlayoutCategoryheaderfavBinding;

import java.util.List;

public class CategoryHeaderAdapter extends RecyclerView.Adapter {

    /**
     * getItemViewType returns only these two values, and onCreateViewHolder and onBindViewHolder
     * switch on them, so the values only need to differ.
     */
    private static final int HEADER = 0;
    private static final int ITEM = 2;
    public List<AlldataItem> listdata;
    private final Context context;
    /**
     * Can be null; both click handlers check it before calling.
     */
    public CategoryHeaderPositionListener textTimezonePositionListener;
    private final LayoutInflater inflater;
    public int intPosition;
    /**
     * Starts at -1, which matches no adapter position, so no row is highlighted until an item row
     * is clicked.
     */
    public int selectedtimezone = -1;

    public CategoryHeaderAdapter(Context context, List<AlldataItem> listdata, CategoryHeaderPositionListener textTimezonePositionListener) {
        this.context = context;
        this.listdata = listdata;
        inflater = LayoutInflater.from(context);
        this.textTimezonePositionListener = textTimezonePositionListener;

    }
    /**
     * Keeps the given list by reference and leaves selectedtimezone as it is, so the highlight
     * stays on the same index even if a different item now sits there.
     */
    public void filterList(List<AlldataItem> filterllist) {
        listdata = filterllist;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        Log.e("fhfh", "onBindViewHolder: adapter " + listdata.size());
        return listdata.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Looks the item up by the holder's current adapter position rather than the position
        // argument.
        final AlldataItem alldataItem = listdata.get(holder.getAdapterPosition());

        // The type comes from getItemViewType, so only position 0 takes the header branch.
        switch (holder.getItemViewType()) {
            case HEADER:
                LayoutOneViewHolder oneViewHolder = (LayoutOneViewHolder) holder;

                oneViewHolder.rowlayoutSizeSmallBinding.cardview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A header click reports the item but leaves selectedtimezone alone, so
                        // the current highlight stays.
                        if (textTimezonePositionListener != null)
                            textTimezonePositionListener.onCategoryClick(alldataItem, holder.getAdapterPosition());
                        // Rebinds every row, so each card's tint is worked out again from
                        // selectedtimezone.
                        notifyDataSetChanged();


                    }
                });

                break;


            case ITEM:
                final LayoutTwoViewHolder twoViewHolder = (LayoutTwoViewHolder) holder;
                final int itemPosition = selectedtimezone;
                int currentItem = twoViewHolder.getAdapterPosition();
                // For example, if selectedtimezone is 3, the row at adapter position 3 gets
                // colorAccent and rows 1, 2, 4 and so on get transparent.
                if (itemPosition == currentItem) {
                    twoViewHolder.rowlayoutSizeSmallBinding.cardview.setCardBackgroundColor(ContextCompat.getColor(context,R.color.colorAccent));
                } else {
                    twoViewHolder.rowlayoutSizeSmallBinding.cardview.setCardBackgroundColor(ContextCompat.getColor(context,R.color.transparent));
                }
                twoViewHolder.rowlayoutSizeSmallBinding.textviewTimezone.setText(alldataItem.getStringText());
                // The stored value is used directly as a color int, so it must already be a
                // resolved ARGB color and not a resource id.
                twoViewHolder.rowlayoutSizeSmallBinding.textviewTimezone.setBackgroundColor(alldataItem.getStringColor());
                twoViewHolder.rowlayoutSizeSmallBinding.cardview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Set before the rebind below. That rebind moves the accent tint to this
                        // row and clears it from the previously selected row.
                        selectedtimezone = holder.getAdapterPosition();
                        if (textTimezonePositionListener != null)
                            textTimezonePositionListener.onCategoryClick(alldataItem, twoViewHolder.getAdapterPosition());
                        notifyDataSetChanged();
                    }
                });

                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so rows pick up the parent's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case HEADER:
                RowlayoutCategoryheaderfavBinding rowview = RowlayoutCategoryheaderfavBinding.inflate(inflater, parent, false);
                return new LayoutOneViewHolder(rowview);

            case ITEM:
                RowlayoutCategoryheaderBinding rowview1 = RowlayoutCategoryheaderBinding.inflate(inflater, parent, false);
                return new LayoutTwoViewHolder(rowview1);


        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is a header. A one-item list shows just the header row, and a
        // three-item list shows a header followed by two item rows.
        return position == 0 ? HEADER : ITEM;
    }

    /**
     * Holds the header-row binding so onBindViewHolder can reach its card view.
     */
    public class LayoutOneViewHolder extends RecyclerView.ViewHolder {
        RowlayoutCategoryheaderfavBinding rowlayoutSizeSmallBinding;

        public LayoutOneViewHolder(RowlayoutCategoryheaderfavBinding rowlayoutSizeSmallBinding) {
            super(rowlayoutSizeSmallBinding.getRoot());
            this.rowlayoutSizeSmallBinding = rowlayoutSizeSmallBinding;
        }
    }

    /**
     * Holds the item-row binding, which gives access to the card and the text view that show the
     * item.
     */
    public class LayoutTwoViewHolder extends RecyclerView.ViewHolder {
        RowlayoutCategoryheaderBinding rowlayoutSizeSmallBinding;

        public LayoutTwoViewHolder(RowlayoutCategoryheaderBinding rowlayoutSizeSmallBinding) {
            super(rowlayoutSizeSmallBinding.getRoot());
            this.rowlayoutSizeSmallBinding = rowlayoutSizeSmallBinding;
        }
    }
}
