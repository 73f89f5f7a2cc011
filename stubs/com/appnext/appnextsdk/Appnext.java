/*
 * Stand-in for the Appnext ad service, which is not rebuilt here: it takes the calls the screens
 * make and shows no ad.
 */
package com.appnext.appnextsdk;

import android.content.Context;

public class Appnext {

	public Appnext(Context context) {
	}

	public void setAppID(String appId) {
	}

	/**
	 * Empty, so no ad appears; Appnext's SDK shows its bubble ad from this call.
	 */
	public void showBubble() {
	}

	public void cacheAd() {
	}
}
