/*
 * Implemented by the activity hosting AlertFragment, which requires it on attach.
 */
package jp.minodex.java.ui.event;

import jp.minodex.java.ui.model.Alert;

public interface AlertListener {
    public abstract void onDispatchEvent(AlertEvent event, Alert alert);
}
