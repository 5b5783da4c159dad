/*
 * Tests DownloadThread against a local server that serves a fixed 20000-byte body by byte range
 * and records every Range header it gets. A thread writes its part into saveFile at the part's own
 * offset. It reports progress to an HttpDownloader, which keeps the lengths in logFile as
 * properties keyed by thread id, plus a size entry. The cases are a pause in mid-part and a resume
 * from the logged length, parts already complete or whose download is deleted, a refused
 * connection, and a reply without the range.
 */
package com.rennevel.mychebao.personaledition.framework.downloadmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class DownloadThreadTest {
	/**
	 * Filled from a Random seeded with 5, so every run serves the same bytes.
	 */
	private final byte[] content = new byte[20000];
	/**
	 * Range headers in the order they arrived. An empty list means the thread sent no request.
	 */
	private final List<String> ranges = new ArrayList<String>();
	private HttpServer server;
	private String url;
	private File saveFile;
	private File logFile;

	/** A local server for the file: answers "Range: bytes=a-b" with those bytes. */
	@Before
	public void serve() throws IOException {
		new Random(5).nextBytes(content);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/app.apk", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String range = exchange.getRequestHeaders().getFirst("Range");
				ranges.add(range);
				// Reads the inclusive ends of "bytes=a-b". For bytes=5000-14999 it sends 10000
				// bytes starting at offset 5000.
				String[] ends = range.substring("bytes=".length()).split("-");
				int from = Integer.parseInt(ends[0]);
				int to = Integer.parseInt(ends[1]);
				// 206 with exactly the requested count, to - from + 1, because both ends are
				// inclusive.
				exchange.sendResponseHeaders(206, to - from + 1);
				exchange.getResponseBody().write(content, from, to - from + 1);
				exchange.close();
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		saveFile = new File(dir, "app.apk");
		logFile = new File(dir, "app.apk.log");
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * Here to is exclusive, unlike the Range header: saved(5000, 15000) reads the same 10000 bytes
	 * as bytes=5000-14999.
	 */
	private byte[] saved(int from, int to) throws IOException {
		byte[] bytes = new byte[to - from];
		RandomAccessFile file = new RandomAccessFile(saveFile, "r");
		file.seek(from);
		file.readFully(bytes);
		file.close();
		return bytes;
	}

	/**
	 * logFile is read as a Properties file, so thread ids and "size" are string keys.
	 */
	private Properties log() throws IOException {
		Properties log = new Properties();
		FileInputStream in = new FileInputStream(logFile);
		log.load(in);
		in.close();
		return log;
	}

	@Test
	public void downloadsItsRangeStopsOnPauseAndResumesFromTheSavedLength() throws Exception {
		// Every progress report also sets status_pause, so the thread stops after its first write
		// with only part of its 10000 bytes saved.
		HttpDownloader downloader = new HttpDownloader(logFile) {
			@Override
			public synchronized void update(int threadId, long downLength) {
				super.update(threadId, downLength);
				setStatus("status_pause");
			}
		};
		// Part 5000 to 14999 with nothing downloaded yet, logged under thread id 1.
		DownloadThread thread = new DownloadThread(downloader, url, saveFile, 5000, 14999, 0, 1);
		thread.run();
		assertEquals("[bytes=5000-14999]", ranges.toString());
		assertFalse(thread.isFinish());
		assertFalse(thread.isError());
		// The entry under "1" holds the bytes written so far. It must fall strictly between 0 and
		// 10000 to show a real pause.
		int part = Integer.parseInt(log().getProperty("1"));
		assertTrue(part > 0 && part < 10000);
		assertEquals(part, thread.getDownLength());
		assertArrayEquals(Arrays.copyOfRange(content, 5000, 5000 + part), saved(5000, 5000 + part));

		// Passing the logged length resumes after it. With part = 4096 the request would be
		// bytes=9096-14999.
		thread = new DownloadThread(new HttpDownloader(logFile), url, saveFile, 5000, 14999, part, 1);
		thread.run();
		assertEquals("bytes=" + (5000 + part) + "-14999", ranges.get(1));
		assertTrue(thread.isFinish());
		assertEquals(10000, thread.getDownLength());
		assertArrayEquals(Arrays.copyOfRange(content, 5000, 15000), saved(5000, 15000));
		// When finished, both the thread entry and size hold 10000, the full part 14999 - 5000 +
		// 1.
		assertEquals("10000", log().getProperty("1"));
		assertEquals("10000", log().getProperty("size"));
	}

	@Test
	public void aFinishedOrCancelledPartRequestsNothing() {
		// A downloaded length of 1000 already covers the part 0 to 999, so no request goes out.
		new DownloadThread(new HttpDownloader(logFile), url, saveFile, 0, 999, 1000, 0).run();
		HttpDownloader deleted = new HttpDownloader(logFile);
		deleted.setStatus("status_delete");
		// A download set to status_delete makes its thread return before asking for any range.
		new DownloadThread(deleted, url, saveFile, 0, 999, 0, 0).run();
		assertTrue(ranges.isEmpty());
	}

	@Test
	public void aFailedRequestMarksTheDownloadFailedAndSavesProgress() throws Exception {
		// Stopping the server first makes the connection fail.
		server.stop(0);
		HttpDownloader downloader = new HttpDownloader(logFile);
		DownloadThread thread = new DownloadThread(downloader, url, saveFile, 0, 999, 0, 2);
		thread.run();
		assertTrue(thread.isError());
		assertFalse(thread.isFinish());
		assertEquals("status_error", downloader.getStatus());
		// The log file is still written when the request fails.
		assertTrue(logFile.exists());
	}

	@Test
	public void anAnswerWithoutTheRangeFailsAndWritesNothing() {
		server.createContext("/gone", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				// A 404 with a plain body carries no partial range. The thread treats it as an
				// error and its length stays 0.
				exchange.sendResponseHeaders(404, 9);
				exchange.getResponseBody().write("not found".getBytes());
				exchange.close();
			}
		});
		HttpDownloader downloader = new HttpDownloader(logFile);
		DownloadThread thread = new DownloadThread(downloader, url.replace("app.apk", "gone"), saveFile, 0, 999, 0, 3);
		thread.run();
		assertTrue(thread.isError());
		assertEquals(0, thread.getDownLength());
		assertEquals("status_error", downloader.getStatus());
	}
}
