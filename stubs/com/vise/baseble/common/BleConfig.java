/*
 * Stand-in for ViseBle's BleConfig (com.vise.baseble, not served): the settings builder. This stand-in
 * only scans, so of the values the app sets only the scan timeout is kept; the connect and operate
 * settings are accepted for the chain and have nothing to govern.
 */
package com.vise.baseble.common;

public class BleConfig {
    private static final BleConfig sInstance = new BleConfig();

    private volatile int scanTimeout = 20000;

    public static BleConfig getInstance() {
        return sInstance;
    }

    /** Milliseconds until a scan stops by itself and reports a timeout; 0 or less scans until stopped. */
    public BleConfig setScanTimeout(int scanTimeout) {
        this.scanTimeout = scanTimeout;
        return this;
    }

    public int getScanTimeout() {
        return scanTimeout;
    }

    public BleConfig setConnectTimeout(int connectTimeout) {
        return this;
    }

    public BleConfig setOperateTimeout(int operateTimeout) {
        return this;
    }

    public BleConfig setConnectRetryCount(int connectRetryCount) {
        return this;
    }

    public BleConfig setConnectRetryInterval(int connectRetryInterval) {
        return this;
    }

    public BleConfig setOperateRetryCount(int operateRetryCount) {
        return this;
    }

    public BleConfig setOperateRetryInterval(int operateRetryInterval) {
        return this;
    }

    public BleConfig setMaxConnectCount(int maxConnectCount) {
        return this;
    }
}
