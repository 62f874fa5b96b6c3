/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): the "native" side. It keeps a
 * handle table that maps long handles to Java objects, so the wrappers (ProfileData, ProfileGraph,
 * Audiogram) keep their ownership rules: an owning wrapper frees its handle on delete, a
 * non-owning one never does. A ProfileData handle owns its graph handle; getProfileGraph hands out
 * that handle (the wrapper must not free it), getAudiogram hands out a new handle to a copy (the
 * wrapper frees it). Curves are never changed once made, so a copy may share them.
 * It also holds the JSON files of the stand-in, all under the folder named by the system property
 * ASPEN_CONFIG_DIRECTORY.
 */
package com.telvaza.aspen;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

class AspenJNI {
    private static final String TAG = "AspenJNI";
    static final String CONFIG_DIRECTORY_PROPERTY = "ASPEN_CONFIG_DIRECTORY";

    private static final Map<Long, Object> handles = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);

    /** Values per frequency for the left and right ear: an audiogram or a profile graph. */
    static final class Curves {
        final float[] left;
        final float[] right;
        final int[] frequencies;

        Curves(float[] left, float[] right, int[] frequencies) {
            if (left.length != frequencies.length || right.length != frequencies.length) {
                throw new IllegalArgumentException("One value per frequency and ear is needed");
            }
            this.left = left.clone();
            this.right = right.clone();
            this.frequencies = frequencies.clone();
        }

        boolean sameAs(Curves other) {
            return Arrays.equals(left, other.left) && Arrays.equals(right, other.right)
                    && Arrays.equals(frequencies, other.frequencies);
        }
    }

    /** The native ProfileData; graphHandle is the handle of its graph, freed with it. */
    static final class ProfileRecord {
        final String name;
        final String id;
        final int gender;
        final long created;
        final long lastUsed;
        final Curves graph;
        final Curves audiogram;
        long graphHandle;

        ProfileRecord(String name, String id, int gender, long created, long lastUsed, Curves graph, Curves audiogram) {
            this.name = name;
            this.id = id;
            this.gender = gender;
            this.created = created;
            this.lastUsed = lastUsed;
            this.graph = graph;
            this.audiogram = audiogram;
        }

        boolean sameAs(ProfileRecord other) {
            return name.equals(other.name) && id.equals(other.id) && gender == other.gender
                    && created == other.created && graph.sameAs(other.graph) && audiogram.sameAs(other.audiogram);
        }
    }

    static long put(Object object) {
        long handle = nextHandle.getAndIncrement();
        handles.put(handle, object);
        return handle;
    }

    static <T> T get(long handle, Class<T> type) {
        Object object = handles.get(handle);
        if (object == null) {
            throw new NullPointerException("Aspen handle " + handle + " is null or deleted");
        }
        return type.cast(object);
    }

    // Audiogram and ProfileGraph
    static long new_Curves(float[] left, float[] right, int[] frequencies) {
        return put(new Curves(left, right, frequencies));
    }

    static void delete_Curves(long cPtr) {
        handles.remove(cPtr);
    }

    // ProfileData
    static long newProfile(ProfileRecord record) {
        record.graphHandle = put(record.graph);
        return put(record);
    }

    /** A new owning ProfileData over its own copy of the record. */
    static ProfileData wrap(ProfileRecord record) {
        return new ProfileData(newProfile(new ProfileRecord(record.name, record.id, record.gender, record.created,
                record.lastUsed, record.graph, record.audiogram)), true);
    }

    static ProfileRecord record(ProfileData profile) {
        return get(ProfileData.getCPtr(profile), ProfileRecord.class);
    }

    static void delete_ProfileData(long cPtr) {
        Object record = handles.remove(cPtr);
        if (record instanceof ProfileRecord) {
            handles.remove(((ProfileRecord) record).graphHandle);
        }
    }

    static long new_ProfileData(String name, String id, int gender, long created_timestamp, long prof_graph, ProfileGraph prof_graph_, long last_used_timestamp, long audiogram_data, Audiogram audiogram_data_) {
        return newProfile(new ProfileRecord(name, id, gender, created_timestamp, last_used_timestamp,
                get(prof_graph, Curves.class), get(audiogram_data, Curves.class)));
    }

    static String ProfileData_getName(long cPtr, ProfileData self) {
        return get(cPtr, ProfileRecord.class).name;
    }

    static String ProfileData_getId(long cPtr, ProfileData self) {
        return get(cPtr, ProfileRecord.class).id;
    }

    static int ProfileData_getGender(long cPtr, ProfileData self) {
        return get(cPtr, ProfileRecord.class).gender;
    }

    static long ProfileData_getCreatedTimestamp(long cPtr, ProfileData self) {
        return get(cPtr, ProfileRecord.class).created;
    }

    static long ProfileData_getProfileGraph(long cPtr, ProfileData self) {
        return get(cPtr, ProfileRecord.class).graphHandle;
    }

    static boolean ProfileData_idEquals(long cPtr, ProfileData self, long data, ProfileData data_) {
        return get(cPtr, ProfileRecord.class).id.equals(get(data, ProfileRecord.class).id);
    }

    static long ProfileData_getLastUsedTimestamp(long cPtr, ProfileData self) {
        return get(cPtr, ProfileRecord.class).lastUsed;
    }

    static long ProfileData_getAudiogram(long cPtr, ProfileData self) {
        return put(get(cPtr, ProfileRecord.class).audiogram);
    }

    // Files under ASPEN_CONFIG_DIRECTORY
    static File configFile(String name) {
        String directory = System.getProperty(CONFIG_DIRECTORY_PROPERTY);
        if (directory == null) {
            throw new IllegalStateException(CONFIG_DIRECTORY_PROPERTY + " is not set");
        }
        return new File(directory, name);
    }

    /** The file's JSON, or null when it does not exist or cannot be read. */
    static JSONObject read(String name) {
        File file = configFile(name);
        if (!file.exists()) {
            return null;
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            Log.e(TAG, "Cannot read " + file, e);
            return null;
        }
    }

    static boolean write(String name, JSONObject json) {
        File file = configFile(name);
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Cannot write " + file, e);
            return false;
        }
    }

    static JSONObject toJson(ProfileRecord record) throws JSONException {
        return new JSONObject().put("name", record.name).put("id", record.id).put("gender", record.gender)
                .put("created", record.created).put("lastUsed", record.lastUsed)
                .put("graph", toJson(record.graph)).put("audiogram", toJson(record.audiogram));
    }

    static ProfileRecord profileFromJson(JSONObject json) throws JSONException {
        return new ProfileRecord(json.getString("name"), json.getString("id"), json.getInt("gender"), json.getLong("created"),
                json.getLong("lastUsed"), curvesFromJson(json.getJSONObject("graph")), curvesFromJson(json.getJSONObject("audiogram")));
    }

    private static JSONObject toJson(Curves curves) throws JSONException {
        return new JSONObject().put("left", toJson(curves.left)).put("right", toJson(curves.right))
                .put("frequencies", new JSONArray(Arrays.stream(curves.frequencies).boxed().toArray()));
    }

    private static Curves curvesFromJson(JSONObject json) throws JSONException {
        JSONArray frequencies = json.getJSONArray("frequencies");
        int[] values = new int[frequencies.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = frequencies.getInt(i);
        }
        return new Curves(floats(json.getJSONArray("left")), floats(json.getJSONArray("right")), values);
    }

    static JSONArray toJson(float[] values) throws JSONException {
        JSONArray array = new JSONArray();
        for (float value : values) {
            array.put((double) value);
        }
        return array;
    }

    static float[] floats(JSONArray array) throws JSONException {
        float[] values = new float[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) array.getDouble(i);
        }
        return values;
    }
}
