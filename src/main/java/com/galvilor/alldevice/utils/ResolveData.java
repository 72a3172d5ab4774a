/*
 * Decodes packets from a Bluetooth LE characteristic into static fields that other code reads
 * after each call. A packet is used only when it has at least 16 bytes and its last byte equals
 * the low 8 bits of the sum of all earlier bytes. Byte 0 then selects the packet kind. Multi-byte
 * values are unsigned and big-endian, read by masking each byte with 0xFF. Fields keep their
 * values until a later packet of the matching kind overwrites them.
 */
package com.galvilor.alldevice.utils;

import android.bluetooth.BluetoothGattCharacteristic;

import com.library.galvilor.AndroidLog;

import java.util.ArrayList;

public class ResolveData {
	private static final String TAG="ResolveData";
	private static Thread mThread;

	private static ArrayList<String> data = new ArrayList<String>();


	//sync time data
	public static int steps;
	public static int calories;
	public static int distance;
	/**
	 * activityTime comes from two bytes, so it ranges from 0 to 65,535, while steps, calories and
	 * distance use three bytes and go up to 16,777,215.
	 */
	public static int activityTime;
	public static int dailyGoal;


	/**
	 * Profile values from a kind-66 packet, each one unsigned byte from 0 to 255.
	 */
	public static int mGender = 0;
	public static int mAge = 0;
	public static int mHeight = 0;
	public static int mWeight = 0;
	public static int mStride = 0;

	public static int mDeviceID = 0;


	/**
	 * characteristic and its value must be non-null, since the checksum code reads them outside
	 * the null check; a packet shorter than 16 bytes or failing the checksum changes no field.
	 */
	public static void DecodeRecvData(BluetoothGattCharacteristic characteristic){

		int length = 0;
		// SUM is a byte, so each addition wraps modulo 256; for example, bytes 200 and 100 sum to
		// 44, which matches a trailer of 0x2C.
		byte SUM = 0;
		if(characteristic!=null)
			AndroidLog.i(TAG,"characterstic UUID"+characteristic.getUuid().toString()+"characterstic.getValue()[0]:"+characteristic.getValue()[0]);

		// Checksum: the last byte holds the sum of all preceding bytes
		length = characteristic.getValue().length;
		// The i < length-1 test leaves the trailer byte out of the sum.
		for(int i = 0; i < length; i++){
			if(i < length-1){
				SUM += characteristic.getValue()[i];
			}
		}

		// Both sides are masked to the range 0 to 255, so a negative byte and the wrapped sum
		// compare as unsigned values. The 16-byte minimum also keeps every fixed index read below,
		// up to 15, inside the array.
		if(length >= 16 && (characteristic.getValue()[length-1]&0xFF) == (SUM&0xFF)){

			switch(characteristic.getValue()[0]){

				case 1:
					AndroidLog.d(TAG, "case 1");
					break;

				case 2:
					AndroidLog.d(TAG, "case 2");

					break;

				case 5:
					AndroidLog.d(TAG, "case 5");
					break;

				case 7:
					{
						AndroidLog.d(TAG, "case 7");
						// Kind 7 arrives in two parts told apart by byte 1: part 0 carries steps
						// and calories, and part 1 carries distance and activity time, so a full
						// set needs both.
						if((characteristic.getValue()[1]&0xFF) == 0){//Part 1
							// Example: bytes 6 to 8 of 0x00 0x27 0x10 give 0*65536 + 39*256 + 16 =
							// 10000 steps.
							steps = (characteristic.getValue()[6]&0XFF)*65536+(characteristic.getValue()[7]&0XFF)*256+(characteristic.getValue()[8]&0XFF) ;
							calories = (characteristic.getValue()[12]&0XFF)*65536+(characteristic.getValue()[13]&0XFF)*256+(characteristic.getValue()[14]&0XFF);

						}else if((characteristic.getValue()[1]&0xFF) == 1){//Part2

							distance = (characteristic.getValue()[6]&0XFF)*65536+(characteristic.getValue()[7]&0XFF)*256+(characteristic.getValue()[8]&0XFF);
							// Two bytes only: 0x01 0x2C gives 256 + 44 = 300.
							activityTime = (characteristic.getValue()[9]&0XFF)*256+(characteristic.getValue()[10]&0XFF);

						}
						break;
					}

				case 8:
					AndroidLog.d(TAG, "case 8");
					break;

				case 9:
					AndroidLog.d(TAG, "case 9");

					AndroidLog.i(TAG, "characterstic.getValue()[1]):"+ ((characteristic.getValue()[1]&0xFF)*256)+":"+(characteristic.getValue()[1]&0xFF)+":"+(characteristic.getValue()[1]));
					AndroidLog.i(TAG, "characterstic.getValue()[2]):"+ ((characteristic.getValue()[2]&0xFF)*256)+":"+(characteristic.getValue()[2]&0xFF)+":"+(characteristic.getValue()[2]));
					AndroidLog.i(TAG, "characterstic.getValue()[3]):"+ ((characteristic.getValue()[3]&0xFF)*256)+":"+(characteristic.getValue()[3]&0xFF)+":"+(characteristic.getValue()[3]));

					// Kind 9 carries steps, calories and distance in one packet at offsets 1, 7
					// and 10; activityTime is left unchanged.
					steps 		= (characteristic.getValue()[1]&0xFF)*65536+(characteristic.getValue()[2]&0xFF)*256+(characteristic.getValue()[3]&0xFF) ;
					calories 	= (characteristic.getValue()[7]&0XFF)*65536+(characteristic.getValue()[8]&0XFF)*256+(characteristic.getValue()[9]&0XFF);

					distance 	= (characteristic.getValue()[10]&0XFF)*65536+(characteristic.getValue()[11]&0XFF)*256+(characteristic.getValue()[12]&0XFF);

					AndroidLog.i(TAG, "Setps:" + steps);
					break;

				case 11:
					AndroidLog.d(TAG, "case 11");
					break;

				case 14:
					AndroidLog.d(TAG, "case 0x0e");
					break;

				case 41:
					AndroidLog.d(TAG, "read data from pedo case 41");
					// The i+1 < length bound stops at the array end; with 16 bytes this logs bytes
					// 1 to 15.
					for(int i = 0; i < 16 && i + 1 < length; i++){
						AndroidLog.d(TAG, "characterstic.getValue()[" + (i+1) + "]" + (characteristic.getValue()[i+1]&0xFF));
					}
					break;

				case 43:
					AndroidLog.d(TAG, "case 43");

					// Logs bytes 1 to 15, then the second loop logs bytes 1 to length-1, so the
					// first 15 bytes appear twice.
					for(int i = 0; i < 15; i++){
						AndroidLog.d(TAG, "characterstic.getValue()[" + (i+1) + "]" + (characteristic.getValue()[i+1]&0xFF));
					}
					AndroidLog.d(TAG, "characterstic.getValue()---------------");
					for(int i = 0; i < characteristic.getValue().length -1; i++){
						AndroidLog.d(TAG, "characterstic.getValue()[" + (i+1) + "]" + (characteristic.getValue()[i+1]&0xFF));
					}
					break;

				case 46:
					AndroidLog.d(TAG, "case 46");
					for(int i = 0; i < 16 && i + 1 < length; i++){
						AndroidLog.d(TAG, "characterstic.getValue()[" + (i+1) + "]" + (characteristic.getValue()[i+1]&0xFF));
					}
					break;

				case 65:
					AndroidLog.d(TAG, "case 65");
					AndroidLog.v(TAG, "characteristic == "+characteristic);
					int Year = (characteristic.getValue()[1]&0xFF);

					break;

				case 66:
					// Each profile value is one unsigned byte at offsets 1 to 5, so no value above
					// 255 can be carried.
					mGender =(characteristic.getValue()[1]&0XFF);
					mAge = (characteristic.getValue()[2]&0XFF);
					mHeight = (characteristic.getValue()[3]&0XFF);
					mWeight = (characteristic.getValue()[4]&0XFF);
					mStride = (characteristic.getValue()[5]&0XFF);
					AndroidLog.i(TAG, "mGender:"+ mGender + "mAge:"+   mAge+ "mHeight:"+  mHeight + "mWeight:"+ mWeight+ ",mStride"+  mStride);

					break;

				case 67:
					AndroidLog.d(TAG, "case 67");

					break;

				case 75:
					AndroidLog.d(TAG, "case 75");

					break;

				default:
					break;
			}
		}
	}


	/**
	 * Drops the reference to any earlier thread without stopping or joining it, then starts a new
	 * one, so mThread holds only the latest thread.
	 */
	private static void syncDataThread(final byte SyncTime){

		if(mThread != null){
			mThread = null;
		}

		mThread = new Thread(){
			@Override
			public void run(){

			}

		};
		mThread.start();
	}

}
