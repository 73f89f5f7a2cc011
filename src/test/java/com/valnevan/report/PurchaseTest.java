/*
 * Robolectric tests for the Purchase tab, with BillingHelper answering the purchase flow and a
 * local AppServer recording the reports. Setup registers a user, opens the tabs, switches to tab 3
 * and takes the PurchasePackage activity that the tab host is showing. purchased() reads how many
 * rows are marked purchased in the local tables. BillingHelper.answerPaid is static, so @After
 * resets it to false before the next test runs.
 */
package com.valnevan.report;

import static com.velsavan.ctet.noida.AppSupport.EMAIL;
import static com.velsavan.ctet.noida.AppSupport.app;
import static com.velsavan.ctet.noida.AppSupport.idle;
import static com.velsavan.ctet.noida.AppSupport.registered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valnevan.dashboard.BillingHelper;
import com.valnevan.dashboard.Constants;
import com.valnevan.dashboard.TabActivity;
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
	private TabActivity tabs;
	private PurchasePackage purchase;

	/** A user and the server; the Purchase tab, opened from the tabs as the user does. */
	@Before
	public void openPurchase() throws Exception {
		server = AppSupport.startServer();
		registered();
		tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
		tabs.getTabHost().setCurrentTab(3);
		idle();
		// The tab's activity exists only after the tab is selected and idle has run, so this cast
		// must come after both.
		purchase = (PurchasePackage) tabs.getLocalActivityManager().getCurrentActivity();
	}

	@After
	public void stop() {
		BillingHelper.answerPaid(false);
		server.stop();
	}

	/** Purchased rows of each subject's table and previous-year table, Physics, Chemistry, Mathematics. */
	private static String purchased() {
		DownloadandpPathMySqliteHelper subjects = new DownloadandpPathMySqliteHelper(app());
		// Each table adds two digits, its purchased count and then its _Prev count, and the groups
		// are separated by spaces; "11 00 00" means one row in the first table and one in its
		// _Prev table.
		StringBuilder counts = new StringBuilder();
		for (String table : new String[] { "Social_Studies_Science", "Child_Development_and_Pedagogy", "Language_English" }) {
			counts.append(subjects.getAlltablevalueCursorPurchase(table).getCount())
					.append(subjects.getAlltablevalueCursorPurchase(table + "_Prev").getCount()).append(' ');
		}
		return counts.toString().trim();
	}

	@Test
	public void eachButtonAsksForItsProductAndUnpaidChangesNothing() {
		int[] buttons = { R.id.phy_btn, R.id.chem_btn, R.id.pcm_btn, R.id.math_btn };
		// Products pair with the buttons by index; only pcm_btn asks for the whole-book product.
		String[] products = { "com.velsavan.subject", "com.velsavan.subject", "com.velsavan.wholebook",
				"com.velsavan.subject" };

		for (int i = 0; i < buttons.length; i++) {
			purchase.findViewById(buttons[i]).performClick();
			idle();
			assertEquals(products[i], BillingHelper.latestPurchase.productId);
			assertFalse(BillingHelper.latestPurchase.isPurchased());
		}
		// An unpaid answer neither marks rows nor reports anything to the server.
		assertEquals("00 00 00", purchased());
		assertTrue(server.purchases.isEmpty());
	}

	@Test
	public void aPaidAnswerUnlocksTheSubjectAndReportsIt() {
		BillingHelper.answerPaid(true);

		purchase.findViewById(R.id.phy_btn).performClick();
		idle();

		assertEquals("11 00 00", purchased());
		// Switching to the first tab is what the test relies on to refresh the static purchased
		// counts read next.
		tabs.getTabHost().setCurrentTab(0);
		idle();
		assertEquals(17, Constants.purchasedPhysics);
		assertEquals(0, Constants.purchasedChemistry);
		assertEquals(EMAIL, server.purchases.get(0).get("user_id"));
		assertEquals("Physics", server.purchases.get(0).get("subject_name"));
		assertEquals("850", server.purchases.get(0).get("purchase_amount"));

		// The combined purchase marks rows in all three table pairs and is reported as a second
		// entry.
		purchase.findViewById(R.id.pcm_btn).performClick();
		idle();
		assertEquals("PCM", server.purchases.get(1).get("subject_name"));
		assertEquals("2650", server.purchases.get(1).get("purchase_amount"));
		assertEquals("11 11 11", purchased());
	}
}
