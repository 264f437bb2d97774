/*
 * Shows one shelter's details as a single-section pinned-header list under a Street View panorama,
 * built from a JSON string passed in the fragment arguments under "shelter". onResume parses that
 * string and calls updateState, which rebuilds the StreetViewPanoramaView and then calls
 * updateList; updateList swaps in a fresh list view and adapter, whose generateDataSource turns
 * shelter fields into ShelterListItem rows. The one panorama view is moved into the Street View
 * cell whenever that cell is drawn, and the lifecycle overrides forward their callbacks to it.
 * Button and row taps leave as OptionableShelterEvent values through the inherited listener, and
 * the compass path first asks for camera permission.
 */
package jp.minodex.guide.controller.fragment.shelter;

import android.Manifest;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.StreetViewPanoramaView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentOptionableShelterListBinding;
import jp.minodex.guide.databinding.ViewOptionableShelterListAEDDistanceCellBinding;
import jp.minodex.guide.databinding.ViewOptionableShelterListDisclosureIndicatorCellBinding;
import jp.minodex.guide.databinding.ViewOptionableShelterListLevelCellBinding;
import jp.minodex.guide.databinding.ViewOptionableShelterListNormalCellBinding;
import jp.minodex.guide.databinding.ViewOptionableShelterListTitleCellBinding;
import jp.minodex.guide.databinding.ViewShelterListCompassAndSafetyEnrollButtonCellBinding;
import jp.minodex.guide.databinding.ViewShelterListGoogleStreetViewCellBinding;
import jp.minodex.guide.databinding.ViewShelterListRouteCellBinding;
import jp.minodex.guide.event.DeviceMotionEvent;
import jp.minodex.guide.event.OptionableShelterEvent;
import jp.minodex.guide.model.hardware.motion.DeviceMotion;
import jp.minodex.guide.model.hardware.network.DeviceNetwork;
import jp.minodex.guide.model.map.MapDataSource;
import jp.minodex.guide.model.realm.OptionableShelter;
import jp.minodex.guide.model.shelter.ShelterListItem;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 避難所詳細（リスト）の表示
 */
public class OptionableShelterListFragment extends OptionableShelterBaseFragment {
	/**
	 * Log tag used by the error logs in onResume, presentCompass and the panorama change listener.
	 */
	private static final String TAG = "OptionableShelterListFragment";

	/**
	 * Set on each list view that updateList creates, so the next updateList call can find the
	 * previous list and remove it before adding a new one.
	 */
	private static final String LIST_VIEW_TAG = "list_view";

	private FragmentOptionableShelterListBinding binding;

	// 処理に必要なデータ
	private JSONWrapper shelter;
	/**
	 * Replaced on every updateList call; its constructor builds the rows at once from the current
	 * shelter.
	 */
	private OptionableShelterListAdapter adapter;
	/**
	 * Null until the first updateState. It sits in the root LinearLayout at first and is moved
	 * into the Street View cell when that cell is drawn, so it always has at most one parent.
	 */
	private StreetViewPanoramaView streetView;
	/**
	 * Starts from the network status in updateState and is then overwritten by the panorama change
	 * listener. The Street View cell reads it to choose between the panorama and a message.
	 */
	private boolean isStreetViewAvailable;

	/**
	 * Passed to Util.requestPermission for the camera; its callback below opens the compass only
	 * when permission is granted.
	 */
	private ActivityResultLauncher<String> permissionLauncher;

	/**
	 * 画面生成のタイミングで実行される
	 * @param inflater The LayoutInflater object that can be used to inflate
	 * any views in the fragment,
	 * @param container If non-null, this is the parent view that the fragment's
	 * UI should be attached to.  The fragment should not add the view itself,
	 * but this can be used to generate the LayoutParams of the view.
	 * @param savedInstanceState If non-null, this fragment is being re-constructed
	 * from a previous saved state as given here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 画面部品の生成
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_optionable_shelter_list, container, false);
		binding.setStyleManager(StyleManager.getInstance());
		// view is inherited; updateState returns at once while it is still null.
		view = binding.getRoot();

		// A denied permission does nothing here, so the compass simply stays closed.
		this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), aBoolean -> {
			if (aBoolean) {
				presentCompass();
			}
		});
		return view;
	}


	////////////////////////////////////////////
	//// システム
	////////////////////////////////////////////
	@Override
	public void onResume() {
		// Arguments are parsed again on every resume; if parsing fails, the error is logged and
		// shelter keeps its previous value.
		if (getArguments() != null) {
			String s = getArguments().getString("shelter", null);
			if (s != null) {
				try {
					shelter = new JSONWrapper(new JSONObject(s));
				} catch (JSONException e) {
					Log.e(TAG, "onResume: ", e);
				}
			}
		}
		// Runs before super.onResume, so the panorama and list are rebuilt each time the fragment
		// comes back.
		updateState();
		super.onResume();
	}
	@Override
	public void onStart() {
		// The panorama view must receive its host's lifecycle calls; the null check covers
		// callbacks that arrive before updateState has created it.
		if (streetView != null) {
			streetView.onStart();
		}
		super.onStart();
	}
	@Override
	public void onPause() {
		if (streetView != null) {
			streetView.onPause();
		}
		super.onPause();
	}
	@Override
	public void onStop() {
		if (streetView != null) {
			streetView.onStop();
		}
		super.onStop();
	}
	@Override
	public void onDestroy() {
		if (streetView != null) {
			streetView.onDestroy();
		}
		super.onDestroy();
	}
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		if (streetView != null) {
			streetView.onSaveInstanceState(savedInstanceState);
		}
	}
	@Override
	public void onLowMemory() {
		if (streetView != null) {
			streetView.onLowMemory();
		}
		super.onLowMemory();
	}

	@Override
	public void updateState() {
		if (view == null) {
			return;
		}

		// Offline gives false here, and it stays false because the panorama listener below is
		// attached only when online.
		isStreetViewAvailable = DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online);

		// ストリートビューを生成し直す
		removeStreetView();
		// removeStreetView has already detached the old panorama; it is destroyed before being
		// replaced so that only the new instance stays live.
		if (streetView != null) {
			streetView.onDestroy();
		}
		// Missing coordinates fall back to 0.0, so a shelter without a position asks for a
		// panorama at latitude 0, longitude 0.
		LatLng placeLocation = new LatLng(
			shelter.getDouble("latitude", 0.),
			shelter.getDouble("longitude", 0.)
		);
		// Height is 200dp converted to pixels; for example, a density of 2.0 gives 400 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			(int) (200 * getResources().getDisplayMetrics().density)
		);
		StreetViewPanoramaOptions streetViewPanoramaOptions = new StreetViewPanoramaOptions();
		// OUTDOOR limits the panorama search around the position to outdoor imagery.
		streetViewPanoramaOptions.position(placeLocation, StreetViewSource.OUTDOOR);
		streetView = new StreetViewPanoramaView(requireContext(), streetViewPanoramaOptions);
		streetView.setLayoutParams(params);

		if (DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online)) {
			streetView.getStreetViewPanoramaAsync(streetViewPanorama -> {
				streetViewPanorama.setOnStreetViewPanoramaChangeListener(streetViewPanoramaLocation -> {
					// A null location means no panorama was found. Availability needs both a
					// location and its links, and updateList then rebuilds the rows so the Street
					// View cell shows the result.
					isStreetViewAvailable = (streetViewPanoramaLocation != null && streetViewPanoramaLocation.links != null);
					Log.e(TAG, "Street view is " + (isStreetViewAvailable ? "available" : "unavailable") + ".");
					updateList();
				});
			});
		}

		// ストリートビューをレイアウトに追加する
		((LinearLayout) view).addView(streetView);
		// The view is created after the fragment's own onCreate and onResume have already run, so
		// both are called by hand; no saved state is passed.
		streetView.onCreate(null);
		streetView.onResume();

		// リスト
		updateList();
	}
	/**
	 * Rebuilds the whole list rather than refreshing it, so every call starts from the top with
	 * rows generated from the current shelter.
	 */
	private void updateList() {
		LinearLayout linearLayout = (LinearLayout) view;

		// リストを生成し直す
		PinnedHeaderListView listView = view.findViewWithTag(LIST_VIEW_TAG);
		if (listView != null) {
			linearLayout.removeView(listView);
		}
		adapter = new OptionableShelterListAdapter(this);
		listView = new PinnedHeaderListView(requireContext());
		listView.setDivider(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.view_color_light_gray, null)));
		// Divider height is in pixels, not dp.
		listView.setDividerHeight(2);
		listView.setItemsCanFocus(true);
		listView.setAdapter(adapter);
		listView.setTag(LIST_VIEW_TAG);
		// The list is added after the panorama, so it fills the space left below it in the root
		// LinearLayout.
		linearLayout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		linearLayout.requestLayout();
	}
	/**
	 * Detaches the panorama from whichever parent holds it, the root layout or a Street View cell.
	 * A View that still has a parent throws IllegalStateException when added to another.
	 */
	private void removeStreetView() {
		if (streetView == null) {
			return;
		}
		ViewGroup parent = (ViewGroup) streetView.getParent();
		if (parent == null) {
			return;
		}
		parent.removeView(streetView);
	}

	//////////////////////////////
	//// ユーザアクション
	//////////////////////////////
	/**
	 * コンパスを表示する
	 */
	private void presentCompass() {
		// Missing arguments or a missing "shelter" string end silently. The string is parsed again
		// here, and the result both replaces the field and is sent with WillPresentCompass.
		if (getArguments() == null) {
			return;
		}
		String s = getArguments().getString("shelter", null);
		if (s == null) {
			return;
		}
		try {
			shelter = new JSONWrapper(new JSONObject(s));
			listener.onDispatchEvent(OptionableShelterEvent.WillPresentCompass, shelter);
		} catch (JSONException e) {
			Log.e(TAG, "presentCompass: ", e);
		}
	}
	/**
	 * The compass button requests this permission before presentCompass runs.
	 */
	private final String permissionsForCamera = Manifest.permission.CAMERA;
	/**
	 * Only onGranted acts, by opening the compass. A denial is ignored, and both permission lists
	 * are reported as null.
	 */
	private final Util.PermissionResultListener permissionsListenerForCamera = new Util.PermissionResultListener() {
		@Override
		public void onGranted(String externalPermission) {
			presentCompass();
		}

		@Override
		public void onDenied(String externalPermission) {
		}

		@Override
		public List<String> getDeniedPermisssions() {
			return null;
		}

		@Override
		public List<String> getGrantedPermisssions() {
			return null;
		}
	};

	//////////////////////////////
	//// データソース
	//////////////////////////////
	private class OptionableShelterListAdapter extends PinnedHeaderListAdapter {
		/**
		 * Builds and publishes the rows during construction, so shelter must already be set when
		 * updateList creates the adapter.
		 */
		public OptionableShelterListAdapter(Fragment fragment) {
			super(fragment);
			updateDataSource();
		}
		private void updateDataSource() {
			generateDataSource();
			notifyDataSetChanged();
		}
		/**
		 * Clears first, so repeated calls never duplicate rows. Row order is fixed: three rows
		 * that are always present (Street View, compass/enroll, route), then each optional row in
		 * the order below.
		 */
		private void generateDataSource() {
			dataSource.clear();
			List<ShelterListItem> listItems = new ArrayList<>();

			// 避難所ストリートビュー
			listItems.add(new ShelterListItem(null, null, ShelterListItem.Type.SHELTER_GOOGLE_STREET_VIEW));

			// 避難所コンパス・安否登録ボタン
			listItems.add(new ShelterListItem(null, null, ShelterListItem.Type.SHELTER_COMPASS_AND_SAFETY_ENROLL_BUTTON));

			// 経路ボタン
			listItems.add(new ShelterListItem(null, null, ShelterListItem.Type.SHELTER_ROUTE_BUTTON));

			// タイトル
			if (shelter.getStr("title", null) != null) {
				listItems.add(new ShelterListItem(
					shelter.getStr("title", null),
					getString(R.string.caption_place_elememt_key_title),
					ShelterListItem.Type.OPTIONABLE_SHELTER_TITLE
				));
			}

			// AEDの距離
			if (shelter.getStr("annotationImage", "").equals("ShelterPinAed") && MapDataSource.getOptionableShelterSubtitle(requireContext(), shelter) != null) {
				// Added only for shelters whose annotationImage is "ShelterPinAed" and whose
				// subtitle is non-null; the caption is empty because the AED cell shows only the
				// value.
				listItems.add(new ShelterListItem(
					MapDataSource.getOptionableShelterSubtitle(requireContext(), shelter),
					"",
					ShelterListItem.Type.OPTIONABLE_SHELTER_AED_DISTANCE
				));
			}

			// 指定避難所のレベル  避難所にあるレベルの場合の項目
			List<Pair<String, String>> level = new ArrayList<>();
			// Collects up to three caption/value pairs for storm level, tsunami level and
			// altitude; a single level row is added only if at least one of them exists.
			if (shelter.getStr("storm_level", null) != null) {
				level.add(new Pair<>(
					getString(R.string.caption_place_elememt_key_level_storm),
					shelter.getStr("storm_level", null)
				));
			}
			if (shelter.getStr("tsunami_level", null) != null) {
				level.add(new Pair<>(
					getString(R.string.caption_place_elememt_key_level_tsunami),
					shelter.getStr("tsunami_level", null)
				));
			}
			if (shelter.getStr("altitude", null) != null) {
				level.add(new Pair<>(
					getString(R.string.caption_place_elememt_key_level_altitude),
					shelter.getStr("altitude", null)
				));
			}
			if (level.size() > 0) {
				listItems.add(new ShelterListItem(
					level,
					getString(R.string.caption_place_elememt_key_level),
					ShelterListItem.Type.OPTIONABLE_SHELTER_LEVEL
				));
			}

			// 避難所が持つ追加項目(タイトルと中身のペア)
			if (shelter.getArray("additional", null) != null) {
				// Entries lacking a title or a description are skipped. When the description
				// contains a URL, the row becomes a disclosure row whose value is only the first
				// URL found, so text holding two URLs keeps just the first.
				for (JSONWrapper item: shelter.getArray("additional", new JSONArray())) {
					if (item.getStr("title", null) == null || item.getStr("description", null) == null) {
						continue;
					}
					if (hasURL(item.getStr("description", null))) {
						String url = extractURL(item.getStr("description", null)).get(0);
						listItems.add(new ShelterListItem(
							url,
							item.getStr("title", null),
							ShelterListItem.Type.OPTIONABLE_SHELTER_DISCLOSURE_INDICATOR
						));
					} else {
						listItems.add(new ShelterListItem(
							item.getStr("description", null),
							item.getStr("title", null),
							ShelterListItem.Type.OPTIONABLE_SHELTER_NORMAL
						));
					}
				}
			}

			// 避難所タイプ
			String type = OptionableShelter.getFacilityType(requireContext(), shelter);
			// Added only when OptionableShelter.getFacilityType returns a value for this shelter.
			if (type != null) {
				listItems.add(new ShelterListItem(
					type,
					getString(R.string.caption_place_elememt_key_type),
					ShelterListItem.Type.OPTIONABLE_SHELTER_NORMAL
				));
			}

			// 住所
			String value = shelter.getStr("address", null);
			// The zip code is used only as a prefix with a space, for example zip "100-0001" and
			// address "X" give "100-0001 X"; a zip code with no address adds no row.
			if (shelter.getStr("zipCode", null) != null && value != null) {
				value = String.format(Locale.US, "%s %s", shelter.getStr("zipCode", null), value);
			}
			if (value != null) {
				listItems.add(new ShelterListItem(
					value,
					getString(R.string.caption_place_elememt_key_address),
					ShelterListItem.Type.OPTIONABLE_SHELTER_DISCLOSURE_INDICATOR
				));
			}

			// TEL
			if (shelter.getStr("tel", null) != null && shelter.getStr("tel", "").length() > 0) {
				// Phone, satellite phone, fax, website and equipment rows each need a non-null,
				// non-empty value. Only the phone, satellite phone and website captions trigger an
				// event in onSelectedAt.
				listItems.add(new ShelterListItem(
					shelter.getStr("tel", null),
					getString(R.string.caption_place_elememt_key_phone),
					ShelterListItem.Type.OPTIONABLE_SHELTER_DISCLOSURE_INDICATOR
				));
			}
			// satelliteTel
			if (shelter.getStr("satelliteTel", null) != null && shelter.getStr("satelliteTel", "").length() > 0) {
				listItems.add(new ShelterListItem(
					shelter.getStr("satelliteTel", null),
					getString(R.string.caption_place_elememt_key_satellite_phone),
					ShelterListItem.Type.OPTIONABLE_SHELTER_DISCLOSURE_INDICATOR
				));
			}
			// FAX
			if (shelter.getStr("fax", null) != null && shelter.getStr("fax", "").length() > 0) {
				listItems.add(new ShelterListItem(
					shelter.getStr("fax", null),
					getString(R.string.caption_place_elememt_key_fax),
					ShelterListItem.Type.OPTIONABLE_SHELTER_DISCLOSURE_INDICATOR
				));
			}
			// Website
			if (shelter.getStr("href", null) != null && shelter.getStr("href", "").length() > 0) {
				listItems.add(new ShelterListItem(
					shelter.getStr("href", null),
					getString(R.string.caption_place_elememt_key_web),
					ShelterListItem.Type.OPTIONABLE_SHELTER_DISCLOSURE_INDICATOR
				));
			}
			// 設備
			if (shelter.getStr("equipment", null) != null && shelter.getStr("equipment", "").length() > 0) {
				listItems.add(new ShelterListItem(
					shelter.getStr("equipment", null),
					getString(R.string.caption_place_elememt_key_equipment),
					ShelterListItem.Type.OPTIONABLE_SHELTER_DISCLOSURE_INDICATOR
				));
			}

			// All rows go into one section keyed by the literal string "null", not a null
			// reference.
			dataSource.add(new Pair<>("null", listItems));
		}
		/**
		 * True when extractURL finds at least one match.
		 */
		private boolean hasURL(String text) {
			return extractURL(text).size() > 0;
		}
		/**
		 * Matches "http", "https" or "ftp" followed by "://" and one or more characters from the
		 * set. A match ends at the first character outside the set, such as a space or Japanese
		 * text, and matches are returned in order of appearance; the list is empty when none are
		 * found.
		 */
		private List<String> extractURL(String text) {
			final String url_chars = "[-_.!~*'()a-zA-Z0-9;/?:@&=+$,%#]";
			List<String> urls = new ArrayList<>();
			String regex = "((https?|ftp)(://" + url_chars + "+))";
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(text);
			while (m.find()) {
				urls.add(m.group());
			}
			return urls;
		}

		////////////////////////////////////////
		//// セル生成
		////////////////////////////////////////
		@Override
		public View getCellView(int indexPath, View convertView, ViewGroup parent) {
			// Picks the cell builder by row type, and any type not tested below falls through to
			// the normal cell. convertView is never reused, so each call inflates a new cell.
			ShelterListItem item = (ShelterListItem) getItem(indexPath);

			// ストリートビュー
			if (item.getType().equals(ShelterListItem.Type.SHELTER_GOOGLE_STREET_VIEW)) {
				return getGoogleStreetViewCellView(indexPath, convertView, parent);
			}
			// コンパス・安否登録
			if (item.getType().equals(ShelterListItem.Type.SHELTER_COMPASS_AND_SAFETY_ENROLL_BUTTON)) {
				return getCompassAndSafetyEnrollCellView(indexPath, convertView, parent);
			}
			// ルート
			if (item.getType().equals(ShelterListItem.Type.SHELTER_ROUTE_BUTTON)) {
				return getRouteCellView(indexPath, convertView, parent);
			}
			// タイトル
			if (item.getType().equals(ShelterListItem.Type.OPTIONABLE_SHELTER_TITLE)) {
				return getTitleCellView(indexPath, convertView, parent);
			}
			// レベル
			if (item.getType().equals(ShelterListItem.Type.OPTIONABLE_SHELTER_LEVEL)) {
				return getLevelCellView(indexPath, convertView, parent);
			}
			// 外部リンクを持っているセル
			if (item.getType().equals(ShelterListItem.Type.OPTIONABLE_SHELTER_DISCLOSURE_INDICATOR)) {
				return getDisclosureIndicatorCellView(indexPath, convertView, parent);
			}
			// AEDの距離表示用cell
			if (item.getType().equals(ShelterListItem.Type.OPTIONABLE_SHELTER_AED_DISTANCE)) {
				return getAEDDistanceCellView(indexPath, convertView, parent);
			}
			// その他
			return getNormalCellView(indexPath, convertView, parent);
		}
		/**
		 * The cell container is emptied first, then gets either the shared panorama, moved from
		 * its current parent, or a message text.
		 */
		private View getGoogleStreetViewCellView(int indexPath, View convertView, ViewGroup parent) {
			ViewShelterListGoogleStreetViewCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_shelter_list_google_street_view_cell, parent, false);
			binding.setStyleManager(StyleManager.getInstance());
			View view = binding.getRoot();

			((LinearLayout) view.findViewById(R.id.cell)).removeAllViews();
			if (isStreetViewAvailable && streetView != null) {
				// ストリートビューが描画可能なのでストリートビューを表示する
				removeStreetView();
				((LinearLayout) view.findViewById(R.id.cell)).addView(streetView);
			} else {
				// ストリートビューが描画できないのでエラーを表示する
				removeStreetView();
				// Shows the panorama error message by default and replaces it with the offline
				// message when the network status is Offline.
				TextView textView = new TextView(requireContext());
				textView.setText(R.string.message_for_shelter_header_of_error_on_panorama_service);
				if (DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Offline)) {
					textView.setText(R.string.message_for_shelter_header_of_panorama_service_is_offline);
				}
				textView.setTextColor(StyleManager.getInstance().getViewColorGray());
				// The StyleManager size is divided by screen density and truncated to int;
				// setTextSize reads it as scaled pixels. For example, 25 at density 2.0 gives 12.
				textView.setTextSize((int) (StyleManager.getInstance().getFontSize10() / getResources().getDisplayMetrics().density));
				textView.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
				);
				params.topMargin = (int) StyleManager.getInstance().getMarginS();
				params.bottomMargin = (int) StyleManager.getInstance().getMarginS();
				textView.setLayoutParams(params);
				((LinearLayout) view.findViewById(R.id.cell)).addView(textView);
			}
			return view;
		}
		private View getCompassAndSafetyEnrollCellView(int indexPath, View convertView, ViewGroup parent) {
			ShelterListItem item = (ShelterListItem) getItem(indexPath);
			ViewShelterListCompassAndSafetyEnrollButtonCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_shelter_list_compass_and_safety_enroll_button_cell, parent, false);
			binding.setStyleManager(StyleManager.getInstance());
			View view = binding.getRoot();
			// With a motion sensor, the camera permission is requested, and both the launcher
			// callback and permissionsListenerForCamera lead to presentCompass. Without one, the
			// inherited deviceMotionListener is asked to show the unsatisfied-hardware alert.
			view.findViewById(R.id.compass_button).setOnClickListener(view1 -> {
				if (DeviceMotion.getInstance().hasMotionSensor()) {
					// カメラの権限を要求
					Util.requestPermission((AppCompatActivity) requireActivity(), permissionLauncher, permissionsForCamera, permissionsListenerForCamera);
				} else {
					deviceMotionListener.onDispatchEvent(DeviceMotionEvent.WillPresentUnsatisfiedHardwareAlert);
				}
			});
			view.findViewById(R.id.enroll_button).setOnClickListener(view12 -> {
				listener.onDispatchEvent(OptionableShelterEvent.WillPresentSafetyEnroll, shelter);
			});
			// Enrolment is enabled only while the network status is Online; the route button below
			// follows the same rule.
			view.findViewById(R.id.enroll_button).setEnabled(DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online));
			return view;
		}
		private View getRouteCellView(int indexPath, View convertView, ViewGroup parent) {
			ViewShelterListRouteCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_shelter_list_route_cell, parent, false);
			binding.setStyleManager(StyleManager.getInstance());
			View view = binding.getRoot();
			view.findViewById(R.id.route_button).setOnClickListener(view1 -> {
				listener.onDispatchEvent(OptionableShelterEvent.WillPresentRoute, shelter);
			});
			view.findViewById(R.id.route_button).setEnabled(DeviceNetwork.getInstance().getStatus().equals(DeviceNetwork.Status.Online));
			return view;
		}
		private View getTitleCellView(int indexPath, View convertView, ViewGroup parent) {
			ShelterListItem item = (ShelterListItem) getItem(indexPath);
			ViewOptionableShelterListTitleCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_optionable_shelter_list_title_cell, parent, false);
			binding.setStyleManager(StyleManager.getInstance());
			View view = binding.getRoot();

			((TextView) view.findViewById(R.id.title)).setText((String) item.getValue());
			return view;
		}
		private View getLevelCellView(int indexPath, View convertView, ViewGroup parent) {
			ShelterListItem item = (ShelterListItem) getItem(indexPath);
			ViewOptionableShelterListLevelCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_optionable_shelter_list_level_cell, parent, false);
			binding.setStyleManager(StyleManager.getInstance());
			View view = binding.getRoot();

			((TextView) view.findViewById(R.id.title)).setText(item.getCaption());
			((TextView) view.findViewById(R.id.description)).setText(MapDataSource.getOptionableShelterSubtitle(requireContext(), shelter));
			return view;
		}
		private View getDisclosureIndicatorCellView(int indexPath, View convertView, ViewGroup parent) {
			ShelterListItem item = (ShelterListItem) getItem(indexPath);
			ViewOptionableShelterListDisclosureIndicatorCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_optionable_shelter_list_disclosure_indicator_cell, parent, false);
			binding.setStyleManager(StyleManager.getInstance());
			View view = binding.getRoot();

			((TextView) view.findViewById(R.id.title)).setText(item.getCaption());
			((TextView) view.findViewById(R.id.description)).setText((String) item.getValue());
			// Every disclosure row is tappable, but onSelectedAt decides by caption whether
			// anything happens.
			view.setOnClickListener(view1 -> onSelectedAt(indexPath));

			return view;
		}
		private View getAEDDistanceCellView(int indexPath, View convertView, ViewGroup parent) {
			ShelterListItem item = (ShelterListItem) getItem(indexPath);
			ViewOptionableShelterListAEDDistanceCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_optionable_shelter_list_a_e_d_distance_cell, parent, false);
			binding.setStyleManager(StyleManager.getInstance());
			View view = binding.getRoot();

			((TextView) view.findViewById(R.id.description)).setText((String) item.getValue());
			return view;
		}
		private View getNormalCellView(int indexPath, View convertView, ViewGroup parent) {
			ShelterListItem item = (ShelterListItem) getItem(indexPath);
			ViewOptionableShelterListNormalCellBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.view_optionable_shelter_list_normal_cell, parent, false);
			binding.setStyleManager(StyleManager.getInstance());
			View view = binding.getRoot();

			((TextView) view.findViewById(R.id.title)).setText(item.getCaption());
			((TextView) view.findViewById(R.id.description)).setText((String) item.getValue());
			return view;
		}

		////////////////////////////////////////
		//// セルクリック
		////////////////////////////////////////
		private void onSelectedAt(int indexPath) {
			ShelterListItem item = (ShelterListItem) getItem(indexPath);
			if (!item.getType().equals(ShelterListItem.Type.OPTIONABLE_SHELTER_DISCLOSURE_INDICATOR)) {
				return;
			}
			if (
				item.getCaption().equals(getString(R.string.caption_place_elememt_key_phone)) ||
				item.getCaption().equals(getString(R.string.caption_place_elememt_key_satellite_phone))
			) {
				listener.onDispatchEvent(OptionableShelterEvent.WillPresentPhone, (String) item.getValue());
			}
			if (
				item.getCaption().equals(getString(R.string.caption_place_elememt_key_web))
			) {
				listener.onDispatchEvent(OptionableShelterEvent.WillPresentWeb, shelter);
			}
			if (
				item.getCaption().equals(getString(R.string.caption_place_elememt_key_address))
			) {
				listener.onDispatchEvent(OptionableShelterEvent.WillPresentMap, shelter);
			}
		}
	}
}
