/*
 * Receives the media scanner's completion callback for a saved sketch and does nothing with the
 * path or URI.
 */
package com.wellanex.pencilsketch;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

	final ActivityPencil activity;

	MediaScanListener(final ActivityPencil activity) {
		this.activity = activity;
	}

	@Override
	public final void onScanCompleted(final String path, final Uri uri) {
	}

}
