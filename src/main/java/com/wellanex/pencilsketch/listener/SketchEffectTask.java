package com.wellanex.pencilsketch.listener;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Turns a bitmap into a pencil sketch in place. The pixel work is done by the native library
 * sketchndklibrary, which ActivityPencil loads.
 */
public class SketchEffectTask {

	private final View view;
	private final Bitmap bitmap;

	public SketchEffectTask(View view, Bitmap bitmap) {
		this.view = view;
		this.bitmap = bitmap;
	}

	/** Rewrites the bitmap's pixels as a sketch and redraws the view. */
	public void apply() {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		sketch(pixels, width, height);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		view.invalidate();
	}

	private static native void sketch(int[] pixels, int width, int height);
}
