/*
 * Shows one person record as a single-section pinned-header list. In onResume the fragment reads a
 * key stored under "node" in its arguments and loads the JSON node with Temporary. It then calls
 * updateState, which either builds the list view or asks the existing adapter to regenerate its
 * rows. The inner adapter turns the node's pfif: fields into title/value items and picks a cell
 * layout from each item's title. Tapping the last-known-location cell sends WillPresentWaypoint
 * with the key to the listener. The key and node fields are shared by the fragment and the
 * adapter, so node must be loaded before the adapter builds its rows.
 */
package jp.minodex.guide.controller.fragment.person_finder;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentPersonFinderDetailListBinding;
import jp.minodex.guide.databinding.ViewPersonFinderDetailGenericCellBinding;
import jp.minodex.guide.databinding.ViewPersonFinderDetailLastKnownLocationCellBinding;
import jp.minodex.guide.databinding.ViewPersonFinderDetailNameCellBinding;
import jp.minodex.guide.databinding.ViewSpacerCellBinding;
import jp.minodex.guide.event.PersonFinderDetailEvent;
import jp.minodex.guide.model.temporary.Temporary;
import jp.minodex.guide.model.webapi.WebAPI;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;
import jp.minodex.java.util.Util;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONArray;

/**
 * 人探しの詳細画面の本体のFragment.
 */
public class PersonFinderDetailListFragment extends PersonFinderDetailBaseFragment {

    /** クラスタグ */
    private static final String TAG = PersonFinderDetailListFragment.class.getSimpleName();
    /** リストビューにアクセスするためのタグ */
    private static final String LIST_VIEW_TAG = "list_view";

    /** DataBinding */
    private FragmentPersonFinderDetailListBinding binding;

    /** データソースのキー */
    private String key;
    /** バックエンドのピンノード */
    private JSONWrapper node;
    /** リストのアダプター */
    private PersonFinderDetailListAdapter adapter;

    /**
     * This only inflates the container. The list itself is created in updateState, because the
     * node it displays is loaded in onResume.
     */
    @Override
    public View onCreateView(@Nonnull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DataBinding初期化
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_person_finder_detail_list, container, false);
        binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();

        // Viewを戻す
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // ステータスの更新
        if (getArguments() != null) {
            // The key and node are read again on every resume, so the list is always built from
            // the object Temporary currently holds for that key.
            key = getArguments().getString("node", null);
            node = Temporary.getObject(requireContext(), key);
        }
        // The key is also kept in a field because onSelectedAt sends it with the waypoint event.
        updateState();
    }

    @Override
    public void updateState() {
        // If updateState is called before onCreateView has run, view is null and there is nothing
        // to update.
        if (view == null) {
            return;
        }

        // 既にアダプターが作成済みの場合は、表示状態のアップデートのみを行う.
        if (adapter != null && view.findViewWithTag(LIST_VIEW_TAG) != null) {
            adapter.updateDataSource();
            return;
        }

        // コンテナのレイアウトの取得
        LinearLayout container = (LinearLayout)view;

        // 既存のリストを削除
        PinnedHeaderListView oldListView = view.findViewWithTag(LIST_VIEW_TAG);
        // Any tagged list still in the container is removed, so findViewWithTag never sees two
        // lists.
        if (oldListView != null) {
            container.removeView(oldListView);
        }

        // リストを作成
        adapter = new PersonFinderDetailListAdapter(this);

        // The list is created in code and tagged with LIST_VIEW_TAG, which is how later
        // updateState calls recognize it. It is given MATCH_PARENT in both directions inside the
        // container.
        PinnedHeaderListView listView = new PinnedHeaderListView(requireContext());
        listView.setDivider(new ColorDrawable(ResourcesCompat.getColor(getResources(),
                R.color.view_color_light_gray, null)));
        // setDividerHeight takes pixels, so the light gray divider is two pixels tall on every
        // screen density.
        listView.setDividerHeight(2);
        listView.setItemsCanFocus(true);
        listView.setAdapter(adapter);
        listView.setTag(LIST_VIEW_TAG);
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        container.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.requestLayout();
    }

    /**
     * 最終更新日時を取得します.
     *
     * @return 最終更新日時
     */
    @Nonnull
    private String getEntryDate() {
        // Converts pfif:entry_date from UTC to JST through Util and appends "(JST)". If parsing
        // fails, the error is logged and "" is returned, and an empty result makes
        // generateDataSource leave out the entry-date row.
        try {
            return Util.getJSTFromUTCString(node.getStr("pfif:entry_date", "")) + "(JST)";
        } catch (ParseException e) {
            Log.e(TAG, "getDescription: ", e);
        }
        return "";
    }

    /**
     * 住所を取得します.
     *
     * @return 住所
     */
    @Nonnull
    private String getAddress() {
        // First formats state, city and street into the plain address template, with any missing
        // part passed as "". If pfif:home_postal_code is present, that result is replaced using
        // the zip-code template, with the code as the first argument. For example, postal code
        // "100-0001" and state "Tokyo" with no city give the arguments ("100-0001", "Tokyo", "",
        // street). Locale.US keeps the formatting the same whatever the device locale is.
        String template = getString(R.string.template_for_person_finder_detail_address);
        String value = String.format(Locale.US, template,
                node.getStr("pfif:home_state", null) != null ? node.getStr("pfif:home_state") : "",
                node.getStr("pfif:home_city", null) != null ? node.getStr("pfif:home_city") : "",
                node.getStr("pfif:home_street", null) != null ? node.getStr("pfif:home_street") : "");
        if (node.getStr("pfif:home_postal_code", null) != null) {
            template = getString(R.string.template_for_person_finder_detail_address_with_zip_code);
            value = String.format(Locale.US, template,
                    node.getStr("pfif:home_postal_code"),
                    node.getStr("pfif:home_state", null) != null ? node.getStr("pfif:home_state") : "",
                    node.getStr("pfif:home_city", null) != null ? node.getStr("pfif:home_city") : "",
                    node.getStr("pfif:home_street", null) != null ? node.getStr("pfif:home_street") : "");
        }
        return value;
    }

    /**
     * 写真を取得します.
     *
     * @return Bitmap
     */
    @Nullable
    private Bitmap getIcon() {
        // The photo is taken from WebAPI's in-memory asset images, keyed by pfif:photo_url. If
        // that map is null or has no entry for the URL, the vector placeholder
        // "ic_safety_placeholder_l" is turned into a bitmap instead.
        if (WebAPI.getInstance().getAssetImages() != null && WebAPI.getInstance().getAssetImages()
                .containsKey(node.getStr("pfif:photo_url", null))) {
            return WebAPI.getInstance().getAssetImages().get(node.getStr("pfif:photo_url", null));
        } else {
            return Util.getBitmapFromVectorDrawableName(requireContext(), "ic_safety_placeholder_l");
        }
    }

    /**
     * PFIFのノートを取得します.
     *
     * @param node PFIFのノード
     * @return PFIFノートの配列
     */
    @Nonnull
    public static JSONWrapper getNotes(JSONWrapper node) {
        // Normalizes the notes into an array. A single pfif:note object is wrapped in a
        // one-element array, and an array is returned as it is. Any other value falls back to
        // pfif:notesArray, and if that is missing too, an empty array is returned. Callers can
        // therefore call length and getObjectAt without checking the type.
        JSONWrapper ret = node.get("pfif:note", new JSONWrapper());
        if (ret.type.equals(JSONWrapper.JSONWrapperType.OBJECT)) {
            return new JSONWrapper(new JSONArray().put(ret.asObject()));
        } else if (ret.type.equals(JSONWrapper.JSONWrapperType.ARRAY)) {
            return ret;
        } else {
            if (node.getArray("pfif:notesArray", null) != null) {
                return node.getArray("pfif:notesArray");
            } else {
                return new JSONWrapper(new JSONArray());
            }
        }
    }

    /**
     * 人探しの詳細画面のリスト内に表示するアイテムデータ.<br>
     */
    private class PersonFinderDetailListItem {

        /** タイトル */
        private String title;

        /** アイテムの値 */
        private Object value;

        /**
         * コンストラクタ.
         *
         * @param title タイトル
         * @param value アイテムの値
         */
        public PersonFinderDetailListItem(String title, Object value) {
            // value holds a Map of strings for the name row and a String for every other row. The
            // cell methods cast by that rule, so a new row type must follow it.
            this.title = title;
            this.value = value;
        }

        /**
         * タイトルを取得します.
         *
         * @return タイトル
         */
        public String getTitle() {
            return title;
        }

        /**
         * タイトルを設定します.
         *
         * @param title タイトル
         */
        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * アイテムの値を取得します.
         *
         * @return アイテムの値
         */
        public Object getValue() {
            return value;
        }

        /**
         * アイテムの値を設定します.
         *
         * @param value アイテムの値
         */
        public void setValue(Object value) {
            this.value = value;
        }

    }

    /**
     * 人探しの詳細画面で使用するListViewのアダプター.
     */
    private class PersonFinderDetailListAdapter extends PinnedHeaderListAdapter {

        /**
         * コンストラクタ.
         *
         * @param fragment フラグメント
         */
        public PersonFinderDetailListAdapter(@Nonnull Fragment fragment) {
            super(fragment);

            // The rows are generated inside the constructor, so the adapter already has data when
            // it is attached to the list view.
            updateDataSource();
        }

        /**
         * アクセスの際のデータソースを更新します.
         */
        private void updateDataSource() {
            generateDataSource();
            notifyDataSetChanged();
        }

        /**
         * アクセスの際のデータソースを生成します.
         */
        private void generateDataSource() {
            // The data source is cleared first, so repeated refreshes replace the rows instead of
            // adding to them.
            dataSource.clear();

            List<PersonFinderDetailListItem> items = new ArrayList<>();
            // This item and the one appended at the end have empty titles, so getCellView turns
            // both into spacer cells at the top and bottom of the list.
            items.add(new PersonFinderDetailListItem("", ""));

            // The name row exists only when pfif:full_name is present. Its dict always holds
            // full_name, and it holds photo_url, source_name and author_name only when the node
            // has them. Source and author are already run through their display templates here.
            if (node.getStr("pfif:full_name", null) != null) {
                Map<String, String> dict = new HashMap<>();
                dict.put("full_name", node.getStr("pfif:full_name"));
                if (node.getStr("pfif:photo_url", null) != null) {
                    dict.put("photo_url", node.getStr("pfif:photo_url"));
                }
                if (node.getStr("pfif:source_name", null) != null) {
                    String template = getString(R.string.template_for_person_finder_detail_source);
                    dict.put("source_name", String.format(Locale.US, template, node.getStr("pfif:source_name")));
                }
                if (node.getStr("pfif:author_name", null) != null) {
                    String template = getString(R.string.template_for_person_finder_detail_author);
                    dict.put("author_name", String.format(Locale.US, template, node.getStr("pfif:author_name")));
                }
                String title = getString(R.string.title_for_person_finder_detail_name);
                items.add(new PersonFinderDetailListItem(title, dict));
            }

            // An empty entry date means parsing failed, and then the row is omitted.
            if (getEntryDate().length() > 0) {
                String title = getString(R.string.title_for_person_finder_detail_entry_date);
                String value = getEntryDate();
                items.add(new PersonFinderDetailListItem(title, value));
            }

            if (node.getStr("pfif:alternate_names", null) != null) {
                String title = getString(R.string.title_for_person_finder_detail_alternate_name);
                String value = node.getStr("pfif:alternate_names");
                items.add(new PersonFinderDetailListItem(title, value));
            }

            if (node.getStr("pfif:sex", null) != null) {
                String code = node.getStr("pfif:sex");
                // The sex code is used as the name of a string resource. getIdentifier returns 0
                // for an unknown name, and in that case the code itself is shown.
                int id = getResources().getIdentifier(code, "string", requireContext().getPackageName());

                String title = getString(R.string.title_for_person_finder_detail_sex);
                String value = id != 0 ? getString(id) : code;
                items.add(new PersonFinderDetailListItem(title, value));
            }

            if (node.getStr("pfif:age", null) != null) {
                String title = getString(R.string.title_for_person_finder_detail_age);
                String value = node.getStr("pfif:age");
                items.add(new PersonFinderDetailListItem(title, value));
            }

            if (node.getStr("pfif:date_of_birth", null) != null) {
                String title = getString(R.string.title_for_person_finder_detail_date_of_birth);
                String value = node.getStr("pfif:date_of_birth");
                items.add(new PersonFinderDetailListItem(title, value));
            }

            if (node.getStr("pfif:description", null) != null) {
                String title = getString(R.string.title_for_person_finder_detail_description);
                String value = node.getStr("pfif:description");
                items.add(new PersonFinderDetailListItem(title, value));
            }

            // Only the last note in the normalized array is used. A location row or a message row
            // is added only when that note has a non-empty value for the field.
            JSONWrapper notes = getNotes(node);
            if (notes.length() > 0) {
                JSONWrapper note = notes.getObjectAt(notes.length() - 1);
                if (note.getStr("pfif:last_known_location", "") != null &&
                        note.getStr("pfif:last_known_location").length() > 0) {
                    String title = getString(R.string.title_for_person_finder_detail_last_known_location);
                    String value = note.getStr("pfif:last_known_location");
                    items.add(new PersonFinderDetailListItem(title, value));
                }
                if (note.getStr("pfif:text", "") != null &&
                        note.getStr("pfif:text").length() > 0) {
                    String title = getString(R.string.title_for_person_finder_detail_message);
                    String value = note.getStr("pfif:text");
                    items.add(new PersonFinderDetailListItem(title, value));
                }
            }

            String address = getAddress();
            // The address row is added only when the formatted address string is not empty.
            if (address.length() > 0) {
                String title = getString(R.string.title_for_person_finder_detail_address);
                String value = address;
                items.add(new PersonFinderDetailListItem(title, value));
            }

            if (node.getStr("pfif:home_neighborhood", null) != null) {
                String title = getString(R.string.title_for_person_finder_detail_home_neighborhood);
                String value = node.getStr("pfif:home_neighborhood");
                items.add(new PersonFinderDetailListItem(title, value));
            }

            if (node.getStr("pfif:home_country", null) != null) {
                String title = getString(R.string.title_for_person_finder_detail_home_country);
                String value = node.getStr("pfif:home_country");
                items.add(new PersonFinderDetailListItem(title, value));
            }

            items.add(new PersonFinderDetailListItem("", ""));
            // All items go into one section, whose header key is the literal string "null".
            dataSource.add(new Pair<>("null", items));
        }

        /**
         * The cell type is chosen by comparing the item's title with localized resource strings.
         * The name title gives the name cell, the last-known-location title gives the tappable
         * location cell, and an empty title gives a spacer. Every other title gives the generic
         * cell.
         */
        @Override
        public View getCellView(int position, View convertView, ViewGroup parent) {
            PersonFinderDetailListItem item = (PersonFinderDetailListItem)getItem(position);
            if (item.getTitle().equals(getString(R.string.title_for_person_finder_detail_name))) {
                return getNameCellView(position, convertView, parent);

            } else if(item.getTitle().equals(getString(R.string.title_for_person_finder_detail_last_known_location))) {
                return getLastKnownLocationCellView(position, convertView, parent);

            } else if(item.getTitle().length() < 1) {
                return getSpacerCellView(position, convertView, parent);

            } else {
                return getGenericCellView(position, convertView, parent);
            }
        }

        /**
         * ユーザー名のセルのViewを取得します.
         *
         * @param position セルの位置
         * @param convertView 再利用されたビュー
         * @param parent 親view
         * @return View
         */
        private View getNameCellView(int position, View convertView, ViewGroup parent) {
            PersonFinderDetailListItem item = (PersonFinderDetailListItem)getItem(position);
            ViewPersonFinderDetailNameCellBinding binding = DataBindingUtil.inflate(
                    getLayoutInflater(), R.layout.view_person_finder_detail_name_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());

            if (convertView == null) {
                convertView = binding.getRoot();
            }

            // The dict comes from generateDataSource. full_name goes to the title view, and
            // source_name and author_name go to the description view.
            if (item.getValue() instanceof Map) {
                Map dict = (Map)item.getValue();
                if (dict.containsKey("full_name")) {
                    String value = (String)dict.get("full_name");
                    TextView textView = convertView.findViewById(R.id.title);
                    textView.setText(value);
                }
                if (dict.containsKey("source_name")) {
                    String value = (String)dict.get("source_name");
                    TextView textView = convertView.findViewById(R.id.description);
                    textView.setText(value);
                }
                if (dict.containsKey("author_name")) {
                    String value = (String)dict.get("author_name");
                    TextView textView = convertView.findViewById(R.id.description);
                    textView.setText(value);
                }
            }

            // アイコンの表示
            ImageView imageView = convertView.findViewById(R.id.icon);
            // getIcon returns the downloaded photo or the placeholder bitmap.
            imageView.setImageBitmap(getIcon());
            return convertView;
        }

        /**
         * 最終所在地のセルのViewを取得します.
         *
         * @param position セルの位置
         * @param convertView 再利用されたビュー
         * @param parent 親view
         * @return View
         */
        private View getLastKnownLocationCellView(int position, View convertView, ViewGroup parent) {
            PersonFinderDetailListItem item = (PersonFinderDetailListItem)getItem(position);
            ViewPersonFinderDetailLastKnownLocationCellBinding binding = DataBindingUtil.inflate(
                    getLayoutInflater(), R.layout.view_person_finder_detail_last_known_location_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());

            if (convertView == null) {
                convertView = binding.getRoot();
            }

            TextView textView = convertView.findViewById(R.id.title);
            textView.setText(item.getTitle());
            textView = convertView.findViewById(R.id.description);
            textView.setText((String)item.getValue());

            // The listener is set again on every bind and captures the current position, so a
            // reused view reports the row it is now showing.
            convertView.setOnClickListener(v -> onSelectedAt(position));
            return convertView;
        }

        /**
         * 汎用のセルのViewを取得します.
         *
         * @param position セルの位置
         * @param convertView 再利用されたビュー
         * @param parent 親view
         * @return View
         */
        private View getGenericCellView(int position, View convertView, ViewGroup parent) {
            PersonFinderDetailListItem item = (PersonFinderDetailListItem)getItem(position);
            ViewPersonFinderDetailGenericCellBinding binding = DataBindingUtil.inflate(
                    getLayoutInflater(), R.layout.view_person_finder_detail_generic_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());

            if (convertView == null) {
                convertView = binding.getRoot();
            }

            TextView textView = convertView.findViewById(R.id.title);
            textView.setText(item.getTitle());
            textView = convertView.findViewById(R.id.description);
            textView.setText((String)item.getValue());

            return convertView;
        }

        /**
         * スペーサーのセルのViewを取得します.
         *
         * @param position セルの位置
         * @param convertView 再利用されたビュー
         * @param parent 親view
         * @return View
         */
        private View getSpacerCellView(int position, View convertView, ViewGroup parent) {
            ViewSpacerCellBinding binding = DataBindingUtil.inflate(
                    getLayoutInflater(), R.layout.view_spacer_cell, parent, false);
            binding.setStyleManager(StyleManager.getInstance());

            if (convertView == null) {
                convertView = binding.getRoot();
            }

            // 高さの設定.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)convertView.findViewById(R.id.cell).getLayoutParams();
            // The spacer height is marginM plus marginS from StyleManager, and the cast to int
            // drops any fraction. The R.id.cell view must sit inside a LinearLayout for the cast
            // of its layout params to succeed.
            layoutParams.height = (int)(StyleManager.getInstance().getMarginM() + StyleManager.getInstance().getMarginS());
            convertView.findViewById(R.id.cell).setLayoutParams(layoutParams);

            return convertView;
        }

        /**
         * セルが選択された際の処理を行います.
         *
         * @param position セルの位置
         */
        private void onSelectedAt(int position) {
            PersonFinderDetailListItem item = (PersonFinderDetailListItem)getItem(position);
            // Only the last-known-location row reacts to a tap, and any other row returns here.
            if (!item.getTitle().equals(getString(R.string.title_for_person_finder_detail_last_known_location))) {
                return;
            }

            // 最終所在地がタップされた際にウェイポイントを表示する.
            listener.onDispatchEvent(PersonFinderDetailEvent.WillPresentWaypoint, key);
        }

    }

}
