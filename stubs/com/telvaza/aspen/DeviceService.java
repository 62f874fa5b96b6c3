/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): the link to one headset and its
 * capabilities. It needs nothing of the device but its identifier: the simulated headset's state
 * (equalizer, remote profile, volume limit, spatializer) lives in aspen_device_<identifier>.json
 * under ASPEN_CONFIG_DIRECTORY, written on each change. connect loads that state (a headset with no
 * file starts fresh) and then raises each capability's events for the loaded state. The
 * capabilities are reported SUPPORTED while connected, UNKNOWN otherwise.
 */
package com.telvaza.aspen;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceService {
    private static final String TAG = "DeviceService";

    private final AspenManager manager;
    private final String deviceId;
    private final IEqualizerCapability equalizerCapability = new IEqualizerCapability(this);
    private final IProfileCapability profileCapability = new IProfileCapability(this);
    private final IVolumeCapability volumeCapability = new IVolumeCapability(this);
    private final ISpatializerCapability spatializerCapability = new ISpatializerCapability(this);
    private volatile boolean connected;

    DeviceService(AspenManager manager, String deviceId) {
        this.manager = manager;
        this.deviceId = deviceId;
    }

    /** Loads the headset's state and raises the sync events; false when the state cannot be read. */
    public boolean connect() {
        JSONObject state = AspenJNI.read(fileName());
        try {
            if (state == null) {
                state = new JSONObject();
            }
            equalizerCapability.load(state.optJSONObject("eq"));
            profileCapability.load(state.optJSONObject("profile"));
            volumeCapability.load(state.optJSONObject("volume"));
            spatializerCapability.load(state.optJSONObject("spatial"));
        } catch (JSONException | IllegalArgumentException e) {
            Log.e(TAG, "Broken state of headset " + deviceId, e);
            return false;
        }
        connected = true;
        manager.opened(this);
        equalizerCapability.synced();
        profileCapability.synced();
        volumeCapability.synced();
        spatializerCapability.synced();
        return true;
    }

    public void disconnect() {
        connected = false;
        manager.closed(this);
    }

    public boolean isConnected() {
        return connected;
    }

    private CapabilitySupportStatus status() {
        return connected ? CapabilitySupportStatus.SUPPORTED : CapabilitySupportStatus.UNKNOWN;
    }

    public CapabilitySupportStatus isEqualizerCapabilitySupported() {
        return status();
    }

    public IEqualizerCapability getEqualizerCapability() {
        return equalizerCapability;
    }

    public IProfileCapability getProfileCapability() {
        return profileCapability;
    }

    public CapabilitySupportStatus isVolumeCapabilitySupported() {
        return status();
    }

    public IVolumeCapability getVolumeCapability() {
        return volumeCapability;
    }

    public CapabilitySupportStatus isSpatializerCapabilitySupported() {
        return status();
    }

    public ISpatializerCapability getSpatializerCapability() {
        return spatializerCapability;
    }

    ProfileService profileService() {
        return manager.getProfileService();
    }

    private String fileName() {
        return "aspen_device_" + deviceId.replace(":", "") + ".json";
    }

    synchronized void persist() {
        try {
            AspenJNI.write(fileName(), new JSONObject()
                    .put("eq", equalizerCapability.toJson())
                    .put("profile", profileCapability.toJson())
                    .put("volume", volumeCapability.toJson())
                    .put("spatial", spatializerCapability.toJson()));
        } catch (JSONException e) {
            Log.e(TAG, "Cannot store the state of headset " + deviceId, e);
        }
    }
}
