/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): the hearing-profile (APS)
 * store of the phone, kept in aspen_profiles.json under ASPEN_CONFIG_DIRECTORY. Each call reads the
 * file. Saving a profile that a connected headset holds also updates the headset's copy.
 */
package com.telvaza.aspen;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ProfileService {
    private static final String TAG = "ProfileService";
    private static final String FILE = "aspen_profiles.json";

    private final AspenManager manager;

    ProfileService(AspenManager manager) {
        this.manager = manager;
    }

    public synchronized List<ProfileData> getProfiles() {
        List<ProfileData> profiles = new ArrayList<>();
        for (AspenJNI.ProfileRecord record : records()) {
            profiles.add(AspenJNI.wrap(record));
        }
        return profiles;
    }

    /**
     * Stores a new profile under a new id, created and last used now, with the graph computed from
     * the audiogram (see ProfileGraph); null when it cannot be stored.
     */
    public synchronized ProfileData createProfile(String name, Gender gender, Audiogram audiogram) {
        long now = System.currentTimeMillis();
        AspenJNI.Curves curves = audiogram.curves();
        AspenJNI.ProfileRecord record = new AspenJNI.ProfileRecord(name, UUID.randomUUID().toString(),
                gender.swigValue(), now, now, ProfileGraph.compute(curves), curves);
        return store(record) ? AspenJNI.wrap(record) : null;
    }

    /** Inserts the profile, or updates the stored one with the same id. */
    public synchronized boolean saveProfile(ProfileData profile) {
        return store(AspenJNI.record(profile));
    }

    /** True when a profile with this id was stored and is now removed. */
    public synchronized boolean removeProfile(String id) {
        List<AspenJNI.ProfileRecord> records = records();
        int index = indexOf(records, id);
        if (index < 0) {
            return false;
        }
        records.remove(index);
        return write(records);
    }

    synchronized AspenJNI.ProfileRecord find(String id) {
        List<AspenJNI.ProfileRecord> records = records();
        int index = indexOf(records, id);
        return index < 0 ? null : records.get(index);
    }

    synchronized boolean storeRecord(AspenJNI.ProfileRecord record) {
        return store(record);
    }

    private boolean store(AspenJNI.ProfileRecord record) {
        List<AspenJNI.ProfileRecord> records = records();
        int index = indexOf(records, record.id);
        if (index < 0) {
            records.add(record);
        } else {
            records.set(index, record);
        }
        if (!write(records)) {
            return false;
        }
        for (DeviceService service : manager.openServices()) {
            service.getProfileCapability().storedProfileSaved(record);
        }
        return true;
    }

    private static int indexOf(List<AspenJNI.ProfileRecord> records, String id) {
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).id.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private static List<AspenJNI.ProfileRecord> records() {
        List<AspenJNI.ProfileRecord> records = new ArrayList<>();
        JSONObject json = AspenJNI.read(FILE);
        if (json == null) {
            return records;
        }
        try {
            JSONArray array = json.getJSONArray("profiles");
            for (int i = 0; i < array.length(); i++) {
                records.add(AspenJNI.profileFromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            Log.e(TAG, "Broken profile store", e);
        }
        return records;
    }

    private static boolean write(List<AspenJNI.ProfileRecord> records) {
        try {
            JSONArray array = new JSONArray();
            for (AspenJNI.ProfileRecord record : records) {
                array.put(AspenJNI.toJson(record));
            }
            return AspenJNI.write(FILE, new JSONObject().put("profiles", array));
        } catch (JSONException e) {
            Log.e(TAG, "Cannot store profiles", e);
            return false;
        }
    }
}
