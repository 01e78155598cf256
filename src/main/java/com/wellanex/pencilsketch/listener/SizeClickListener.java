package com.wellanex.pencilsketch.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

/** Sets the caption to the size tapped in the size list, in scaled pixels. */
public class SizeClickListener implements AdapterView.OnItemClickListener {

	private final ListView sizeList;
	private final TextView caption;

	public SizeClickListener(ListView sizeList, TextView caption) {
		this.sizeList = sizeList;
		this.caption = caption;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		caption.setTextSize(Float.parseFloat((String) sizeList.getItemAtPosition(position)));
		caption.invalidate();
	}
}
