package ixlabex.facebeautyscore.facebeautycompare.utils;

import android.app.Activity;

import inapp.apprating.ratingdialog.RateUsDialog;

/**
 * Builds the rate dialog for an activity; the caller decides with `check` whether it shows.
 */
public class RateUsUtils {

    public RateUsDialog initRating(Activity activity) {
        // No callback: the dialog itself closes once the review request is done.
        return new RateUsDialog(activity, null);
    }
}
