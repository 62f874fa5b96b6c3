/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): the headset's equalizer. Each
 * change is kept in the headset's state file and confirmed to the observers: set and reset raise
 * SetConfirmation, save raises SaveConfirmation with the saved id, activate and deactivate their
 * confirmations; SyncComplete follows connect. The simulated headset never bypasses its equalizer.
 */
package com.telvaza.aspen;

import org.json.JSONException;
import org.json.JSONObject;

public class IEqualizerCapability {
    private final DeviceService device;
    private final Observers observers = new Observers();
    private EqualizerConfiguration configuration = EqualizerConfiguration.flat();
    private String id;
    private boolean activated;

    IEqualizerCapability(DeviceService device) {
        this.device = device;
    }

    public static String getObservableEventActivateConfirmation() {
        return "EqualizerActivateConfirmation";
    }

    public static String getObservableEventDeactivateConfirmation() {
        return "EqualizerDeactivateConfirmation";
    }

    public static String getObservableEventBypassed() {
        return "EqualizerBypassed";
    }

    public static String getObservableEventBypassRemoved() {
        return "EqualizerBypassRemoved";
    }

    public static String getObservableEventSaveConfirmation() {
        return "EqualizerSaveConfirmation";
    }

    public static String getObservableEventSyncComplete() {
        return "EqualizerSyncComplete";
    }

    public static String getObservableEventSetConfirmation() {
        return "EqualizerSetConfirmation";
    }

    public void addObserver(IPropertyObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(IPropertyObserver observer) {
        observers.remove(observer);
    }

    public void set(EqualizerConfiguration configuration) {
        this.configuration = configuration;
        device.persist();
        observers.raise(getObservableEventSetConfirmation(), null);
    }

    /** Saves the current configuration in the headset under the given profile id. */
    public void save(String id) {
        this.id = id;
        device.persist();
        observers.raise(getObservableEventSaveConfirmation(), id);
    }

    /** Saves the current configuration in the headset as one of no profile. */
    public void save() {
        save(null);
    }

    /** Sets the flat configuration, which belongs to no profile. */
    public void reset() {
        id = null;
        set(EqualizerConfiguration.flat());
    }

    public void activate() {
        activated = true;
        device.persist();
        observers.raise(getObservableEventActivateConfirmation(), null);
    }

    public void deactivate() {
        activated = false;
        device.persist();
        observers.raise(getObservableEventDeactivateConfirmation(), null);
    }

    public boolean isActivated() {
        return activated;
    }

    public boolean isBypassed() {
        return false;
    }

    /** The profile id saved with the current configuration, or null. */
    public String getId() {
        return id;
    }

    public boolean remoteDeviceInSync() {
        return device.isConnected();
    }

    public EqualizerConfiguration getConfiguration() {
        return configuration;
    }

    void load(JSONObject state) throws JSONException {
        configuration = state == null ? EqualizerConfiguration.flat()
                : new EqualizerConfiguration(AspenJNI.floats(state.getJSONArray("gains")));
        id = state == null ? null : state.optString("id", null);
        activated = state != null && state.getBoolean("activated");
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("gains", AspenJNI.toJson(configuration.getGains()))
                .put("id", id).put("activated", activated);
    }

    void synced() {
        observers.raise(getObservableEventSyncComplete(), null);
    }
}
