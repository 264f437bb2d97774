/*
 * Receives ExceptionEvent requests together with the exception to present.
 */
package jp.minodex.java.ui.event;

public interface ExceptionListener {
    public abstract void onDispatchEvent(ExceptionEvent event, Exception exception);
}
