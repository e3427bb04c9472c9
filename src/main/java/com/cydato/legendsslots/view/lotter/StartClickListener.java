/*
 * Starts a draw when OK is pressed on the confirmation dialog: it sets spinning on the
 * LotteryView, invalidates so onDraw begins stepping, then calls the listener's start if one is
 * set.
 */
package com.cydato.legendsslots.view.lotter;

import android.content.DialogInterface;

public final class StartClickListener implements DialogInterface.OnClickListener {

    public final LotteryView view;

    public StartClickListener(LotteryView view) {
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        view.spinning = true;
        view.invalidate();
        if (view.resultListener != null) {
            view.resultListener.start();
        }
    }
}
