package com.wellanex.pencilsketch.listener;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.wellanex.pencilsketch.ActivityPencil;

/**
 * Shows the sketch through the tapped filter, in the order of FilterAdapter's items. Each filter
 * draws a new bitmap, so the sketch itself stays as it is.
 */
public class FilterClickListener implements AdapterView.OnItemClickListener {

	private static final float[][] filters = {
			// Sketch: as it is
			{ 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0 },
			// Sepia
			{ .393f, .769f, .189f, 0, 0, .349f, .686f, .168f, 0, 0, .272f, .534f, .131f, 0, 0,
					0, 0, 0, 1, 0 },
			// Invert
			{ -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0 },
			// Charcoal: more contrast, darker strokes
			{ 1.6f, 0, 0, 0, -110, 0, 1.6f, 0, 0, -110, 0, 0, 1.6f, 0, -110, 0, 0, 0, 1, 0 },
			// Blue pencil
			{ .4f, 0, 0, 0, 0, 0, .6f, 0, 0, 40, 0, 0, 1, 0, 60, 0, 0, 0, 1, 0 } };

	private final Bitmap sketch;
	private final ImageView image;

	public FilterClickListener(Bitmap sketch, Resources resources, ImageView image,
			ActivityPencil activity) {
		this.sketch = sketch;
		this.image = image;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bitmap filtered = Bitmap.createBitmap(sketch.getWidth(), sketch.getHeight(),
				Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(filters[position])));
		new Canvas(filtered).drawBitmap(sketch, 0, 0, paint);
		image.setImageBitmap(filtered);
	}
}
