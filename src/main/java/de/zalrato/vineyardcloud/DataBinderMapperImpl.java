/*
 * Maps the layout resource ids of twelve data-binding layouts to their binding classes, and maps
 * them back. getDataBinder turns a resource id into a local id from 1 to 12 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the tag string expected
 * for that layout and builds the matching binding; unknown layouts yield null. getLayoutId goes
 * the other way, from a tag string to a resource id, via InnerLayoutIdLookup, and
 * convertBrIdToString turns a binding variable id into its name via InnerBrLookup.
 * collectDependencies adds the mapper of the androidx base adapters library.
 */
package de.zalrato.vineyardcloud;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.zalrato.vineyardcloud.databinding.FragmentCyclicOrderBaseBindingImpl;
import de.zalrato.vineyardcloud.databinding.FragmentCyclicOrderTemplateBindingImpl;
import de.zalrato.vineyardcloud.databinding.FragmentEquipmentTypeBindingImpl;
import de.zalrato.vineyardcloud.databinding.FragmentManagementUnitBindingImpl;
import de.zalrato.vineyardcloud.databinding.FragmentOrderBaseBindingImpl;
import de.zalrato.vineyardcloud.databinding.FragmentOrderPlantProtection2BindingImpl;
import de.zalrato.vineyardcloud.databinding.FragmentPoiBaseBindingImpl;
import de.zalrato.vineyardcloud.databinding.FragmentSiteBaseBindingImpl;
import de.zalrato.vineyardcloud.databinding.FragmentSiteFertVineyardDataBindingImpl;
import de.zalrato.vineyardcloud.databinding.FragmentSiteOtherBindingImpl;
import de.zalrato.vineyardcloud.databinding.FragmentSitePlantingBindingImpl;
import de.zalrato.vineyardcloud.databinding.ItemTimeLogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 12 without gaps. 0 is kept free because SparseIntArray.get returns 0
   * for a missing key, and getDataBinder reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_FRAGMENTCYCLICORDERBASE = 1;

  private static final int LAYOUT_FRAGMENTCYCLICORDERTEMPLATE = 2;

  private static final int LAYOUT_FRAGMENTEQUIPMENTTYPE = 3;

  private static final int LAYOUT_FRAGMENTMANAGEMENTUNIT = 4;

  private static final int LAYOUT_FRAGMENTORDERBASE = 5;

  private static final int LAYOUT_FRAGMENTORDERPLANTPROTECTION2 = 6;

  private static final int LAYOUT_FRAGMENTPOIBASE = 7;

  private static final int LAYOUT_FRAGMENTSITEBASE = 8;

  private static final int LAYOUT_FRAGMENTSITEFERTVINEYARDDATA = 9;

  private static final int LAYOUT_FRAGMENTSITEOTHER = 10;

  private static final int LAYOUT_FRAGMENTSITEPLANTING = 11;

  private static final int LAYOUT_ITEMTIMELOG = 12;

  /**
   * Maps each resource id to its local id and is filled once by the static block below, one entry
   * per constant above. Adding a layout needs a new constant, a case in getDataBinder and a tag in
   * InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cyclic_order_base, LAYOUT_FRAGMENTCYCLICORDERBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cyclic_order_template, LAYOUT_FRAGMENTCYCLICORDERTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_equipment_type, LAYOUT_FRAGMENTEQUIPMENTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_management_unit, LAYOUT_FRAGMENTMANAGEMENTUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_base, LAYOUT_FRAGMENTORDERBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_plant_protection2, LAYOUT_FRAGMENTORDERPLANTPROTECTION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_poi_base, LAYOUT_FRAGMENTPOIBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_site_base, LAYOUT_FRAGMENTSITEBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_site_fert_vineyard_data, LAYOUT_FRAGMENTSITEFERTVINEYARDDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_site_other, LAYOUT_FRAGMENTSITEOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_site_planting, LAYOUT_FRAGMENTSITEPLANTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time_log, LAYOUT_ITEMTIMELOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that is not in the table gives 0, skips the block and ends in the null return,
    // with no exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, a view without a tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag: the layout name with "layout/" in front and "_0" after
      // it. For example, R.layout.item_time_log maps to 12 and reaches LAYOUT_ITEMTIMELOG, where
      // only "layout/item_time_log_0" yields an ItemTimeLogBindingImpl; any other tag throws
      // IllegalArgumentException naming the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCYCLICORDERBASE: {
          if ("layout/fragment_cyclic_order_base_0".equals(tag)) {
            return new FragmentCyclicOrderBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cyclic_order_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCYCLICORDERTEMPLATE: {
          if ("layout/fragment_cyclic_order_template_0".equals(tag)) {
            return new FragmentCyclicOrderTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cyclic_order_template is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEQUIPMENTTYPE: {
          if ("layout/fragment_equipment_type_0".equals(tag)) {
            return new FragmentEquipmentTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_equipment_type is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANAGEMENTUNIT: {
          if ("layout/fragment_management_unit_0".equals(tag)) {
            return new FragmentManagementUnitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_management_unit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERBASE: {
          if ("layout/fragment_order_base_0".equals(tag)) {
            return new FragmentOrderBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERPLANTPROTECTION2: {
          if ("layout/fragment_order_plant_protection2_0".equals(tag)) {
            return new FragmentOrderPlantProtection2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_plant_protection2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOIBASE: {
          if ("layout/fragment_poi_base_0".equals(tag)) {
            return new FragmentPoiBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_poi_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSITEBASE: {
          if ("layout/fragment_site_base_0".equals(tag)) {
            return new FragmentSiteBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_site_base is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSITEFERTVINEYARDDATA: {
          if ("layout/fragment_site_fert_vineyard_data_0".equals(tag)) {
            return new FragmentSiteFertVineyardDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_site_fert_vineyard_data is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSITEOTHER: {
          if ("layout/fragment_site_other_0".equals(tag)) {
            return new FragmentSiteOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_site_other is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSITEPLANTING: {
          if ("layout/fragment_site_planting_0".equals(tag)) {
            return new FragmentSitePlantingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_site_planting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIMELOG: {
          if ("layout/item_time_log_0".equals(tag)) {
            return new ItemTimeLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_time_log is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This variant is for bindings whose layout spans several root views. A null or empty array
    // returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and for a known layout it must be set or a
      // RuntimeException is thrown.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout has a case here, so even a known layout with a tagged first view ends at the
      // null return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from InnerLayoutIdLookup both give 0. For example,
    // "layout/fragment_site_base_0" gives R.layout.fragment_site_base.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 10, so any unknown id yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns exactly one extra mapper, from the androidx base adapters library, to be used
    // alongside this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding variable ids 0 to 10 and their names, with 0 standing for "_all". As a nested
   * holder class, its table is built only when sKeys is first read.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "equipmenttype");
      sKeys.put(2, "hours");
      sKeys.put(3, "managementunit");
      sKeys.put(4, "minutes");
      sKeys.put(5, "order");
      sKeys.put(6, "seconds");
      sKeys.put(7, "site");
      sKeys.put(8, "taskTitle");
      sKeys.put(9, "timelog");
      sKeys.put(10, "vm");
    }
  }

  /**
   * Maps tag strings to resource ids, the reverse of the checks in getDataBinder. Each key must
   * equal the tag that getDataBinder expects for the same layout, or getLayoutId and getDataBinder
   * disagree. Like InnerBrLookup, it is initialised on first use.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/fragment_cyclic_order_base_0", R.layout.fragment_cyclic_order_base);
      sKeys.put("layout/fragment_cyclic_order_template_0", R.layout.fragment_cyclic_order_template);
      sKeys.put("layout/fragment_equipment_type_0", R.layout.fragment_equipment_type);
      sKeys.put("layout/fragment_management_unit_0", R.layout.fragment_management_unit);
      sKeys.put("layout/fragment_order_base_0", R.layout.fragment_order_base);
      sKeys.put("layout/fragment_order_plant_protection2_0", R.layout.fragment_order_plant_protection2);
      sKeys.put("layout/fragment_poi_base_0", R.layout.fragment_poi_base);
      sKeys.put("layout/fragment_site_base_0", R.layout.fragment_site_base);
      sKeys.put("layout/fragment_site_fert_vineyard_data_0", R.layout.fragment_site_fert_vineyard_data);
      sKeys.put("layout/fragment_site_other_0", R.layout.fragment_site_other);
      sKeys.put("layout/fragment_site_planting_0", R.layout.fragment_site_planting);
      sKeys.put("layout/item_time_log_0", R.layout.item_time_log);
    }
  }
}
