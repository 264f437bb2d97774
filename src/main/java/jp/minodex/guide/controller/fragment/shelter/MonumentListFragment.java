/*
 * Shows one shelter's monument details as a pinned-header list of image, title and key/value rows.
 * onResume parses the "shelter" JSON from the arguments, asks MonumentManager to fetch its images
 * with a callback, and rebuilds the list. When the callback reports success, it regenerates the
 * current adapter's rows, so image rows can pick up bitmaps from MonumentManager.image. Unlike the
 * settings list, updateState rebuilds the list view and adapter on every call. The rows come from
 * MonumentManager.generateDataSource(shelter). Each row is a JSON object whose "type" field
 * selects the cell layout.
 */
package jp.minodex.guide.controller.fragment.shelter;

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
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentMonumentListBinding;
import jp.minodex.guide.databinding.ViewMonumentListImageCellBinding;
import jp.minodex.guide.databinding.ViewMonumentListTitleCellBinding;
import jp.minodex.guide.databinding.ViewOptionableShelterListNormalCellBinding;
import jp.minodex.guide.model.monument_manager.MonumentManager;
import jp.minodex.java.ui.model.StyleManager;
import jp.minodex.java.ui.view.PinnedHeaderListAdapter;
import jp.minodex.java.ui.view.PinnedHeaderListView;
import jp.minodex.java.util.wrapper.JSONWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class MonumentListFragment extends MonumentBaseFragment {
    private static final String TAG = MonumentListFragment.class.getSimpleName();
    private static final String LIST_VIEW_TAG = "list_view";
    private FragmentMonumentListBinding binding;
    /**
     * Null until onResume parses the "shelter" argument. While null, the adapter builds an empty
     * list.
     */
    private JSONWrapper shelter;
    /**
     * Replaced on every rebuild. The fetch callback always works on whichever adapter is current
     * when it runs.
     */
    private MonumentListAdapter adapter;
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_monument_list, container, false);
        this.binding.setStyleManager(StyleManager.getInstance());
        view = binding.getRoot();
        
        // When the view is first created, shelter is still unset, so the list starts empty until
        // onResume fills it.
        updateState();
        
        return view;
    }
    
    @Override
    public void onResume() {
        // The arguments are parsed before updateState below, so the rebuilt list already uses the
        // new shelter.
        if (getArguments() != null) {
            String shelterString = getArguments().getString("shelter", null);
            if (shelterString != null) {
                try {
                    shelter = new JSONWrapper(new JSONObject(shelterString));
    
                    // If the fetch reports an error, it is only logged and the rows stay as they
                    // are. If no list has been built yet, there is no adapter to refresh.
                    MonumentManager.getInstance().fetchImage(shelter, error -> {
                        if (error != null) {
                            Log.e(TAG, "onResume: ", error);
                            return;
                        }
                        if (this.adapter == null) {
                            return;
                        }
        
                        // Regenerates the rows and notifies the list. Image cells are inflated
                        // again and look up their bitmaps afresh.
                        this.adapter.updateDataSource();
                    });
                }
                catch (JSONException e) {
                    Log.e(TAG, "onResume: ", e);
                }
            }
        }
        
        // Rebuilds the list with the shelter parsed above. When parsing fails, the previous
        // shelter is used.
        this.updateState();
    
        // super.onResume runs last here, after the data and list are in place.
        super.onResume();
    }
    
    @Override
    public void updateState() {
        if (view == null) {
            return;
        }
        
        updateList();
    }
    
    /**
     * Always removes the tagged list and builds a new list view and adapter, so each call starts
     * from freshly generated data.
     */
    private void updateList() {
        LinearLayout layout = (LinearLayout) view;
        PinnedHeaderListView listView = view.findViewWithTag(LIST_VIEW_TAG);
        if (listView != null) {
            layout.removeView(listView);
        }
        
        // The adapter reads shelter when it is built, so this must come after shelter is set for
        // the rows to show.
        this.adapter = new MonumentListAdapter(this);
        
        listView = new PinnedHeaderListView(requireContext());
        
        // Configure: divider.
        listView.setDivider(new ColorDrawable(ResourcesCompat.getColor(getResources(), R.color.view_color_light_gray, null)));
        listView.setDividerHeight(2);
        
        // Configure: items can focus.
        listView.setItemsCanFocus(true);
        
        // Set adapter.
        listView.setAdapter(adapter);
        
        listView.setTag(LIST_VIEW_TAG);
        
        // Configure: list view.
        layout.addView(listView,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.requestLayout();
    }
    
    // region # Inner classes.
    
    private class MonumentListAdapter extends PinnedHeaderListAdapter {
        public MonumentListAdapter(@NonNull Fragment fragment) {
            super(fragment);
            this.updateDataSource();
        }
        
        private void updateDataSource() {
            this.generateDataSource();
            this.notifyDataSetChanged();
        }
        
        /**
         * Clears first, then leaves the list empty when there is no shelter, when the manager
         * returns null, or when it throws JSONException. The rows are added only after the whole
         * loop finishes, so a failure adds nothing.
         */
        private void generateDataSource() {
            this.dataSource.clear();
            if (shelter == null) {
                return;
            }
            
            List<Object> monuments = new ArrayList<Object>();
            
            try {
                JSONWrapper monumentList =
                        MonumentManager.getInstance().generateDataSource(shelter);
                if (monumentList == null) {
                    return;
                }
                
                for (JSONWrapper item : monumentList) {
                    monuments.add(item);
                }
                
                // A single section whose title is the literal text "null". No pinned header view
                // is set on this list.
                this.dataSource.add(new Pair("null", monuments));
            }
            catch (JSONException e) {
                Log.e(TAG, "generateDataSource: ", e);
            }
            
        }
        
        @Override
        public View getCellView(int position, View convertView, ViewGroup parent) {
            // "image" and "title" pick their own cell layouts. Any other type, including a missing
            // one (read as ""), gets the key/value cell. For example, {"type":"title","value":"X"}
            // becomes a title cell showing X.
            JSONWrapper item = (JSONWrapper) this.getItem(position);
            if (item.getStr("type", "").equals("image")) {
                convertView = getImageCellView(position, convertView, parent);
            }
            else if (item.getStr("type", "").equals("title")) {
                convertView = getTitleCellView(position, convertView, parent);
            }
            else {
                convertView = getContentCellView(position, convertView, parent);
            }
            return convertView;
        }
        
        /**
         * Each cell type inflates a new view on every call and ignores convertView.
         */
        private View getImageCellView(int position, View convertView, ViewGroup parent) {
            JSONWrapper item = (JSONWrapper) this.getItem(position);
            
            ViewMonumentListImageCellBinding normalCellBinding = DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.view_monument_list_image_cell, parent, false);
            normalCellBinding.setStyleManager(StyleManager.getInstance());
            View contentView = normalCellBinding.getRoot();
            
            // The image is looked up by the row's "value". If no bitmap is ready yet, a blank cell
            // is returned; a later callback refresh fills it in.
            if (MonumentManager.getInstance().image(item.getStr("value", "")) == null) {
                return contentView;
            }
            
            ImageView imageView = contentView.findViewById(R.id.image);
            {
                imageView.setImageBitmap(MonumentManager.getInstance().image(item.getStr("value")));
            }
            return contentView;
        }
        
        private View getTitleCellView(int position, View convertView, ViewGroup parent) {
            JSONWrapper item = (JSONWrapper) this.getItem(position);
            
            ViewMonumentListTitleCellBinding normalCellBinding = DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.view_monument_list_title_cell, parent, false);
            normalCellBinding.setStyleManager(StyleManager.getInstance());
            View contentView = normalCellBinding.getRoot();
            
            // A title row without "value" is shown as a blank title cell.
            if (item.getStr("value", null) == null) {
                return contentView;
            }
            
            TextView titleView = contentView.findViewById(R.id.title);
            {
                titleView.setText(item.getStr("value"));
            }
            return contentView;
        }
        
        private View getContentCellView(int position, View convertView, ViewGroup parent) {
            JSONWrapper item = (JSONWrapper) this.getItem(position);
            
            ViewOptionableShelterListNormalCellBinding normalCellBinding = DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.view_optionable_shelter_list_normal_cell, parent, false);
            normalCellBinding.setStyleManager(StyleManager.getInstance());
            View contentView = normalCellBinding.getRoot();
            
            // A row needs both "key" and "value". If either is missing, a blank key/value cell is
            // shown.
            if (item.getStr("key", null) == null || item.getStr("value", null) == null) {
                return contentView;
            }
            
            TextView titleView = contentView.findViewById(R.id.title);
            {
                titleView.setText(item.getStr("key"));
            }
    
            TextView descriptionView = contentView.findViewById(R.id.description);
            {
                descriptionView.setText(item.getStr("value"));
            }
            return contentView;
        }
    }
    
    // endregion
}
