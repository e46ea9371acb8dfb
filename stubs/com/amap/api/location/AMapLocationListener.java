// Stand-in for the old AMap location SDK's com.amap.api.location.AMapLocationListener (not served):
// a platform LocationListener that also takes AMapLocation fixes.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);
}
