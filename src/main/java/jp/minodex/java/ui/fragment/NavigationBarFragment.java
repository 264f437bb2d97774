/*
 * Builds a navigation bar from arguments: a title and optional left and right lists of Navigation
 * items. onCreate reads them and creates a Handler. onCreateView inflates the layout and calls
 * updateState, which sets the title and rebuilds each side's row of buttons. A button tap posts
 * that item's Runnable to the Handler instead of running it inside the click callback.
 */
package jp.minodex.java.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import jp.minodex.java.ui.R;
import jp.minodex.java.ui.model.Navigation;

public class NavigationBarFragment extends Fragment
{
	private static final String TAG = "NavigationBarFragment";
	private String title;
	private List<Navigation> lNavigations;
	private List<Navigation> rNavigations;

	protected View view;
	protected Handler handler;

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The no-argument Handler binds to the looper of the thread calling onCreate, so button
		// actions run on that thread.
		this.handler = new Handler();

		final Bundle args = getArguments();
		if (args == null)
			throw new RuntimeException(TAG + " must be given arguements");

		this.title = args.getString("title");
		// An absent key leaves a list null, and updateState then skips that side.
		this.lNavigations = args.getParcelableArrayList("left_navigations");
		this.rNavigations = args.getParcelableArrayList("right_navigations");
	}

	@Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		this.view = inflater.inflate(R.layout.fragment_navigation_bar, null);
		updateState();
		return this.view;
	}

	public void updateState()
	{
		if (this.view == null)
			return;

		final LinearLayout content = this.view.findViewById(R.id.navigation_bar_content);
		// With no title, the layout's own text stays as inflated.
		if (this.title != null)
			((TextView) content.findViewById(R.id.title)).setText(this.title);

		if (this.lNavigations != null && this.lNavigations.size() > 0)
		{
			// The tag finds a row added by an earlier call, so repeated updateState calls replace
			// that row instead of stacking duplicates.
			final LinearLayout existing = content.findViewWithTag(NavigationBarFragment.LEFT_ITEMS_LAYOUT_TAG);
			if (existing != null)
				content.removeView(existing);

			final LinearLayout items = getButtonItems(this.lNavigations);
			items.setTag(NavigationBarFragment.LEFT_ITEMS_LAYOUT_TAG);
			// Index 0 puts the left row first in the content layout.
			content.addView(items, 0);
		}

		if (this.rNavigations != null && this.rNavigations.size() > 0)
		{
			final LinearLayout existing = content.findViewWithTag(NavigationBarFragment.RIGHT_ITEMS_LAYOUT_TAG);
			if (existing != null)
				content.removeView(existing);

			final LinearLayout items = getButtonItems(this.rNavigations);
			items.setTag(NavigationBarFragment.RIGHT_ITEMS_LAYOUT_TAG);
			// right items go just before the last child
			content.addView(items, content.getChildCount() - 1);
		}
	}

	private LinearLayout getButtonItems(List<Navigation> navigations)
	{
		// Each call builds a fresh row that wraps its width and fills the bar's height.
		LinearLayout linearLayout = new LinearLayout(requireContext());
		linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);

		for (Navigation n : navigations)
		{
			final Button button = new Button(requireContext(), null, R.style.NavigationBarTextButton);
			button.setText(n.getTitle());
			// A disabled button ignores taps, so its handler is never posted.
			button.setEnabled(n.getEnabled());
			// The lambda captures each item separately, so every button posts its own item's
			// handler.
			button.setOnClickListener(v -> this.handler.post(n.getHandler()));
			linearLayout.addView(button);
		}
		return linearLayout;
	}

	private static final String LEFT_ITEMS_LAYOUT_TAG = "left_items_layout_tag";
	private static final String RIGHT_ITEMS_LAYOUT_TAG = "right_items_layout_tag";
}
