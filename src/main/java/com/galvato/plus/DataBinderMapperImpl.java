/*
 * Connects seven layouts to their binding classes for the androidx data binding library.
 * getLayoutId turns a root view's tag string into a layout id through InnerLayoutIdLookup.
 * getDataBinder goes the other way: it turns that layout id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the view's tag is the exact expected string, and only
 * then builds the matching binding. convertBrIdToString turns the ids declared in BR back into
 * their names. The base adapters mapper is listed as a dependency for layouts not handled here.
 */
package com.galvato.plus;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.galvato.plus.databinding.CalendarItemBindingImpl;
import com.galvato.plus.databinding.FirstCalendarItemBindingImpl;
import com.galvato.plus.databinding.FirstHomeTypeBindingImpl;
import com.galvato.plus.databinding.PackItemBindingImpl;
import com.galvato.plus.databinding.SecondeHomeTypeBindingImpl;
import com.galvato.plus.databinding.ThirdCalendarItemBindingImpl;
import com.galvato.plus.databinding.TvItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * has to mean "not a layout of this mapper" in the > 0 checks below.
   */
  private static final int LAYOUT_CALENDARITEM = 1;

  private static final int LAYOUT_FIRSTCALENDARITEM = 2;

  private static final int LAYOUT_FIRSTHOMETYPE = 3;

  private static final int LAYOUT_PACKITEM = 4;

  private static final int LAYOUT_SECONDEHOMETYPE = 5;

  private static final int LAYOUT_THIRDCALENDARITEM = 6;

  private static final int LAYOUT_TVITEM = 7;

  /**
   * Holds one entry for each of the seven layouts and is filled once in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_item, LAYOUT_CALENDARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.first_calendar_item, LAYOUT_FIRSTCALENDARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.first_home_type, LAYOUT_FIRSTHOMETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack_item, LAYOUT_PACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seconde_home_type, LAYOUT_SECONDEHOMETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.third_calendar_item, LAYOUT_THIRDCALENDARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tv_item, LAYOUT_TVITEM);
  }

  /**
   * Returns a new list each call holding one mapper, from
   * androidx.databinding.library.baseAdapters.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layoutId that is not in the table yields 0, skips the whole block and ends in the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails hard here rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its one tag string; for example the calendar_item id maps to 1, tag
      // "layout/calendar_item_0" builds a CalendarItemBindingImpl, while a tag ending in "_1"
      // throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_CALENDARITEM: {
          if ("layout/calendar_item_0".equals(tag)) {
            return new CalendarItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for calendar_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FIRSTCALENDARITEM: {
          if ("layout/first_calendar_item_0".equals(tag)) {
            return new FirstCalendarItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for first_calendar_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FIRSTHOMETYPE: {
          if ("layout/first_home_type_0".equals(tag)) {
            return new FirstHomeTypeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for first_home_type is invalid. Received: " + tag);
        }
        case  LAYOUT_PACKITEM: {
          if ("layout/pack_item_0".equals(tag)) {
            return new PackItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pack_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SECONDEHOMETYPE: {
          if ("layout/seconde_home_type_0".equals(tag)) {
            return new SecondeHomeTypeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for seconde_home_type is invalid. Received: " + tag);
        }
        case  LAYOUT_THIRDCALENDARITEM: {
          if ("layout/third_calendar_item_0".equals(tag)) {
            return new ThirdCalendarItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for third_calendar_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TVITEM: {
          if ("layout/tv_item_0".equals(tag)) {
            return new TvItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tv_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layoutId this mapper does not know.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check; a tag missing from the map returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only the presence of a tag is checked; no binding is built from a view array, so this method
    // ends in null or the exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that was never put, so callers can receive null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Maps each id declared in BR back to its name; the pairs must match the BR constants.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "article");
      sKeys.put(2, "itemClickListener");
      sKeys.put(3, "match");
      sKeys.put(4, "pack");
      sKeys.put(5, "tvRow");
    }

    private InnerBrLookup() {}
  }

  /**
   * Maps each root tag string checked in getDataBinder to its layout id, the reverse of that
   * check.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/calendar_item_0", com.galvato.plus.R.layout.calendar_item);
      sKeys.put("layout/first_calendar_item_0", com.galvato.plus.R.layout.first_calendar_item);
      sKeys.put("layout/first_home_type_0", com.galvato.plus.R.layout.first_home_type);
      sKeys.put("layout/pack_item_0", com.galvato.plus.R.layout.pack_item);
      sKeys.put("layout/seconde_home_type_0", com.galvato.plus.R.layout.seconde_home_type);
      sKeys.put("layout/third_calendar_item_0", com.galvato.plus.R.layout.third_calendar_item);
      sKeys.put("layout/tv_item_0", com.galvato.plus.R.layout.tv_item);
    }

    private InnerLayoutIdLookup() {}
  }
}
