/*
 * Abstract binding for the activity_main layout that exposes five of its views as final fields.
 * The concrete subclass finds these views and passes them to the constructor. inflate and bind are
 * the two entry points, and both use the default binding component.
 */
package com.cydato.legendsslots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydato.legendsslots.R;
import com.cydato.legendsslots.view.lotter.LotteryView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageButton leftButton;
    @NonNull
    public final ImageButton rightButton;
    @NonNull
    public final LotteryView lotteryView;
    @NonNull
    public final TextView statusText;

    public ActivityMainBinding(Object _bindingComponent, View _root,
                                  TextView titleText,
                                  ImageButton leftButton,
                                  ImageButton rightButton,
                                  LotteryView lotteryView,
                                  TextView statusText) {
        // The 0 tells ViewDataBinding there are no observable local fields, so nothing is ever
        // reported to onFieldChange.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.lotteryView = lotteryView;
        this.statusText = statusText;
    }


    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place getRoot() into a
        // window or view itself.
        return inflateInternal(inflater, R.layout.activity_main, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Builds the binding for a view already inflated from activity_main and casts the result to
     * this type.
     */
    public static ActivityMainBinding bind(@NonNull View view) {
        return (ActivityMainBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
    }

   
}
