/*
 * Checks FinalBitmap end to end against a local HTTP server that returns the same small PNG for
 * every request. A served image is shown in an ImageView and stored in the disc cache. The cached
 * file carries the MD5-generated name of its URL and the served byte count. cleanCache then
 * removes it, and a file written to local storage is shown from its path. Every display is
 * followed by waitForImage, because the picture is set later and not during the display call.
 */
package com.rennevel.mychebao.personaledition.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class FinalBitmapTest {
	/** A 1x1 PNG. */
	private static final byte[] PNG = Base64.decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

	/** Runs the main looper until the image loader has set a picture. */
	private static void waitForImage(ImageView view) throws InterruptedException {
		// Polls at most 500 times with a 10 ms sleep, about five seconds in all. Each round runs
		// the work queued on the main looper, so a picture posted there can reach the view.
		for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(view.getDrawable());
	}

	@Test
	public void showsAndCachesAServedImageThenCleansTheCache() throws Exception {
		// Port 0 makes the system pick a free port. The real port is read back from getAddress to
		// build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/car.png", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				// The declared length is the PNG's length, which is also the length the cached
				// file is checked against.
				exchange.sendResponseHeaders(200, PNG.length);
				exchange.getResponseBody().write(PNG);
				exchange.close();
			}
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/car.png";
		try {
			FinalBitmap bitmap = FinalBitmap.create(RuntimeEnvironment.getApplication());
			ImageView view = new ImageView(RuntimeEnvironment.getApplication());
			// cacheOnDisc(true) is what makes a file exist for getDiscCache to return afterwards.
			bitmap.display(view, url, new DisplayImageOptions.Builder().cacheOnDisc(true).build());
			waitForImage(view);

			File cached = bitmap.getDiscCache(url);
			// The port number is part of the URL, so it is part of the name the generator hashes.
			assertEquals(new Md5FileNameGenerator().generate(url), cached.getName());
			assertEquals(PNG.length, cached.length());
			bitmap.cleanCache();
			// After cleanCache the same lookup returns null instead of a file.
			assertNull(bitmap.getDiscCache(url));

			File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "car.png");
			FileOutputStream out = new FileOutputStream(file);
			out.write(PNG);
			out.close();
			ImageView local = new ImageView(RuntimeEnvironment.getApplication());
			// This overload takes the path first and the view second, the reverse of the URL call
			// above.
			bitmap.display(file.getPath(), local, new DisplayImageOptions.Builder().build());
			waitForImage(local);
		} finally {
			// Stopping in finally releases the port even when an assertion fails.
			server.stop(0);
		}
	}
}
