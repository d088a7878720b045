/*
 * Closes the dialog when back is released; other keys return false and stay with the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import inapp.apprating.ratingdialog.RateUsDialog;

/**
 * The back key dismisses the dialog; other keys are left to it.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final RateUsDialog dialog;

    public DialogKeyListener(RateUsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            RateUsDialog.getDialog(dialog).dismiss();
        }
        // The down event is consumed too, so back is handled only here and closes the dialog once,
        // on release.
        return true;
    }
}
