package com.wellanex.pencilsketch.listener;

import android.widget.TextView;

import yuku.ambilwarna.AmbilWarnaDialog;

/** The colour picker's answer: OK colours the caption, Cancel keeps its colour. */
public class ColorChangeListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

	private final TextView caption;

	public ColorChangeListener(TextView caption) {
		this.caption = caption;
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color) {
		caption.setTextColor(color);
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog) {
	}
}
