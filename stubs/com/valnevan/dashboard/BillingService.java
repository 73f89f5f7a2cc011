/*
 * Stand-in for the app store's billing service, which is not rebuilt here: the Service that
 * PurchasePackage starts. BillingHelper answers the requests itself.
 */
package com.valnevan.dashboard;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BillingService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		BillingHelper.service = this;
	}

	@Override
	public void onDestroy() {
		BillingHelper.service = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
