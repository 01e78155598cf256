package com.wellanex.pencilsketch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The horizontal strip that the editor's frame and filter panels show their choices in. */
public class GalleryPencil extends Gallery {

	public GalleryPencil(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
