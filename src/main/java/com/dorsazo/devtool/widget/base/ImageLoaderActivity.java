/*
 * Base activity that gives subclasses the shared image loader instance, obtained once per activity
 * when the field is initialised.
 */
package com.dorsazo.devtool.widget.base;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class ImageLoaderActivity extends Activity {

	protected ImageLoader imageLoader = ImageLoader.getInstance();

}
