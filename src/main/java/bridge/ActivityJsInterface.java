package bridge;

import android.app.Activity;

/**
 * The object that the web screen hands its pages as "Android".
 */
public final class ActivityJsInterface {

    public final Activity activity;

    public ActivityJsInterface(Activity activity) {
        this.activity = activity;
    }
}
