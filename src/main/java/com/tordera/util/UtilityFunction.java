/*
 * Builds alert dialogs from a string resource; the second helper calls the first and attaches a
 * dismiss listener to the dialog it returns.
 */
package com.tordera.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class UtilityFunction {

	/**
	 * Shows the given string in an alert with an OK button that closes it, and returns the alert.
	 */
	public static AlertDialog showAlert(Context context, int messageId) {
		return new AlertDialog.Builder(context)
				.setMessage(messageId)
				.setPositiveButton("OK", null)
				.show();
	}

	/**
	 * The same alert for a screen that cannot go on: closing the alert closes the activity.
	 */
	public static void showAlertAndFinish(final Activity activity, int messageId) {
		showAlert(activity, messageId).setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				activity.finish();
			}
		});
	}
}
