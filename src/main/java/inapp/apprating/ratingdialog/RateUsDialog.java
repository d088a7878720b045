/*
 * Builds and runs a star-rating prompt backed by Google Play in-app review. The constructor
 * inflates the dialog and at once asks Play for review info, and separate request listeners handle
 * the outcome. check reads the "app_rater" preferences to decide whether an automatic prompt may
 * appear, then calls showDialog. showDialog wires click, rating and key listeners that each hold a
 * reference to this object. Those listeners reach its views, animators, preference editor, review
 * state and caller callback through the static accessors, so its fields are state shared with
 * them. The theme and setter methods restyle views that exist from construction.
 */
package inapp.apprating.ratingdialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.willy.ratingbar.ScaleRatingBar;

import ixlabex.facebeautyscore.facebeautycompare.R;

import unnamed.CloseClickListener;
import unnamed.DialogKeyListener;
import unnamed.LaterClickListener;
import unnamed.NeverClickListener;
import unnamed.RatingAnimatorListener;
import unnamed.RatingAnimatorUpdateListener;
import unnamed.RatingBarTouchListener;
import unnamed.RatingChangeListener;
import unnamed.ReviewRequestFailureListener;
import unnamed.ReviewRequestSuccessListener;

public class RateUsDialog {

    /**
     * Automatic prompts stop once the stored "rate_count" reaches this value. With the default of
     * 1 a prompt is allowed, and with 2 or more check returns false while status is true.
     */
    private static final int MAX_RATE_PROMPT = 2;
    private final CardView mainCard;

    private final ScaleRatingBar ratingBar;
    private final ConstraintLayout rateNowLaterLin;
    private final LinearLayout ratingViewLin;
    private final LinearLayout closeLin;
    private final TextView txtClose;
    private final TextView txtNever;
    private final TextView txtLater;
    private final TextView txtRate;
    private final TextView txtFeedback;
    private final TextView title;
    private final TextView txtMsg;
    /**
     * Starts as the constructor's context and is replaced on every check call; inAppRating and
     * lightTheme read it from here.
     */
    private Context context;
    private float currentRating = 0f;
    /**
     * May be null; the success, failure and completion listeners each check it before calling it.
     */
    private final CallBackListener listener;
    private final SharedPreferences prefs;
    /**
     * A single editor shared with the listener classes through getEditor; each write in check is
     * applied on its own.
     */
    private final SharedPreferences.Editor editor;
    /**
     * Stays null when Play services are unavailable or creating it threw, so getManager can return
     * null.
     */
    private ReviewManager manager;
    /**
     * Null until setReviewInfo is called; nothing inside this class sets it.
     */
    private ReviewInfo reviewInfo = null;
    private boolean status = true;
    /**
     * Remembers the setNeverButtonVisibility choice so showDialog does not re-show a never button
     * the caller hid.
     */
    private boolean neverVisible = true;
    private final Dialog dialog;
    /**
     * anim1 is rebuilt on each check call; anim2 is only assigned from outside through setAnim2.
     */
    private ValueAnimator anim1;
    private ValueAnimator anim2;

    public RateUsDialog(Context context, CallBackListener callBackListener) {
        this.context = context;
        this.listener = callBackListener;
        prefs = context.getSharedPreferences("app_rater", Context.MODE_PRIVATE);
        editor = prefs.edit();
        dialog = new Dialog(context, R.style.RateUsDialogTheme);
        // The window feature must be requested before setContentView, which would otherwise throw.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setDimAmount(0.7f);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The back key can cancel the dialog, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.rate_us_dialog);
        mainCard = dialog.findViewById(R.id.mainCard);
        title = dialog.findViewById(R.id.title);
        txtMsg = dialog.findViewById(R.id.txtMsg);
        ratingBar = dialog.findViewById(R.id.ratingBar);
        txtFeedback = dialog.findViewById(R.id.txtFeedback);
        rateNowLaterLin = dialog.findViewById(R.id.rateNowLaterLin);
        ratingViewLin = dialog.findViewById(R.id.ratingViewLin);
        txtNever = dialog.findViewById(R.id.txtNever);
        txtLater = dialog.findViewById(R.id.txtLater);
        txtRate = dialog.findViewById(R.id.txtRate);
        closeLin = dialog.findViewById(R.id.closeLin);
        txtClose = dialog.findViewById(R.id.txtClose);
        // Starts fetching review info during construction, so it may be ready by the time the user
        // picks a rating.
        inAppRating();
    }

    private void inAppRating() {
        int responseCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Play services report success as 0 (ConnectionResult.SUCCESS). On any other result no
        // manager is created and no request is made.
        if (responseCode == 0) {
            try {
                manager = ReviewManagerFactory.create(context);
                Task<ReviewInfo> request = manager.requestReviewFlow();
                // The outcome is handed to these two listeners, which receive this dialog; nothing
                // here waits for the request.
                request.addOnSuccessListener(new ReviewRequestSuccessListener(this));
                request.addOnFailureListener(new ReviewRequestFailureListener(this));
            } catch (RuntimeException e) {
                Log.e("review", "Error is :: " + e.getMessage());
            }
        }
    }

    /**
     * Returns true after showing the dialog, or false without showing it. With status false every
     * gate is skipped and the dialog opens with the never button hidden. With status true the
     * gates below apply in order.
     */
    public boolean check(Context context, boolean status) {
        this.context = context;
        // The entrance animation and rating-bar touch handling are set up before any gate,
        // whatever the method returns.
        anim1 = ValueAnimator.ofInt(0, 5);
        anim1.setDuration(700);
        anim1.addUpdateListener(new RatingAnimatorUpdateListener(this));
        anim1.addListener(new RatingAnimatorListener(this));
        anim1.start();
        ratingBar.setOnTouchListener(new RatingBarTouchListener(this));
        // A stored never_show flag blocks automatic prompts but not calls made with status false.
        if (prefs.getBoolean("never_show", false) && status) return false;
        else {
            // Automatic prompts need more than 24 hours (86,400,000 ms) since launch_date_time.
            // When no time is stored, the default 0 lets the first prompt through. An automatic
            // call inside the window falls to the else branch and returns false.
            if (System.currentTimeMillis() > prefs.getLong("launch_date_time", 0) + (1000 * 60 * 60 * 24) || !status) {
                boolean laterClick = prefs.getBoolean("later_click", false);
                int launchCount = prefs.getInt("later_count", 1);
                // After a later click, each automatic call past the window bumps later_count from
                // its default 1 to 2, 3, 4 and then 5. At 5 the flag and counter reset, but that
                // call still returns false, so four calls are suppressed. launch_date_time is not
                // updated on this path, so each following call also counts.
                if (laterClick) {
                    if (status) {
                        editor.putInt("later_count", ++launchCount).apply();
                        if (launchCount == 5) {
                            editor.putBoolean("later_click", false).apply();
                            editor.putInt("later_count", 1).apply();
                        }
                        return false;
                    }
                } else if (prefs.getInt("rate_count", 1) >= MAX_RATE_PROMPT) {
                    if (status) return false;
                }
            } else return false;
        }
        // Only automatic prompts restart the 24 hour window; a status false call leaves the stored
        // time unchanged.
        if (status) {
            editor.putLong("launch_date_time", System.currentTimeMillis()).apply();
        }
        showDialog(context, status);
        return true;
    }

    /**
     * true gives a white card with black title and message; false gives a dark card with white
     * text and grey negative button text. Both branches set the later and never backgrounds to the
     * matching drawable. The positive buttons and stars keep their current styling.
     */
    public void lightTheme(boolean flag) {
        if (flag) {
            this.setCardBGColor(Color.WHITE);
            this.setTitleTextColor(Color.BLACK);
            this.setMessageTextColor(Color.BLACK);
            this.setLaterButtonBG(context.getResources().getDrawable(R.drawable.rate_negative_button_light, null));
            this.setNeverButtonBG(context.getResources().getDrawable(R.drawable.rate_negative_button_light, null));
            this.setNegativeButtonTextColor(context.getResources().getColor(R.color.rate_negative_text_light));
        } else {
            this.setCardBGColor(context.getResources().getColor(R.color.rate_card_dark));
            this.setTitleTextColor(Color.parseColor("#ffffff"));
            this.setMessageTextColor(Color.parseColor("#ffffff"));
            this.setLaterButtonBG(context.getResources().getDrawable(R.drawable.rate_negative_button_dark, null));
            this.setNeverButtonBG(context.getResources().getDrawable(R.drawable.rate_negative_button_dark, null));
            this.setNegativeButtonTextColor(Color.GRAY);
        }
    }

    public void setCardBGColor(int color) {
        mainCard.setCardBackgroundColor(color);
    }

    /**
     * CardView treats the radius as pixels, so the int is used as a pixel value.
     */
    public void setCardCornerRadius(int radius) {
        mainCard.setRadius(radius);
    }

    public void setCloseButtonBG(Drawable drawable) {
        txtClose.setBackground(drawable);
    }

    public void setEmptyStar(Drawable drawable) {
        ratingBar.setEmptyDrawable(drawable);
    }

    public void setFeedBackText(String feedback) {
        txtFeedback.setText(feedback);
    }

    public void setFillStar(Drawable drawable) {
        ratingBar.setFilledDrawable(drawable);
    }

    public void setFillStarHeight(int height) {
        ratingBar.setStarHeight(height);
    }

    public void setLaterButtonBG(Drawable drawable) {
        txtLater.setBackground(drawable);
    }

    /**
     * Also applied to the feedback text, so both message texts share one font; setMessageTextColor
     * does the same for colour.
     */
    public void setMessageFont(Typeface typeface) {
        txtMsg.setTypeface(typeface);
        txtFeedback.setTypeface(typeface);
    }

    public void setMessageText(String text) {
        txtMsg.setText(text);
    }

    public void setMessageTextColor(int color) {
        txtMsg.setTextColor(color);
        txtFeedback.setTextColor(color);
    }

    /**
     * The negative buttons are never and later; the positive setters below style rate and close.
     */
    public void setNegativeButtonFont(Typeface typeface) {
        txtNever.setTypeface(typeface);
        txtLater.setTypeface(typeface);
    }

    public void setNegativeButtonTextColor(int color) {
        txtNever.setTextColor(color);
        txtLater.setTextColor(color);
    }

    public void setNeverButtonBG(Drawable drawable) {
        txtNever.setBackground(drawable);
    }

    /**
     * Stored as well as applied, because showDialog would otherwise make the never button visible
     * again on automatic prompts.
     */
    public void setNeverButtonVisibility(boolean display) {
        neverVisible = display;
        if (display) txtNever.setVisibility(View.VISIBLE);
        else txtNever.setVisibility(View.GONE);
    }

    public void setPositiveButtonFont(Typeface typeface) {
        txtRate.setTypeface(typeface);
        txtClose.setTypeface(typeface);
    }

    public void setPositiveButtonTextColor(int color) {
        txtRate.setTextColor(color);
        txtClose.setTextColor(color);
    }

    public void setRateButtonBG(Drawable drawable) {
        txtRate.setBackground(drawable);
    }

    public void setStarWidth(int width) {
        ratingBar.setStarWidth(width);
    }

    public void setTextClose(String cancel) {
        txtClose.setText(cancel);
    }

    public void setTextLater(String later) {
        txtLater.setText(later);
    }

    public void setTextNever(String never) {
        txtNever.setText(never);
    }

    public void setTextRate(String rate) {
        txtRate.setText(rate);
    }

    public void setTitleFont(Typeface typeface) {
        title.setTypeface(typeface);
    }

    public void setTitleText(String title) {
        this.title.setText(title);
    }

    public void setTitleTextColor(int color) {
        title.setTextColor(color);
    }

    /**
     * laterBtnVisibility controls the never button here. false hides it, and true shows it only if
     * setNeverButtonVisibility has not turned it off, otherwise leaving it as it is. Each call
     * installs new listener objects that replace those from an earlier call, and the later
     * listener receives the same flag.
     */
    public void showDialog(Context context, boolean laterBtnVisibility) {
        if (laterBtnVisibility) {
            if (neverVisible) txtNever.setVisibility(View.VISIBLE);
        } else txtNever.setVisibility(View.GONE);
        ratingBar.setOnRatingChangeListener(new RatingChangeListener(this));
        txtRate.setOnClickListener(new RatingClickListener(this, context));
        txtLater.setOnClickListener(new LaterClickListener(this, laterBtnVisibility));
        txtNever.setOnClickListener(new NeverClickListener(this));
        txtClose.setOnClickListener(new CloseClickListener(this));
        dialog.setOnKeyListener(new DialogKeyListener(this));
        dialog.show();
    }

    // Static accessors used by the dialog's listener classes
    public static LinearLayout getCloseLin(RateUsDialog dialog) {
        return dialog.closeLin;
    }

    public static Dialog getDialog(RateUsDialog dialog) {
        return dialog.dialog;
    }

    public static TextView getTxtFeedback(RateUsDialog dialog) {
        return dialog.txtFeedback;
    }

    public static LinearLayout getRatingViewLin(RateUsDialog dialog) {
        return dialog.ratingViewLin;
    }

    public static ConstraintLayout getRateNowLaterLin(RateUsDialog dialog) {
        return dialog.rateNowLaterLin;
    }

    public static ScaleRatingBar getRatingBar(RateUsDialog dialog) {
        return dialog.ratingBar;
    }

    public static ValueAnimator getAnim1(RateUsDialog dialog) {
        return dialog.anim1;
    }

    public static ValueAnimator getAnim2(RateUsDialog dialog) {
        return dialog.anim2;
    }

    public static SharedPreferences.Editor getEditor(RateUsDialog dialog) {
        return dialog.editor;
    }

    public static float getCurrentRating(RateUsDialog dialog) {
        return dialog.currentRating;
    }

    public static void setCurrentRating(RateUsDialog dialog, float rating) {
        dialog.currentRating = rating;
    }

    /**
     * Returns null when Play services were unavailable or creating the manager failed.
     */
    public static ReviewManager getManager(RateUsDialog dialog) {
        return dialog.manager;
    }

    /**
     * Null until setReviewInfo has been called, so callers must handle missing review info.
     */
    public static ReviewInfo getReviewInfo(RateUsDialog dialog) {
        return dialog.reviewInfo;
    }

    public static void setReviewInfo(RateUsDialog dialog, ReviewInfo reviewInfo) {
        dialog.reviewInfo = reviewInfo;
    }

    public static TextView getTxtClose(RateUsDialog dialog) {
        return dialog.txtClose;
    }

    public static void setAnim2(RateUsDialog dialog, ValueAnimator anim) {
        dialog.anim2 = anim;
    }

    /**
     * Null when the caller passed no callback.
     */
    public static CallBackListener getListener(RateUsDialog dialog) {
        return dialog.listener;
    }

    public static boolean isStatus(RateUsDialog dialog) {
        return dialog.status;
    }

    public static void setStatus(RateUsDialog dialog, boolean status) {
        dialog.status = status;
    }

    /**
     * Implemented by the caller. SuccessListener, FailureListener and CompleteListener invoke
     * onSuccess, onFailure and onComplete when the task they are attached to succeeds, fails or
     * finishes.
     */
    public interface CallBackListener {
        void onComplete();

        void onFailure();

        void onSuccess();
    }

}
