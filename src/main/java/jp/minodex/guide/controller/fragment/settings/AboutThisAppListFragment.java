/*
 * Builds the settings screen's about-this-app list: a pinned-header list whose sections and rows
 * come from a bundled JSON configuration, with resource-key titles and descriptions turned into
 * localized strings and language placeholders filled in. updateState, called on each resume,
 * creates the adapter and list once per view and afterwards only regenerates the rows. The adapter
 * picks one of three configurations by debug state, turns each section into a title plus a row
 * list, and chooses a cell layout by the row's type prefix. Row taps either send events to the
 * hosting activity, which must implement AboutThisAppListener, or count toward unlocking debug
 * mode, while debug switches write to the Debug, UserDefaults and WebAPI singletons and rebuild
 * the rows.
 */
package jp.minodex.guide.controller.fragment.settings;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentAboutThisAppListBinding;
import jp.minodex.guide.databinding.ViewAboutThisAppListDebugBindErrorApiCellBinding;
import jp.minodex.guide.databinding.ViewAboutThisAppListDebugFakeLocationCellBinding;
import jp.minodex.guide.databinding.ViewAboutThisAppListDebugInfoCellBinding;
import jp.minodex.guide.databinding.ViewAboutThisAppListInfoCellBinding;
import jp.minodex.guide.databinding.ViewAboutThisAppListWebCellBinding;
import jp.minodex.guide.event.AboutThisAppEvent;
import jp.minodex.guide.event.AboutThisAppListener;
import jp.minodex.guide.model.debug.Debug;
import jp.minodex.guide.model.setting.UserDefaults;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.guide.support.Application;
import jp.minodex.java.ui.databinding.ViewListSectionBinding;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;
import jp.minodex.java.ui.view.SwitchButton;
import jp.minodex.java.util.Language;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// ------------------------------------------------------------
// AboutThisAppListFragment
// ------------------------------------------------------------
public class AboutThisAppListFragment extends AboutThisAppBaseFragment {
	/**
	 * Created by the first updateState for a view; together with the tagged list it decides
	 * whether later updates only refresh rows or build a new list.
	 */
	private AboutThisAppListAdapter adapter;
	private FragmentAboutThisAppListBinding binding;
	private static final String TAG = "AboutThisAppListFragment";
	/**
	 * Set on the generated list so updateState can find it again to reuse or remove it.
	 */
	private static final String LIST_VIEW_TAG = "list_view";

	// Fragment/開始
	@Override
	public View onCreateView(final @NonNull LayoutInflater inflater,
							 final ViewGroup container,
							 final Bundle savedInstanceState) {
		// The root is stored in view, which updateState needs non-null and casts to LinearLayout
		// before appending the list to it.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about_this_app_list, container, false);
		binding.setStyleManager(StyleManager.getInstance());
		view = binding.getRoot();
		return view;
	}

	// Fragment/再開
	@Override
	public void onResume() {
		super.onResume();
		// Rows are regenerated on every resume, so they reflect the current debug flags and fake
		// location held in the singletons.
		updateState();
	}

	// Event/状態更新
	@Override
	public void updateState() {
		// Before onCreateView has run there is no root to attach a list to.
		if (view == null) return;

		// The adapter and list are created once per view. Later calls, such as each onResume, only
		// rebuild its rows instead of adding a second list.
		if (adapter != null && view.findViewWithTag(LIST_VIEW_TAG) != null) {
			adapter.updateDataSource();
			return;
		}

		// Reaching here means there is no adapter or no tagged list; any stale list is removed
		// first so the root never holds two lists.
		LinearLayout mainLayout = (LinearLayout)view;
		PinnedHeaderListView preList = view.findViewWithTag(LIST_VIEW_TAG);
		if (preList != null) {
			mainLayout.removeView(preList);
		}

		adapter = new AboutThisAppListAdapter(this);

		// The header view is inflated with the list as parent but not attached, then given to the
		// list as its pinned header; pinning is switched off right after, so headers scroll with
		// the rows.
		PinnedHeaderListView listView = new PinnedHeaderListView(requireContext());
		AboutThisAppListSection sectionObj = new AboutThisAppListSection(requireContext(), getLayoutInflater(), listView);
		listView.setDivider(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.view_color_light_gray, null)));
		// Divider height is in pixels and uses the same light gray as the section headers.
		listView.setDividerHeight(2);
		// Lets focusable children such as the switch buttons inside cells receive focus and input
		// while rows stay clickable.
		listView.setItemsCanFocus(true);
		listView.setAdapter(adapter);
		listView.setPinnedHeaderView(sectionObj.getView());
		listView.setPinEnabled(false);
        listView.setTag(LIST_VIEW_TAG);

        mainLayout.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

		mainLayout.requestLayout();
	}

	// PinnedHeaderListSection
	private static class AboutThisAppListSection {
		private final ViewListSectionBinding binding;
		private View view;

		public AboutThisAppListSection(final @NonNull Context context,
									   final @NonNull LayoutInflater inflater,
									   final ViewGroup container) {
			binding = DataBindingUtil.inflate(inflater, R.layout.view_list_section, container, false);
			view = binding.getRoot();
			configureView(context, view);
		}
		public View getView() { return view; }

		/**
		 * Padding is S on the left, M plus S on top and XS on the right and bottom, all pixel
		 * values from StyleManager. setTextSize takes scaled pixels, so dividing the pixel font
		 * size by scaledDensity converts it; for example 30 px at scaledDensity 3 gives 10 sp.
		 */
		public static void configureView(final @NonNull Context context, final @NonNull View view) {
			TextView v = (TextView)view;

			v.setPadding((int)StyleManager.getInstance().getMarginS(),
						 (int)(StyleManager.getInstance().getMarginM() +
								 StyleManager.getInstance().getMarginS()),
						 (int)StyleManager.getInstance().getMarginXS(),
						 (int)StyleManager.getInstance().getMarginXS());
			v.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.view_color_light_gray, null));
			v.setTextSize(
					(float)StyleManager.getInstance().getFontSize10() /
							context.getResources().getDisplayMetrics().scaledDensity);
			v.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			v.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.special_color_gray, null));

			// The header is measured without constraints and its height pinned to that measured
			// height; this needs layout params already on the view, which inflating against a
			// parent supplies.
			v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			lp.height = v.getMeasuredHeight();
			v.setLayoutParams(lp);
		}
	}

	// ------------------------------------------------------------
	// AboutThisAppListAdapter
	// ------------------------------------------------------------
	private class AboutThisAppListAdapter extends PinnedHeaderListAdapter {
		/**
		 * Rows are generated in the constructor, so the list has data as soon as it is attached.
		 */
		public AboutThisAppListAdapter(final @NonNull Fragment fragment) {
			super(fragment);
			updateDataSource();
		}

		// Event/データ更新
		private void updateDataSource() {
			// generateDataSource clears dataSource first, so a JSONException can leave it empty or
			// partly filled; the error is only logged and notifyDataSetChanged is skipped.
			try {
				generateDataSource();
				notifyDataSetChanged();

			} catch (final JSONException e) {
				Log.e(TAG, "AboutThisAppListAdapter: ", e);
			}
		}

		/**
		 * The public configuration is the default; when debug mode is on, the debug file replaces
		 * it, and with Application.DEBUG also set the extended debug file wins. For example,
		 * debugging on with DEBUG off yields the debug info file.
		 */
		private JSONWrapper getConfiguration() throws JSONException {
			JSONWrapper cfg = getInitialConfiguration();
			if (Debug.getInstance().isDebugging()) {
				cfg = getDebugConfiguration();
				if (Application.DEBUG) {
					cfg = getDEBUGConfiguration();
				}
			}
            Log.e(TAG, "getConfiguration: " + cfg.toString());
			return cfg;
		}
		/**
		 * For each section in contents, a title key is swapped for its localized string; within
		 * rows, only typed rows get their title, description and location resolved. The version
		 * placeholder description becomes a fixed literal instead of a resource lookup. Untyped
		 * rows are skipped here but still stay in their section with raw values.
		 */
		private JSONWrapper getInitialConfiguration() throws JSONException {
			// get JSON from resource
			JSONWrapper json = Util.readJSONObject(requireContext(), R.raw.configuration_settings_about_this_app);
			String title;

			JSONWrapper ret;
			ret = new JSONWrapper(new JSONArray());
			for (final JSONWrapper obj : json.getArray("contents", null)) {
				if (obj.getStr("title", null) != null) {
					title = Util.getStringFromUppercasedKey(requireContext(), obj.getStr("title", null));
					obj.put("title", title);
				}

				for (final JSONWrapper objR : obj.getArray("rows", null)) {
					if (objR.getStr("type", null) == null) continue;
					if (objR.getStr("title", null) != null) {
						title = Util.getStringFromUppercasedKey(requireContext(), objR.getStr("title", null));
						objR.put("title", title);
					}
					if (objR.getStr("description", null) != null) {
						if (objR.getStr("description", null).equals("DESCRIPTION_FOR_ABOUT_THIS_APP_ROW_OF_INFO_VERSION")) {
							objR.put("description", "6.1.6");
						} else {
							title = Util.getStringFromUppercasedKey(requireContext(), objR.getStr("description", null));
							objR.put("description", title);
						}
					}
					if (objR.getStr("location", null) != null) {
						String code = Language.getLanguageCodeForResource();
						// Every {LANGUAGE} occurrence is replaced; with language code en, a
						// location containing {LANGUAGE} gets en in each place.
						objR.put("location", objR.getStr("location", null).replace("{LANGUAGE}", code));
					}
				}
				// Sections are appended in file order, so the list's section order follows the
				// JSON.
				ret.add(obj.asObject());
			}
			return ret;
		}
		/**
		 * Resolves the debug file like the public one, plus two special descriptions: the debug
		 * info placeholder becomes Debug's toString text, and the fake location placeholder shows
		 * its localized text unless a fake location is stored.
		 */
		private JSONWrapper getDebugConfiguration() throws JSONException {
			// get JSON from resource
			JSONWrapper json = Util.readJSONObject(requireContext(), R.raw.configuration_settings_about_this_app_debug_info);
			String title;

			JSONWrapper ret;
			ret = new JSONWrapper(new JSONArray());
			for (final JSONWrapper obj : json.getArray("contents", null)) {
				if (obj.getStr("title", null) != null) {
					title = Util.getStringFromUppercasedKey(requireContext(), obj.getStr("title", null));
					obj.put("title", title);
				}

				for (final JSONWrapper objR : obj.getArray("rows", null)) {
					if (objR.getStr("type", null) == null) continue;
					if (objR.getStr("title", null) != null) {
						title = Util.getStringFromUppercasedKey(requireContext(), objR.getStr("title", null));
						objR.put("title", title);
					}
					if (objR.getStr("description", null) != null) {
						if (objR.getStr("description", null).equals("DESCRIPTION_FOR_ABOUT_THIS_APP_ROW_OF_INFO_VERSION")) {
							objR.put("description", "6.1.6");
						} else if (objR.getStr("description", null).equals("DESCRIPTION_FOR_ABOUT_THIS_APP_ROW_OF_DEBUG_INFO")) {
							objR.put("description", Debug.getInstance().toString());
						} else if (objR.getStr("description", null).equals("DESCRIPTION_FOR_ABOUT_THIS_APP_ROW_OF_DEBUG_FAKE_LOCATION")) {
							title = Util.getStringFromUppercasedKey(requireContext(), objR.getStr("description", null));
							objR.put("description", title);
							// A stored fake location replaces the localized fallback with its
							// coordinates as text.
							if (UserDefaults.getInstance().getFakeLocation() != null) {
								objR.put("description", Util.getStringFromLatLng(UserDefaults.getInstance().getFakeLocation()));
							}
						} else {
							title = Util.getStringFromUppercasedKey(requireContext(), objR.getStr("description", null));
							objR.put("description", title);
						}
					}
					if (objR.getStr("location", null) != null) {
						String code = Language.getLanguageCodeForResource();
						objR.put("location", objR.getStr("location", null).replace("{LANGUAGE}", code));
					}
				}
				ret.add(obj.asObject());
			}
			return ret;
		}
		/**
		 * Resolves the extended debug file like the debug one, with two differences: rows whose
		 * type starts with debug_bind_error_api_ keep their title as written, and a section footer
		 * is localized and attached to the section's last row.
		 */
		private JSONWrapper getDEBUGConfiguration() throws JSONException {
			// get JSON from resource
			JSONWrapper json = Util.readJSONObject(requireContext(), R.raw.configuration_settings_about_this_app_debug_info_for_debug);
			String title;

			JSONWrapper ret;
			ret = new JSONWrapper(new JSONArray());
			for (final JSONWrapper obj : json.getArray("contents", null)) {
				if (obj.getStr("title", null) != null) {
					title = Util.getStringFromUppercasedKey(requireContext(), obj.getStr("title", null));
					obj.put("title", title);
				}

				JSONWrapper objR, rows = obj.getArray("rows", null);
				for (final JSONWrapper o : rows) {
					objR = o;
					if (objR.getStr("type", null) == null) continue;
					if (objR.getStr("title", null) != null) {
						// Bind-error rows carry literal titles, so they are not looked up as
						// resource keys.
						if (objR.getStr("type", null).startsWith("debug_bind_error_api_")) {
							objR.put("title", objR.getStr("title", null));
						} else {
							title = Util.getStringFromUppercasedKey(requireContext(), objR.getStr("title", null));
							objR.put("title", title);
						}
					}
					if (objR.getStr("description", null) != null) {
						if (objR.getStr("description", null).equals("DESCRIPTION_FOR_ABOUT_THIS_APP_ROW_OF_INFO_VERSION")) {
							objR.put("description", "6.1.6");
						} else if (objR.getStr("description", null).equals("DESCRIPTION_FOR_ABOUT_THIS_APP_ROW_OF_DEBUG_INFO")) {
							objR.put("description", Debug.getInstance().toString());
						} else if (objR.getStr("description", null).equals("DESCRIPTION_FOR_ABOUT_THIS_APP_ROW_OF_DEBUG_FAKE_LOCATION")) {
							title = Util.getStringFromUppercasedKey(requireContext(), objR.getStr("description", null));
							objR.put("description", title);
							if (UserDefaults.getInstance().getFakeLocation() != null) {
								objR.put("description", Util.getStringFromLatLng(UserDefaults.getInstance().getFakeLocation()));
							}
						} else {
							title = Util.getStringFromUppercasedKey(requireContext(), objR.getStr("description", null));
							objR.put("description", title);
						}
					}
					if (objR.getStr("location", null) != null) {
						String code = Language.getLanguageCodeForResource();
						objR.put("location", objR.getStr("location", null).replace("{LANGUAGE}", code));
					}
				}
				// The localized footer is put under section_footer on the last row's JSON object;
				// getDebugBindCellView shows that text under the row and hides the footer on rows
				// without it.
				if (obj.getStr("footer", null) != null) {
					title = Util.getStringFromUppercasedKey(requireContext(), obj.getStr("footer", null));
					obj.put("footer", title);
					// the section footer is shown in the last row of the section
					JSONWrapper lastRow = rows.getObjectAt(rows.length() - 1, null);
					if (lastRow != null) {
						JSONObject lastObj = lastRow.asObject();
						lastObj.put("section_footer", obj.getStr("footer", null));
						lastRow = new JSONWrapper(lastObj);
					}
				}
				ret.add(obj.asObject());
			}
			return ret;
		}

		// Event/データソース生成
		private void generateDataSource() throws JSONException {
			dataSource.clear();

			// get configuration
			final JSONWrapper configuration = getConfiguration();
			if (configuration == null) return;

			String sectionTitle;
			JSONWrapper rows;
			List<JSONWrapper> row;
			for (final JSONWrapper section : configuration) {
				sectionTitle = section.getStr("title", null);
				rows = section.getArray("rows", null);
				if (rows == null) continue;
				row = new ArrayList<>();
				for (final JSONWrapper r : rows) {
					row.add(r);
				}
				dataSource.add(new Pair(sectionTitle, row));
			}
		}

		// PinnedHeaderListAdapter
		@Override
		public void bindSectionHeader(View view, int section, boolean displaySectionHeader) {
			// After the base class binds a header, the shared style is applied to its section
			// TextView so every header matches the pinned one.
			super.bindSectionHeader(view, section, displaySectionHeader);

			TextView v = view.findViewById(R.id.section);
			AboutThisAppListSection.configureView(requireContext(), v);

		}
		@Override
		public void configurePinnedHeader(View header, int position, int alpha) {
			// The same style is applied after the base class sets up the pinned header for the
			// given position and alpha.
			super.configurePinnedHeader(header, position, alpha);
			TextView v = header.findViewById(R.id.section);
			AboutThisAppListSection.configureView(requireContext(), v);
		}

		// PinnedHeaderListAdapter/cell
		@Override
		public View getCellView(int position, View view, ViewGroup container) {
			// Rows without a type get back whatever view was passed in. Order matters: the
			// specific debug types and the debug_bind_error_api_ prefix come before the general
			// debug_ prefix, so debug_bind_error_api_x gets a switch cell rather than an info
			// cell. Any type starting with web gets a web cell, anything else an info cell, and
			// each builder inflates a new view instead of reusing the passed one.
			JSONWrapper obj = (JSONWrapper)getItem(position);
			if (obj.getStr("type", null) == null) return view;

            if (obj.getStr("type").startsWith("web")) {
                return getWebCellView(position, view, container);
            }
            else if (obj.getStr("type").equals("debug_fake_location")) {
                return getDebugFakeLocationCellView(position, view, container);
            }
            else if (obj.getStr("type").equals("debug_map_filter")) {
                return getDebugMapFilterCellView(position, view, container);
            }
            else if (obj.getStr("type").equals("debug_civil_protection_30_muinutes_limit")) {
                return getDebugCivilProtection30MuinutesLimitCellView(position, view, container);
            }
            else if (obj.getStr("type").startsWith("debug_bind_error_api_")) {
                return getDebugBindCellView(position, view, container);
            }
            else if (obj.getStr("type").startsWith("debug_")) {
                return getDebugInfoCellView(position, view, container);
            }
            else {
                return getInfoCellView(position, view, container);
            }
		}
		/**
		 * Plain cell with title and description; taps go through onSelectedAt, so these rows count
		 * toward the debug unlock.
		 */
		private View getInfoCellView(int position, View view, ViewGroup container) {
			JSONWrapper obj = (JSONWrapper)getItem(position);
			ViewAboutThisAppListInfoCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_about_this_app_list_info_cell, container, false);
			binding.setStyleManager(StyleManager.getInstance());
			View v = binding.getRoot();

			if (obj.getStr("title", null) != null) {
				((TextView)v.findViewById(R.id.title)).setText(obj.getStr("title", null));
			}
			if (obj.getStr("description", null) != null) {
				((TextView)v.findViewById(R.id.description)).setText(obj.getStr("description", null));
			}

			v.setOnClickListener(view1 -> onSelectedAt(position));
			return v;
		}
		/**
		 * Only the title is shown; tapping dispatches a web event for web_internal or
		 * web_external, while any other web type falls through to the unlock counter.
		 */
		private View getWebCellView(int position, View view, ViewGroup container) {
			JSONWrapper obj = (JSONWrapper)getItem(position);
			ViewAboutThisAppListWebCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_about_this_app_list_web_cell, container, false);
			binding.setStyleManager(StyleManager.getInstance());
			View v = binding.getRoot();

			if (obj.getStr("title", null) != null) {
				((TextView)v.findViewById(R.id.title)).setText(obj.getStr("title", null));
			}

			v.setOnClickListener(view2 -> onSelectedAt(position));
			return v;
		}
		// Debug/情報表示
		private View getDebugInfoCellView(int position, View view, ViewGroup container) {
			JSONWrapper obj = (JSONWrapper)getItem(position);
			ViewAboutThisAppListDebugInfoCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_about_this_app_list_debug_info_cell, container, false);
			binding.setStyleManager(StyleManager.getInstance());
			View v = binding.getRoot();

			if (obj.getStr("title", null) != null) {
				((TextView)v.findViewById(R.id.title)).setText(obj.getStr("title", null));
			}
			if (obj.getStr("description", null) != null) {
				((TextView)v.findViewById(R.id.description)).setText(obj.getStr("description", null));
			}

			v.setOnClickListener(view3 -> onSelectedAt(position));
			return v;
		}
		/**
		 * The switch shows and writes WebAPI's bind-error flag keyed by the full row type. The
		 * footer is visible only when the row carries section_footer, which only the last row of a
		 * section with a footer gets.
		 */
		private View getDebugBindCellView(int position, View view, ViewGroup container) {
			JSONWrapper obj = (JSONWrapper)getItem(position);
			ViewAboutThisAppListDebugBindErrorApiCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_about_this_app_list_debug_bind_error_api_cell, container, false);
			binding.setStyleManager(StyleManager.getInstance());
			View v = binding.getRoot();

			if (obj.getStr("title", null) != null) {
				((TextView)v.findViewById(R.id.title)).setText(obj.getStr("title", null));
			}
			if (obj.getStr("description", null) != null) {
				((TextView)v.findViewById(R.id.description)).setText(obj.getStr("description", null));
			}
			if (obj.getStr("section_footer", null) == null) {
                ((TextView)v.findViewById(R.id.footer)).setVisibility(View.GONE);
            } else {
                ((TextView)v.findViewById(R.id.footer)).setVisibility(View.VISIBLE);
				((TextView)v.findViewById(R.id.footer)).setText(obj.getStr("section_footer", null));
			}
			if (obj.getStr("type", null) != null) {
				((SwitchButton)v.findViewById(R.id.switch_button)).setChecked(WebAPI.getInstance().getDebugBindErrorAPI(obj.getStr("type")));
				((SwitchButton)v.findViewById(R.id.switch_button)).setOnCheckedChangeListener((buttonView, isChecked) -> WebAPI.getInstance().setDebugBindErrorAPI(obj.getStr("type"), isChecked));
			}

			v.setOnClickListener(view4 -> onSelectedAt(position));
			return v;
		}
		// Debug/位置情報
		private View getDebugFakeLocationCellView(int position, View view, ViewGroup container) {
			JSONWrapper obj = (JSONWrapper)getItem(position);
			ViewAboutThisAppListDebugFakeLocationCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_about_this_app_list_debug_fake_location_cell, container, false);
			binding.setStyleManager(StyleManager.getInstance());
			View v = binding.getRoot();

			if (obj.getStr("title", null) != null) {
				((TextView)v.findViewById(R.id.title)).setText(obj.getStr("title", null));
			}
			if (obj.getStr("description", null) != null) {
				((TextView)v.findViewById(R.id.description)).setText(obj.getStr("description", null));
			}

			if (UserDefaults.getInstance().getFakeLocation() == null) {
				((SwitchButton)v.findViewById(R.id.switch_button)).setVisibility(View.GONE);
			} else {
				((TextView)v.findViewById(R.id.description)).setTextColor(UserDefaults.getInstance().isFakeLocationEnabled() ? getResources().getColor(R.color.view_color_blue, null) : getResources().getColor(R.color.view_color_black, null));
				((SwitchButton)v.findViewById(R.id.switch_button)).setVisibility(View.VISIBLE);
				((SwitchButton)v.findViewById(R.id.switch_button)).setChecked(UserDefaults.getInstance().isFakeLocationEnabled());
				((SwitchButton)v.findViewById(R.id.switch_button)).setOnCheckedChangeListener((buttonView, isChecked) -> {
                    UserDefaults.getInstance().setFakeLocationEnabled(isChecked);
                    updateDataSource();
                });
			}

			v.setOnClickListener(view5 -> onSelectedAt(position));
			return v;
		}
		// Debug/マップフィルター
		private View getDebugMapFilterCellView(int position, View view, ViewGroup container) {
            JSONWrapper obj = (JSONWrapper)getItem(position);
            ViewAboutThisAppListDebugFakeLocationCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_about_this_app_list_debug_fake_location_cell, container, false);
            binding.setStyleManager(StyleManager.getInstance());
            View v = binding.getRoot();
            v.setBackgroundColor(StyleManager.getInstance().getViewColorWhite());

			if (obj.getStr("title", null) != null) {
				((TextView)v.findViewById(R.id.title)).setText(obj.getStr("title", null));
			}
			if (obj.getStr("description", null) != null) {
				((TextView)v.findViewById(R.id.description)).setText(obj.getStr("description", null));
			}

			((TextView)v.findViewById(R.id.description)).setTextColor(getResources().getColor(R.color.view_color_black, null));
			((SwitchButton)v.findViewById(R.id.switch_button)).setVisibility(View.VISIBLE);
			((SwitchButton)v.findViewById(R.id.switch_button)).setChecked(Debug.getInstance().isDebugMapFilter());
			((SwitchButton)v.findViewById(R.id.switch_button)).setOnCheckedChangeListener((buttonView, isChecked) -> {
                Debug.getInstance().setDebugMapFilter(isChecked);
                updateDataSource();
            });

			((ImageView)v.findViewById(R.id.indicator)).setVisibility(View.GONE);

			return v;
		}
		// Debug/時間制限
		private View getDebugCivilProtection30MuinutesLimitCellView(int position, View view, ViewGroup container) {
            JSONWrapper obj = (JSONWrapper)getItem(position);
            ViewAboutThisAppListDebugFakeLocationCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_about_this_app_list_debug_fake_location_cell, container, false);
            binding.setStyleManager(StyleManager.getInstance());
            View v = binding.getRoot();
            v.setBackgroundColor(StyleManager.getInstance().getViewColorWhite());

			if (obj.getStr("title", null) != null) {
				((TextView)v.findViewById(R.id.title)).setText(obj.getStr("title", null));
			}
			if (obj.getStr("description", null) != null) {
				((TextView)v.findViewById(R.id.description)).setText(obj.getStr("description", null));
			}

			((TextView)v.findViewById(R.id.description)).setTextColor(getResources().getColor(R.color.view_color_black, null));
			((SwitchButton)v.findViewById(R.id.switch_button)).setVisibility(View.VISIBLE);
			((SwitchButton)v.findViewById(R.id.switch_button)).setChecked(Debug.getInstance().isDebugCivilProtection());
			((SwitchButton)v.findViewById(R.id.switch_button)).setOnCheckedChangeListener((buttonView, isChecked) -> {
                Debug.getInstance().setDebugCivilProtection(isChecked);
                updateDataSource();
            });

			((ImageView)v.findViewById(R.id.indicator)).setVisibility(View.GONE);

			return v;
		}

		// Event/セルタップ
		private void onSelectedAt(int position) {
			JSONWrapper obj = (JSONWrapper)getItem(position);
			if (obj.getStr("type", null) == null) return;

			if (obj.getStr("type").equals("web_internal")) {
				// Web内部ページ
				((AboutThisAppListener)requireActivity()).onDispatchEvent(AboutThisAppEvent.WillPresentWebInternal, obj);
				return;

			} else if (obj.getStr("type").equals("web_external")) {
				// Web外部ページ
				((AboutThisAppListener)requireActivity()).onDispatchEvent(AboutThisAppEvent.WillPresentWebExternal, obj);
				return;

			} else if (obj.getStr("type").equals("debug_fake_location")) {
				// Debug/位置情報
				((AboutThisAppListener)requireActivity()).onDispatchEvent(AboutThisAppEvent.WillPresentDebugFakeLocation);
				return;
                } else if (obj.getStr("type").equals("debug_")) {
                    if (Debug.getInstance().isDebugging()) {
                        ClipData.Item clipItem = new ClipData.Item(Debug.getInstance().getBindAPICurlString());
                        ClipData clipData = new ClipData(new ClipDescription("text_data", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}), clipItem);
                        ClipboardManager clipboardManager = (ClipboardManager)requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setPrimaryClip(clipData);
                    }
                }

			// Debugモードへの切り替え
			incrementCounterAt(position);
		}
		/**
		 * The counter lives in the Debug singleton, so taps add up across rows and list rebuilds.
		 * Below 8 nothing else happens; on reaching 8 it resets to 0, then either turns debugging
		 * on and rebuilds the rows when can() allows, or, if the date and counter checks pass,
		 * asks the activity for a password prompt whose callback rebuilds them. Example: 7 becomes
		 * 8, resets to 0, and with can() false but both checks true the prompt appears.
		 */
		private void incrementCounterAt(int position) {
			Debug.getInstance().setCounter(Debug.getInstance().getCounter() + 1);
			if (Debug.getInstance().getCounter() < 8) return;
			Debug.getInstance().setCounter(0);

			if (Debug.getInstance().can()) {
				Debug.getInstance().setDebugging(true);
				updateDataSource();
			} else if (Debug.getInstance().isValidDate() && Debug.getInstance().isValidCounter()) {
				((AboutThisAppListener)requireActivity()).onDispatchEvent(AboutThisAppEvent.WillPresentPasswordPrompt, () -> updateDataSource());
			}
		}

	} // ::AboutThisAppListAdapter
}
