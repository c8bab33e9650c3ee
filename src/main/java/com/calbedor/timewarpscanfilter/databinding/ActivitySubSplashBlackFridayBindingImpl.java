package com.calbedor.timewarpscanfilter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for a layout with no variables and no observed fields, so a rebind only clears the dirty
 * flag.
 */
public class ActivitySubSplashBlackFridayBindingImpl extends ActivitySubSplashBlackFridayBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // view id -> index in the bindings array
    static {
        sViewsWithIds.put(2131361992, 1);
        sViewsWithIds.put(2131362306, 2);
        sViewsWithIds.put(2131362937, 3);
        sViewsWithIds.put(2131362935, 4);
        sViewsWithIds.put(2131362206, 5);
        sViewsWithIds.put(2131362932, 6);
        sViewsWithIds.put(2131361995, 7);
        sViewsWithIds.put(2131362938, 8);
        sViewsWithIds.put(2131362940, 9);
        sViewsWithIds.put(2131361994, 10);
        sViewsWithIds.put(2131362939, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySubSplashBlackFridayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots are the root at index 0 plus the eleven ids below at indices 1 to 11.
        // Adding an id means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySubSplashBlackFridayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type of the view at that id, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // This runs before setRootTag. If this slot is the root view, clearing its tag afterwards
        // would erase the binding stored there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flag 1 is the only bit used, and setting it makes the first rebind pass run once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every id is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
