/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, not served): one
 * request to the headset that waits for its reply.
 */
package com.qualcomm.qti.gaiaclient.core.requests.core;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2Packet;

public abstract class Request {

    /**
     * Sends the request; false when it is already over (its result or error published).
     */
    public abstract boolean run(Context context);

    /**
     * True when the packet is this request's reply, which is then published.
     */
    public abstract boolean onPacket(V1V2Packet packet);
}
