/*
 * Contract for reshaping an item view according to its scroll position.
 */
package ixlabex.facebeautyscore.facebeautycompare.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View view, float position);
}
