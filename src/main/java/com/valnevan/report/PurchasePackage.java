/*
 * Lets the user buy one subject, or the whole PCM bundle, through in-app billing, then unlocks the
 * bought content locally and reports the sale. A click sets subjectName and purchaseid, and
 * goforPayment asks BillingHelper for that product. BillingService later reports the result to
 * mTransactionHandler, which calls showItem only for a completed purchase. showItem reads
 * subjectName when the result arrives, so the subject unlocked is whichever button was pressed
 * last. useremail is loaded once in onCreate and sent with the purchase record.
 */
package com.valnevan.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.tordera.library.UserFunctions;
import com.valnevan.dashboard.BillingHelper;
import com.valnevan.dashboard.BillingService;
import com.valnevan.database.DataBaseHelper;
import com.valnevan.database.DownloadandpPathMySqliteHelper;
import com.velsavan.ctet.noida.R;

import java.io.IOException;
import java.util.Date;

public class PurchasePackage extends Activity implements View.OnClickListener {
	protected String TAG = "PurchasePackage";
	private Context mContext = this;
	Button physics_purcahse, chemistry_purchase, math_purchase,pcm_btn;
	String subjectName = "";
	String ChapterName = "Whole book";
	DataBaseHelper db;
	Cursor cursor_useremail;
	DownloadandpPathMySqliteHelper download_db;
	String useremail;
	/**
	 * Product id for a single subject; goforPayment switches it for PCM and onClick resets it on
	 * every press.
	 */
	String purchaseid = "com.velsavan.subject";
	// This is the handler that's recived the information about completed
	// transaction
	public Handler mTransactionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.i(TAG, "Transaction complete");
			Log.i(TAG,
					"Transaction status: "
							+ BillingHelper.latestPurchase.purchaseState);
			Log.i(TAG, "Item purchased is: "
					+ BillingHelper.latestPurchase.productId);
			// Any other purchase state is only logged, so nothing is unlocked or recorded for it.
			if (BillingHelper.latestPurchase.isPurchased()) {
				 showItem();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitypurchase);
		// Create the service for purchase and receive messages from the service
		startService(new Intent(this, BillingService.class));
		// Registers the handler so that results of purchases requested from this screen are
		// delivered back to this activity.
		BillingHelper.setCompletedHandler(mTransactionHandler);

		download_db = new DownloadandpPathMySqliteHelper(this);
		physics_purcahse = (Button) findViewById(R.id.phy_btn);
		chemistry_purchase = (Button) findViewById(R.id.chem_btn);
		math_purchase = (Button) findViewById(R.id.math_btn);
		pcm_btn=(Button) findViewById(R.id.pcm_btn);

		physics_purcahse.setOnClickListener(this);
		chemistry_purchase.setOnClickListener(this);
		math_purchase.setOnClickListener(this);
		pcm_btn.setOnClickListener(this);
		
		
		db = new DataBaseHelper(this);
		try {
			// An IOException here is only logged, and the user-detail query below still runs
			// against whatever database exists.
			db.createDataBase();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// get details from Database

		cursor_useremail = db.getUserDetailSend();
		// With no user row, useremail stays null and showItem passes null to userPurchase.
		if (cursor_useremail.moveToFirst()) {
			useremail = cursor_useremail.getString(1);
		}

	}

	/**
	 * Picks the product id from subjectName and starts the purchase, or shows a toast when
	 * BillingHelper reports that billing is unsupported.
	 */
	private void goforPayment() {
       
			if (subjectName.equalsIgnoreCase("PCM")) {

				purchaseid = "com.velsavan.wholebook";
			}
			if (BillingHelper.isBillingSupported()) {

				BillingHelper.requestPurchase(mContext, purchaseid);

			} else {
				Log.i(TAG, "Can't purchase on this device");
				Toast.makeText(this, "Can't purchase this item",
						Toast.LENGTH_LONG).show();

			}

		}

	@Override
	public void onDestroy() {
		// Stop the billing service before exiting
		BillingHelper.stopService();

		super.onDestroy();
	}

	/**
	 * Each subject is unlocked through three entries, all written with 0: its subject table, the
	 * same name plus "_Prev", and "<Subject>_Mocktest". For example, Physics gives
	 * getSubjectTable("Physics"), that name plus "_Prev", and "Physics_Mocktest". PCM repeats this
	 * for all three subjects.
	 */
	protected void showItem() {

		// unlock every subject for the whole book purchase
		if (subjectName.equalsIgnoreCase("PCM")) {
			try {
				download_db.updateSubjectPurchase(DownloadandpPathMySqliteHelper.getSubjectTable("Physics"), 0);
				download_db.updateSubjectPurchase(DownloadandpPathMySqliteHelper.getSubjectTable("Physics") + "_Prev", 0);
				download_db.updateSubjectPurchase(DownloadandpPathMySqliteHelper.getSubjectTable("Chemistry"), 0);
				download_db.updateSubjectPurchase(DownloadandpPathMySqliteHelper.getSubjectTable("Chemistry") + "_Prev", 0);
				download_db.updateSubjectPurchase(DownloadandpPathMySqliteHelper.getSubjectTable("Mathematics"), 0);
				download_db.updateSubjectPurchase(DownloadandpPathMySqliteHelper.getSubjectTable("Mathematics") + "_Prev", 0);
				download_db.updateSubjectPurchase("Chemistry_Mocktest", 0);
				download_db.updateSubjectPurchase("Physics_Mocktest", 0);
				download_db.updateSubjectPurchase("Mathematics_Mocktest", 0);
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

		else {
			try {
				download_db.updateSubjectPurchase(DownloadandpPathMySqliteHelper.getSubjectTable(subjectName), 0);
				download_db.updateSubjectPurchase((DownloadandpPathMySqliteHelper.getSubjectTable(subjectName) + "_Prev"), 0);
				download_db.updateSubjectPurchase((subjectName + "_Mocktest"), 0);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		try {

			// The amount string differs by product, "2650" for PCM and "850" for a single subject.
			// ChapterName is always "Whole book", and the timestamp is the current Date in its
			// default string form.
			if (subjectName.equalsIgnoreCase("PCM")) {
				new UserFunctions(this).userPurchase(useremail, subjectName ,
						ChapterName, "2650", new Date().toString());

			} else {
				
				new UserFunctions(this).userPurchase(useremail, subjectName ,ChapterName,
						"850", new Date().toString());
				

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		// The reset is needed because an earlier PCM press leaves purchaseid set to the whole-book
		// id.
		purchaseid = "com.velsavan.subject";
		if (v == physics_purcahse) subjectName = "Physics";
		if (v == chemistry_purchase) subjectName = "Chemistry";
		if (v == math_purchase) subjectName = "Mathematics";
		if (v == pcm_btn) subjectName = "PCM";
		goforPayment();
	}
}
