package com.wellanex.pencilsketch.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The font dialog's rows: the fonts in assets in name order, which is the order of
 * FontPickListener's font files, each row written in its own font.
 */
public class FontAdapter extends ArrayAdapter<String> {

	/** Each row's font, loaded once rather than every time the row is shown. */
	private final Typeface[] typefaces;

	public FontAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1, fontFiles(context));
		typefaces = new Typeface[getCount()];
		for (int i = 0; i < typefaces.length; i++) {
			typefaces[i] = Typeface.createFromAsset(context.getAssets(), getItem(i));
		}
	}

	private static List<String> fontFiles(Context context) {
		List<String> fonts = new ArrayList<String>();
		try {
			String[] assets = context.getAssets().list("");
			Arrays.sort(assets);
			for (String asset : assets) {
				if (asset.endsWith(".ttf")) {
					fonts.add(asset);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return fonts;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		String font = getItem(position);
		row.setText(font.substring(0, font.length() - ".ttf".length()));
		row.setTypeface(typefaces[position]);
		return row;
	}
}
