package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for the Play services cloud-messaging client, which can't be had here: registering
 * hands out a new registration id each time, with no server behind it.
 */
public class GoogleCloudMessaging {

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging();
	}

	/**
	 * Never throws IOException, unlike the real client.
	 */
	public String register(String senderId) throws IOException {
		return "standin-" + senderId + "-" + UUID.randomUUID();
	}
}
