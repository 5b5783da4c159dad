/*
 * Downloads one byte range of a URL into a shared file, so that several threads can each fill
 * their own part of the same file. It resumes after the bytes this range already holds. It writes
 * each chunk at its offset and reports progress to the owning HttpDownloader through update and
 * append. The copy loop stops when the downloader's status becomes pause, error, complete or
 * delete. After any attempt, it records whether the range is done and calls save.
 */
package com.rennevel.mychebao.personaledition.framework.downloadmanager;

import com.rennevel.mychebao.personaledition.framework.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.ProtocolException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadThread extends Thread {

	/**
	 * 线程id
	 */
	private int threadId = -1;

	/**
	 * 线程开始的位置
	 */
	private long startPos;

	/**
	 * 线程结束的位置
	 */
	private long endPos;

	/**
	 * 当前线程已下载完成的大小
	 */
	private long downLength;

	/**
	 * 下载的URL
	 */
	private String downUrl;

	/**
	 * 将下载的文件
	 */
	private File saveFile;

	/**
	 * 标识线程是否执行完毕
	 */
	private boolean finish;

	/**
	 * 当前下载任务
	 */
	private HttpDownloader downloader;

	public static enum Status {
		RUNING, FINISH
	};

	/**
	 * 线程是否下载出现异常
	 */
	private boolean isError = false;

	private Status state = Status.RUNING;
	/**
	 * Length of the inclusive range, set in the constructor; for example, startPos 0 and endPos
	 * 999 give 1000 bytes.
	 */
	private long block;

	public DownloadThread(HttpDownloader downloader, String downUrl,
			File saveFile, long startPos, long endPos, long downLength,
			int threadId) {
		this.finish = false;
		this.downUrl = downUrl;
		this.saveFile = saveFile;
		this.startPos = startPos;
		this.endPos = endPos;
		this.downloader = downloader;
		this.threadId = threadId;
		this.downLength = downLength;
		this.block = endPos - startPos + 1;
	}

	@Override
	public void run() {
		doDownload();
	}

	/**
	 * 开始下载
	 */
	private void doDownload() {
		HttpClient httpClient = null;
		InputStream is = null;
		RandomAccessFile file = null;

		LogUtil.e("@" + downloader.hashCode() + " THREAD #" + threadId,
				"THREAD #" + threadId + "正在执行...");

		// 判断当前线程是否执行完毕,执行完毕，返回
		if (downLength < block && !downloader.isCancel()) {
			// Reached only while bytes remain and the download isn't cancelled; otherwise run
			// returns without calling save.
			try {
				// 开始下载
				httpClient = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(downUrl);
				// Skips bytes already written, so startPos 1000 with downLength 300 requests
				// "bytes=1300-endPos". The field itself is changed, so the seek below uses the
				// same offset.
				startPos += downLength;
				httpGet.setHeader("Range", "bytes=" + startPos + "-" + endPos);

				HttpResponse rsp = httpClient.execute(httpGet);
				// Only 206 carries the requested range; anything else is not written to the file.
				if (rsp.getStatusLine().getStatusCode() != HttpStatus.SC_PARTIAL_CONTENT) {
					throw new ProtocolException("HTTP " + rsp.getStatusLine());
				}
				HttpEntity entity = rsp.getEntity();
				is = entity.getContent();
				byte[] buffer = new byte[4 * 1024];
				int readCount = 0;

				// Mode "rwd" writes content straight to storage, and the file is opened only after
				// a 206 reply.
				file = new RandomAccessFile(saveFile, "rwd");

				/* 定位到上次下载的地方 */
				file.seek(startPos);

				// 读取数据
				while (true) {
					// Checked before every read, so a pause or delete takes effect within one 4 KB
					// buffer.
					String status = downloader.getStatus();
					if ("status_pause".equals(status) //
							|| "status_error".equals(status) //
							|| "status_complete".equals(status) //
							|| "status_delete".equals(status) //
					) {
						break;
					}
					if (state == Status.FINISH) {
						break;
					}
					readCount = is.read(buffer);
					if (readCount == -1)
						break;

					// update gets this thread's running total, while append gets only this chunk's
					// byte count.
					file.write(buffer, 0, readCount);
					// 更新下载文件大小
					downLength += readCount;
					// 更新下载信息
					downloader.update(this.threadId, downLength);
					// 将新下载的文件大小累加
					downloader.append(readCount);

				}
			} catch (ProtocolException e) {
				// Also catches the non-206 case thrown above; every catch marks both the
				// downloader and this thread as failed.
				e.printStackTrace();
				downloader.setStatus("status_error");
				isError = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				downloader.setStatus("status_error");
				isError = true;
			} catch (IOException e) {
				downloader.setStatus("status_error");
				isError = true;
				e.printStackTrace();
			} catch (Exception e) {
				downloader.setStatus("status_error");
				isError = true;
				e.printStackTrace();
			} finally {
				try {
					// 关闭资源
					if (file != null)
						file.close();
					if (is != null)
						is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (httpClient != null)
					httpClient.getConnectionManager().shutdown();

				// A paused or failed range keeps finish false and keeps its downLength, so a later
				// thread can resume from there.
				if (downLength >= block) {
					LogUtil.e("@" + downloader.hashCode() + " THREAD #"
							+ threadId, "THREAD #" + threadId + " 下载完成 ");
					// 标识线程执行完毕
					finish = true;
				} else {
					LogUtil.e("@" + downloader.hashCode() + " THREAD #"
							+ threadId, "THREAD #" + threadId
							+ " 没有下载完成   ---- 继续下载");
				}
				// FINISH means this thread has stopped, not that its range is complete; isFinish
				// tells the two apart.
				state = Status.FINISH;
				downloader.save();
			}
		}
	}

	public boolean isFinish() {
		return finish;
	}

	public long getDownLength() {
		return downLength;
	}

	public boolean isError() {
		return isError;
	}

	/**
	 * Returns this thread's own run state, not the downloader's status string.
	 */
	public Status getStatus() {
		return state;
	}
}
