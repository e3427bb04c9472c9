/*
 * Concrete binding for activity_main. The static table gives each view id a slot, and mapBindings
 * walks the root once to fill an eight-slot array, with slot 0 holding the root. The constructor
 * hands five of those slots to the superclass fields. With no variables or expressions, the dirty
 * flag only records that a rebind was requested, and executeBindings just clears it.
 */
package com.cydato.legendsslots.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cydato.legendsslots.R;
import com.cydato.legendsslots.view.lotter.LotteryView;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set. invalidateAll sets it to 1 and executeBindings sets it to 0, and
     * hasPendingBindings reads it under the same lock.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slot numbers index the array built by mapBindings; lottery_back and lottery_shade are
        // looked up but stored in no field.
        sViewsWithIds.put(R.id.lottery_view, 1);
        sViewsWithIds.put(R.id.lottery_back, 2);
        sViewsWithIds.put(R.id.lottery_shade, 3);
        sViewsWithIds.put(R.id.right_button, 4);
        sViewsWithIds.put(R.id.title_text, 5);
        sViewsWithIds.put(R.id.left_button, 6);
        sViewsWithIds.put(R.id.status_text, 7);
    }

    public ActivityMainBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 8 is the array size: the root in slot 0 plus the seven ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes,
                sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: title 5, left 6, right 4, lottery 1, status 7, so
        // changing the table means changing these casts too.
        super(bindingComponent, root, (TextView) bindings[5], (ImageButton) bindings[6], (ImageButton) bindings[4], (LotteryView) bindings[1], (TextView) bindings[7]);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass, which only clears the
        // flag.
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
            // Reports any variable id as accepted and stores nothing.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
