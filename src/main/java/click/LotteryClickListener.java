/*
 * Mirrors the lottery's progress in the main screen's status text: start shows the running
 * message, and end turns a ring step into a grid cell and shows the win message with that cell's
 * label.
 */
package click;

import com.cydato.legendsslots.R;
import com.cydato.legendsslots.controller.MainActivity;
import com.cydato.legendsslots.view.lotter.LotteryView;

public final class LotteryClickListener implements LotteryView.ResultListener {

    public final MainActivity activity;

    public LotteryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void start() {
        activity.getBinding().statusText.setText(R.string.status_running);
    }

    @Override
    public final void end(int index) {
        // Ring steps 0 to 7 light cells 0, 1, 2, 5, 8, 7, 6 and 3, as in LotteryView.onDraw.
        int cell = new int[] {0, 1, 2, 5, 8, 7, 6, 3}[index];
        // Step 3 gives cell 5, so the label is lottery_labels[5]; a step outside 0 to 7 throws.
        String prize = activity.getResources().getStringArray(R.array.lottery_labels)[cell];
        activity.getBinding().statusText.setText(activity.getString(R.string.win_message, " " + prize));
    }
}
