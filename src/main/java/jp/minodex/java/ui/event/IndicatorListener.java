/*
 * Receives IndicatorEvent requests to show or hide the indicator fragment.
 */
package jp.minodex.java.ui.event;

public interface IndicatorListener {
    public abstract void onDispatchEvent(IndicatorEvent event);
}
