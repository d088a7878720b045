package unnamed;

import android.animation.ValueAnimator;

import inapp.apprating.ratingdialog.RateUsDialog;

/**
 * Moves the dialog's stars with the intro animation: each frame sets the rating to the animated
 * whole number of stars.
 */
public final class RatingAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RateUsDialog dialog;

    public RatingAnimatorUpdateListener(RateUsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        RateUsDialog.getRatingBar(dialog).setRating((Integer) animation.getAnimatedValue());
    }
}
