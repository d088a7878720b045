package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import inapp.apprating.ratingdialog.RateUsDialog;

/**
 * Logs a failed review request. `ReviewInfo` stays null, so the rate button skips the review flow.
 */
public final class ReviewRequestFailureListener implements OnFailureListener {
    public final RateUsDialog dialog;

    public ReviewRequestFailureListener(RateUsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(Exception exc) {
        Log.e("review", " requestReviewFlow error :: " + exc.getMessage());
    }
}
