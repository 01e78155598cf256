/*
 * Takes the tapped item from whichever adapter backs the gallery, so it works with any adapter
 * whose items are Integer drawable ids.
 */
package com.wellanex.pencilsketch.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

/** Lays the tapped frame over the picture. */
public class FrameClickListener implements AdapterView.OnItemClickListener {

	private final ImageView frameImage;

	public FrameClickListener(ImageView frameImage) {
		this.frameImage = frameImage;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// An item that is not an Integer throws ClassCastException here.
		frameImage.setImageResource((Integer) parent.getItemAtPosition(position));
	}
}
