/*
 * Shares one download's progress and status among download threads and persists the progress in a
 * properties file. The constructor restores any saved progress. Threads then call update and
 * append while working and save to write the file; the three are synchronized on this object, so
 * they may be called from several threads. Progress lives only in memory until save is called, and
 * save rewrites the whole file.
 */
package com.rennevel.mychebao.personaledition.framework.downloadmanager;

import com.rennevel.mychebao.personaledition.framework.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 下载任务：各下载线程共享的状态与进度，进度保存在记录文件中（线程id=已下载大小，size=总已下载大小）
 */
public class HttpDownloader {

	private final File logFile;
	/**
	 * One entry per thread id plus "size"; also the exact content written by save.
	 */
	private final Properties progress = new Properties();
	private long downloadSize;
	/**
	 * volatile so a status set on one thread is seen by download threads without locking.
	 */
	private volatile String status = "status_start";

	/**
	 * 读入记录文件中上次保存的进度
	 */
	public HttpDownloader(File logFile) {
		this.logFile = logFile;
		if (logFile.exists()) {
			try {
				InputStream in = new FileInputStream(logFile);
				try {
					progress.load(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				LogUtil.e("HttpDownloader", e.toString());
			}
			// A missing size entry counts as 0; if loading failed part-way, whatever was read is
			// kept.
			downloadSize = Long.parseLong(progress.getProperty("size", "0"));
		}
	}

	/**
	 * 暂停或删除后不再开始下载
	 */
	public boolean isCancel() {
		// Any other status, including the initial status_start, does not cancel.
		return "status_pause".equals(status) || "status_delete".equals(status);
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * 记下线程threadId已下载的大小
	 */
	public synchronized void update(int threadId, long downLength) {
		progress.setProperty(String.valueOf(threadId), String.valueOf(downLength));
	}

	/**
	 * 累加总已下载大小
	 */
	public synchronized void append(int bytes) {
		// Example: from 0, append(1024) twice leaves downloadSize 2048 and size "2048".
		downloadSize += bytes;
		progress.setProperty("size", String.valueOf(downloadSize));
	}

	/**
	 * 把进度写入记录文件
	 */
	public synchronized void save() {
		try {
			OutputStream out = new FileOutputStream(logFile);
			try {
				progress.store(out, null);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			LogUtil.e("HttpDownloader", e.toString());
		}
	}
}
