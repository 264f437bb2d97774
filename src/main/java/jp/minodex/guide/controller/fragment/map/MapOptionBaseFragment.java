/*
 * Gives map option panels their closing behaviour: tapping the background layout or the close
 * button sends WillCloseOption to the listener. Subclasses call super.updateState first to install
 * both handlers.
 */
package jp.minodex.guide.controller.fragment.map;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import jp.minodex.guide.R;
import jp.minodex.guide.event.MapEvent;

public class MapOptionBaseFragment extends MapBaseFragment {
    @Override
    public void updateState() {
        if (view == null) {
            return;
        }

        ((LinearLayout)view.findViewById(R.id.background)).setOnClickListener((view) -> {
            listener.onDispatchEvent(MapEvent.WillCloseOption);
        });
        ((Button)view.findViewById(R.id.close_button)).setOnClickListener((view) -> {
            listener.onDispatchEvent(MapEvent.WillCloseOption);
        });
    }
}
