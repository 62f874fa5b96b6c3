/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): the headset's volume limit
 * (safe listening). The limit is kept within 0..getMaximumVolumeLimit() in the headset's state
 * file; each change raises its event, and SyncComplete follows connect.
 */
package com.telvaza.aspen;

import org.json.JSONException;
import org.json.JSONObject;

public class IVolumeCapability {
    private static final int MAXIMUM_VOLUME_LIMIT = 100;
    private static final int DEFAULT_VOLUME_LIMIT = 80;

    private final DeviceService device;
    private final Observers observers = new Observers();
    private boolean limitEnabled;
    private int limit = DEFAULT_VOLUME_LIMIT;

    IVolumeCapability(DeviceService device) {
        this.device = device;
    }

    public void addObserver(IPropertyObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(IPropertyObserver observer) {
        observers.remove(observer);
    }

    public void enableVolumeLimit() {
        limitEnabled = true;
        device.persist();
        observers.raise("VolumeLimitEnabled", String.valueOf(limit));
    }

    public void disableVolumeLimit() {
        limitEnabled = false;
        device.persist();
        observers.raise("VolumeLimitDisabled", String.valueOf(limit));
    }

    public void setVolumeLimit(short limit) {
        this.limit = Math.max(0, Math.min(limit, MAXIMUM_VOLUME_LIMIT));
        device.persist();
        observers.raise("VolumeLimitSet", String.valueOf(this.limit));
    }

    public int getMaximumVolumeLimit() {
        return MAXIMUM_VOLUME_LIMIT;
    }

    public int getVolumeLimit() {
        return limit;
    }

    public boolean isVolumeLimitEnabled() {
        return limitEnabled;
    }

    void load(JSONObject state) throws JSONException {
        limitEnabled = state != null && state.getBoolean("enabled");
        limit = state == null ? DEFAULT_VOLUME_LIMIT : state.getInt("limit");
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("enabled", limitEnabled).put("limit", limit);
    }

    void synced() {
        observers.raise("VolumeSyncComplete", String.valueOf(limit));
    }
}
