/*
 * Wraps the Universal Image Loader singleton as one app-wide instance built by create. The loader
 * is configured with lowered thread priority, a single decoded size per image in memory, MD5-named
 * disk files and LIFO task order. The display overloads delegate to the loader, and one of them
 * turns a local path into a file URI. The remaining methods locate or clear disk-cache files.
 */
package com.rennevel.mychebao.personaledition.framework;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class FinalBitmap {

	private Context mContext;
	private ImageLoaderConfiguration mConfig;
	private ImageLoader imageLoader;
	/**
	 * Single instance, built lazily by create.
	 */
	private static FinalBitmap mFinalBitmap;

	private FinalBitmap(Context context) {
		this.mContext = context;
		// LIFO makes the most recently requested image load first, so the latest request does not
		// wait behind earlier ones.
		this.mConfig = new ImageLoaderConfiguration.Builder(mContext)
		.threadPriority(Thread.NORM_PRIORITY - 1)
		.denyCacheImageMultipleSizesInMemory()
		.discCacheFileNameGenerator(new Md5FileNameGenerator())
		.tasksProcessingOrder(QueueProcessingType.LIFO)
		.build();
		// ImageLoader.getInstance is the library's own singleton, so this configuration applies to
		// every caller of the loader.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(mConfig);
	}

	public void display(ImageView imageView, String url) {
		imageLoader.displayImage(url, imageView);
	}

	public void display(ImageView imageView, String url,
			DisplayImageOptions options) {
		imageLoader.displayImage(url, imageView, options);
	}

    public void display(String url,ImageView imageView,ImageLoadingListener listener){
        imageLoader.displayImage(url,imageView,listener);
    }


	public void display(String uri,ImageView imageView,DisplayImageOptions options,ImageLoadingListener listener){
		imageLoader.displayImage(uri,imageView,options,listener);
	}

	public void display(String path,ImageView imageView,DisplayImageOptions options) {
		File file = new File(path);
		imageLoader.displayImage(Uri.fromFile(file).toString(), imageView, options, null);
	}

	public void setImageLoaderConfiguration(
			ImageLoaderConfiguration imageLoaderConfiguration) {
		this.mConfig = imageLoaderConfiguration;
		imageLoader.init(mConfig);
	}

	public static synchronized FinalBitmap create(Context context) {
		if (mFinalBitmap == null) {
			// The application context is kept, so no activity is retained. Later calls with other
			// contexts return this same instance.
			mFinalBitmap = new FinalBitmap(context.getApplicationContext());
		}
		return mFinalBitmap;
	}

	/**
	 * @return cached image file for the url
	 */
	public File getDiscCache(String url){
		// DiscCacheUtil.findInCache returns null when no cached file exists for the url.
		return DiscCacheUtil.findInCache(url, imageLoader.getDiscCache());
	}

	/**
	 * clean cache
	 */
	public void cleanCache(){
		// Clears only the disk cache; the loader's memory cache is left untouched.
		imageLoader.getDiscCache().clear();
	}
}
