/*
 * Closes the dialog it is attached to; the text-size dialog uses it for its Ok button.
 */
package com.wellanex.pencilsketch;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener {

	final ActivityPencil activity;

	OkClickListener(final ActivityPencil activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}

}
