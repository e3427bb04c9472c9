/*
 * Closes the dialog whose button was pressed, and does nothing else.
 */
package dialog;

import android.content.DialogInterface;

public final class ResultOkListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
