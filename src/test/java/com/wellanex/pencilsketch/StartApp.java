package com.wellanex.pencilsketch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a user would, under Robolectric:
 * mvn test -Dtest=StartApp -Dimage=photo.jpg
 * The launcher's picture request is answered with that file, the editor starts, and what its
 * window shows is written to target/screen.png. The tests open the editor the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/** Picks the photo in the launcher as the system picker would and starts the editor it asks for. */
	static ActivityController<ActivityPencil> openEditor(File photo) {
		ShadowActivity launcher = shadowOf(Robolectric.setupActivity(LauncherPencilActivity.class));
		launcher.getContentView().performClick();
		Intent picker = launcher.getNextStartedActivity();
		assertEquals("image/*", picker.getType());
		launcher.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent editor = launcher.getNextStartedActivity();
		assertEquals(ActivityPencil.class.getName(), editor.getComponent().getClassName());
		return Robolectric.buildActivity(ActivityPencil.class, editor).setup();
	}

	@Test
	public void start() throws Exception {
		View window = openEditor(new File(System.getProperty("image"))).get().getWindow()
				.getDecorView();
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		File png = new File("target/screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen written to " + png);
	}
}
