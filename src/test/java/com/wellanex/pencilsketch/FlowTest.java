/*
 * Runs whole user paths under Robolectric. These cover saving the picture to external storage and
 * showing it on the final screen, saving with no storage or an unwritable folder, and a picker
 * answer that is not a picture. They also cover leaving the editor by Up or Back, the daily
 * reminder, and the editor's ad view through its lifecycle. Editors come from StartApp.openEditor
 * with the photo made before each test, and save and finalScreen are the shared steps.
 */
package com.wellanex.pencilsketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FlowTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	File photo;

	@Before
	public void makePhoto() throws IOException {
		photo = EditorTest.photo(folder);
	}

	/** Saves from a new editor and returns the path that it hands FinalActivityPencil. */
	String save() {
		ActivityPencil editor = StartApp.openEditor(photo).get();
		shadowOf(editor).clickMenuItem(R.id.action_save);
		// A save is expected to end the editor and start FinalActivityPencil with the path, both
		// when the file is written and when there is no storage.
		assertTrue(editor.isFinishing());
		Intent next = shadowOf(editor).getNextStartedActivity();
		assertEquals(FinalActivityPencil.class.getName(), next.getComponent().getClassName());
		return next.getStringExtra("file_path");
	}

	/** The picture that FinalActivityPencil shows for the path. */
	Bitmap finalScreen(String path) {
		// Setting up the activity with this intent runs its onCreate, which decodes the path into
		// the image view that is its whole content.
		ImageView shown = (ImageView) shadowOf(Robolectric.buildActivity(FinalActivityPencil.class,
				new Intent().putExtra("file_path", path)).setup().get()).getContentView();
		return ((BitmapDrawable) shown.getDrawable()).getBitmap();
	}

	@Test
	public void saveWritesNumberedJpegsOfThePictureAndShowsThem() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory(), "PhotoSketch");
		// A second editor gets the next number, so the count outlives the editor that wrote
		// sketch0.
		assertEquals(new File(dir, "sketch0.jpg").getAbsolutePath(), save());
		String path = save();
		assertEquals(new File(dir, "sketch1.jpg").getAbsolutePath(), path);
		// Robolectric records each path handed to the media scanner, so this checks that the new
		// JPEG was announced.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
		Bitmap jpeg = BitmapFactory.decodeFile(path);
		// The 200 x 100 sketch in the middle of the 300 x 300 picture, black around it.
		assertEquals(300, jpeg.getWidth());
		// Centred in 300 x 300, the 200 x 100 sketch spans columns 50 to 249 and rows 100 to 199,
		// with its orange half at columns 50 to 149; JPEG loss is why the checks use thresholds.
		assertTrue(Color.red(jpeg.getPixel(200, 150)) > 240);
		assertTrue(Color.red(jpeg.getPixel(149, 150)) < 200);
		assertTrue(Color.red(jpeg.getPixel(10, 10)) < 15);
		assertEquals(300, finalScreen(path).getHeight());
	}

	@Test
	public void saveWithoutStorageSaysSoAndHandsOnNoPath() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// With no storage the path is the empty string, which decodes to no bitmap on the final
		// screen.
		assertEquals("", save());
		assertEquals("You Dont have SD card!!", ShadowToast.getTextOfLatestToast());
		assertNull(finalScreen(""));
	}

	@Test
	public void saveThatCannotWriteSaysSoAndKeepsTheEditor() throws IOException {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A plain file where the folder should be, so the JPEG cannot be written.
		new File(Environment.getExternalStorageDirectory(), "PhotoSketch").createNewFile();
		ActivityPencil editor = StartApp.openEditor(photo).get();
		shadowOf(editor).clickMenuItem(R.id.action_save);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sketch not saved"));
		assertNull(shadowOf(editor).getNextStartedActivity());
		assertFalse(editor.isFinishing());
	}

	@Test
	public void pickingNoPictureStaysOnTheLauncher() throws IOException {
		ShadowActivity launcher = shadowOf(Robolectric.setupActivity(LauncherPencilActivity.class));
		launcher.getContentView().performClick();
		// receiveResult needs the picker intent the launcher started; the text file decodes to no
		// bitmap, so the loader throws and the launcher shows its toast.
		launcher.receiveResult(launcher.getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(folder.newFile("notes.txt"))));
		// The picker intent was already taken off the queue above, so null means no editor was
		// started.
		assertNull(launcher.getNextStartedActivity());
		assertEquals("Can't open that picture", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void upEndsTheEditorAndBackAsksFirst() {
		ActivityPencil editor = StartApp.openEditor(photo).get();
		// Up finishes at once, but Back finishes only after the confirm dialog's positive button,
		// so a second editor is needed once the first has finished.
		shadowOf(editor).clickMenuItem(android.R.id.home);
		assertTrue(editor.isFinishing());
		editor = StartApp.openEditor(photo).get();
		editor.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to exit?", shadowOf(dialog).getMessage());
		EditorTest.answer(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(editor.isFinishing());
		editor.onBackPressed();
		EditorTest.answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(editor.isFinishing());
	}

	@Test
	public void dailyAlarmPostsAReminderThatOpensTheLauncher() throws Exception {
		Context launcher = Robolectric.setupActivity(LauncherPencilActivity.class);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(
				(AlarmManager) launcher.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		// Sending the alarm's operation delivers the broadcast to AlarmReceiver, and idling the
		// main looper lets it post the notification before it is read.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Notification reminder = shadowOf((NotificationManager) launcher
				.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		String text = reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
		// The text must be one of the first six entries of the receiver's messages.
		assertTrue(Arrays.asList(new AlarmReceiver().messages).subList(0, 6).contains(text));
		assertEquals(LauncherPencilActivity.class.getName(),
				shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void adAndPictureGoThroughTheEditorsLifecycle() {
		ActivityController<ActivityPencil> editor = StartApp.openEditor(photo);
		assertTrue(editor.get().findViewById(R.id.adView) instanceof AdView);
		// Home and back again: the picture and its filters still work.
		editor.pause().stop().restart().start().resume();
		AdapterView<?> filters = (AdapterView<?>) editor.get().findViewById(R.id.filter_gallary);
		// Position 1 is sepia; it must still draw from the sketch after stop and restart.
		filters.performItemClick(null, 1, 1);
		editor.pause().resume().pause().stop().destroy();
		assertTrue(editor.get().isDestroyed());
	}
}
