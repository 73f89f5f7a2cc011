package com.valnevan.report;

import static com.velsavan.ctet.noida.AppSupport.EMAIL;
import static com.velsavan.ctet.noida.AppSupport.app;
import static com.velsavan.ctet.noida.AppSupport.idle;
import static com.velsavan.ctet.noida.AppSupport.registered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.valnevan.dashboard.BillingHelper;
import com.valnevan.database.DownloadandpPathMySqliteHelper;
import com.velsavan.ctet.noida.AppSupport;
import com.velsavan.ctet.noida.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	private AppServer server;
	private PurchasePackage purchase;

	/** A user, the server, and Physics tables for the purchase to unlock. */
	@Before
	public void openPurchase() throws Exception {
		server = AppSupport.startServer();
		registered();
		DownloadandpPathMySqliteHelper subjects = new DownloadandpPathMySqliteHelper(app());
		subjects.createDataBase();
		SQLiteDatabase db = subjects.getWritableDatabase();
		for (String table : new String[] { "Physics", "Physics_Prev" }) {
			db.execSQL("CREATE TABLE " + table + " (chapter_name TEXT, purchase INTEGER, downloaded INTEGER, xmlpath TEXT, bookpath TEXT)");
			db.execSQL("INSERT INTO " + table + " VALUES ('Physics paper', 0, 0, '', '')");
		}
		purchase = Robolectric.buildActivity(PurchasePackage.class).setup().get();
	}

	@After
	public void stop() {
		BillingHelper.answerPaid(false);
		server.stop();
	}

	private static int physicsPurchased() {
		Cursor bought = new DownloadandpPathMySqliteHelper(app()).getAlltablevalueCursorPurchase("Physics");
		int count = bought.getCount();
		bought.close();
		return count;
	}

	@Test
	public void eachButtonAsksForItsProductAndUnpaidChangesNothing() {
		int[] buttons = { R.id.phy_btn, R.id.chem_btn, R.id.pcm_btn, R.id.math_btn };
		String[] products = { "com.velsavan.subject", "com.velsavan.subject", "com.velsavan.wholebook",
				"com.velsavan.subject" };

		for (int i = 0; i < buttons.length; i++) {
			purchase.findViewById(buttons[i]).performClick();
			idle();
			assertEquals(products[i], BillingHelper.latestPurchase.productId);
			assertFalse(BillingHelper.latestPurchase.isPurchased());
		}
		assertEquals(0, physicsPurchased());
		assertTrue(server.purchases.isEmpty());
	}

	@Test
	public void aPaidAnswerUnlocksTheSubjectAndReportsIt() {
		BillingHelper.answerPaid(true);

		purchase.findViewById(R.id.phy_btn).performClick();
		idle();

		assertEquals(1, physicsPurchased());
		assertEquals(1, new DownloadandpPathMySqliteHelper(app()).getAlltablevalueCursorPurchase("Physics_Prev").getCount());
		assertEquals(EMAIL, server.purchases.get(0).get("user_id"));
		assertEquals("Physics", server.purchases.get(0).get("subject_name"));
		assertEquals("850", server.purchases.get(0).get("purchase_amount"));

		purchase.findViewById(R.id.pcm_btn).performClick();
		idle();
		assertEquals("PCM", server.purchases.get(1).get("subject_name"));
		assertEquals("2650", server.purchases.get(1).get("purchase_amount"));
	}
}
