/*
 * Receives FakeLocationEvent constants, either alone or with a search query string.
 */
package jp.minodex.guide.event;

public interface FakeLocationListener {
    void onDispatchEvent(FakeLocationEvent event);
    void onDispatchEvent(FakeLocationEvent event, String query);
}
