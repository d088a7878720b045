package unnamed;

import android.view.View;

import inapp.apprating.ratingdialog.RateUsDialog;

/**
 * Never: records "never_show" in the "app_rater" preferences, which stops automatic prompts, and
 * closes the dialog.
 */
public final class NeverClickListener implements View.OnClickListener {
    public final RateUsDialog dialog;

    public NeverClickListener(RateUsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RateUsDialog.getEditor(dialog).putBoolean("never_show", true).apply();
        RateUsDialog.getDialog(dialog).dismiss();
    }
}
