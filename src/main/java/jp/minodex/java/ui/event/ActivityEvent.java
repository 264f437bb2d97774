/*
 * Names the update signals delivered to fragments that implement ActivityListener.
 */
package jp.minodex.java.ui.event;

public enum ActivityEvent {
    WillUpdateState,
    WillUpdateActionState;

    private static final String TAG = ActivityEvent.class.getSimpleName();
}
