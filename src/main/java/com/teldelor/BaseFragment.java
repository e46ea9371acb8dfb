/*
 * Base fragment that reports a page start on resume and a page end on pause to the analytics
 * agent, keyed by the concrete class name; setPageTrackingEnabled(false) turns off both reports.
 */
package com.teldelor;

import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {
    
    private boolean pageTrackingEnabled = true;
    
    public void setPageTrackingEnabled(boolean enable) {
        pageTrackingEnabled = enable;
    }
    
    public void onPause() {
        super.onPause();
        if (pageTrackingEnabled)
            MobclickAgent.onPageEnd(getClass().getName());
    }
    
    public void onResume() {
        super.onResume();
        if (pageTrackingEnabled)
            MobclickAgent.onPageStart(getClass().getName());
    }
    
}
