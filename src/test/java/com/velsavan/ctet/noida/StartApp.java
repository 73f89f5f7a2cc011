/*
 * Launches whatever activity the package manager names as the launch entry while AppServer listens
 * on AppServer.PORT, then prints every visible text and draws the decor view into a PNG. idle runs
 * the launcher's queued work before the screen is read, and the finally block stops the server
 * even when a step fails. The NATIVE graphics mode is what lets Canvas drawing produce real pixels
 * in the bitmap.
 */
package com.velsavan.ctet.noida;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.AppServer;

/**
 * Starts the app the way a launcher would, with the server stand-in running: prints the texts on
 * screen and writes a screenshot to target/start.png. Run on request only (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		AppServer server = AppSupport.startServer();
		try {
			Intent launch = AppSupport.app().getPackageManager().getLaunchIntentForPackage(AppSupport.app().getPackageName());
			Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
			AppSupport.idle();
			View screen = activity.getWindow().getDecorView();
			System.out.println("Started " + launcher.getName() + ", showing:");
			printTexts(screen);
			Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(shot));
			// The target directory must already exist, or FileOutputStream throws
			// FileNotFoundException.
			File png = new File("target/start.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: " + png.getAbsolutePath());
		} finally {
			server.stop();
		}
	}

	private static void printTexts(View view) {
		// An invisible or gone view is skipped together with all its children, so only what could
		// be seen is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// An empty text falls back to the hint, so empty input fields print their prompt; a
			// view with no text and no hint prints nothing.
			CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (shown != null) {
				System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
