/*
 * Wraps a native ProfileData object that is reached through a handle stored as a long. Every
 * getter passes that handle and this wrapper to AspenJNI. The ownership flag decides whether
 * delete frees the native object; finalize also calls delete. Nested results differ in ownership:
 * getProfileGraph returns a non-owning wrapper, while getAudiogram returns one that owns its
 * native object.
 */
package com.telvaza.aspen;

public class ProfileData {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected ProfileData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ProfileData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the raw handle and gives up ownership. The flag is cleared before delete, so delete
   * only zeroes the handle and does not free it. A null argument gives 0, and a wrapper that does
   * not own its memory throws.
   */
  protected static long swigRelease(ProfileData obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Idempotent: after the first call the handle is 0, so later calls, including the one from
   * finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        AspenJNI.delete_ProfileData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ProfileData(String name, String id, Gender gender, long created_timestamp, ProfileGraph prof_graph, long last_used_timestamp, Audiogram audiogram_data) {
    this(AspenJNI.new_ProfileData(name, id, gender.swigValue(), created_timestamp, ProfileGraph.getCPtr(prof_graph), prof_graph, last_used_timestamp, Audiogram.getCPtr(audiogram_data), audiogram_data), true);
  }

  public String getName() {
    return AspenJNI.ProfileData_getName(swigCPtr, this);
  }

  public String getId() {
    return AspenJNI.ProfileData_getId(swigCPtr, this);
  }

  public Gender getGender() {
    return Gender.swigToEnum(AspenJNI.ProfileData_getGender(swigCPtr, this));
  }

  public long getCreatedTimestamp() {
    return AspenJNI.ProfileData_getCreatedTimestamp(swigCPtr, this);
  }

  public ProfileGraph getProfileGraph() {
    // The wrapper is created with ownership false, so calling delete on it never frees the native
    // graph.
    return new ProfileGraph(AspenJNI.ProfileData_getProfileGraph(swigCPtr, this), false);
  }

  public boolean idEquals(ProfileData data) {
    return AspenJNI.ProfileData_idEquals(swigCPtr, this, ProfileData.getCPtr(data), data);
  }

  public long getLastUsedTimestamp() {
    return AspenJNI.ProfileData_getLastUsedTimestamp(swigCPtr, this);
  }

  public Audiogram getAudiogram() {
    // The wrapper is created as owner, so its delete or finalize frees the native audiogram it
    // holds.
    return new Audiogram(AspenJNI.ProfileData_getAudiogram(swigCPtr, this), true);
  }

}
