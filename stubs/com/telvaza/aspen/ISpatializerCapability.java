/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): the headset's spatial audio.
 * On/off and mode are kept in the headset's state file; each change raises its event, and
 * SyncComplete follows connect.
 */
package com.telvaza.aspen;

import org.json.JSONException;
import org.json.JSONObject;

public class ISpatializerCapability {
    private final DeviceService device;
    private final Observers observers = new Observers();
    private boolean activated;
    private SpatializerMode mode = SpatializerMode.SPATIALIZER_MODE_SUBTLE;

    ISpatializerCapability(DeviceService device) {
        this.device = device;
    }

    public static String getObservableEventActivated() {
        return "SpatializerActivated";
    }

    public static String getObservableEventDeactivated() {
        return "SpatializerDeactivated";
    }

    public static String getObservableEventModeChanged() {
        return "SpatializerModeChanged";
    }

    public static String getObservableEventSyncComplete() {
        return "SpatializerSyncComplete";
    }

    public void addObserver(IPropertyObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(IPropertyObserver observer) {
        observers.remove(observer);
    }

    public void activate() {
        activated = true;
        device.persist();
        observers.raise(getObservableEventActivated(), null);
    }

    public void deactivate() {
        activated = false;
        device.persist();
        observers.raise(getObservableEventDeactivated(), null);
    }

    public void setMode(SpatializerMode mode) {
        this.mode = mode;
        device.persist();
        observers.raise(getObservableEventModeChanged(), mode.name());
    }

    public boolean isActivated() {
        return activated;
    }

    public SpatializerMode getMode() {
        return mode;
    }

    void load(JSONObject state) throws JSONException {
        activated = state != null && state.getBoolean("activated");
        mode = state == null ? SpatializerMode.SPATIALIZER_MODE_SUBTLE : SpatializerMode.valueOf(state.getString("mode"));
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("activated", activated).put("mode", mode.name());
    }

    void synced() {
        observers.raise(getObservableEventSyncComplete(), null);
    }
}
