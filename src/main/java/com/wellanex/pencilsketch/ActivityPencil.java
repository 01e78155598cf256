/*
 * Runs the sketch editor screen. It loads a picture through BitmapLoader, shows it, and wires the
 * frame and filter galleries, a text-size list, a color picker and a font dialog onto one shared
 * text overlay. onClick drives the tool panel: each tool button swaps highlight drawables and
 * toggles which option shutter is visible, showing the text editor and the picture container
 * alternately. saveSketch draws the picture container into a bitmap and writes it as a JPEG to
 * external storage, using a counter kept in default shared preferences for the name. It then
 * starts FinalActivityPencil with the path and finishes. The listener classes in this package keep
 * a reference to this activity; FontPickListener reaches its textOverlay field directly.
 */
package com.wellanex.pencilsketch;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mobilcore.MobileCore;
import com.wellanex.pencilsketch.adapter.FilterAdapter;
import com.wellanex.pencilsketch.adapter.FontAdapter;
import com.wellanex.pencilsketch.adapter.FrameAdapter;
import com.wellanex.pencilsketch.listener.ColorChangeListener;
import com.wellanex.pencilsketch.listener.FilterClickListener;
import com.wellanex.pencilsketch.listener.FrameClickListener;
import com.wellanex.pencilsketch.listener.SizeClickListener;
import com.wellanex.pencilsketch.listener.SketchEffectTask;
import com.wellanex.pencilsketch.util.BitmapLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * onClick is shared by the custom action-bar views and by the tool buttons, which it tells apart
 * by view id.
 */
public class ActivityPencil extends ActionBarActivity implements View.OnClickListener {

	static {
		// Runs once, when the class is first loaded and before any instance exists; if the native
		// library cannot be found, class initialization fails.
		System.loadLibrary("sketchndklibrary");
	}

	/**
	 * Forced to ARGB_8888 in onCreate and handed to FilterClickListener and SketchEffectTask;
	 * recycled after a save and again in onDestroy.
	 */
	private Bitmap sketchBitmap;
	private ImageView previewImage;
	private AmbilWarnaDialog colorDialog;
	/**
	 * Package-private so FontPickListener can set its typeface.
	 */
	TextView textOverlay;
	/**
	 * Seeds the size seek bar as progress textSizeSetting - 20, so 30 starts the bar at 10.
	 */
	private int textSizeSetting = 30;
	private AdView adView;
	/**
	 * Kept as a field so that both saveSketch and onStop can dismiss it.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pencil_activity);
		// The custom action-bar view is used only on API 13 and below; its action_ok view saves
		// through onClick and its image view finishes the activity.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB_MR2) {
			LayoutInflater inflator = (LayoutInflater) getSupportActionBar()
					.getThemedContext().getSystemService(
							LAYOUT_INFLATER_SERVICE);
			final View v = inflator.inflate(R.layout.my_actionbar_editi, null);

			v.findViewById(R.id.title);
			v.findViewById(R.id.action_ok).setOnClickListener(this);
			v.findViewById(R.id.image).setOnClickListener(this);

			final ActionBar actionBar = getSupportActionBar();
			// The mask covers custom, home and title, and only custom is set, so home and title
			// are turned off on these older devices.
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
					ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE
							| ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setCustomView(v, new ActionBar.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}

		ActionBar actionBar = getSupportActionBar();
		// Applied on every API level, after the custom-view branch.
		actionBar.setBackgroundDrawable(new ColorDrawable(0xff403726));
		actionBar.setTitle("Sketch Pic");
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		MobileCore.init(this, getResources().getString(R.string.dev_hash_id), MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.STICKEEZ, MobileCore.AD_UNITS.INTERSTITIAL);

		AppLovinSdk.initializeSdk(this);
		BitmapLoader loader = new BitmapLoader();
		// Index 0 of BitmapLoader supplies the picture this editor works on.
		sketchBitmap = loader.getBitmap(0);
		// Any other config is replaced by a mutable ARGB_8888 copy, and the original reference is
		// dropped, so filters and the sketch task all see the same format.
		if (sketchBitmap.getConfig() != Bitmap.Config.ARGB_8888) {
			sketchBitmap = sketchBitmap.copy(Bitmap.Config.ARGB_8888, true);
		}
		previewImage = (ImageView) findViewById(R.id.user_img);
		previewImage.setImageBitmap(sketchBitmap);
		// CENTER draws the bitmap at its own size, without scaling.
		previewImage.setScaleType(ImageView.ScaleType.CENTER);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		GalleryPencil frameGallery = (GalleryPencil) findViewById(R.id.frame_gallery);
		frameGallery.setAdapter(new FrameAdapter(this));
		frameGallery.setOnItemClickListener(new FrameClickListener(
				((ImageView) findViewById(R.id.frame_img))));

		GalleryPencil filterGallery = (GalleryPencil) findViewById(R.id.filter_gallary);
		filterGallery.setAdapter(new FilterAdapter(this));
		filterGallery.setOnItemClickListener(new FilterClickListener(
				sketchBitmap, this.getResources(), previewImage, this));

		// Set gallery displace
		ViewGroup.MarginLayoutParams frameMargins = (ViewGroup.MarginLayoutParams) frameGallery
				.getLayoutParams();
		// Shifts the gallery left by half the width plus a sixth of the screen width, using
		// integer division; on a 720 px screen this is -(360 + 360 / 3) = -480.
		frameMargins.setMargins(
				-((displaymetrics.widthPixels / 2) + (screenWidth / 2) / 3),
				frameMargins.topMargin, frameMargins.rightMargin, frameMargins.bottomMargin);
		ViewGroup.MarginLayoutParams filterMargins = (ViewGroup.MarginLayoutParams) filterGallery
				.getLayoutParams();
		// The filter gallery gets the same left offset as the frame gallery.
		filterMargins.setMargins(
				-((displaymetrics.widthPixels / 2) + (screenWidth / 2) / 3),
				frameMargins.topMargin, frameMargins.rightMargin, frameMargins.bottomMargin);

		ListView sizeList = (ListView) findViewById(R.id.size_list);
		// Twenty sizes, from 12 to 50 in steps of 2, shown as plain strings in simple_list_item_1
		// rows.
		String[] sizeStrings = new String[] { "12", "14", "16", "18", "20",
				"22", "24", "26", "28", "30", "32", "34", "36", "38", "40",
				"42", "44", "46", "48", "50" };
		ArrayAdapter<String> listAdapt = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, android.R.id.text1,
				sizeStrings);

		sizeList.setAdapter(listAdapt);

		// Get the text view
		textOverlay = (TextView) findViewById(R.id.text_view);

		// Add a listener to the list
		sizeList.setOnItemClickListener(new SizeClickListener(sizeList,
				textOverlay));

		//Color Picker
		colorDialog=new AmbilWarnaDialog(this, Color.RED, new ColorChangeListener(textOverlay));

		// Starting style for the overlay: 32 sp, white, with a shadow at alpha 100 offset by 3 px
		// in each direction.
		textOverlay.setTextSize(32.0f);
		textOverlay.setTextColor(Color.WHITE);
		// set shadow
		final int black = Color.argb(100, 0, 0, 0);
		textOverlay.setShadowLayer(0.01f, 3.00f, 3.00f, black);

		// Built after the bitmap has its final ARGB_8888 form, so the task gets the same object as
		// the filter listener.
		SketchEffectTask applyEffect = new SketchEffectTask(textOverlay,
				sketchBitmap);
		applyEffect.apply();
		
		
		adView = (AdView) this.findViewById(R.id.adView);
		
		final AdRequest request = new AdRequest.Builder().build();
		// adView is assigned here; onPause, onResume and onDestroy call it without a null check,
		// so they depend on onCreate having reached this line.
		adView.loadAd(request);

	}

	/** Called when leaving the activity */
	@Override
	protected void onPause() {
		// The ad is paused before the superclass pause runs, and it is resumed only after the
		// superclass resume.
		adView.pause();
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();

	}

	/** Called before the activity is destroyed */
	@Override
	protected void onDestroy() {
		// The ad view is destroyed before super.onDestroy. The sketch is recycled here, not on
		// stop, because the editor still shows it when it comes back.
		adView.destroy();
		if (sketchBitmap != null) {
			sketchBitmap.recycle();
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = new MenuInflater(getApplication());
		// The action_save item from this menu reaches saveSketch through onOptionsItemSelected.
		menuInflater.inflate(R.menu.activity_edit_pic_menu, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The Up button finishes at once, without the confirmation dialog that the back key shows.
		case android.R.id.home:
			finish();
			break;
		case R.id.action_save:

			saveSketch();

			break;

		default:
			return super.onOptionsItemSelected(item);
		}

		// Only the home and save items reach this line and report that they were handled; every
		// other item goes to the superclass.
		return true;
	}

	/*************************
	 * for saving sketch image
	 *******************************/
	private void saveSketch() {
		// The dialog is indeterminate and cancelable, and everything below runs on the UI thread
		// before it is dismissed.
		progressDialog = ProgressDialog.show(this, "", "Saving Sketch..", true,
				true);
		String imgSavedPath = "";

		RelativeLayout framelayout = (RelativeLayout) findViewById(R.id.user_layout);
		// Measures and lays out the container at (0,0), so the getWidth and getHeight calls below
		// return its measured size.
		framelayout
				.measure(
						View.MeasureSpec.makeMeasureSpec(
								framelayout.getLayoutParams().width,
								View.MeasureSpec.UNSPECIFIED),
						View.MeasureSpec.makeMeasureSpec(
								framelayout.getLayoutParams().height,
								View.MeasureSpec.UNSPECIFIED));
		framelayout.layout(0, 0, framelayout.getMeasuredWidth(),
				framelayout.getMeasuredHeight());

		// RGB_565 has no alpha channel and uses 2 bytes per pixel; the JPEG format has no alpha
		// either.
		Bitmap layoutBitmap = Bitmap.createBitmap(framelayout.getWidth(),
				framelayout.getHeight(), Bitmap.Config.RGB_565);
		Canvas layoutCanvas = new Canvas(layoutBitmap);
		framelayout.draw(layoutCanvas);
		try {
			// Without mounted storage only a toast is shown, imgSavedPath stays empty, and
			// FinalActivityPencil is still started with that empty path.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				File myDir = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath() + File.separator + "PhotoSketch");
				if (!myDir.exists()) {
					// Creates a single directory level and ignores the result; if it fails,
					// opening the output stream throws and the catch below handles it.
					myDir.mkdir();
				}
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// The whole JPEG at quality 100 is built in memory before the file is opened.
				layoutBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

				String path = myDir.toString();
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(this);
				// The counter is read, incremented and committed before the file is written, so
				// fno = 3 gives sketch3.jpg and the next save gives sketch4.jpg; a write that
				// fails still uses up its number.
				final int fno = prefs.getInt("fno", 0);
				String fileName = "sketch" + fno + ".jpg";
				final SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("fno", fno + 1);
				editor.commit();

				File file = new File(path, fileName);

				FileOutputStream out = new FileOutputStream(file);

				out.write(stream.toByteArray());
				out.flush();
				out.close();

				if (file.exists()) {
					// Scanning adds the new file to the media store; MediaScanListener ignores the
					// result.
					MediaScannerConnection.scanFile(this,
							new String[] { file.getAbsolutePath() },
							new String[] { "image/*" }, new MediaScanListener(
									this));
				}

				Toast.makeText(this, "Image saved to: " + file.getAbsolutePath(),
						Toast.LENGTH_LONG).show();
				imgSavedPath = file.getAbsolutePath();
			} else {
				Toast.makeText(this, "You Dont have SD card!!",
						Toast.LENGTH_SHORT).show();
			}

			// Reached from both storage branches, and before the dialog is dismissed.
			Intent i = new Intent();
			i.setClass(ActivityPencil.this, FinalActivityPencil.class);
			i.putExtra("file_path", imgSavedPath);
			startActivity(i);

			if (sketchBitmap != null) {
				sketchBitmap.recycle();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// The editor stays open with the user's work, so the save can be tried again.
			Toast.makeText(this, "Sketch not saved: " + e.getMessage(),
					Toast.LENGTH_LONG).show();
			// The catch path returns early, so it skips finish and the transition.
			progressDialog.dismiss();
			return;
		}

		// The null and isShowing checks cover a dialog that the user already cancelled.
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// finish runs once the save has been handed on, and the slide animation replaces the
		// default transition.
		finish();
		// Called right after finish so the slide animations replace the default exit transition.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * This override and the ones below it only call the superclass.
	 */
	@Override
	public void addContentView(View view, ViewGroup.LayoutParams params) {

		super.addContentView(view, params);
	}

	@Override
	public ActionBar getSupportActionBar() {

		return super.getSupportActionBar();
	}

	@Override
	public View onCreatePanelView(int featureId) {

		return super.onCreatePanelView(featureId);
	}

	@Override
	public void setContentView(int layoutResID) {

		super.setContentView(layoutResID);
	}

	@Override
	public void supportInvalidateOptionsMenu() {

		super.supportInvalidateOptionsMenu();
	}

	@Override
	public boolean supportRequestWindowFeature(int featureId) {

		return super.supportRequestWindowFeature(featureId);
	}

	@Override
	public Intent getSupportParentActivityIntent() {

		return super.getSupportParentActivityIntent();
	}

	@Override
	public void onCreateSupportNavigateUpTaskStack(TaskStackBuilder builder) {

		super.onCreateSupportNavigateUpTaskStack(builder);
	}

	@Override
	public void setContentView(View view) {

		super.setContentView(view);
	}

	@Override
	public void setSupportProgressBarIndeterminateVisibility(boolean visible) {

		super.setSupportProgressBarIndeterminateVisibility(visible);
	}

	@Override
	public boolean supportShouldUpRecreateTask(Intent targetIntent) {

		return super.supportShouldUpRecreateTask(targetIntent);
	}

	@Override
	public void onClick(View view) {
		// The action-bar ids handled here match none of the tool ids below, so after save or
		// finish the rest of the method changes nothing.
		switch (view.getId()) {
		case R.id.image:
		case android.R.id.home:
			finish();
			break;
		case R.id.action_ok:
			saveSketch();
			break;
		}

		/* Buttons in control panels */
		final RelativeLayout filterLayout = (RelativeLayout) findViewById(R.id.shutter);
		final RelativeLayout textLayoutOptions = (RelativeLayout) findViewById(R.id.shutter_text);
		final RelativeLayout frameLayoutOptions = (RelativeLayout) findViewById(R.id.shutter_frame);
		final RelativeLayout framelayout = (RelativeLayout) findViewById(R.id.user_layout);
		final RelativeLayout textLayout = (RelativeLayout) findViewById(R.id.text_layout);

		final ImageButton effectBtn = (ImageButton) findViewById(R.id.effect);
		final ImageButton frameBtn = (ImageButton) findViewById(R.id.frame);
		final ImageButton textBtn = (ImageButton) findViewById(R.id.text);
		final ImageButton editBtn = (ImageButton) findViewById(R.id.edit);
		final ImageButton textFonts = (ImageButton) findViewById(R.id.font);
		final ImageButton textSize = (ImageButton) findViewById(R.id.size);
		final ImageButton textColor = (ImageButton) findViewById(R.id.color);

		// Each tool branch gives its own button the _hover drawable and resets the others; effect,
		// frame and edit toggle their panels.
		final int id = view.getId();
		if (id == R.id.effect) {

			textLayout.setVisibility(View.GONE);
			framelayout.setVisibility(View.VISIBLE);
			// set normal button
			effectBtn.setBackgroundResource(R.drawable.zet_button_effects_hover);
			frameBtn.setBackgroundResource(R.drawable.zet_button_frames);
			textBtn.setBackgroundResource(R.drawable.zet_button_text);
			editBtn.setBackgroundResource(R.drawable.zet_button_edit);
			textFonts.setBackgroundResource(R.drawable.zet_button_font);
			textSize.setBackgroundResource(R.drawable.zet_button_size);
			textColor.setBackgroundResource(R.drawable.zet_button_color);
			// Close text and frame layout
			textLayoutOptions.setVisibility(View.GONE);
			frameLayoutOptions.setVisibility(View.GONE);
			// Open filter layout
			if (filterLayout.isShown()) {
				// isShown is false when the view or any of its ancestors is not visible, so a
				// hidden parent also counts as closed.
				filterLayout.setVisibility(View.GONE);
			} else {
				filterLayout.setVisibility(View.VISIBLE);
			}
		} else if (id == R.id.frame) {
			textLayout.setVisibility(View.GONE);
			framelayout.setVisibility(View.VISIBLE);
			// set normal button
			effectBtn.setBackgroundResource(R.drawable.zet_button_effects);
			frameBtn.setBackgroundResource(R.drawable.zet_button_frames_hover);
			textBtn.setBackgroundResource(R.drawable.zet_button_text);
			editBtn.setBackgroundResource(R.drawable.zet_button_edit);
			textFonts.setBackgroundResource(R.drawable.zet_button_font);
			textSize.setBackgroundResource(R.drawable.zet_button_size);
			textColor.setBackgroundResource(R.drawable.zet_button_color);

			// Close text and filter layout
			textLayoutOptions.setVisibility(View.GONE);
			filterLayout.setVisibility(View.GONE);
			// Open frame layout
			if (frameLayoutOptions.isShown()) {
				frameLayoutOptions.setVisibility(View.GONE);
			} else {
				frameLayoutOptions.setVisibility(View.VISIBLE);
			}
		} else if (id == R.id.text) {

			// The edit, font, size and color highlights are reset only when the text panel closes.
			effectBtn.setBackgroundResource(R.drawable.zet_button_effects);
			frameBtn.setBackgroundResource(R.drawable.zet_button_frames);
			textBtn.setBackgroundResource(R.drawable.zet_button_text_hover);
			// Close filter and frame layout
			filterLayout.setVisibility(View.GONE);
			frameLayoutOptions.setVisibility(View.GONE);
			// Open text layout
			if (textLayoutOptions.isShown()) {

				editBtn.setBackgroundResource(R.drawable.zet_button_edit);
				textFonts.setBackgroundResource(R.drawable.zet_button_font);
				textSize.setBackgroundResource(R.drawable.zet_button_size);
				textColor.setBackgroundResource(R.drawable.zet_button_color);
				textLayoutOptions.setVisibility(View.GONE);
				textLayout.setVisibility(View.GONE);
				framelayout.setVisibility(View.VISIBLE);
				// Returns so the INVISIBLE line below does not hide the picture again.
				return;
			} else {
				textLayoutOptions.setVisibility(View.VISIBLE);
				textLayout.setVisibility(View.VISIBLE);
			}
			// INVISIBLE rather than GONE, so the picture container keeps its place in the layout
			// while the text editor covers it.
			framelayout.setVisibility(View.INVISIBLE);

		} else if (id == R.id.color) {

			textLayout.setVisibility(View.GONE);
			framelayout.setVisibility(View.VISIBLE);
			// set normal button

			editBtn.setBackgroundResource(R.drawable.zet_button_edit);
			textFonts.setBackgroundResource(R.drawable.zet_button_font);
			textSize.setBackgroundResource(R.drawable.zet_button_size);
			textColor.setBackgroundResource(R.drawable.zet_button_color_hover);

			// The same dialog, created once in onCreate with red as its starting color, is reused
			// on every click.
			colorDialog.show();

		} else if (id == R.id.size) {

			textLayout.setVisibility(View.GONE);
			framelayout.setVisibility(View.VISIBLE);
			// set normal button

			editBtn.setBackgroundResource(R.drawable.zet_button_edit);
			textFonts.setBackgroundResource(R.drawable.zet_button_font);
			textSize.setBackgroundResource(R.drawable.zet_button_size_hover);
			textColor.setBackgroundResource(R.drawable.zet_button_color);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Adjust Text Size");

			SeekBar seek = new SeekBar(this);
			// Progress 0..35 becomes sizes 20..55 in TextSizeListener; textSizeSetting 30 starts
			// the bar at 10.
			seek.setMax(35);
			seek.setProgress(textSizeSetting - 20);
			seek.setOnSeekBarChangeListener(new TextSizeListener(this));
			builder.setView(seek);

			// Labelled Ok but added as the negative button; it only closes the dialog, because
			// sizes are applied live as the bar moves.
			builder.setNegativeButton("Ok", new OkClickListener(this));
			builder.create();
			builder.show();
		} else if (id == R.id.font) {
			/* Hide text layout */

			textLayout.setVisibility(View.GONE);
			framelayout.setVisibility(View.VISIBLE);
			// set normal button

			editBtn.setBackgroundResource(R.drawable.zet_button_edit);
			textFonts.setBackgroundResource(R.drawable.zet_button_font_hover);
			textSize.setBackgroundResource(R.drawable.zet_button_size);
			textColor.setBackgroundResource(R.drawable.zet_button_color);

			// inflate the layout of the font dialog
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(LAYOUT_INFLATER_SERVICE);
			View menuView = inflater.inflate(R.layout.pencil_font_list, null,
					false);
			ListView list = (ListView) menuView.findViewById(R.id.id_list_view);
			list.setAdapter(new FontAdapter(this));
			list.setTextFilterEnabled(true);
			// A transparent cache hint keeps the list from going black while it scrolls
			list.setCacheColorHint(Color.TRANSPARENT);
			list.requestFocus(0);
			Dialog dialog = new Dialog(this,
					android.R.style.Theme_Translucent_NoTitleBar);
			dialog.setTitle("Select Font");
			dialog.setContentView(menuView);
			dialog.setCancelable(true);
			// Changes the window attributes in place so that the dialog sits at the top left.
			dialog.getWindow().getAttributes().gravity = Gravity.TOP
					| Gravity.LEFT;
			dialog.show();

			// Apply the chosen font and close the dialog
			AdapterView.OnItemClickListener callback = new FontPickListener(
					this, dialog);
			// Attached after show; the listener applies the chosen font and dismisses this dialog.
			list.setOnItemClickListener(callback);

		} else if (id == R.id.edit) {
			editBtn.setBackgroundResource(R.drawable.zet_button_edit_hover);
			textFonts.setBackgroundResource(R.drawable.zet_button_font);
			textSize.setBackgroundResource(R.drawable.zet_button_size);
			textColor.setBackgroundResource(R.drawable.zet_button_color);

			// The edit button switches between the text editor and the picture container.
			if (textLayout.isShown()) {
				framelayout.setVisibility(View.VISIBLE);
				textLayout.setVisibility(View.GONE);
			} else {
				textLayout.setVisibility(View.VISIBLE);
				framelayout.setVisibility(View.INVISIBLE);
			}

		}

	}

	/**
	 * text_text_btn only opens the keyboard; any other view commits the text and returns to the
	 * picture.
	 */
	public void textLayoutClick(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		EditText et = (EditText) findViewById(R.id.edit_text);
		// showSoftInput with flags 0 makes an explicit request to show the keyboard for the
		// EditText.
		if (v.getId() == R.id.text_text_btn) {
			// Show soft keypad
			imm.showSoftInput(et, 0);
		} else {
			findViewById(R.id.user_layout).setVisibility(View.VISIBLE);
			findViewById(R.id.text_layout).setVisibility(View.GONE);
			// Hide soft keypad view
			imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
			// The overlay takes the EditText's current text and is made visible even when it was
			// hidden.
			textOverlay.setText(et.getText());
			textOverlay.setVisibility(View.VISIBLE);
			textOverlay.invalidate();
		}
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				ActivityPencil.this);
		// Because the dialog is not cancelable, the back key and outside touches leave it open;
		// only Yes finishes the activity.
		builder.setMessage("Are you sure you want to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							@Override
							public final void onClick(DialogInterface dialog,
									int id) {
								ActivityPencil.this.finish();
							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {

					@Override
					public final void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Dismisses a save dialog that is still showing when the screen stops.
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
