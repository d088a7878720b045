/*
 * Logs the exception message when a task fails and calls onFailure on the RateUsDialog callback
 * reached through its owning RatingClickListener, skipping a null callback.
 */
package inapp.apprating.ratingdialog;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureListener implements OnFailureListener {
    public final RatingClickListener owner;

    public FailureListener(RatingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception exc) {
        Log.e("review", " onFailure error :: " + exc.getMessage());
        RateUsDialog.CallBackListener listener = RateUsDialog.getListener(owner.dialog);
        if (listener != null) {
            listener.onFailure();
        }
    }
}
