/*
 * Stand-in for the unserved native hearing SDK (com.telvaza.aspen): gives the profile stores and a
 * device service per headset. A headset is supported when one of its service UUIDs is in the
 * comma-separated list of the system property ASPEN_SUPPORTED_UUIDS (default: the GAIA service
 * UUID 00001107-d102-11e1-9b23-00025b00a5a5).
 */
package com.telvaza.aspen;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AspenManager {
    public static final String SUPPORTED_UUIDS_PROPERTY = "ASPEN_SUPPORTED_UUIDS";
    public static final String DEFAULT_SUPPORTED_UUIDS = "00001107-d102-11e1-9b23-00025b00a5a5";

    private final EqualizerProfileService equalizerProfileService = new EqualizerProfileService();
    private final ProfileService profileService = new ProfileService(this);
    private final List<DeviceService> openServices = new CopyOnWriteArrayList<>();

    AspenManager() {
    }

    public boolean supportsProfileService() {
        return true;
    }

    public boolean audioDeviceSupported(String uuid) {
        for (String supported : System.getProperty(SUPPORTED_UUIDS_PROPERTY, DEFAULT_SUPPORTED_UUIDS).split(",")) {
            if (supported.trim().equalsIgnoreCase(uuid)) {
                return true;
            }
        }
        return false;
    }

    public EqualizerProfileService getEqualizerProfileService() {
        return equalizerProfileService;
    }

    public ProfileService getProfileService() {
        return profileService;
    }

    /** A service for the headset with this identifier (its Bluetooth address); connect opens it. */
    public DeviceService createDeviceService(String deviceId) {
        return new DeviceService(this, deviceId);
    }

    List<DeviceService> openServices() {
        return openServices;
    }

    void opened(DeviceService service) {
        openServices.add(service);
    }

    void closed(DeviceService service) {
        openServices.remove(service);
    }
}
