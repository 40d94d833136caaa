package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for the Play services availability check, which can't be had here: it answers 0, the
 * code for "available".
 */
public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return 0;
	}
}
