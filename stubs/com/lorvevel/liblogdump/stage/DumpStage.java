/*
 * Stand-in for the Lorvevel chip SDK (com.lorvevel, not served): one stage of a log dump. It queues
 * the RACE command packets it needs (also kept by tag) and parses the payload of each response.
 */
package com.lorvevel.liblogdump.stage;

import android.util.Log;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.LorvevelDumpMgr;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public abstract class DumpStage {

    public static final class Logger {
        public void d(String tag, String message) {
            Log.d(tag, message);
        }
    }

    protected static String TAG = "DumpStage";
    protected static final Logger gLogger = new Logger();

    protected final LorvevelDumpMgr mDumpMgr;
    protected int mRaceId;
    protected int mRaceRespType;
    protected final Queue<RacePacket> mCmdPacketQueue = new LinkedList<>();
    protected final Map<String, RacePacket> mCmdPacketMap = new HashMap<>();

    public DumpStage(LorvevelDumpMgr dumpMgr) {
        mDumpMgr = dumpMgr;
    }

    public abstract void genRacePackets();

    public abstract void parsePayloadAndCheckCompeted(int raceId, byte[] packet, byte status, int sender);
}
