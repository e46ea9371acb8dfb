/*
 * Full-screen splash screen that shows either a bundled image or one loaded from a URL kept in
 * preferences, fades it in, and then moves on to the main activity. The image is bound before the
 * inflated layout is set as content. The remote path hands control to EntryImageListener, while
 * the local path starts the fade at once.
 */
package com.teldelor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.teldelor.R;
import com.teldelor.TeldeLorApplication;
import com.teldelor.util.AppPreferences;

public class EntryActivity extends Activity {
    
    ImageView splashImage;
    
    private void loadSplashImage() {
        String imgurl = AppPreferences.getInstance(this).getBeginImgUrl();
        if (imgurl.equals("")) {
            System.out.println("用默认图片");
            splashImage.setBackgroundResource(R.drawable.entry_image);
            startFadeInAnimation();
        }
        else {
            TeldeLorApplication.getInstance().getImageLoader()
                    .displayImage(imgurl, splashImage, 0, -1, new EntryImageListener(this));
        }
        
    }
    
    final void startFadeInAnimation() {
        // Fades from half opacity to full over 1000 ms; EntryAnimationListener receives the
        // animation's events.
        AlphaAnimation start = new AlphaAnimation(0.5f, 1.0f);
        start.setDuration(1000);
        splashImage.startAnimation(start);
        start.setAnimationListener(new EntryAnimationListener(this));
    }
    
    final void goToMainActivity() {
        Intent go = new Intent(this, YSMainActivity.class);
        startActivity(go);
        // Finishing takes the splash off the back stack, so Back from the main screen does not
        // return here; the custom pair of animations replaces the default transition for this
        // switch.
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = View.inflate(this, R.layout.activity_entry, null);
        splashImage = (ImageView)view.findViewById(R.id.iv_entry);
        loadSplashImage();
        setContentView(view);
        
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
}
