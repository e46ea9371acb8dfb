package com.teldelor.tmprun;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MapSmokeTmpTest {
	@Test
	public void map() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		MapView mv = new MapView(a);
		a.setContentView(mv);
		mv.onCreate(null);
		AMap m = mv.getMap();
		System.out.println("MAP=" + m);
		m.moveCamera(CameraUpdateFactory.zoomTo(18));
		m.setMyLocationEnabled(true);
		m.getUiSettings().setMyLocationButtonEnabled(false);
		LatLng p = new LatLng(39.9, 116.4), q = new LatLng(39.901, 116.401);
		m.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(p).build(), 19));
		m.clear();
		m.addMarker(new MarkerOptions().position(p).icon(BitmapDescriptorFactory.fromResource(com.teldelor.R.drawable.amap_start)));
		m.addPolyline(new PolylineOptions().addAll(Arrays.asList(p, q)).width(12f).color(Color.GREEN));
		m.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(p).include(q).build(), 10));
		mv.onResume(); mv.onPause(); mv.onDestroy();
		System.out.println("DIST=" + com.amap.api.maps2d.AMapUtils.calculateLineDistance(p, q));
	}
}
