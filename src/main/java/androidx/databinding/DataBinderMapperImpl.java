package androidx.databinding;

import android.view.View;

import com.cydato.legendsslots.R;
import com.cydato.legendsslots.databinding.ActivityMainBindingImpl;
import com.cydato.legendsslots.databinding.ActivityProgressBarWebBindingImpl;

/**
 * The app's mapper from layout id to binding, in the place where the data-binding runtime looks
 * for the one that an app's build generates.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_main:
                return new ActivityMainBindingImpl(view, bindingComponent);
            case R.layout.activity_progress_bar_web:
                return new ActivityProgressBarWebBindingImpl(view, bindingComponent);
            default:
                return null;
        }
    }
}
