/*
 * Supplies the filter gallery with one new captioned thumbnail view per position. The names and
 * thumbs arrays are read by the same index, and getCount follows names. Both arrays and
 * FilterClickListener's matrices must therefore grow together, or drawing or tapping past the
 * shortest one throws.
 */
package com.wellanex.pencilsketch.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellanex.pencilsketch.R;

/**
 * The filter gallery's items, in the order of FilterClickListener's filters: a thumbnail with the
 * filter's name under it.
 */
public class FilterAdapter extends BaseAdapter {

	private static final String[] names = { "Sketch", "Sepia", "Invert", "Charcoal", "Blue" };
	private static final int[] thumbs = { R.drawable.filter_sketch, R.drawable.filter_sepia,
			R.drawable.filter_invert, R.drawable.filter_charcoal, R.drawable.filter_blue };
	private final Context context;

	public FilterAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView item = new TextView(context);
		item.setText(names[position]);
		item.setTextColor(Color.WHITE);
		item.setGravity(Gravity.CENTER);
		// The drawable goes in the top slot, so the thumbnail sits above the name; the zeros leave
		// the other sides empty.
		item.setCompoundDrawablesWithIntrinsicBounds(0, thumbs[position], 0, 0);
		return item;
	}
}
