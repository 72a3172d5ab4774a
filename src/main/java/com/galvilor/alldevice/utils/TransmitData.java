/*
 * Builds the 16-byte command frames sent to a pedometer: byte 0 holds the command, bytes 1–14 the
 * payload and byte 15 a checksum equal to the low 8 bits of the sum of bytes 0–14. sendData picks
 * the payload from the command value and reads the shared static fields (setDataGoald, deviceId,
 * userInfo) and the clock through getTime, so callers set those fields before asking for the
 * matching frame. readSomedayData builds the record-request frames that carry a day selector in
 * byte 1.
 */
package com.galvilor.alldevice.utils;

import android.text.format.Time;

import com.library.galvilor.AndroidLog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * <p/>
 * DataFormat commend number(1 byte)+datainformation(14 bytes)+check sum(1 byte)=16bytes
 */
public class TransmitData {
    private static final String TAG = "TransmitData";
    /**
     * Step goal that the 0x0c frame splits into three big-endian bytes; values above 16777215 lose
     * their top bits in the byte casts.
     */
    public static int setDataGoald = 10000;
    /**
     * Six characters copied into bytes 1–6 of the SET_DEVICE_ID frame, each cast to a byte so only
     * its low 8 bits are sent; sendData reads exactly six entries.
     */
    public static char[] deviceId = new char[6];
    /**
     * Only tested for null by the SET_USER_INFO case; its entries are not read.
     */
    public static ArrayList<String> userInfo = new ArrayList<>();
    public static final byte SET_TIME = 0x01;// set time
    public static final byte SET_USER_INFO = 0x02;// set user information
    public static final byte SET_DEVICE_ID = 0x05;
    public static final byte ACTIVITY_INFORMATION = 0x07;
    public static final byte TARGET_ACHIEVEMENT_RATE = 0x08;
    /**
     * Same value as SET_TARGET_NUMBER_OF__STEPS, so passing it to sendData takes that case and
     * sends a zero payload, while the goal bytes are built under 0x0c.
     */
    public static final byte SET_GOALD = 0x0b;
    public static final byte START_TIME_PEDOMETER = 0x09;
    public static final byte STOP_TIME_PEDOMETER = 0x0A;
    /**
     * sendData also emits this code when asked for 0x29, and GET_USER_INFO below when asked for
     * 0x2a.
     */
    public static final byte GET_TIME = 0x41;
    public static final byte GET_USER_INFO = 0x42;
    public static final byte SET_TARGET_NUMBER_OF__STEPS = 0x0B;
    public static final byte GET_TARGET_NUMBER_OF__STEPS = 0X4B;
    public static final byte SLEPT_INFORMATION = 0x43;

    /**
     * Returns a new 16-byte frame for the given command. A command with no case gets a zero
     * payload and a checksum equal to the command, e.g. 0x03 gives 0x03 in both byte 0 and byte
     * 15.
     */
    public static byte[] sendData(int commandValue) {
        byte[] data = new byte[16];//command value
        // command number: 0x29 and 0x2a are sent as GET_TIME and GET_USER_INFO
        if (commandValue == 0x29) {
            data[0] = GET_TIME;
        } else if (commandValue == 0x2a) {
            data[0] = GET_USER_INFO;
        } else {
            data[0] = (byte) commandValue;
        }
        AndroidLog.i(TAG, " data[0]:" + data[0]);
        // Kept as a byte, so each += wraps modulo 256, matching the & 0xFF applied when it is
        // stored.
        byte checkSum = data[0];
        // Switches on the requested value, not on data[0], so 0x29 and 0x2a match no case and keep
        // an all-zero payload.
        switch (commandValue) {
            case SET_TIME:
                int[] arrayTime = getTime();//int array time
                for (int i = 0; i < 6; i++) {//command
                    // Packs each clock field as two BCD digits: 45 minutes gives 45 + 4*6 = 69,
                    // which is 0x45. A field must stay below 100 for both digits to fit one byte.
                    data[i + 1] = (byte) (arrayTime[i] + (arrayTime[i] / 10) * 6);
                }
                for (int i = 0; i < 14; i++) {//command number
                    checkSum += data[i + 1];
                }
                // The value stored here is replaced after the switch, where byte 15 is set for
                // every command.
                data[15] = (byte) (checkSum & 0xFF);//checkSum
                break;
            case SET_DEVICE_ID:
                for (int j = 0; j < 6; j++) {
                    data[j + 1] = (byte) deviceId[j];
                }
                for (int i = 0; i < 14; i++) {
                    checkSum += data[i + 1];
                }
                data[15] = (byte) (checkSum & 0xFF);
                break;
            case SET_USER_INFO:
                // Bytes 1–5 get fixed values whenever the list exists; 154 is stored as the byte
                // 0x9A.
                if (userInfo != null) {
                    data[1] = (byte) (Integer.parseInt("0"));
                    data[2] = (byte) (Integer.parseInt("35"));
                    data[3] = (byte) (Integer.parseInt("154"));
                    data[4] = (byte) (Integer.parseInt("80"));
                    data[5] = (byte) (Integer.parseInt("10"));
                }
                for (int i = 6; i < 15; i++) {
                    data[i] = (byte) (0);
                }
                for (int i = 0; i < 14; i++) {
                    checkSum += data[i + 1];
                }
                data[15] = (byte) (checkSum & 0xFF);
                break;
            case ACTIVITY_INFORMATION:
                for (int i = 0; i < 14; i++) {
                    checkSum += data[i + 1];
                }
                data[15] = (byte) (checkSum & 0xFF);
                break;
            case SLEPT_INFORMATION:
                for (int i = 0; i < 14; i++) {
                    checkSum += data[i + 1];
                }
                data[15] = (byte) (checkSum & 0xFF);
                break;
            case TARGET_ACHIEVEMENT_RATE:
                // These loops also write byte 15 as zero, which adds nothing to the checksum
                // before byte 15 is set after the switch.
                for (int i = 0; i < 15; i++) {
                    data[i + 1] = (byte) (0);
                    checkSum += data[i + 1];
                }
                data[15] = (byte) (checkSum & 0xFF);
                break;
            case START_TIME_PEDOMETER:
                for (int i = 0; i < 15; i++) {
                    data[i + 1] = (byte) (0);
                    checkSum += data[i + 1];
                }
                data[15] = (byte) (checkSum & 0xFF);
                break;
            case STOP_TIME_PEDOMETER:
                for (int i = 0; i < 15; i++) {
                    data[i + 1] = (byte) (0);
                    checkSum += data[i + 1];
                }
                data[15] = (byte) (checkSum & 0xFF);
                break;
            case GET_TIME:
                for (int i = 0; i < 15; i++) {
                    data[i + 1] = (byte) (0);
                    checkSum += data[i + 1];
                }
                data[15] = (byte) (checkSum & 0xFF);
                break;
            case GET_USER_INFO:
                for (int i = 0; i < 15; i++) {
                    data[i + 1] = (byte) (0);
                    checkSum += data[i + 1];
                }
                data[15] = (byte) (checkSum & 0xFF);
                break;
            case 0x0c:
                // goal split into three bytes: high, middle, low
                int goal = setDataGoald;
                // With the default 10000: highByte 0, middleByte 10000/256 = 39, lowByte 10000 -
                // 9984 = 16, giving 0x00 0x27 0x10. For 70000: highByte 1, and the remainder 4464
                // gives middleByte 17 and lowByte 112.
                int highByte = goal / 65536;
                int middleByte = 0;
                if (highByte > 0) {
                    int high = highByte * 16 * 16 * 16 * 16;
                    middleByte = (goal - high) / 256;
                    goal = goal - high;
                } else {
                    middleByte = goal / 256;
                }
                int lowByte = goal - 16 * 16 * middleByte;
                data[1] = (byte) (highByte);
                data[2] = (byte) (middleByte);
                data[3] = (byte) (lowByte);
                for (int i = 4; i < 15; i++) {
                    data[i] = (byte) (0);
                }
                for (int i = 0; i < 14; i++) {
                    checkSum += data[i + 1];
                }
                data[15] = (byte) (checkSum & 0xFF);
                break;
            case SET_TARGET_NUMBER_OF__STEPS:
                for (int i = 0; i < 15; i++) {
                    data[i + 1] = (byte) (0);
                    checkSum += data[i + 1];
                }
                data[15] = (byte) (checkSum & 0xFF);
                break;
            case GET_TARGET_NUMBER_OF__STEPS:
                for (int i = 0; i < 15; i++) {
                    data[i + 1] = (byte) (0);
                    checkSum += data[i + 1];
                }
                data[15] = (byte) (checkSum & 0xFF);
                break;
            // The payload is the single value 1 in byte 1, so the checksum becomes 0x2b + 1 =
            // 0x2c; byte 15 is only filled after the switch.
            case 0x2b:
                data[1] = 1;
                checkSum += data[1];
                for (int i = 1; i < 15; i++) {
                    data[i + 1] = (byte) (0);
                }
                break;
        }
        // The remapped commands carry a zero payload, so 0x41 and 0x42 are also their checksums.
        if (commandValue == 0x29) {
            data[15] = (byte) (0x41);
        } else if (commandValue == 0x2a) {
            data[15] = (byte) (0x42);
        } else {
            data[15] = (byte) (checkSum & 0xFF);
        }
        AndroidLog.i(TAG, "DATA SENDING TO PEDO===== " + Arrays.toString(data));
        return data;
    }

    /**
     * Returns the current local time as six ints in the order SET_TIME sends them: year minus
     * 2000, month moved from Time's 0-based field to 1–12, day of month, hour, minute, second.
     */
    public static int[] getTime() {
        Time mTime;
        mTime = new Time();
        mTime.setToNow();
        int formatTime[] = {mTime.year - 2000, mTime.month + 1, mTime.monthDay, mTime.hour, mTime.minute, mTime
                .second};
        return formatTime;
    }

    /**
     * Returns a 16-byte request for one stored record. Activity and achievement-rate requests put
     * date in byte 1; the sleep request leaves bytes 1–6 zero and ignores date; any other recordID
     * gets an empty payload. E.g. recordID 0x07 with date 3 gives byte 15 = 0x0A.
     */
    public static byte[] readSomedayData(byte recordID, byte date) {
        byte data[] = new byte[16];
        // An int, so the sum cannot wrap while accumulating; the & 0xff at the end keeps its low 8
        // bits.
        int checkSum = recordID;//cksum
        data[0] = recordID;
        if (recordID == ACTIVITY_INFORMATION) {//activity information
            data[1] = date;//userinputdate
            // Zeroes bytes 2–15 while summing bytes 1–14, so the date byte is counted once and
            // byte 15 stays zero until the final store.
            for (int i = 0; i < 14; i++) {
                data[i + 2] = 0;
                checkSum += data[i + 1];
            }
        } else if (recordID == TARGET_ACHIEVEMENT_RATE) {//target achievement rate
            data[1] = date;
            for (int i = 0; i < 14; i++) {
                data[i + 2] = 0;
                checkSum += data[i + 1];
            }
        } else if (recordID == SLEPT_INFORMATION) {//SLEPT INFORMATION
            for (int i = 0; i < 6; i++) {
                data[i + 1] = 0;
            }
            for (int i = 0; i < 14; i++) {
                data[i + 2] = 0;
                checkSum += data[i + 1];
            }
        }

        data[15] = (byte) (checkSum & 0xff);
        AndroidLog.d("Transmit Data","DATA ===== "+Arrays.toString(data));
        return data;

    }
}
