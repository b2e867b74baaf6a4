// Stand-in for the ad SDK: it shows no ad, it only logs the request.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

	public static void showAd(Context context) {
		Log.d("StartAppAd", "showAd");
	}
}
