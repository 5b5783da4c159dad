/*
 * Posts a URL-encoded form on a background thread and reports back through AjaxCallBack on the
 * main thread. post turns the params into a form string at once and starts an AsyncTask
 * HttpHandler. onPreExecute calls onStart, doInBackground does the request and records any error
 * in fields, and onPostExecute reads those fields to choose onFailure or onSuccess. Because
 * AsyncTask is used, post must be called on the main thread.
 */
package com.rennevel.mychebao.personaledition.framework;

import android.os.AsyncTask;

import com.rennevel.mychebao.personaledition.framework.http.AjaxCallBack;
import com.rennevel.mychebao.personaledition.framework.http.AjaxParams;
import com.rennevel.mychebao.personaledition.framework.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP 请求：在后台线程提交表单，回调在主线程
 */
public class FinalHttp {

	/**
	 * Milliseconds, applied separately to connecting and to reading.
	 */
	private static final int TIMEOUT = 15000;

	public <T> void post(String url, AjaxParams params, AjaxCallBack<T> callBack) {
		// params is read now, so changing it after post has no effect on this request.
		new HttpHandler<T>(url, params.toString(), callBack).execute();
	}

	private static class HttpHandler<T> extends AsyncTask<Void, Void, String> {
		private final String url;
		private final String form;
		private final AjaxCallBack<T> callBack;
		/**
		 * Set on the worker thread and read in onPostExecute; AsyncTask runs these steps in order,
		 * so no locking is needed.
		 */
		private Throwable error;
		/**
		 * Stays 0 when the failure happened before any status code arrived.
		 */
		private int errorNo;

		HttpHandler(String url, String form, AjaxCallBack<T> callBack) {
			this.url = url;
			this.form = form;
			this.callBack = callBack;
		}

		@Override
		protected void onPreExecute() {
			callBack.onStart();
		}

		@Override
		protected String doInBackground(Void... nothing) {
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(TIMEOUT);
				connection.setReadTimeout(TIMEOUT);
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
				int code = connection.getResponseCode();
				// Any status but 200, including other 2xx codes, is a failure; e.g. 404 gives
				// errorNo 404 and the message "404 Not Found".
				if (code != HttpURLConnection.HTTP_OK) {
					errorNo = code;
					throw new IOException(code + " " + connection.getResponseMessage());
				}
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// Reads 4096-byte chunks until end of stream, then decodes the whole body as
				// UTF-8.
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				in.close();
				return body.toString("UTF-8");
			} catch (IOException e) {
				LogUtil.e("FinalHttp", url + ": " + e);
				error = e;
				return null;
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(String body) {
			// A failure passes the exception's message as strMsg.
			if (error != null) {
				callBack.onFailure(error, errorNo, error.getMessage());
			} else {
				// On success the callback receives the response text.
				callBack.onSuccess((T) body);
			}
		}
	}
}
