/*
 * The constructor reads the orientation attribute, installs a LinearLayoutManager for it and
 * attaches a PagerSnapHelper, which does the one-item-at-a-time settling. Scroll and layout
 * callbacks then drive two paths. applyItemTransformation measures each visible child's clamped
 * offset from the centre and hands it to the transformer. notifyIfCurrentChanged asks the same
 * snap helper for the centred view and reports its adapter position only when it differs from
 * currentPosition. That field is the state shared by the layout and idle-scroll paths, so each
 * distinct centred item is reported once per change.
 */
package ixlabex.facebeautyscore.facebeautycompare.discretescrollview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that pages one centred item at a time (dsv_orientation: horizontal or vertical).
 * Listeners hear of the centred item once it settles, and of the first item after layout. The item
 * transformer is applied to every child on each scroll and layout, with the child's offset from the
 * centre in items (0 centred, -1 or 1 one item away).
 */
public class DiscreteScrollView extends RecyclerView {
    /**
     * Settling and the notion of "current item" both come from this one helper, so they always
     * agree on which child counts as centred.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnItemChangedListener> onItemChangedListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    /**
     * Starts as NO_POSITION, so the first layout with a valid centred item always notifies.
     */
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DiscreteScrollView);
        // An attribute value of 0 (also the default when unset) gives horizontal paging; any other
        // value gives vertical.
        int orientation = ta.getInt(R.styleable.DiscreteScrollView_dsv_orientation, 0);
        ta.recycle();
        setLayoutManager(new LinearLayoutManager(context, orientation == 0 ? HORIZONTAL : VERTICAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        // Applied at once to the children already laid out, so a new transformer shows without
        // waiting for the next scroll.
        applyItemTransformation();
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> onItemChangedListener) {
        // Listeners are kept in add order and not de-duplicated, so one added twice is called
        // twice; a new listener hears nothing until the centred item next changes.
        onItemChangedListeners.add(onItemChangedListener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyItemTransformation();
        // Reporting after layout gives listeners the first item as soon as its views exist, with
        // no scroll needed.
        notifyIfCurrentChanged();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // No notification here: items passed during a fling are not reported, only the one that is
        // centred at idle.
        applyItemTransformation();
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == SCROLL_STATE_IDLE) {
            notifyIfCurrentChanged();
        }
    }

    private void applyItemTransformation() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = getLayoutManager().canScrollHorizontally();
        float centre = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            float childCentre = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            // Offset in item sizes, e.g. view width 1000 gives centre 500; a 400-wide child
            // spanning 600..1000 has centre 800, so (800 - 500) / 400 = 0.75. A zero-size child
            // counts as centred to avoid dividing by zero.
            float position = size == 0 ? 0 : (childCentre - centre) / size;
            // Clamped so transformers only ever see -1..1; a child two items away (2.0) is treated
            // like one item away.
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, position)));
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyIfCurrentChanged() {
        // Null when there are no children (empty adapter), in which case nothing is reported.
        View snapView = snapHelper.findSnapView(getLayoutManager());
        if (snapView == null) {
            return;
        }
        ViewHolder holder = getChildViewHolder(snapView);
        // Can be NO_POSITION while an adapter update is pending; that case is skipped and caught
        // by a later layout or idle.
        int position = holder.getAdapterPosition();
        if (position != NO_POSITION && position != currentPosition) {
            currentPosition = position;
            for (OnItemChangedListener listener : onItemChangedListeners) {
                listener.onCurrentItemChanged(holder, position);
            }
        }
    }

    /**
     * The holder is passed through an unchecked cast, so T must match the adapter's holder type or
     * the listener fails with a ClassCastException when called.
     */
    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }

    public interface ScrollListener<T extends ViewHolder> {
        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }
}
