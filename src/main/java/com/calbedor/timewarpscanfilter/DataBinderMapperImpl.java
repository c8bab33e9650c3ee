/*
 * Turns an inflated layout into its binding class for eleven layouts, keyed by resource id and
 * checked against the root view's tag. A resource id goes through INTERNAL_LAYOUT_ID_LOOKUP to a
 * local id from 1 to 11, and the switch in getDataBinder uses that id to pick a binding class once
 * the tag matches "layout/<name>_0". InnerLayoutIdLookup runs the other way, from that tag string
 * back to the resource id, so getLayoutId and getDataBinder agree on the same strings.
 * InnerBrLookup turns binding variable ids into names, and collectDependencies names one further
 * mapper as a dependency.
 */
package com.calbedor.timewarpscanfilter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calbedor.timewarpscanfilter.databinding.ActivityMainBindingImpl;
import com.calbedor.timewarpscanfilter.databinding.ActivitySubSplashBlackFridayBindingImpl;
import com.calbedor.timewarpscanfilter.databinding.ActivitySubSplashCustomBindingImpl;
import com.calbedor.timewarpscanfilter.databinding.ActivitySubSplashHalloweenBindingImpl;
import com.calbedor.timewarpscanfilter.databinding.ActivitySubSplashNewYearBindingImpl;
import com.calbedor.timewarpscanfilter.databinding.ActivitySubSplashXmasBindingImpl;
import com.calbedor.timewarpscanfilter.databinding.DialogExitAppBindingImpl;
import com.calbedor.timewarpscanfilter.databinding.DialogExitBindingImpl;
import com.calbedor.timewarpscanfilter.databinding.DialogNoInternetBindingImpl;
import com.calbedor.timewarpscanfilter.databinding.DialogPermissionBindingImpl;
import com.calbedor.timewarpscanfilter.databinding.ItemNativeAdsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a key it lacks, so 0 must keep
   * meaning "not one of these layouts"; each constant must be unique and match exactly one switch
   * case below.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSUBSPLASHBLACKFRIDAY = 2;

  private static final int LAYOUT_ACTIVITYSUBSPLASHCUSTOM = 3;

  private static final int LAYOUT_ACTIVITYSUBSPLASHHALLOWEEN = 4;

  private static final int LAYOUT_ACTIVITYSUBSPLASHNEWYEAR = 5;

  private static final int LAYOUT_ACTIVITYSUBSPLASHXMAS = 6;

  private static final int LAYOUT_DIALOGEXIT = 7;

  private static final int LAYOUT_DIALOGEXITAPP = 8;

  private static final int LAYOUT_DIALOGNOINTERNET = 9;

  private static final int LAYOUT_DIALOGPERMISSION = 10;

  private static final int LAYOUT_ITEMNATIVEADS = 11;

  /**
   * Maps each R.layout id to one of the local ids above; the capacity of 11 matches the entries
   * put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // A new layout needs an entry here, a case in getDataBinder and its tag in
    // InnerLayoutIdLookup; without the entry here the lookup gives 0 and getDataBinder returns
    // null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calbedor.timewarpscanfilter.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calbedor.timewarpscanfilter.R.layout.activity_sub_splash_black_friday, LAYOUT_ACTIVITYSUBSPLASHBLACKFRIDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calbedor.timewarpscanfilter.R.layout.activity_sub_splash_custom, LAYOUT_ACTIVITYSUBSPLASHCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calbedor.timewarpscanfilter.R.layout.activity_sub_splash_halloween, LAYOUT_ACTIVITYSUBSPLASHHALLOWEEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calbedor.timewarpscanfilter.R.layout.activity_sub_splash_new_year, LAYOUT_ACTIVITYSUBSPLASHNEWYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calbedor.timewarpscanfilter.R.layout.activity_sub_splash_xmas, LAYOUT_ACTIVITYSUBSPLASHXMAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calbedor.timewarpscanfilter.R.layout.dialog_exit, LAYOUT_DIALOGEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calbedor.timewarpscanfilter.R.layout.dialog_exit_app, LAYOUT_DIALOGEXITAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calbedor.timewarpscanfilter.R.layout.dialog_no_internet, LAYOUT_DIALOGNOINTERNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calbedor.timewarpscanfilter.R.layout.dialog_permission, LAYOUT_DIALOGPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calbedor.timewarpscanfilter.R.layout.item_native_ads, LAYOUT_ITEMNATIVEADS);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a one-element list holding the base adapters mapper from the androidx data binding
    // library, which lists that mapper as this one's dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, so the method skips the tag check and returns null instead
    // of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts; a known layout whose root view has no tag throws
      // before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Each case accepts only the exact tag string for its own layout: R.layout.activity_main
          // with tag "layout/activity_main_0" builds ActivityMainBindingImpl, while the same id
          // with any other tag throws IllegalArgumentException that includes the tag received.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSPLASHBLACKFRIDAY: {
          if ("layout/activity_sub_splash_black_friday_0".equals(tag)) {
            return new ActivitySubSplashBlackFridayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_splash_black_friday is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSPLASHCUSTOM: {
          if ("layout/activity_sub_splash_custom_0".equals(tag)) {
            return new ActivitySubSplashCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_splash_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSPLASHHALLOWEEN: {
          if ("layout/activity_sub_splash_halloween_0".equals(tag)) {
            return new ActivitySubSplashHalloweenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_splash_halloween is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSPLASHNEWYEAR: {
          if ("layout/activity_sub_splash_new_year_0".equals(tag)) {
            return new ActivitySubSplashNewYearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_splash_new_year is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSPLASHXMAS: {
          if ("layout/activity_sub_splash_xmas_0".equals(tag)) {
            return new ActivitySubSplashXmasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_splash_xmas is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXIT: {
          if ("layout/dialog_exit_0".equals(tag)) {
            return new DialogExitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXITAPP: {
          if ("layout/dialog_exit_app_0".equals(tag)) {
            return new DialogExitAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit_app is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOINTERNET: {
          if ("layout/dialog_no_internet_0".equals(tag)) {
            return new DialogNoInternetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_no_internet is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPERMISSION: {
          if ("layout/dialog_permission_0".equals(tag)) {
            return new DialogPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNATIVEADS: {
          if ("layout/item_native_ads_0".equals(tag)) {
            return new ItemNativeAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_native_ads is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since every one of the
    // eleven cases either returns a binding or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from InnerLayoutIdLookup both give 0, the same value used above
    // to mean "no layout".
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, because HashMap.get returns null for a
    // missing key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all"; SparseArray.get returns null for every other id, and
    // that null is returned unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the table convertBrIdToString reads; it is filled once, by the static block, when the
   * class is first loaded.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key is the exact tag one case expects and
   * each value is its R.layout id. For example, "layout/dialog_exit_0" gives R.layout.dialog_exit,
   * which INTERNAL_LAYOUT_ID_LOOKUP maps to local id 7 and so to DialogExitBindingImpl.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/activity_main_0", com.calbedor.timewarpscanfilter.R.layout.activity_main);
      sKeys.put("layout/activity_sub_splash_black_friday_0", com.calbedor.timewarpscanfilter.R.layout.activity_sub_splash_black_friday);
      sKeys.put("layout/activity_sub_splash_custom_0", com.calbedor.timewarpscanfilter.R.layout.activity_sub_splash_custom);
      sKeys.put("layout/activity_sub_splash_halloween_0", com.calbedor.timewarpscanfilter.R.layout.activity_sub_splash_halloween);
      sKeys.put("layout/activity_sub_splash_new_year_0", com.calbedor.timewarpscanfilter.R.layout.activity_sub_splash_new_year);
      sKeys.put("layout/activity_sub_splash_xmas_0", com.calbedor.timewarpscanfilter.R.layout.activity_sub_splash_xmas);
      sKeys.put("layout/dialog_exit_0", com.calbedor.timewarpscanfilter.R.layout.dialog_exit);
      sKeys.put("layout/dialog_exit_app_0", com.calbedor.timewarpscanfilter.R.layout.dialog_exit_app);
      sKeys.put("layout/dialog_no_internet_0", com.calbedor.timewarpscanfilter.R.layout.dialog_no_internet);
      sKeys.put("layout/dialog_permission_0", com.calbedor.timewarpscanfilter.R.layout.dialog_permission);
      sKeys.put("layout/item_native_ads_0", com.calbedor.timewarpscanfilter.R.layout.item_native_ads);
    }
  }
}
