/*
 * On a click, starts ProgressBarWebActivity from the main activity with the page at index in
 * web_pages as its "web" extra.
 */
package click;

import android.content.Intent;
import android.view.View;

import com.cydato.legendsslots.R;
import com.cydato.legendsslots.controller.MainActivity;
import com.cydato.legendsslots.controller.ProgressBarWebActivity;

public final class ButtonClickListener implements View.OnClickListener {

    public final MainActivity activity;

    // Which page of R.array.web_pages to open.
    public final int index;

    public ButtonClickListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, ProgressBarWebActivity.class);
        // The array is looked up on each click, so an out-of-range index throws only when the
        // button is clicked.
        intent.putExtra("web", activity.getResources().getStringArray(R.array.web_pages)[index]);
        activity.startActivity(intent);
    }
}
