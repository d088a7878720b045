/*
 * Logs the end of a task, whether it succeeded or failed, and calls onComplete on the RateUsDialog
 * callback reached through its owning RatingClickListener, skipping a null callback.
 */
package inapp.apprating.ratingdialog;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CompleteListener implements OnCompleteListener<Void> {
    public final RatingClickListener owner;

    public CompleteListener(RatingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        Log.e("review", " in app rating not show dialog");
        RateUsDialog.CallBackListener listener = RateUsDialog.getListener(owner.dialog);
        if (listener != null) {
            listener.onComplete();
        }
    }
}
