/*
 * Drives the editor under Robolectric after opening it the way a user would, through the launcher
 * and the picker, with a generated photo. Each test taps views by id and works the galleries and
 * dialogs. It then checks the sketch bitmap, panel visibilities, the soft keyboard and the
 * caption's text, size, colour and font. The helpers read the editor field that the before-method
 * sets.
 */
package com.wellanex.pencilsketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	ActivityPencil editor;

	/** An 800 x 400 photo: its left half orange, its right half white. */
	static File photo(TemporaryFolder folder) throws IOException {
		// The orange block fills columns 0 to 399 of every row, so after the loader's scaling the
		// colour boundary falls at a quarter of 400, column 100.
		Bitmap photo = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.WHITE);
		for (int x = 0; x < 400; x++) {
			for (int y = 0; y < 400; y++) {
				photo.setPixel(x, y, Color.rgb(200, 80, 40));
			}
		}
		File file = folder.newFile("photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	@Before
	public void openEditor() throws IOException {
		editor = StartApp.openEditor(photo(folder)).get();
	}

	/**
	 * Reads the bitmap behind user_img; the view must hold a BitmapDrawable, or the cast fails.
	 */
	Bitmap shown() {
		return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.user_img)).getDrawable())
				.getBitmap();
	}

	void click(int id) {
		editor.findViewById(id).performClick();
	}

	int visibility(int id) {
		return editor.findViewById(id).getVisibility();
	}

	/** Taps a dialog's button; the dialog hands the tap on through the main looper. */
	static void answer(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Without idling, the button's listener is still queued, and the assertions after this
		// call would see the state from before the tap.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void photoShowsAsGreySketchNoLargerThanTheScreen() {
		Bitmap sketch = shown();
		// Halved twice to fit the 320 px wide screen.
		assertEquals(200, sketch.getWidth());
		// The loader's sample size goes 1, 2, 4 until 800 / 4 = 200 fits, and the height shrinks
		// by the same 4, from 400 to 100.
		assertEquals(100, sketch.getHeight());
		// Equal red, green and blue at every seventh column along the middle row mean the sketch
		// is grey, though the input was orange.
		for (int x = 0; x < 200; x += 7) {
			int pixel = sketch.getPixel(x, 50);
			assertEquals(Color.red(pixel), Color.green(pixel));
			assertEquals(Color.red(pixel), Color.blue(pixel));
		}
		assertEquals(255, Color.red(sketch.getPixel(40, 50)));
		// Column 99 is the last orange one next to the boundary, where a dark stroke is expected;
		// the flat areas at columns 40 and 150 come out white.
		assertTrue(Color.red(sketch.getPixel(99, 50)) < 200);
		assertEquals(255, Color.red(sketch.getPixel(150, 50)));
	}

	@Test
	public void filterShowsANewBitmapAndTheFirstGivesTheSketchBack() {
		Bitmap sketch = shown();
		Bitmap before = sketch.copy(Bitmap.Config.ARGB_8888, false);
		click(R.id.effect);
		assertEquals(View.VISIBLE, visibility(R.id.shutter));
		AdapterView<?> filters = (AdapterView<?>) editor.findViewById(R.id.filter_gallary);
		// Position 2 is the invert matrix, which turns the white right half, 255, into -255 + 255
		// = 0, black.
		filters.performItemClick(null, 2, 2);
		// Compares bitmap objects: the filter must show a new bitmap, not the sketch redrawn in
		// place.
		assertNotEquals(sketch, shown());
		assertEquals(Color.BLACK, shown().getPixel(150, 50));
		assertTrue(sketch.sameAs(before));
		// Position 0 is the identity matrix, so a fresh copy equal pixel for pixel to the
		// untouched sketch is expected.
		filters.performItemClick(null, 0, 0);
		assertTrue(shown().sameAs(before));
		click(R.id.effect);
		assertEquals(View.GONE, visibility(R.id.shutter));
	}

	@Test
	public void frameIsLaidOverThePicture() {
		click(R.id.frame);
		assertEquals(View.VISIBLE, visibility(R.id.shutter_frame));
		ImageView frame = (ImageView) editor.findViewById(R.id.frame_img);
		assertNull(frame.getDrawable());
		((AdapterView<?>) editor.findViewById(R.id.frame_gallery)).performItemClick(null, 1, 1);
		assertNotNull(frame.getDrawable());
		click(R.id.frame);
		assertEquals(View.GONE, visibility(R.id.shutter_frame));
	}

	@Test
	public void typedCaptionReachesThePicture() {
		click(R.id.text);
		assertEquals(View.VISIBLE, visibility(R.id.shutter_text));
		assertEquals(View.VISIBLE, visibility(R.id.text_layout));
		assertEquals(View.INVISIBLE, visibility(R.id.user_layout));
		click(R.id.text_text_btn);
		InputMethodManager imm = (InputMethodManager) editor
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		assertTrue(shadowOf(imm).isSoftInputVisible());
		((EditText) editor.findViewById(R.id.edit_text)).setText("Hello");
		// Done is expected to copy the typed text to the caption, hide the keyboard and swap the
		// text panel out for the picture.
		click(R.id.done);
		assertEquals("Hello", ((TextView) editor.findViewById(R.id.text_view)).getText().toString());
		assertEquals(View.VISIBLE, visibility(R.id.user_layout));
		assertEquals(View.GONE, visibility(R.id.text_layout));
		assertFalse(shadowOf(imm).isSoftInputVisible());
		click(R.id.edit);
		assertEquals(View.VISIBLE, visibility(R.id.text_layout));
		click(R.id.edit);
		assertEquals(View.GONE, visibility(R.id.text_layout));
		assertEquals(View.VISIBLE, visibility(R.id.user_layout));
		click(R.id.text);
		assertEquals(View.GONE, visibility(R.id.shutter_text));
	}

	@Test
	public void sizeFromTheListAndFromTheSlider() {
		TextView caption = (TextView) editor.findViewById(R.id.text_view);
		((AdapterView<?>) editor.findViewById(R.id.size_list)).performItemClick(null, 5, 5);
		// getTextSize is in pixels, so it equals the listed size of 22 only because the runner's
		// screen scale is 1.
		assertEquals(22f, caption.getTextSize(), 0f);
		click(R.id.size);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) shadowOf(dialog).getView()).setProgress(15);
		assertEquals(35f, caption.getTextSize(), 0f);
		answer(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void colourPickerOkColoursTheCaptionAndCancelKeepsIt() {
		TextView caption = (TextView) editor.findViewById(R.id.text_view);
		click(R.id.color);
		answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(Color.WHITE, caption.getCurrentTextColor());
		click(R.id.color);
		// OK with the colour left untouched is expected to give red, the colour the picker opens
		// with.
		answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Color.RED, caption.getCurrentTextColor());
	}

	@Test
	public void pickedFontReachesTheCaption() {
		TextView caption = (TextView) editor.findViewById(R.id.text_view);
		Typeface before = caption.getTypeface();
		click(R.id.font);
		Dialog dialog = ShadowDialog.getLatestDialog();
		AdapterView<?> fonts = (AdapterView<?>) dialog.findViewById(R.id.id_list_view);
		// FontAdapter lists the .ttf files at the root of assets, eleven of them here; position 10
		// is the last in name order.
		assertEquals(11, fonts.getCount());
		fonts.performItemClick(null, 10, 10);
		assertNotEquals(before, caption.getTypeface());
		assertFalse(dialog.isShowing());
	}
}
