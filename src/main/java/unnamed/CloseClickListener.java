package unnamed;

import android.view.View;

import inapp.apprating.ratingdialog.RateUsDialog;

/**
 * Close: dismisses the dialog. The rate button also ends here after the review request.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final RateUsDialog dialog;

    public CloseClickListener(RateUsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RateUsDialog.getDialog(dialog).dismiss();
    }
}
