/*
 * Shows the home navigation bar: it inflates its data-bound layout, gives the binding the shared
 * StyleManager and sets the bar title from a string resource.
 */
package jp.minodex.guide.controller.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import jp.minodex.guide.R;
import jp.minodex.guide.databinding.FragmentHomeNavigationBarBinding;
import jp.minodex.java.ui.model.StyleManager;

/*
 * ----------------------------------------------------------------------------
 * Home navigation fragment
 * ----------------------------------------------------------------------------
 */

public class HomeNavigationBarFragment extends HomeBaseFragment
{
    private static final String TAG = "HomeNavigationBarFragment";

// - Binding
    private FragmentHomeNavigationBarBinding binding;

// -
// - Public methods override
// -

// - Override
    @Override public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        binding = DataBindingUtil.inflate( inflater, R.layout.fragment_home_navigation_bar, container, false );
        binding.setStyleManager( StyleManager.getInstance() );
        // view is the inherited field that updateState checks, so it must be set before the call
        // below.
        view = binding.getRoot();
        updateState();
        return view;
    }

// - Super class override
    @Override
    public void updateState()
    {
        // Returns while the view is still null; otherwise it re-applies the fixed home title, so
        // repeated calls leave the same text.
        if ( this.view == null ) { return; }
        ( ( TextView)view.findViewById( R.id.title ) ).setText( R.string.title_for_navigation_home );
    }
}
