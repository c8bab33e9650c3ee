/*
 * Builds typed fields for the RelativeLayout root and eleven id-tagged views, one of them a
 * PlayerView, from a single walk of the view tree at construction. A static table puts each id in
 * a slot of a twelve-element array filled by mapBindings. The private constructor casts those
 * slots into the superclass constructor. No variables or observed fields exist, so the dirty flag
 * only marks a pending rebind.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calbedor.timewarpscanfilter.R;

public class ActivitySubSplashNewYearBindingImpl extends ActivitySubSplashNewYearBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // view id -> index in the bindings array
    static {
        // Ids occupy slots 1 to 11 and the root takes slot 0. The constructor reads these same
        // numbers, so a slot change here needs the matching cast changed too.
        sViewsWithIds.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.ivTitle, 2);
        sViewsWithIds.put(R.id.btnClose, 3);
        sViewsWithIds.put(R.id.footerLayout, 4);
        sViewsWithIds.put(R.id.btnFreeTrial, 5);
        sViewsWithIds.put(R.id.tvButtonFreeTrialDesc, 6);
        sViewsWithIds.put(R.id.btnMonthly, 7);
        sViewsWithIds.put(R.id.tvButtonMonthlyPrice, 8);
        sViewsWithIds.put(R.id.btnWeekly, 9);
        sViewsWithIds.put(R.id.tvButtonWeeklyPrice, 10);
        sViewsWithIds.put(R.id.tvPolicyDesc, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySubSplashNewYearBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is the top slot plus one; adding a view needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySubSplashNewYearBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters: bindings[3], from R.id.btnClose, goes first
        // and bindings[1], from R.id.videoView, goes last as a PlayerView. The 0 means no
        // observable fields, matching onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Begins with a pending rebind, so the first executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; it replaces the all-ones starting value.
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
        // No layout variables exist, so the arguments go unused and true is returned.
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
            // No variable values are applied, so a rebind just clears the flag; hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0L;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
