/*
 * Applies the font picked from the font dialog. The clicked position indexes the asset file name,
 * the loaded typeface goes onto the activity's text overlay, and the dialog closes.
 */
package com.wellanex.pencilsketch;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

final class FontPickListener implements AdapterView.OnItemClickListener {

	final ActivityPencil activity;
	private final Dialog dialog;
	private final String[] fontFiles;

	FontPickListener(final ActivityPencil activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
		// Position i in the list loads fontFiles[i], so the order of these eleven names decides
		// which file each row gives.
		fontFiles = new String[] {
				"babybloc.ttf",
				"batmfa.ttf",
				"brannbollfet.ttf",
				"caviardreams.ttf",
				"chinrg.ttf",
				"ihatcs.ttf",
				"jester.ttf",
				"josheoriginal.ttf",
				"korean_calligraphy.ttf",
				"simplelife.ttf",
				"usdeclaration.ttf" };
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {

		// Load the font and set it on the text overlay
		final Typeface tf = Typeface.createFromAsset(activity.getAssets(),
				fontFiles[position]);
		activity.textOverlay.setTypeface(tf);
		activity.textOverlay.invalidate();
		// Dismissed only after the typeface is set, so the overlay already shows the new font.
		dialog.dismiss();

	}

}
