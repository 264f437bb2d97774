/*
 * Single callback for receiving a DeviceNetworkEvent.
 */
package jp.minodex.guide.event;

public interface DeviceNetworkListener {
    void onDispatchEvent(DeviceNetworkEvent event);
}
