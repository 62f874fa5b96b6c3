/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): runs
 * requests and hands each received packet to the requests still waiting, oldest first, until one
 * takes it.
 */
package com.qualcomm.qti.gaiaclient.core.requests;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2Packet;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RequestManager {

    private final List<Request> mWaiting = new CopyOnWriteArrayList<>();

    public void execute(Context context, Request request) {
        if (request.run(context)) {
            mWaiting.add(request);
        }
    }

    public void onPacket(V1V2Packet packet) {
        for (Request request : mWaiting) {
            if (request.onPacket(packet)) {
                mWaiting.remove(request);
                return;
            }
        }
    }
}
