/*
 * Single callback for receiving a DeviceMotionEvent.
 */
package jp.minodex.guide.event;

public interface DeviceMotionListener {
    void onDispatchEvent(DeviceMotionEvent event);
}
