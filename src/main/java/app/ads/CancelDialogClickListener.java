/*
 * Holds one shared dialog-button listener that cancels whichever dialog the pressed button belongs
 * to, ignoring which button it was.
 */
package app.ads;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    public static final CancelDialogClickListener instance = new CancelDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
