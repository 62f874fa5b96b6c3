/*
 * Wraps the Aspen SDK as a lazily created singleton, and initTelvaZa must run before anything
 * else. It passes settings to the SDK through system properties, creates the Bluetooth connection
 * manager and the audio processors, gets the Aspen manager and registers a status callback.
 * connectToDevice then matches a Bluetooth device's service UUIDs against what the SDK supports
 * and hands a matching AudioDevice to the connection manager. The callback tracks which
 * AudioDevice is currently connected, and getCurAudioDevice returns it.
 */
package com.obririx.nuarl.controller;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;
import android.util.Log;

import com.telvaza.aspen.Aspen;
import com.telvaza.aspen.AspenManager;
import com.telvaza.reference.bluetooth.AudioDevice;
import com.telvaza.reference.bluetooth.BluetoothConnectionManager;
import com.telvaza.reference.bluetooth.BluetoothConnectionStatusCallback;
import com.telvaza.reference.processor.EqualizerProcessor;
import com.telvaza.reference.processor.ProfileServiceProcessor;
import com.telvaza.reference.processor.RemoteProfileProcessor;
import com.telvaza.reference.processor.SafeListeningProcessor;
import com.telvaza.reference.processor.SpatialAudioProcessor;
import com.telvaza.reference.util.LocalStorageManager;
import com.obririx.nuarl.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.UUID;

import kotlin.jvm.functions.Function0;

public class TelvaZaController {
    private static final String TAG = "TelvaZaController";
    private static TelvaZaController instance = null;
    /**
     * Set only by the status callback: assigned on a successful connection and cleared on
     * disconnect or Bluetooth off. A failed connection leaves it unchanged.
     */
    private AudioDevice curAudioDevice;
    /**
     * Assigned only in initTelvaZa, so connectToDevice needs initTelvaZa to have run first.
     */
    private AspenManager aspenManager;
    private TelvaZaController(){}

    public static TelvaZaController getInstance(){
        if (instance == null) {
            instance = new TelvaZaController();
        }
        return instance;
    }

    public void initTelvaZa(Application application){
        // The license key and config directory are published as JVM system properties before any
        // SDK object is created in this method.
        String key = application.getString(R.string.licence_key);
        System.setProperty("ASPEN_LICENSE_KEY", key);
        System.setProperty("ASPEN_CONFIG_DIRECTORY", application.getFilesDir().toString());

        LocalStorageManager.INSTANCE.init(application);
        // BluetoothConnectionManager
        final int initialDelay = application.getResources().getInteger(R.integer.auto_reconnect_initial_delay);
        final int period = application.getResources().getInteger(R.integer.auto_reconnect_period);
        final int initialExtraDelay = application.getResources().getInteger(R.integer.auto_reconnect_initial_extra_delay);
        BluetoothConnectionManager.Companion.create(application, initialDelay, period, initialExtraDelay);

        RemoteProfileProcessor.Companion.create();
        ProfileServiceProcessor.Companion.create();
        // The equalizer gets a supplier rather than a device, so each call returns whichever
        // AudioDevice was most recently saved at that moment.
        EqualizerProcessor.Companion.create(application, new Function0<AudioDevice>() {
            @Override
            public AudioDevice invoke() {
                return AudioDevice.Companion.getLatestSavedDevice();
            }
        });
        SafeListeningProcessor.Companion.create(application);
        SpatialAudioProcessor.Companion.create(application);
        aspenManager = Aspen.getManager();
        // Registered last, once the manager exists; from here on curAudioDevice follows connection
        // events.
        BluetoothConnectionManager.getInstance().addStatusCallback(mBluetoothConnectionStatusCallback);
    }
    public void connectToDevice(BluetoothDevice device) {
        AudioDevice audioDevice = null;
        // Each advertised UUID is tried as it is, then byte-reversed, and the first one the SDK
        // accepts ends the loop. If none match, or none are known yet, no connection is attempted.
        if (device.getUuids() == null) return;
        for(ParcelUuid ambaUuid :  device.getUuids()){
            UUID uuid = ambaUuid.getUuid();
            if(aspenManager.audioDeviceSupported(uuid.toString())){
                Log.v(TAG, "Found new device " + device.getName());
                audioDevice = new AudioDevice(device, uuid, false);
            }
            else {
                UUID swappedId = byteSwappedUuid(uuid);
                if (aspenManager.audioDeviceSupported(swappedId.toString())) {
                    Log.v(TAG, "Found new device " + device.getName());
                    audioDevice = new AudioDevice(device, swappedId, false);
                }
            }
            if(audioDevice != null)
                break;
        }
        if(audioDevice != null) {
            BluetoothConnectionManager.getInstance().connectToDevice(audioDevice);
        }
    }

    public void disconnectDevice(){
        if(BluetoothConnectionManager.getInstance() != null)
            BluetoothConnectionManager.getInstance().disconnectDevice();
    }

    public AudioDevice getCurAudioDevice(){
        return  this.curAudioDevice;
    }
    private BluetoothConnectionStatusCallback mBluetoothConnectionStatusCallback = new BluetoothConnectionStatusCallback() {
        @Override
        public void deviceDisconnected(AudioDevice audioDevice) {
            Log.w(TAG, "deviceDisconnected");
            curAudioDevice = null;
        }
        @Override
        public void deviceDiscovered(List<? extends AudioDevice> list) {
            Log.w(TAG, "deviceDiscovered");
        }

        @Override
        public void deviceConnecting(AudioDevice audioDevice) {
            Log.w(TAG, "deviceConnecting");
        }

        @Override
        public void deviceConnectionSuccessful(AudioDevice audioDevice) {
            Log.w(TAG, "deviceConnectionSuccessful");
            curAudioDevice = audioDevice;

        }
        @Override
        public void bluetoothOn() {
            Log.w(TAG, "bluetoothOn");
        }

        @Override
        public void bluetoothOff() {
            Log.w(TAG, "bluetoothOff");
            curAudioDevice = null;
        }

        @Override
        public void deviceConnectionFailed(AudioDevice audioDevice) {
            Log.w(TAG, "deviceConnectionFailed");
        }
    };
    /**
     * Reverses all 16 bytes of the UUID: the low half is written first, big-endian, then both
     * halves are read back little-endian. For example, 00112233-4455-6677-8899-aabbccddeeff
     * becomes ffeeddcc-bbaa-9988-7766-554433221100.
     */
    public static UUID byteSwappedUuid(UUID id) {
        ByteBuffer buffer = ByteBuffer.allocate(16);
        buffer.putLong(id.getLeastSignificantBits());
        buffer.putLong(id.getMostSignificantBits());
        buffer.rewind();
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return new UUID(buffer.getLong(), buffer.getLong());
    }
}
