/*
 * Stand-in for the data-binding runtime's androidx.databinding.DataBinderMapper: the base of the
 * mapper that the app's build supplies, from layout id to binding.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);
}
