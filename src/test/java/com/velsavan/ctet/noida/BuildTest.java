/*
 * Checks what the build produced rather than behaviour: that resource names resolve to the ids in
 * R, that the launch entry is the login screen, and that every paper listed in the subject
 * database ships as a well-formed XML asset. The third test reads paper names from column 1 of
 * each subject table and its _Prev table, then parses each asset with XMLDOMParser. It requires
 * thirty checked questions per paper, each with four answers and exactly one fraction of "100",
 * and counts the papers, so adding or dropping a table row changes the expected ten.
 */
package com.velsavan.ctet.noida;

import static com.velsavan.ctet.noida.AppSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;

import com.tordera.web.LoginActivity;
import com.valnevan.database.DownloadandpPathMySqliteHelper;
import com.valnevan.parsexml.XMLDOMParser;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@RunWith(RobolectricTestRunner.class)
public class BuildTest {

	@Test
	public void everyResourceHasTheIdThatRJavaGives() throws Exception {
		Resources resources = app().getResources();
		int found = 0;
		// getClasses yields nested types such as R.id and R.string, whose simple names are the
		// resource type names that getIdentifier expects.
		for (Class<?> type : R.class.getClasses()) {
			for (Field field : type.getFields()) {
				int id = resources.getIdentifier(field.getName(), type.getSimpleName(), app().getPackageName());
				// Names that do not resolve, such as styleable entries, give 0 and are skipped.
				// The count below keeps the test from passing with nothing compared.
				if (id != 0) {
					assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
					found++;
				}
			}
		}
		assertTrue(found > 200);
	}

	@Test
	public void theLauncherIsTheLoginScreen() {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
	}

	@Test
	public void everyListedPaperShipsWithThirtyQuestionsAndOneRightAnswerEach() throws Exception {
		DownloadandpPathMySqliteHelper subjects = new DownloadandpPathMySqliteHelper(app());
		subjects.createDataBase();
		XMLDOMParser parser = new XMLDOMParser();
		int papers = 0;
		for (String subject : new String[] { "Child_Development_and_Pedagogy", "Language_English",
				"Social_Studies_Science", "Science_Math_Matics", "Environmental_Studies" }) {
			for (String table : new String[] { subject, subject + "_Prev" }) {
				Cursor listed = subjects.getAlltablevalueCursor(table);
				while (listed.moveToNext()) {
					String paper = listed.getString(1);
					NodeList questions = parser.getDocument(app().getAssets().open(paper + ".xml"))
							.getElementsByTagName("question");
					// Item 0 is not checked; the loop below checks items 1 to 30.
					assertEquals(paper, 31, questions.getLength());
					for (int q = 1; q <= 30; q++) {
						NodeList answers = ((Element) questions.item(q)).getElementsByTagName("answer");
						int right = 0;
						for (int a = 0; a < answers.getLength(); a++) {
							right += ((Element) answers.item(a)).getAttribute("fraction").equals("100") ? 1 : 0;
						}
						assertEquals(paper + " " + q, 4, answers.getLength());
						assertEquals(paper + " " + q, 1, right);
					}
					papers++;
				}
			}
		}
		assertEquals(10, papers);
	}
}
