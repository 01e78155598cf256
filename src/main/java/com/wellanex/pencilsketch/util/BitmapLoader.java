package com.wellanex.pencilsketch.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the pictures that the launcher picked, decoded no larger than the screen.
 */
public class BitmapLoader {

	private static final List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	/** Decodes the picture at the uri as the only one held, halving it until it fits the screen. */
	public static void load(Context context, Uri uri) throws IOException {
		DisplayMetrics screen = context.getResources().getDisplayMetrics();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		decode(context, uri, options);
		options.inSampleSize = 1;
		while (options.outWidth / options.inSampleSize > screen.widthPixels
				|| options.outHeight / options.inSampleSize > screen.heightPixels) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = decode(context, uri, options);
		if (bitmap == null) {
			throw new IOException("Not a picture: " + uri);
		}
		bitmaps.clear();
		bitmaps.add(bitmap);
	}

	private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options)
			throws IOException {
		InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	/** A mutable ARGB_8888 copy of picture number index, so its user may change and recycle it. */
	public Bitmap getBitmap(int index) {
		return bitmaps.get(index).copy(Bitmap.Config.ARGB_8888, true);
	}
}
