/*
 * Stand-in for the Qualcomm GAIA client library (com.qualcomm.qti.gaiaclient, vendor-modified, not
 * served): asks the headset for one kind of device information. The vendor command set answers the
 * application (firmware) version, through GET_FW_VERSION; other kinds are reported NOT_SUPPORTED.
 */
package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.data.DeviceInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.GaiaManager;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v1v2.packets.V1V2Packet;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.CustomCommands;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;
import com.qualcomm.qti.gaiaclient.core.utils.BytesUtils;

import java.util.Arrays;

public class GetDeviceInformationRequest extends Request {

    private final DeviceInfo mInfo;

    public GetDeviceInformationRequest(DeviceInfo info) {
        mInfo = info;
    }

    @Override
    public boolean run(Context context) {
        PublicationManager publications = GaiaClientService.getPublicationManager();
        GaiaManager manager = GaiaClientService.getGaiaManager();
        if (mInfo != DeviceInfo.APPLICATION_VERSION) {
            publications.publishInfoError(mInfo, Reason.NOT_SUPPORTED);
            return false;
        }
        if (manager == null || !manager.getSender().send(CustomCommands.GET_FW_VERSION, new byte[0])) {
            publications.publishInfoError(mInfo, Reason.NOT_CONNECTED);
            return false;
        }
        return true;
    }

    @Override
    public boolean onPacket(V1V2Packet packet) {
        if (!packet.isAcknowledgement() || packet.getCommand() != CustomCommands.GET_FW_VERSION) {
            return false;
        }
        PublicationManager publications = GaiaClientService.getPublicationManager();
        if (packet.getStatus() == 0) {
            byte[] payload = packet.getPayload();
            publications.publishInfo(mInfo, BytesUtils.getString(Arrays.copyOfRange(payload, 1, payload.length)));
        } else {
            publications.publishInfoError(mInfo, Reason.DEVICE_ERROR);
        }
        return true;
    }
}
