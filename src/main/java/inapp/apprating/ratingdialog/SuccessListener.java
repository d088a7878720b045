/*
 * Logs a successful task and calls onSuccess on the RateUsDialog callback reached through its
 * owning RatingClickListener, skipping a null callback.
 */
package inapp.apprating.ratingdialog;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SuccessListener implements OnSuccessListener<Void> {
    public final RatingClickListener owner;

    public SuccessListener(RatingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Void result) {
        Log.e("review", " onSuccess show dialog");
        RateUsDialog.CallBackListener listener = RateUsDialog.getListener(owner.dialog);
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
