/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): the headset's personal sound,
 * made from the hearing profile in its remote slot. Slot and on/off are kept in the headset's state
 * file. After connect the slot is compared with the phone's profile store: empty gives
 * NoRemoteProfile, an id the store lacks NewRemoteProfile, a stored one ExistingRemoteProfile if
 * equal and DifferingExistingRemoteProfile if not; the last two offers wait for accept (the
 * headset's profile is stored, then ExistingRemoteProfile) or reject (the slot is cleared). Changes
 * raise ProfileSet, Activated, Deactivated and Cleared with the profile id.
 */
package com.telvaza.aspen;

import org.json.JSONException;
import org.json.JSONObject;

public class IProfileCapability {
    private final DeviceService device;
    private final Observers observers = new Observers();
    private AspenJNI.ProfileRecord remote;
    private boolean processing;
    private boolean offered;

    IProfileCapability(DeviceService device) {
        this.device = device;
    }

    public static String getObservableEventActivated() {
        return "ProfileActivated";
    }

    public static String getObservableEventCleared() {
        return "ProfileCleared";
    }

    public static String getObservableEventDeactivated() {
        return "ProfileDeactivated";
    }

    public static String getObservableEventNewRemoteProfile() {
        return "NewRemoteProfile";
    }

    public static String getObservableEventDifferingExistingRemoteProfile() {
        return "DifferingExistingRemoteProfile";
    }

    public static String getObservableEventExistingRemoteProfile() {
        return "ExistingRemoteProfile";
    }

    public static String getObservableEventNoRemoteProfile() {
        return "NoRemoteProfile";
    }

    public static String getObservableEventProfileSet() {
        return "ProfileSet";
    }

    public void addObserver(IPropertyObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(IPropertyObserver observer) {
        observers.remove(observer);
    }

    /** Puts the stored profile with this id in the headset; false when the store has none. */
    public boolean setRemoteProfile(String id) {
        AspenJNI.ProfileRecord profile = device.profileService().find(id);
        if (profile == null) {
            return false;
        }
        remote = profile;
        offered = false;
        device.persist();
        observers.raise(getObservableEventProfileSet(), id);
        return true;
    }

    /** False when the headset holds no profile. */
    public boolean activatePersonalSound() {
        if (remote == null) {
            return false;
        }
        processing = true;
        device.persist();
        observers.raise(getObservableEventActivated(), remote.id);
        return true;
    }

    public boolean deactivatePersonalSound() {
        processing = false;
        device.persist();
        observers.raise(getObservableEventDeactivated(), remote == null ? null : remote.id);
        return true;
    }

    public void acceptProfile() {
        if (!offered) {
            return;
        }
        offered = false;
        if (device.profileService().storeRecord(remote)) {
            observers.raise(getObservableEventExistingRemoteProfile(), remote.id);
        }
    }

    public void rejectProfile() {
        if (offered) {
            offered = false;
            clear();
        }
    }

    public void clear() {
        String id = remote == null ? null : remote.id;
        remote = null;
        processing = false;
        device.persist();
        observers.raise(getObservableEventCleared(), id);
    }

    public ProfileData getRemoteProfile() {
        return remote == null ? null : AspenJNI.wrap(remote);
    }

    public boolean processingOn() {
        return processing && remote != null;
    }

    /** A stored profile was saved; the headset's copy follows when it holds that profile. */
    void storedProfileSaved(AspenJNI.ProfileRecord profile) {
        if (remote != null && !offered && remote.id.equals(profile.id)) {
            remote = profile;
            device.persist();
        }
    }

    void load(JSONObject state) throws JSONException {
        JSONObject slot = state == null ? null : state.optJSONObject("remote");
        remote = slot == null ? null : AspenJNI.profileFromJson(slot);
        processing = state != null && state.getBoolean("processing");
        offered = false;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("remote", remote == null ? null : AspenJNI.toJson(remote)).put("processing", processing);
    }

    void synced() {
        if (remote == null) {
            observers.raise(getObservableEventNoRemoteProfile(), null);
            return;
        }
        AspenJNI.ProfileRecord stored = device.profileService().find(remote.id);
        if (stored != null && stored.sameAs(remote)) {
            observers.raise(getObservableEventExistingRemoteProfile(), remote.id);
        } else {
            offered = true;
            observers.raise(stored == null ? getObservableEventNewRemoteProfile()
                    : getObservableEventDifferingExistingRemoteProfile(), remote.id);
        }
    }
}
