/*
 * Turns seek-bar progress into a text size by adding 20 and applies it at once to the text_view
 * overlay, which is looked up on every change. The touch start and stop callbacks do nothing.
 */
package com.wellanex.pencilsketch;

import android.widget.SeekBar;
import android.widget.TextView;

final class TextSizeListener implements SeekBar.OnSeekBarChangeListener {

	final ActivityPencil activity;
	private int textSize;

	TextSizeListener(final ActivityPencil activity) {
		this.activity = activity;
	}

	@Override
	public final void onStopTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public final void onStartTrackingTouch(final SeekBar seekBar) {
	}

	@Override
	public final void onProgressChanged(final SeekBar seekBar,
			final int progress, boolean fromUser) {
		final TextView overlay = (TextView) activity
				.findViewById(R.id.text_view);
		// Progress 0 gives 20 sp and 35, the bar's maximum, gives 55 sp; changes made from code
		// also apply.
		textSize = progress + 20;
		overlay.setTextSize(textSize);
		overlay.invalidate();

	}

}
