// Stand-in for the mobileCore ad SDK, which no registry serves: starting it does nothing.
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {

	public enum LOG_TYPE { PRODUCTION }

	public enum AD_UNITS { STICKEEZ, INTERSTITIAL }

	public static void init(Activity activity, String devHashId, LOG_TYPE logType,
			AD_UNITS... adUnits) {
	}
}
