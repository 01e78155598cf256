/*
 * Feeds the frame gallery from one array of drawable ids. getItem boxes the id as an Integer,
 * which FrameClickListener casts back and sets on the overlay. getView builds a fresh thumbnail on
 * each call without reusing convertView.
 */
package com.wellanex.pencilsketch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.wellanex.pencilsketch.R;

/** The frame gallery's frames; each item is the frame's drawable id. */
public class FrameAdapter extends BaseAdapter {

	private static final int[] frames = { R.drawable.frame_1, R.drawable.frame_2,
			R.drawable.frame_3, R.drawable.frame_4 };
	private final Context context;

	public FrameAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return frames.length;
	}

	@Override
	public Object getItem(int position) {
		return frames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView thumb = new ImageView(context);
		thumb.setImageResource(frames[position]);
		// Gallery layout sizes are in pixels, so each thumbnail is 90 by 90 pixels whatever the
		// screen density.
		thumb.setLayoutParams(new Gallery.LayoutParams(90, 90));
		return thumb;
	}
}
