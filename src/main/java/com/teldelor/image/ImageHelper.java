package com.teldelor.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.e.a.a.b.a.h;
import com.e.a.b.a.f;
import com.e.a.b.c.c;
import com.e.a.b.c.g;
import com.e.a.b.d_2;
import com.e.a.b.f_2;
import com.e.a.b.g_2;
import com.e.a.b.j;
import com.e.a.b.l;
import com.teldelor.R;
import com.teldelor.util.AppPreferences;
import com.dorsazo.devtool.update.UpdateUtils;

import java.io.File;
import java.io.InputStream;

public class ImageHelper {

	public final static int TYPE_ONE = 1;
	public final static int TYPE_TWO = 2;
	private Context context;
	private f_2 displayOptions;
	private com.e.a.b.f.a_2 loadingListener;
	
	public ImageHelper(Context context){
		this.context = context;
		initLoader(context);
	}
	
	private void initLoader(Context context) {
		if(context != null){
			j config = new l(context)
	        .b(3)
	        .a() 
	        .b(new com.e.a.a.a.b.c())
	        .a(com.e.a.b.a.h.FIFO)
	        .b() 
	        .a(new h())
	        .c();
			
			g_2.a().a(config);
			
			displayOptions = new f_2()
            .b(true) 
            .d(true) 
            .e(true) 
            .a(Bitmap.Config.RGB_565);
			
			loadingListener = new ImageLoadCallback(this);
		}
	}
	
	public Bitmap loadRawBitmap(Context context, int rawId) {
		BitmapFactory.Options opts = new BitmapFactory.Options();  
		opts.inPreferredConfig = Bitmap.Config.RGB_565;  
		opts.inPurgeable = true;  
		opts.inInputShareable = true;  
		//获取资源图片  
		InputStream is = context.getResources().openRawResource(rawId);  
		Bitmap b = BitmapFactory.decodeStream(is,null,opts);
		return b;
	}
	
	public Bitmap roundCorners(Bitmap bitmap, int pixels) {  
		if(bitmap == null) return null;
        try{
        	Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),  
                    Bitmap.Config.ARGB_8888);  
            Canvas canvas = new Canvas(output);  
      
            final Paint paint = new Paint();  
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());  
            final RectF rectF = new RectF(rect);  
            final int roundPx = pixels;  
      
            paint.setAntiAlias(true);  
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);  
      
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));  
            canvas.drawBitmap(bitmap, null, rect, paint);  
            
            return output;  
        }catch(Exception e) {
            e.printStackTrace();
        }
        return bitmap;
	}
	
	ImageLoadedListener callback;
	
	public Bitmap loadBitmap(String imgUrl, int roundRadius){
		if(roundRadius > 0)
			displayOptions.a(new c(roundRadius));
		else
			displayOptions.a(new c(0));
		d_2 options = displayOptions.d();
		if(!g_2.a().b())
			initLoader(context);
		return g_2.a().a(imgUrl, options);
		
	}
	
	public Bitmap loadBitmapSized(String imgUrl, int width, int height){
		if(!g_2.a().b())
			initLoader(context);
		return g_2.a().a(imgUrl, new f(width, height));
	}
	
	public g_2 getImageLoader(){
		return g_2.a();
	}
	
	public String getCachedPath(String imgUrl){
		File f = g_2.a().f().a(imgUrl);
		String path = f.getAbsolutePath();
		if(!UpdateUtils.fileExists(path)){
			return "";
		}
		return path;
	}
	
	public void displayImage(String imgUrl, ImageView imgView, int roundCorner, int style, ImageLoadedListener listener){
		switch(style){
		case TYPE_ONE:
			displayOptions.b(R.drawable.pic_cycle_img).c(R.drawable.pic_cycle_img).d(R.drawable.pic_cycle_img);
			break;
		case TYPE_TWO:
			displayOptions.b(R.drawable.piclistempty).c(R.drawable.piclistempty).d(R.drawable.piclistempty);
			break;
		}
		
		if(roundCorner > 0)
			displayOptions.a(new c(roundCorner));
		else
			displayOptions.a(new g());
		
		d_2 options = displayOptions.d();
		if(!g_2.a().b())
			initLoader(context);
		
		this.callback = listener;
		
		g_2.a().a(imgUrl, imgView, options, loadingListener);
	}
	
	public Bitmap loadBitmapSync(String imgUrl){
		if(!g_2.a().b())
			initLoader(context);
		return g_2.a().a(imgUrl);
	}
	
	public void clearCache(){
		if(!g_2.a().b())
			initLoader(context);
		g_2.a().h();
		AppPreferences.getInstance(context).setBeginImgUrl("");
	}
	
	public void pauseLoading(){
		if(!g_2.a().b())
			initLoader(context);
		g_2.a().d();
	}
	
	public long getCacheSize(){
		long size = 0;
		try {
			if(!g_2.a().b())
				initLoader(context);
			File dir = g_2.a().f().a();
			size = UpdateUtils.getDirectorySize(dir);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}
	
	public void release(){
		if(!g_2.a().b())
			initLoader(context);
		g_2.a().k();
		g_2.a().l();
	}
	
	
}
