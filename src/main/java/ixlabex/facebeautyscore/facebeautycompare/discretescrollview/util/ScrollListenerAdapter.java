/*
 * Adapts a ScrollListener so it can be registered where a ScrollStateChangeListener is expected.
 * Only onScroll is forwarded, with its arguments unchanged; scroll start and end events are
 * dropped. Two adapters compare equal when their wrapped listeners are equal, so a fresh adapter
 * around the same listener matches one created earlier.
 */
package ixlabex.facebeautyscore.facebeautycompare.discretescrollview.util;

import androidx.recyclerview.widget.RecyclerView;

import ixlabex.facebeautyscore.facebeautycompare.discretescrollview.DiscreteScrollView;

public class ScrollListenerAdapter<T extends RecyclerView.ViewHolder> implements DiscreteScrollView.ScrollStateChangeListener<T> {
    private final DiscreteScrollView.ScrollListener<T> adaptee;

    public ScrollListenerAdapter(DiscreteScrollView.ScrollListener<T> adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * Equality follows the wrapped listener rather than adapter identity; any non-adapter object
     * is equal only to itself.
     */
    @Override
    public boolean equals(Object object) {
        return (object instanceof ScrollListenerAdapter)
                ? adaptee.equals(((ScrollListenerAdapter) object).adaptee)
                : this == object;
    }

    @Override
    public void onScroll(float scrollPosition,
                         int currentPosition,
                         int newPosition,
                         T currentHolder,
                         T newCurrent) {
        adaptee.onScroll(scrollPosition, currentPosition, newPosition, currentHolder, newCurrent);
    }

    @Override
    public void onScrollEnd(T currentItemHolder, int adapterPosition) {
        // do nothing
    }

    @Override
    public void onScrollStart(T currentItemHolder, int adapterPosition) {
        // do nothing
    }
}
