/*
 * Requests build information from the device and saves it as version.txt in
 * Documents/Lorvevel/Dump/<folder>. genRacePackets queues a single command packet and also stores it
 * in mCmdPacketMap under TAG. parsePayloadAndCheckCompeted fetches that same entry to mark it
 * Success or Error once the response arrives.
 */
package com.lorvevel.liblogdump.onlinedump;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Environment;
import android.provider.MediaStore;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.LorvevelDumpMgr;
import com.lorvevel.liblogdump.stage.DumpStage;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public class StageGetBuildInfo extends DumpStage {
   private String mFolder;

   public StageGetBuildInfo(LorvevelDumpMgr mgr, String folder) {
      super(mgr);
      this.mRaceId = 7688;
      this.mRaceRespType = RacePacket.TYPE_RESPONSE;
      this.mFolder = folder;
   }

   @Override
   public final void genRacePackets() {
      RacePacket packet = new RacePacket(RacePacket.TYPE_CMD, this.mRaceId);
      this.mCmdPacketQueue.offer(packet);
      this.mCmdPacketMap.put(TAG, packet);
   }

   @Override
   public final void parsePayloadAndCheckCompeted(int raceId, byte[] packetBytes, byte status, int sender) {
      gLogger.d(TAG, "RACE_GET_BUILD_VERSION_INFO resp status: " + status);
      RacePacket packet = this.mCmdPacketMap.get(TAG);
      // A nonzero status skips all parsing and file output and only marks the packet Error.
      if (status == 0) {
         // Fixed layout: the CPU id is at offset 6, a 16-byte CPU name at 7-22, a 48-byte SDK
         // version at 23-70 and a 48-byte build time at 71-118.
         byte cpuId = packetBytes[6];
         byte[] buffer = new byte[16];
         System.arraycopy(packetBytes, 7, buffer, 0, 16);
         String cpuName = new String(buffer);
         buffer = new byte[48];
         System.arraycopy(packetBytes, 23, buffer, 0, 48);
         String sdkVersion = new String(buffer);
         Arrays.fill(buffer, (byte)0);
         System.arraycopy(packetBytes, 71, buffer, 0, 48);
         String buildTime = new String(buffer);

         try {
            String relativePath = Environment.DIRECTORY_DOCUMENTS + File.separator + "Lorvevel" + File.separator + "Dump" + File.separator + this.mFolder;
            ContentResolver resolver = this.mDumpMgr.mCtx.getContentResolver();
            ContentValues values = new ContentValues();
            values.put("_display_name", "version.txt");
            values.put("relative_path", relativePath);
            try (OutputStream stream = resolver.openOutputStream(resolver.insert(MediaStore.Files.getContentUri("external"), values))) {
               // The id is printed as a signed decimal, so 0x81 is written as -127.
               stream.write(("CPU ID: " + cpuId + "\n").getBytes());
               // trim strips the NUL or space padding that new String keeps from the fixed-width
               // fields.
               stream.write(("CPU name: " + cpuName.trim() + "\n").getBytes());
               stream.write(("SDK version: " + sdkVersion.trim() + "\n").getBytes());
               stream.write(("Build time: " + buildTime.trim() + "\n").getBytes());
               stream.flush();
            }
         } catch (IOException e) {
            gLogger.d("StageGetBuildInfo", "create FileOutputStream fail");
            e.printStackTrace();
         }

         // Success is set whenever status is zero, even if writing version.txt failed and only the
         // log line records that.
         packet.setPacketStatusEnum(PacketStatusEnum.Success);
      } else {
         packet.setPacketStatusEnum(PacketStatusEnum.Error);
      }

   }
}
