package com.tordera.util;

import android.app.AlertDialog;
import android.content.Context;

public class UtilityFunction {

	/**
	 * Shows the given string in an alert with an OK button that closes it.
	 */
	public static void showAlert(Context context, int messageId) {
		new AlertDialog.Builder(context)
				.setMessage(messageId)
				.setPositiveButton("OK", null)
				.show();
	}
}
