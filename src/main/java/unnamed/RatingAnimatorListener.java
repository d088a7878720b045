package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import inapp.apprating.ratingdialog.RateUsDialog;

/**
 * When the first intro animation (0 to 5 stars) ends, runs the second one back to 0 stars, unless
 * the user has touched the stars in the meantime.
 */
public final class RatingAnimatorListener extends AnimatorListenerAdapter {
    public final RateUsDialog dialog;

    public RatingAnimatorListener(RateUsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!RateUsDialog.isStatus(dialog)) {
            return;
        }
        ValueAnimator anim2 = ValueAnimator.ofInt(5, 0);
        anim2.setDuration(700);
        anim2.addUpdateListener(new RatingAnimatorUpdateListener(dialog));
        RateUsDialog.setAnim2(dialog, anim2);
        anim2.start();
    }
}
