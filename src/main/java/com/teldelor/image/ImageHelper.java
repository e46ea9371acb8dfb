/*
 * Wraps the Universal Image Loader singleton for loading, displaying, caching and rounding images.
 * The constructor configures the global loader and keeps one mutable DisplayImageOptions builder.
 * Each load or display call adjusts that shared builder, builds options from it and hands them to
 * the loader, so placeholders and displayers set by one call stay for the next unless overwritten.
 * Every loader call first re-runs initialization if the singleton is not initialized, which also
 * covers use after release has destroyed it.
 */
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

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.teldelor.R;
import com.teldelor.util.AppPreferences;
import com.dorsazo.devtool.update.UpdateUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageHelper {

	public final static int TYPE_ONE = 1;
	public final static int TYPE_TWO = 2;
	private Context context;
	/**
	 * Shared by all calls on this instance; it stays null if the constructor got a null context.
	 */
	private DisplayImageOptions.Builder displayOptions;
	
	public ImageHelper(Context context){
		this.context = context;
		initLoader(context);
	}
	
	/**
	 * Configures the process-wide loader with FIFO task order, MD5-hashed disk cache file names, a
	 * weak-reference memory cache and one cached size per image in memory. Decoding uses RGB_565,
	 * two bytes per pixel instead of four.
	 */
	private void initLoader(Context context) {
		if(context != null){
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
	        .threadPriority(3)
	        .denyCacheImageMultipleSizesInMemory() 
	        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
	        .tasksProcessingOrder(QueueProcessingType.FIFO)
	        .writeDebugLogs() 
	        .memoryCache(new WeakMemoryCache())
	        .build();
			
			ImageLoader.getInstance().init(config);
			
			displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true) 
            .cacheOnDisk(true) 
            .considerExifParams(true) 
            .bitmapConfig(Bitmap.Config.RGB_565);
		}
	}
	
	/**
	 * Decodes at two bytes per pixel, so a 100x100 image takes 20,000 bytes rather than 40,000.
	 * The stream is closed after decoding, and a close failure is only printed.
	 */
	public Bitmap loadRawBitmap(Context context, int rawId) {
		BitmapFactory.Options opts = new BitmapFactory.Options();  
		opts.inPreferredConfig = Bitmap.Config.RGB_565;  
		opts.inPurgeable = true;  
		opts.inInputShareable = true;  
		//获取资源图片  
		InputStream is = context.getResources().openRawResource(rawId);  
		Bitmap b = BitmapFactory.decodeStream(is,null,opts);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return b;
	}
	
	/**
	 * Draws an anti-aliased rounded rectangle of radius pixels as a mask, then paints the source
	 * with SRC_IN so only pixels inside the mask remain. For a 100x100 bitmap and pixels 10, each
	 * corner becomes a 10-pixel arc with transparent outside in the ARGB_8888 output. On any
	 * exception the unchanged input is returned.
	 */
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
	
	public Bitmap loadBitmap(String imgUrl, int roundRadius){
		// A radius of zero or less still installs a RoundedBitmapDisplayer, with radius 0.
		if(roundRadius > 0)
			displayOptions.displayer(new RoundedBitmapDisplayer(roundRadius));
		else
			displayOptions.displayer(new RoundedBitmapDisplayer(0));
		DisplayImageOptions options = displayOptions.build();
		if(!ImageLoader.getInstance().isInited())
			initLoader(context);
		return ImageLoader.getInstance().loadImageSync(imgUrl, options);
		
	}
	
	public Bitmap loadBitmapSized(String imgUrl, int width, int height){
		if(!ImageLoader.getInstance().isInited())
			initLoader(context);
		return ImageLoader.getInstance().loadImageSync(imgUrl, new ImageSize(width, height));
	}
	
	public ImageLoader getImageLoader(){
		return ImageLoader.getInstance();
	}
	
	/**
	 * Returns the disk cache file path for the URL, or an empty string when no file exists there.
	 */
	public String getCachedPath(String imgUrl){
		File f = ImageLoader.getInstance().getDiskCache().get(imgUrl);
		String path = f.getAbsolutePath();
		if(!UpdateUtils.fileExists(path)){
			return "";
		}
		return path;
	}
	
	public void displayImage(String imgUrl, ImageView imgView, int roundCorner, int style, ImageLoadedListener listener){
		// TYPE_ONE and TYPE_TWO choose the drawable shown while loading, for an empty URI and on
		// failure. Any other style keeps whatever placeholders the builder already holds.
		switch(style){
		case TYPE_ONE:
			displayOptions.showImageOnLoading(R.drawable.pic_cycle_img).showImageForEmptyUri(R.drawable.pic_cycle_img).showImageOnFail(R.drawable.pic_cycle_img);
			break;
		case TYPE_TWO:
			displayOptions.showImageOnLoading(R.drawable.piclistempty).showImageForEmptyUri(R.drawable.piclistempty).showImageOnFail(R.drawable.piclistempty);
			break;
		}
		
		if(roundCorner > 0)
			displayOptions.displayer(new RoundedBitmapDisplayer(roundCorner));
		else
			displayOptions.displayer(new SimpleBitmapDisplayer());
		
		DisplayImageOptions options = displayOptions.build();
		if(!ImageLoader.getInstance().isInited())
			initLoader(context);
		
		// The listener is wrapped so that both completion and failure reach the
		// ImageLoadedListener.
		ImageLoader.getInstance().displayImage(imgUrl, imgView, options, new ImageLoadCallback(listener));
	}
	
	public Bitmap loadBitmapSync(String imgUrl){
		if(!ImageLoader.getInstance().isInited())
			initLoader(context);
		return ImageLoader.getInstance().loadImageSync(imgUrl);
	}
	
	public void clearCache(){
		if(!ImageLoader.getInstance().isInited())
			initLoader(context);
		ImageLoader.getInstance().clearDiskCache();
		// Also empties the stored begin image URL along with the disk cache.
		AppPreferences.getInstance(context).setBeginImgUrl("");
	}
	
	public void pauseLoading(){
		if(!ImageLoader.getInstance().isInited())
			initLoader(context);
		ImageLoader.getInstance().pause();
	}
	
	public long getCacheSize(){
		long size = 0;
		try {
			if(!ImageLoader.getInstance().isInited())
				initLoader(context);
			File dir = ImageLoader.getInstance().getDiskCache().getDirectory();
			size = UpdateUtils.getDirectorySize(dir);
		} catch (Exception e) {
			// Any failure, including a missing disk cache, yields a size of 0.
			e.printStackTrace();
		}
		return size;
	}
	
	public void release(){
		// After destroy the singleton is uninitialized, so the next call on any ImageHelper
		// initializes it again.
		if(!ImageLoader.getInstance().isInited())
			initLoader(context);
		ImageLoader.getInstance().stop();
		ImageLoader.getInstance().destroy();
	}
	
	
}
