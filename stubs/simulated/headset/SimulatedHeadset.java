/*
 * The earbuds, a device stand-in (not the app's code): a simulated headset. The host hands it the two
 * ends of each RFCOMM socket the app opens to it (serve: what the app writes, what the app reads) and
 * it answers from its own state, which tests read and set:
 * - a GAIA headset (any model but "X47") takes the vendor frames "ff <version> <flags> <length>
 *   <vendor 2> <command 2> <payload>" and acknowledges each with command | 0x8000 and a payload of a
 *   status byte (0 success, 1 unknown command, 2 wrong step, 3 bad value) and the value asked for:
 *   the firmware version text (0x0309, also the answer to the SPP firmware probe), battery per
 *   earbud (0x0306/0x0307), master ear (0x0328), the settings of Setting by their get and set ids,
 *   ANC and ambient level as one wire index (type 0 → 0..2, 2 → 3..5, 1 → 6..8; ambient type 0 →
 *   0..2, 1 → 3..5; setting a level also switches ANC mode to 1 or 2), the custom-key table (0x030B,
 *   20 bytes of (press code, function) pairs: L single, R single, L double, R double, L triple,
 *   R triple, L long, R long, L special, R special; 0x030A sets {L code, L function, R code,
 *   R function}, code 0 leaving that side), reset (0x0305), power off (0x0319: it drops every link
 *   and takes no more), previous/next/play-pause (0x0322/0x0323/0x0324, counted in received), and
 *   the firmware upgrade of the GAIA client stand-in (0x0640 start with size and CRC-32, 0x0641 data
 *   at an offset, 0x0642 verify, 0x0643 reboot: it runs the new image, whose version is the first
 *   "<model>_v<a>.<b>.<c>" text in it, and drops every link; 0x0644 commit; 0x0645 abort, which goes
 *   back to the old image before a commit);
 * - an "X47" headset takes the Lorvevel chip's RACE packets "05 <type> <length 2 LE> <id 2 LE>
 *   <payload>" and answers the firmware version command (id 0x1C01) with type 0x5B and
 *   {status 0, version text}.
 */
package simulated.headset;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class SimulatedHeadset {

    /**
     * Settings with their set and get command ids (-1: none), their value after a reset and their
     * highest value.
     */
    public enum Setting {
        /** 0 off, 1 ANC, 2 ambient sound. */
        ANC_MODE(0x0314, 0x0315, 0, 2),
        GAME_MODE(0x0312, 0x0313, 0, 1),
        /** 0 normal, 1 wind, 2 music first. */
        ANC_TYPE(0x033a, 0x033b, 0, 2),
        /** 0 normal, 1 voice. */
        AMBIENT_TYPE(0x033c, 0x033d, 0, 1),
        /** Within ANC_TYPE; on the wire as one index with the type. */
        ANC_LEVEL(-1, -1, 0, 2),
        /** Within AMBIENT_TYPE; on the wire as one index with the type. */
        AMBIENT_LEVEL(-1, -1, 0, 2),
        LE_AUDIO(0x0351, 0x0352, 0, 1),
        CUSTOM_KEY_SWITCH(0x0353, 0x0354, 1, 1),
        /** The wire value; the app shows 0 and 1 swapped. */
        CALL_VOLUME_LEVEL(0x0355, 0x0356, 1, 2),
        SPATIAL(0x0357, 0x0358, 0, 1),
        AUTO_POWER_ON(0x0359, 0x035A, 1, 1),
        VOICE_PROMPT(0x0320, 0x0321, 1, 1),
        MULTIPOINT(0x0327, 0x0326, 0, 1),
        /** Audio quality: 1 LDAC. */
        LDAC(0x032e, 0x032f, 0, 1);

        final int set;
        final int get;
        final int initial;
        final int max;

        Setting(int set, int get, int initial, int max) {
            this.set = set;
            this.get = get;
            this.initial = initial;
            this.max = max;
        }
    }

    private static final byte[] DEFAULT_KEYS = {1, 2, 1, 3, 2, 1, 2, 1, 3, 9, 3, 10, 17, 4, 17, 5, 18, 7, 18, 6};
    private static final int[] ANC_BASE = {0, 6, 3};
    private static final int RACE_GET_FW_VERSION = 0x1C01;

    public final String model;
    public volatile String firmwareVersion;
    public volatile int leftBattery = 80;
    public volatile int rightBattery = 80;
    /** 1 left, 0 right. */
    public volatile int masterEar = 1;
    /** Set by power off; while true no link is served. */
    public volatile boolean poweredOff;
    /** Every command id received (GAIA without the acknowledgement bit, RACE ids), in order. */
    public final List<Integer> received = Collections.synchronizedList(new ArrayList<>());
    /** The last image the headset restarted on, null before any. */
    public volatile byte[] firmwareImage;
    /** Restarts on a new image. */
    public volatile int rebootCount;

    private final Map<Setting, Integer> mSettings = new EnumMap<>(Setting.class);
    private final byte[] mKeys = DEFAULT_KEYS.clone();
    /** Both ends of every link served. */
    private final List<Closeable> mLinks = new ArrayList<>();
    private ByteArrayOutputStream mUpload;
    private int mUploadSize;
    private int mUploadCrc;
    private boolean mVerified;
    private String mPreviousVersion;

    public SimulatedHeadset(String model, String firmwareVersion) {
        this.model = model;
        this.firmwareVersion = firmwareVersion;
        reset();
    }

    public synchronized int get(Setting setting) {
        return mSettings.get(setting);
    }

    public synchronized void set(Setting setting, int value) {
        mSettings.put(setting, value);
    }

    /**
     * The function of a key; pressCode 1 single, 2 double, 3 triple, 17 long, 18 special long.
     */
    public synchronized int key(boolean left, int pressCode) {
        int pair = keyPair(left, pressCode);
        return pair < 0 ? -1 : mKeys[pair + 1];
    }

    public int count(int command) {
        synchronized (received) {
            return Collections.frequency(received, command);
        }
    }

    /**
     * Serves one link on a thread of its own until either side closes it; false when powered off.
     */
    public boolean serve(InputStream fromApp, OutputStream toApp) {
        if (poweredOff) {
            return false;
        }
        synchronized (this) {
            mLinks.add(fromApp);
            mLinks.add(toApp);
        }
        Thread thread = new Thread(() -> run(fromApp, toApp), "headset-" + model);
        thread.setDaemon(true);
        thread.start();
        return true;
    }

    /**
     * Drops every link, as when the headset goes out of range.
     */
    public synchronized void dropLinks() {
        for (Closeable end : mLinks) {
            try {
                end.close();
            } catch (IOException ignored) {
                // already closed by the app
            }
        }
        mLinks.clear();
    }

    private void run(InputStream in, OutputStream out) {
        byte[] pending = new byte[0];
        byte[] buffer = new byte[1024];
        try {
            int count;
            while ((count = in.read(buffer)) != -1) {
                pending = Arrays.copyOf(pending, pending.length + count);
                System.arraycopy(buffer, 0, pending, pending.length - count, count);
                int start = 0;
                while (start < pending.length) {
                    int length = frameLength(pending, start);
                    if (length < 0) {
                        start++;
                    } else if (length == 0) {
                        break;
                    } else {
                        handle(Arrays.copyOfRange(pending, start, start + length), out);
                        start += length;
                    }
                }
                pending = Arrays.copyOfRange(pending, start, pending.length);
            }
        } catch (IOException e) {
            // the link is gone
        }
        synchronized (this) {
            mLinks.remove(in);
            mLinks.remove(out);
        }
        try {
            out.close();
            in.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** -1: no frame starts here; 0: incomplete. */
    private int frameLength(byte[] data, int start) {
        int available = data.length - start;
        boolean race = "X47".equals(model);
        if (data[start] != (race ? 0x05 : (byte) 0xFF)) {
            return -1;
        }
        if (available < 4) {
            return 0;
        }
        int total;
        if (race) {
            total = 4 + ((data[start + 2] & 0xFF) | (data[start + 3] & 0xFF) << 8);
            if (total < 6) {
                return -1;
            }
        } else {
            int flags = data[start + 2];
            int header = (flags & 2) != 0 ? 5 : 4;
            if (available < header) {
                return 0;
            }
            int length = data[start + header - 1] & 0xFF | ((flags & 2) != 0 ? (data[start + 3] & 0xFF) << 8 : 0);
            total = header + 4 + length + (flags & 1);
        }
        return available < total ? 0 : total;
    }

    private synchronized void handle(byte[] frame, OutputStream out) throws IOException {
        if ("X47".equals(model)) {
            int id = (frame[4] & 0xFF) | (frame[5] & 0xFF) << 8;
            received.add(id);
            byte[] answer = id == RACE_GET_FW_VERSION ? withStatus(0, firmwareVersion.getBytes(StandardCharsets.UTF_8)) : new byte[]{1};
            ByteBuffer reply = ByteBuffer.allocate(6 + answer.length);
            reply.put((byte) 0x05).put((byte) 0x5B).put((byte) (2 + answer.length)).put((byte) ((2 + answer.length) >> 8));
            reply.put((byte) id).put((byte) (id >> 8)).put(answer);
            write(out, reply.array());
            return;
        }
        int header = (frame[2] & 2) != 0 ? 5 : 4;
        int vendor = (frame[header] & 0xFF) << 8 | (frame[header + 1] & 0xFF);
        int command = ((frame[header + 2] & 0xFF) << 8 | (frame[header + 3] & 0xFF)) & 0x7FFF;
        byte[] value = Arrays.copyOfRange(frame, header + 4, frame.length - (frame[2] & 1));
        received.add(command);
        byte[] answer = answer(command, value);
        ByteBuffer reply = ByteBuffer.allocate(8 + answer.length);
        reply.put((byte) 0xFF).put(frame[1]).put((byte) 0).put((byte) answer.length);
        reply.putShort((short) vendor).putShort((short) (command | 0x8000)).put(answer);
        write(out, reply.array());
        if (answer[0] == 0 && (command == 0x0319 || command == 0x0643)) {
            // power off, or the restart on a new image
            poweredOff = command == 0x0319;
            dropLinks();
        }
    }

    /** The acknowledgement's payload: status, then any value. */
    private byte[] answer(int command, byte[] value) {
        int arg = value.length > 0 ? value[0] & 0xFF : -1;
        for (Setting s : Setting.values()) {
            if (command == s.get) {
                return new byte[]{0, (byte) get(s)};
            } else if (command == s.set) {
                if (arg < 0 || arg > s.max) {
                    return new byte[]{3};
                }
                set(s, arg);
                return new byte[]{0};
            }
        }
        switch (command) {
            case 0x0309:
                return withStatus(0, firmwareVersion.getBytes(StandardCharsets.UTF_8));
            case 0x0306:
                return new byte[]{0, (byte) leftBattery};
            case 0x0307:
                return new byte[]{0, (byte) rightBattery};
            case 0x0328:
                return new byte[]{0, (byte) masterEar};
            case 0x034e:
                return new byte[]{0, (byte) (ANC_BASE[get(Setting.ANC_TYPE)] + get(Setting.ANC_LEVEL))};
            case 0x0350:
                return new byte[]{0, (byte) (3 * get(Setting.AMBIENT_TYPE) + get(Setting.AMBIENT_LEVEL))};
            case 0x034d:
                if (arg < 0 || arg > 8) {
                    return new byte[]{3};
                }
                set(Setting.ANC_TYPE, arg < 3 ? 0 : (arg < 6 ? 2 : 1));
                set(Setting.ANC_LEVEL, arg % 3);
                set(Setting.ANC_MODE, 1);
                return new byte[]{0};
            case 0x034f:
                if (arg < 0 || arg > 5) {
                    return new byte[]{3};
                }
                set(Setting.AMBIENT_TYPE, arg / 3);
                set(Setting.AMBIENT_LEVEL, arg % 3);
                set(Setting.ANC_MODE, 2);
                return new byte[]{0};
            case 0x030B:
                return withStatus(0, mKeys);
            case 0x030A:
                return setKeys(value);
            case 0x0305:
                reset();
                return new byte[]{0};
            case 0x0319:
            case 0x0322:
            case 0x0323:
            case 0x0324:
                return new byte[]{0};
            default:
                return upgrade(command, value);
        }
    }

    private byte[] setKeys(byte[] value) {
        if (value.length != 4) {
            return new byte[]{3};
        }
        int left = value[0] == 0 ? 0 : keyPair(true, value[0]);
        int right = value[2] == 0 ? 0 : keyPair(false, value[2]);
        if (left < 0 || right < 0) {
            return new byte[]{3};
        }
        if (value[0] != 0) {
            mKeys[left + 1] = value[1];
        }
        if (value[2] != 0) {
            mKeys[right + 1] = value[3];
        }
        return new byte[]{0};
    }

    private byte[] upgrade(int command, byte[] value) {
        ByteBuffer args = ByteBuffer.wrap(value);
        switch (command) {
            case 0x0640:
                if (value.length != 8) {
                    return new byte[]{3};
                }
                mUpload = new ByteArrayOutputStream();
                mUploadSize = args.getInt();
                mUploadCrc = args.getInt();
                mVerified = false;
                return new byte[]{0};
            case 0x0641:
                if (mUpload == null || value.length < 4 || args.getInt() != mUpload.size()) {
                    return new byte[]{2};
                }
                mUpload.write(value, 4, value.length - 4);
                return new byte[]{(byte) (mUpload.size() > mUploadSize ? 3 : 0)};
            case 0x0642:
                if (mUpload == null) {
                    return new byte[]{2};
                }
                CRC32 crc = new CRC32();
                crc.update(mUpload.toByteArray());
                mVerified = mUpload.size() == mUploadSize && (int) crc.getValue() == mUploadCrc;
                return new byte[]{(byte) (mVerified ? 0 : 3)};
            case 0x0643:
                if (!mVerified) {
                    return new byte[]{2};
                }
                firmwareImage = mUpload.toByteArray();
                mUpload = null;
                mVerified = false;
                mPreviousVersion = firmwareVersion;
                Matcher version = Pattern.compile(Pattern.quote(model) + "_v\\d+\\.\\d+\\.\\d+")
                        .matcher(new String(firmwareImage, StandardCharsets.ISO_8859_1));
                if (version.find()) {
                    firmwareVersion = version.group();
                }
                rebootCount++;
                return new byte[]{0};
            case 0x0644:
                if (mPreviousVersion == null) {
                    return new byte[]{2};
                }
                mPreviousVersion = null;
                return new byte[]{0};
            case 0x0645:
                if (mPreviousVersion != null) {
                    firmwareVersion = mPreviousVersion;
                    mPreviousVersion = null;
                }
                mUpload = null;
                mVerified = false;
                return new byte[]{0};
            default:
                return new byte[]{1};
        }
    }

    private void reset() {
        for (Setting s : Setting.values()) {
            mSettings.put(s, s.initial);
        }
        System.arraycopy(DEFAULT_KEYS, 0, mKeys, 0, mKeys.length);
    }

    /** Index of the (press code, function) pair of a key in the table, -1 when there is none. */
    private int keyPair(boolean left, int pressCode) {
        for (int i = left ? 0 : 2; i < mKeys.length; i += 4) {
            if (mKeys[i] == pressCode) {
                return i;
            }
        }
        return -1;
    }

    private static byte[] withStatus(int status, byte[] value) {
        byte[] answer = new byte[1 + value.length];
        answer[0] = (byte) status;
        System.arraycopy(value, 0, answer, 1, value.length);
        return answer;
    }

    private static void write(OutputStream out, byte[] bytes) throws IOException {
        out.write(bytes);
        out.flush();
    }
}
