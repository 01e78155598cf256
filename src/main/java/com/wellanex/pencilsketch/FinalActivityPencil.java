package com.wellanex.pencilsketch;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the picture that ActivityPencil saved at the intent's "file_path". An empty path (no
 * storage) decodes to no picture.
 */
public class FinalActivityPencil extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView saved = new ImageView(this);
		saved.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("file_path")));
		setContentView(saved);
	}
}
