package dialog;

import android.content.DialogInterface;

import com.cydato.legendsslots.view.lotter.LotteryView;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    public final LotteryView view;

    public CancelClickListener(LotteryView view) {
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Closes the start dialog; spinning stays false, so no draw starts.
        view.startDialog.dismiss();
    }
}
