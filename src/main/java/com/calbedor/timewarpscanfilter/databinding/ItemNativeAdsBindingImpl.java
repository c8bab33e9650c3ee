/*
 * Concrete item_native_ads binding with no bound variables. The constructor resolves the views
 * once through mapBindings and wires the included banner layout as a LayoutBannerControlBinding.
 * The dirty-flag methods only track whether a rebind is pending: invalidateAll sets a flag and
 * requests a rebind, and executeBindings just clears it, because no view values depend on data.
 */
package com.calbedor.timewarpscanfilter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calbedor.timewarpscanfilter.R;

public class ItemNativeAdsBindingImpl extends ItemNativeAdsBinding {

    /**
     * Null, so mapBindings resolves no include through this table. The banner's root arrives in
     * slot 2 and is bound by hand in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views mapped by ID get a fixed slot in the bindings array. nativeAdsLayout goes to
        // slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nativeAdsLayout, 3);
    }
    /**
     * Inner RelativeLayout from slot 1. It is kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Null when slot 2 held no view. Otherwise it wraps the included banner root.
     */
    @Nullable
    private final com.calbedor.timewarpscanfilter.databinding.LayoutBannerControlBinding mboundView11;

    public ItemNativeAdsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots: 0 is itemAds, 1 is mboundView1, 2 is the included banner root
        // and 3 is nativeAdsLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemNativeAdsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            );
        // Clears the tag mapBindings used to find this view, so that tag is not left on the view
        // for other code to read.
        this.itemAds.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // LayoutBannerControlBinding.bind throws a NullPointerException if ad_placeholder or
        // banner_container is missing under the included root.
        this.mboundView11 = bindings[2] != null ? com.calbedor.timewarpscanfilter.databinding.LayoutBannerControlBinding.bind((android.view.View) bindings[2]) : null;
        // Stores this binding on the root view so later lookups on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit exists, so 0x1 marks everything as stale.
                mDirtyFlags = 0x1L;
        }
        // Schedules a pass that ends in executeBindings, which clears the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            // Nothing is bound to data, so the only work is clearing the flags. hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set. The constructor's invalidateAll then narrows it to 0x1, and both
     * values report pending bindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
