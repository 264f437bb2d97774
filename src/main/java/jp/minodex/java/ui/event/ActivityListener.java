/*
 * Receives ActivityEvent signals; FragmentEvent and BaseFragment send them to matching fragments.
 */
package jp.minodex.java.ui.event;

public interface ActivityListener {
    public abstract void onDispatchEvent(ActivityEvent event);
}
