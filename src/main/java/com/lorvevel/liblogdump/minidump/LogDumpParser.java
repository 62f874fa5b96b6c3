/*
 * Saves a device log dump to a MediaStore file under Documents/Lorvevel/Dump/<folder> and renames it
 * from fields in the dumped data. createLogFile opens the stream that logToFile appends to, and
 * stop flushes and closes it. parseRxDataToQueue strips each packet's header and passes the
 * payload to the inherited queues. renameLogfile reads the file back through the same Uri and
 * stores the new name for getNewLogFileName, so the header bytes must already be written and
 * flushed.
 */
package com.lorvevel.liblogdump.minidump;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.lorvevel.liblogdump.AbstractLogParser;
import com.lorvevel.libutils.Converter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LogDumpParser extends AbstractLogParser {
   static final String TAG = "LogDumpParser";
   private String mNewFileName;
   private OutputStream mOutputStream;
   private File mRawFile = null;
   private FileOutputStream mFos = null;
   /**
    * Uri of the MediaStore row made by createLogFile; renameLogfile does nothing while it is null.
    */
   private Uri mCurrentUri = null;
   private Context mCtx = null;

   @Override
   public final void createLogFile(Context ctx, String folder, String displayName) {
      this.mCtx = ctx;

      try {
         String relativePath = Environment.DIRECTORY_DOCUMENTS + File.separator + "Lorvevel" + File.separator + "Dump" + File.separator + folder + File.separator;
         ContentResolver resolver = this.mCtx.getContentResolver();
         ContentValues values = new ContentValues();
         values.put("_display_name", displayName);
         values.put("relative_path", relativePath);
         this.mCurrentUri = resolver.insert(MediaStore.Files.getContentUri("external"), values);
         // The stream is opened on the Uri that the insert returned, so the file already exists in
         // MediaStore before any data is written.
         this.mOutputStream = resolver.openOutputStream(this.mCurrentUri);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   @Override
   public final void logToFile(byte[] data) {
      try {
         // Data that arrives before createLogFile, or after it failed to open a stream, is dropped
         // without an error.
         if (this.mOutputStream == null) {
            return;
         }

         this.mOutputStream.write(data);
      } catch (FileNotFoundException e) {
         e.printStackTrace();
         Log.d(TAG, "FileNotFoundException: " + e.getMessage());
      } catch (IOException e) {
         e.printStackTrace();
         Log.d(TAG, "IOException 2: " + e.getMessage());
      }

   }

   @Override
   public final void stop() {
      try {
         if (this.mOutputStream != null) {
            this.mOutputStream.flush();
            this.mOutputStream.close();
         }
      } catch (FileNotFoundException e) {
         e.printStackTrace();
         Log.d(TAG, "FileNotFoundException: " + e.getMessage());
      } catch (IOException e) {
         e.printStackTrace();
         Log.d(TAG, "IOException 2: " + e.getMessage());
      }

   }

   @Override
   public final boolean parseRxDataToQueue(byte[] packet) {
      int packetLength = packet.length;
      // payload starts after a 14-byte header
      byte headerLength = 14;
      // A packet must hold at least 14 bytes; a 20-byte packet yields a 6-byte payload.
      byte[] payload = new byte[packetLength - headerLength];
      System.arraycopy(packet, headerLength, payload, 0, payload.length);
      this.addLogToQueue(payload);
      this.addLogToTextureQueue(Converter.byte2HexStr(payload));
      return true;
   }

   @Override
   public final void renameLogfile(String fileName, String unused) {
      if (this.mCurrentUri == null) {
         return;
      }

      try {
         InputStream stream = this.mCtx.getContentResolver().openInputStream(this.mCurrentUri);
         // Only the first 256 bytes are read, which covers offsets 63 through 158 used by
         // getNewFilename; any bytes a short read leaves unfilled stay zero.
         byte[] header = new byte[256];
         stream.read(header);
         stream.close();
         this.mNewFileName = this.getNewFilename(header, fileName);
         ContentValues values = new ContentValues();
         values.put("_display_name", this.mNewFileName);
         this.mCtx.getContentResolver().update(this.mCurrentUri, values, null, null);
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   private String getNewFilename(byte[] header, String fileName) {
      // The name sits at offsets 63-110 and the time at 111-158, 48 bytes each; trim drops their
      // NUL or space padding.
      byte[] nameBytes = new byte[48];
      byte[] timeBytes = new byte[48];
      System.arraycopy(header, 63, nameBytes, 0, 48);
      System.arraycopy(header, 111, timeBytes, 0, 48);
      String name = new String(nameBytes);
      String time = new String(timeBytes).replace("/", "").replace(":", "").replace(" ", "");
      // Keeps the text before the first underscore and after the first dot, so "dump_x.bin" with
      // name N and time "a/b c:d" becomes "dump_N_abcd.bin"; fileName must contain a dot.
      String[] underscoreParts = fileName.split("_");
      String[] dotParts = fileName.split("\\.");
      return underscoreParts[0] + "_" + name.trim() + "_" + time.trim() + "." + dotParts[1];
   }

   @Override
   public final String getNewLogFileName() {
      return this.mNewFileName;
   }
}
