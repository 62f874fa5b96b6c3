/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): the EQ profile store of the
 * phone, kept in aspen_eq_profiles.json under ASPEN_CONFIG_DIRECTORY. Each call reads the file, so
 * every caller sees the stored state.
 */
package com.telvaza.aspen;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EqualizerProfileService {
    private static final String TAG = "EqualizerProfileService";
    private static final String FILE = "aspen_eq_profiles.json";

    EqualizerProfileService() {
    }

    public synchronized List<EqualizerProfile> getProfiles() {
        List<EqualizerProfile> profiles = new ArrayList<>();
        JSONObject json = AspenJNI.read(FILE);
        if (json == null) {
            return profiles;
        }
        try {
            JSONArray array = json.getJSONArray("profiles");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                profiles.add(new EqualizerProfile(o.getString("id"), o.getString("name"),
                        new EqualizerConfiguration(AspenJNI.floats(o.getJSONArray("gains"))),
                        new EqualizerPositions(AspenJNI.floats(o.getJSONArray("positions")))));
            }
        } catch (JSONException e) {
            Log.e(TAG, "Broken EQ profile store", e);
        }
        return profiles;
    }

    /** Stores a new profile under a new id; null when it cannot be stored. */
    public synchronized EqualizerProfile createProfile(String name, EqualizerConfiguration config, EqualizerPositions positions) {
        EqualizerProfile profile = new EqualizerProfile(UUID.randomUUID().toString(), name, config, positions);
        return saveProfile(profile) ? profile : null;
    }

    /** Inserts the profile, or updates the stored one with the same id. */
    public synchronized boolean saveProfile(EqualizerProfile profile) {
        List<EqualizerProfile> profiles = getProfiles();
        int index = indexOf(profiles, profile.getId());
        if (index < 0) {
            profiles.add(profile);
        } else {
            profiles.set(index, profile);
        }
        return store(profiles);
    }

    /** True when a profile with this id was stored and is now removed. */
    public synchronized boolean removeProfile(String id) {
        List<EqualizerProfile> profiles = getProfiles();
        int index = indexOf(profiles, id);
        if (index < 0) {
            return false;
        }
        profiles.remove(index);
        return store(profiles);
    }

    private static int indexOf(List<EqualizerProfile> profiles, String id) {
        for (int i = 0; i < profiles.size(); i++) {
            if (profiles.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean store(List<EqualizerProfile> profiles) {
        try {
            JSONArray array = new JSONArray();
            for (EqualizerProfile p : profiles) {
                array.put(new JSONObject().put("id", p.getId()).put("name", p.getName())
                        .put("gains", AspenJNI.toJson(p.getConfig().getGains()))
                        .put("positions", AspenJNI.toJson(p.getPositions().getValues())));
            }
            return AspenJNI.write(FILE, new JSONObject().put("profiles", array));
        } catch (JSONException e) {
            Log.e(TAG, "Cannot store EQ profiles", e);
            return false;
        }
    }
}
