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
        activity.getBinding().statusText.setText(activity.getString(R.string.win_message, " " + index * 6));
    }
}
