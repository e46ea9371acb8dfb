// Stand-in for the old AMap location SDK's com.amap.api.location.AMapLocation (not served):
// a fix as the app sees it, copied from a platform android.location.Location.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

	public AMapLocation(Location location) {
		super(location);
	}
}
