/*
 * Resolves data-binding objects for five layouts of this module. getDataBinder first turns a
 * layout resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * the root view's tag against the expected "layout/<name>_0" string before building the matching
 * binding class. getLayoutId maps the other way, from tag string to resource id, and
 * convertBrIdToString turns the ids declared in BR back into names. collectDependencies returns
 * the base adapters mapper as this mapper's single dependency.
 */
package jp.minodex.java.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.minodex.java.ui.databinding.FragmentBrowserBindingImpl;
import jp.minodex.java.ui.databinding.FragmentBrowserNavigationBarBindingImpl;
import jp.minodex.java.ui.databinding.FragmentBrowserPageBindingImpl;
import jp.minodex.java.ui.databinding.ViewHUNBindingImpl;
import jp.minodex.java.ui.databinding.ViewListSectionBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not handled here.
   */
  private static final int LAYOUT_FRAGMENTBROWSER = 1;

  private static final int LAYOUT_FRAGMENTBROWSERNAVIGATIONBAR = 2;

  private static final int LAYOUT_FRAGMENTBROWSERPAGE = 3;

  private static final int LAYOUT_VIEWHUN = 4;

  private static final int LAYOUT_VIEWLISTSECTION = 5;

  /**
   * Keyed by layout resource id and valued by the local constants above; the capacity of 5 matches
   * the five entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browser, LAYOUT_FRAGMENTBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browser_navigation_bar, LAYOUT_FRAGMENTBROWSERNAVIGATIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_browser_page, LAYOUT_FRAGMENTBROWSERPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_h_u_n, LAYOUT_VIEWHUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_list_section, LAYOUT_VIEWLISTSECTION);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id that is not among the five entries gives 0, so the check below fails and the
    // method returns null rather than throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view whose layout id is known but which has no tag is a hard error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBROWSER: {
          // Only this exact tag string is accepted; a view passed with this layout id but any
          // other tag throws IllegalArgumentException instead of building a binding.
          if ("layout/fragment_browser_0".equals(tag)) {
            return new FragmentBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBROWSERNAVIGATIONBAR: {
          if ("layout/fragment_browser_navigation_bar_0".equals(tag)) {
            return new FragmentBrowserNavigationBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_browser_navigation_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBROWSERPAGE: {
          if ("layout/fragment_browser_page_0".equals(tag)) {
            return new FragmentBrowserPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_browser_page is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHUN: {
          if ("layout/view_h_u_n_0".equals(tag)) {
            return new ViewHUNBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_h_u_n is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLISTSECTION: {
          if ("layout/view_list_section_0".equals(tag)) {
            return new ViewListSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_list_section is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; for every layout id, known or not, this overload
      // ends by returning null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // A missing key makes the HashMap return null, which becomes 0 here instead of failing on
    // unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id not in the table, such as 2; 0 gives "_all" and 1 gives
    // "styleManager", matching BR.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base adapters mapper is created on each call, and the list holds exactly one entry.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the table is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "styleManager");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The tag strings here must be the same ones getDataBinder compares against, or getLayoutId
     * and getDataBinder will disagree about a view.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/fragment_browser_0", R.layout.fragment_browser);
      sKeys.put("layout/fragment_browser_navigation_bar_0", R.layout.fragment_browser_navigation_bar);
      sKeys.put("layout/fragment_browser_page_0", R.layout.fragment_browser_page);
      sKeys.put("layout/view_h_u_n_0", R.layout.view_h_u_n);
      sKeys.put("layout/view_list_section_0", R.layout.view_list_section);
    }
  }
}
