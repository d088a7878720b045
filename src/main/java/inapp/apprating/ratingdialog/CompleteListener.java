package inapp.apprating.ratingdialog;

import android.util.Log;

import unnamed.DetectionTask;
import unnamed.TaskCompletionCallback;

/**
 * Forwards completion of the review flow task to the dialog's callback.
 */
public final class CompleteListener implements TaskCompletionCallback {
    public final RatingClickListener owner;

    public CompleteListener(RatingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(DetectionTask task) {
        Log.e("review", " in app rating not show dialog");
        RateUsDialog.CallBackListener listener = RateUsDialog.getListener(owner.dialog);
        // No callback is invoked when the dialog was built with a null listener.
        if (listener != null) {
            listener.onComplete();
        }
    }
}
