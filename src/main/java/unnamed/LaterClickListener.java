package unnamed;

import android.view.View;

import inapp.apprating.ratingdialog.RateUsDialog;

/**
 * Later: records "later_click" in the "app_rater" preferences, so the next automatic prompts are
 * skipped, and closes the dialog.
 */
public final class LaterClickListener implements View.OnClickListener {
    public final RateUsDialog dialog;
    /**
     * The `laterBtnVisibility` the dialog was shown with.
     */
    public final boolean status;

    public LaterClickListener(RateUsDialog dialog, boolean status) {
        this.dialog = dialog;
        this.status = status;
    }

    @Override
    public final void onClick(View view) {
        RateUsDialog.getEditor(dialog).putBoolean("later_click", true).apply();
        RateUsDialog.getDialog(dialog).dismiss();
    }
}
