package ixlabex.facebeautyscore.facebeautycompare.discretescrollview.transform;

import android.view.View;

/**
 * Draws the centred item at full size and shrinks the others towards minScale, about their centre,
 * the further they are from the centre (minScale one item away).
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {
    private float minScale = 0.8f;

    @Override
    public void transformItem(View view, float position) {
        float scale = 1f - (1f - minScale) * Math.abs(position);
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
