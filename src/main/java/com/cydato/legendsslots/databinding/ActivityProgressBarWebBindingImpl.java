/*
 * Concrete binding for activity_progress_bar_web. mapBindings fills a two-slot array, with the
 * root in slot 0 and the web_view id in slot 1, and the constructor passes both to the superclass.
 * With no variables or expressions, invalidateAll only sets the dirty flag and requests a rebind,
 * and executeBindings clears the flag without touching any view.
 */
package com.cydato.legendsslots.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydato.legendsslots.R;

public class ActivityProgressBarWebBindingImpl extends ActivityProgressBarWebBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Read and written only inside synchronized blocks; while it is nonzero, hasPendingBindings
     * reports true.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.web_view, 1);
    }

    public ActivityProgressBarWebBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 2 is the array size: the root plus the single id in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds));
    }

    private ActivityProgressBarWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (WebView) bindings[1]);
        // Clears the layout tag left on the root field's view, then setRootTag records this
        // binding on the root.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
            // Accepts any variable id and ignores the value.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
