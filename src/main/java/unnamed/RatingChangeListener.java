package unnamed;

import com.willy.ratingbar.BaseRatingBar;

import inapp.apprating.ratingdialog.RateUsDialog;

/**
 * Keeps the dialog's current rating in step with the stars; the rate button reads it.
 */
public final class RatingChangeListener implements BaseRatingBar.OnRatingChangeListener {
    public final RateUsDialog dialog;

    public RatingChangeListener(RateUsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
        RateUsDialog.setCurrentRating(dialog, rating);
    }
}
