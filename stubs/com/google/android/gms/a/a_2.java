package com.google.android.gms.a;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for the Play services cloud-messaging client, which can't be had here: registering
 * hands out a new registration id each time, with no server behind it.
 */
public class a_2 {

	public static a_2 a(Context context) {
		return new a_2();
	}

	public String a(String senderId) throws IOException {
		return "standin-" + senderId + "-" + UUID.randomUUID();
	}
}
