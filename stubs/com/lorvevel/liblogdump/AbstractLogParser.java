/*
 * Stand-in for the Lorvevel chip SDK (com.lorvevel, not served): the base of a log dump parser, which
 * writes a dump to a file and queues each parsed log payload, as bytes and as text.
 */
package com.lorvevel.liblogdump;

import android.content.Context;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class AbstractLogParser {

    private final Queue<byte[]> mLogQueue = new ConcurrentLinkedQueue<>();
    private final Queue<String> mTextureQueue = new ConcurrentLinkedQueue<>();

    public abstract void createLogFile(Context context, String folder, String displayName);

    public abstract void logToFile(byte[] data);

    public abstract void stop();

    public abstract boolean parseRxDataToQueue(byte[] packet);

    public abstract void renameLogfile(String fileName, String unused);

    public abstract String getNewLogFileName();

    protected void addLogToQueue(byte[] log) {
        mLogQueue.offer(log);
    }

    protected void addLogToTextureQueue(String text) {
        mTextureQueue.offer(text);
    }
}
