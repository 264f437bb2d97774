/*
 * Receives a FragmentEvent, whose execute needs only the activity.
 */
package jp.minodex.java.ui.event;

public interface FragmentListener {
    public abstract void onDispatchEvent(FragmentEvent event);
}
