package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.review.ReviewInfo;

import inapp.apprating.ratingdialog.RateUsDialog;

/**
 * Keeps the `ReviewInfo` of a successful review request for the rate button.
 */
public final class ReviewRequestSuccessListener implements OnSuccessListener<ReviewInfo> {
    public final RateUsDialog dialog;

    public ReviewRequestSuccessListener(RateUsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(ReviewInfo reviewInfo) {
        RateUsDialog.setReviewInfo(dialog, reviewInfo);
    }
}
