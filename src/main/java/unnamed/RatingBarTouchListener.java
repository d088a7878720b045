package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import inapp.apprating.ratingdialog.RateUsDialog;

/**
 * The first touch on the stars stops the intro animation, so the user's rating stays. The touch
 * itself is left to the rating bar.
 */
public final class RatingBarTouchListener implements View.OnTouchListener {
    public final RateUsDialog dialog;

    public RatingBarTouchListener(RateUsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        RateUsDialog.setStatus(dialog, false);
        ValueAnimator anim1 = RateUsDialog.getAnim1(dialog);
        if (anim1 != null) {
            anim1.cancel();
        }
        ValueAnimator anim2 = RateUsDialog.getAnim2(dialog);
        if (anim2 != null) {
            anim2.cancel();
        }
        return false;
    }
}
