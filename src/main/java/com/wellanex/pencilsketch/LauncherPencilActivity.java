package com.wellanex.pencilsketch;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.wellanex.pencilsketch.util.BitmapLoader;

import java.io.IOException;

/**
 * Start screen: one button opens the system picture picker, and the picked picture opens in
 * ActivityPencil. It also sets the daily reminder that AlarmReceiver posts.
 */
public class LauncherPencilActivity extends Activity implements View.OnClickListener {

	static final int PICK_PHOTO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button pick = new Button(this);
		pick.setText("Pick a photo");
		pick.setOnClickListener(this);
		setContentView(pick);

		// The same broadcast each time, so setting it again replaces the alarm.
		PendingIntent reminder = PendingIntent.getBroadcast(this, 0,
				new Intent(this, AlarmReceiver.class), 0);
		((AlarmManager) getSystemService(ALARM_SERVICE)).setRepeating(AlarmManager.RTC,
				System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
				AlarmManager.INTERVAL_DAY, reminder);
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		startActivityForResult(intent, PICK_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null) {
			return;
		}
		try {
			BitmapLoader.load(this, data.getData());
			startActivity(new Intent(this, ActivityPencil.class));
		} catch (IOException e) {
			Toast.makeText(this, "Can't open that picture", Toast.LENGTH_SHORT).show();
		}
	}
}
