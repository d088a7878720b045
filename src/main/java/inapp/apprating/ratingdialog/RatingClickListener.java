/*
 * Handles a click in a rating dialog by branching on the chosen star rating. Below 4 it swaps the
 * dialog to a feedback view and increments a "rate_count" counter in the "app_rater" preferences.
 * At 4 or above it shows the rate-now row and, if review info is available, launches the Play
 * in-app review flow with completion, success and failure listeners. It reads and changes the
 * dialog's views through static accessors on RateUsDialog and reports to its optional callback
 * listener.
 */
package inapp.apprating.ratingdialog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

public final class RatingClickListener implements View.OnClickListener {
    public final Context context;
    public final RateUsDialog dialog;

    public RatingClickListener(RateUsDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Task<Void> flow;
        RateUsDialog rateDialog = this.dialog;
        float currentRating = RateUsDialog.getCurrentRating(rateDialog);
        View ratingView = RateUsDialog.getRatingViewLin(rateDialog);
        // Ratings below 4.0, such as 3.5, take the feedback path and return early, so the close
        // click at the end is skipped.
        if (currentRating < 4.0f) {
            ratingView.setVisibility(View.GONE);
            RateUsDialog.getTxtFeedback(rateDialog).setVisibility(View.VISIBLE);
            RateUsDialog.getRateNowLaterLin(rateDialog).setVisibility(View.GONE);
            RateUsDialog.getCloseLin(rateDialog).setVisibility(View.VISIBLE);
            SharedPreferences pref = this.context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
            // The default of 1 means the first low rating stores 2.
            int rating_cont = pref.getInt("rate_count", 1);
            pref.edit().putInt("rate_count", rating_cont + 1).apply();
            return;
        }
        ratingView.setVisibility(View.VISIBLE);
        RateUsDialog.getTxtFeedback(rateDialog).setVisibility(View.GONE);
        RateUsDialog.getRateNowLaterLin(rateDialog).setVisibility(View.VISIBLE);
        RateUsDialog.getCloseLin(rateDialog).setVisibility(View.GONE);
        ReviewInfo reviewInfo = RateUsDialog.getReviewInfo(rateDialog);
        if (reviewInfo != null) {
            // The context must be an Activity for this cast to succeed, and the cast sits outside
            // the try block.
            flow = RateUsDialog.getManager(rateDialog).launchReviewFlow((Activity) this.context, reviewInfo);
            try {
                Log.e("review", " flow.isSuccessful :: " + flow.isSuccessful());
                // getResult is only called on a successful task, because calling it otherwise
                // throws.
                Log.e("review", " flow.getResult :: " + (flow.isSuccessful() ? flow.getResult() : null));
                Log.e("review", " flow.isComplete :: " + flow.isComplete());
                Log.e("review", " flow.getException :: " + flow.getException());
                flow.addOnCompleteListener(new CompleteListener(this));
                flow.addOnSuccessListener(new SuccessListener(this));
                flow.addOnFailureListener(new FailureListener(this));
            } catch (Exception ex) {

                SharedPreferences pref2 = this.context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
                int rating_cont2 = pref2.getInt("rate_count", 1);
                pref2.edit().putInt("rate_count", rating_cont2 + 1).apply();
                Log.e("review", " in app rating dialog show");
                Log.e("review", " Exception not show dialog error :: " + ex.getMessage());
                RateUsDialog.CallBackListener listener = RateUsDialog.getListener(rateDialog);
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        } else {

            Log.e("review", " not show dialog");
            RateUsDialog.CallBackListener listener = RateUsDialog.getListener(rateDialog);
            if (listener != null) {
                listener.onComplete();
            }
        }
        // Closes the dialog through the close text's own click handler.
        RateUsDialog.getTxtClose(rateDialog).performClick();
    }
}
