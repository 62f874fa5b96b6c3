/*
 * Maps layout resource ids to generated binding classes for six layouts. getDataBinder first turns
 * a resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then builds the
 * binding only when the root view's tag exactly matches the expected tag. getLayoutId performs the
 * reverse lookup, tag to resource id, through InnerLayoutIdLookup. convertBrIdToString reads
 * InnerBrLookup, and collectDependencies lists the library's base adapters mapper.
 */
package com.obririx.nuarl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obririx.nuarl.databinding.ActivityHearingCalibrationBindingImpl;
import com.obririx.nuarl.databinding.FragmentAboutTelvazaBindingImpl;
import com.obririx.nuarl.databinding.FragmentSaveProfileBindingImpl;
import com.obririx.nuarl.databinding.LayoutHearingCalibrationOnboardingHostBindingImpl;
import com.obririx.nuarl.databinding.LayoutHearingCalibrationPerformCalibrationBindingImpl;
import com.obririx.nuarl.databinding.LicenseListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this mapper.
   */
  private static final int LAYOUT_ACTIVITYHEARINGCALIBRATION = 1;

  private static final int LAYOUT_FRAGMENTABOUTAUDIODO = 2;

  private static final int LAYOUT_FRAGMENTSAVEPROFILE = 3;

  private static final int LAYOUT_LAYOUTHEARINGCALIBRATIONONBOARDINGHOST = 4;

  private static final int LAYOUT_LAYOUTHEARINGCALIBRATIONPERFORMCALIBRATION = 5;

  private static final int LAYOUT_LICENSELISTITEM = 6;

  /**
   * Capacity 6 matches the six layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hearing_calibration, LAYOUT_ACTIVITYHEARINGCALIBRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_telvaza, LAYOUT_FRAGMENTABOUTAUDIODO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_save_profile, LAYOUT_FRAGMENTSAVEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hearing_calibration_onboarding_host, LAYOUT_LAYOUTHEARINGCALIBRATIONONBOARDINGHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hearing_calibration_perform_calibration, LAYOUT_LAYOUTHEARINGCALIBRATIONPERFORMCALIBRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.license_list_item, LAYOUT_LICENSELISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layout id yields 0, which skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a registered layout, a view with no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHEARINGCALIBRATION: {
          // Each case accepts only the exact tag string. A registered layout whose view carries
          // any other tag throws IllegalArgumentException, and the message includes the tag
          // received.
          if ("layout/activity_hearing_calibration_0".equals(tag)) {
            return new ActivityHearingCalibrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hearing_calibration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTAUDIODO: {
          if ("layout/fragment_about_telvaza_0".equals(tag)) {
            return new FragmentAboutTelvazaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_telvaza is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVEPROFILE: {
          if ("layout/fragment_save_profile_0".equals(tag)) {
            return new FragmentSaveProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_save_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEARINGCALIBRATIONONBOARDINGHOST: {
          if ("layout/layout_hearing_calibration_onboarding_host_0".equals(tag)) {
            return new LayoutHearingCalibrationOnboardingHostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hearing_calibration_onboarding_host is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEARINGCALIBRATIONPERFORMCALIBRATION: {
          if ("layout/layout_hearing_calibration_perform_calibration_0".equals(tag)) {
            return new LayoutHearingCalibrationPerformCalibrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hearing_calibration_perform_calibration is invalid. Received: " + tag);
        }
        case  LAYOUT_LICENSELISTITEM: {
          if ("layout/license_list_item_0".equals(tag)) {
            return new LicenseListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for license_list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a registered layout, only the first view's tag is checked, and a missing tag throws. No
    // case builds a binding here, so a view that has a tag returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A tag absent from the map gives 0 rather than unboxing null.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is mapped, so every other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys must match the tag strings checked in getDataBinder. Adding a layout needs an entry
     * here, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a new constant and a new switch case, or the
     * two lookup directions disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_hearing_calibration_0", R.layout.activity_hearing_calibration);
      sKeys.put("layout/fragment_about_telvaza_0", R.layout.fragment_about_telvaza);
      sKeys.put("layout/fragment_save_profile_0", R.layout.fragment_save_profile);
      sKeys.put("layout/layout_hearing_calibration_onboarding_host_0", R.layout.layout_hearing_calibration_onboarding_host);
      sKeys.put("layout/layout_hearing_calibration_perform_calibration_0", R.layout.layout_hearing_calibration_perform_calibration);
      sKeys.put("layout/license_list_item_0", R.layout.license_list_item);
    }
  }
}
