/*
 * Abstract binding for the activity_progress_bar_web layout that holds its ConstraintLayout root
 * and WebView. inflate creates the views detached from any parent, and bind wraps a view already
 * inflated from that layout; both use the default binding component.
 */
package com.cydato.legendsslots.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cydato.legendsslots.R;

public abstract class ActivityProgressBarWebBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final WebView webView;

    public ActivityProgressBarWebBinding(Object _bindingComponent, View _root,
                                            ConstraintLayout root,
                                            WebView webView) {
        // The 0 declares no observable local fields.
        super(_bindingComponent, _root, 0);
        // This field is separate from ViewDataBinding's own root reference; the subclass fills it
        // from slot 0 of the mapped views.
        this.root = root;
        this.webView = webView;
    }


    @NonNull
    public static ActivityProgressBarWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_progress_bar_web, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProgressBarWebBinding bind(@NonNull View view) {
        return (ActivityProgressBarWebBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_progress_bar_web);
    }

   
}
