/*
 * No-op callbacks; FinalHttp calls onStart before the request, then one of onSuccess or onFailure.
 */
package com.rennevel.mychebao.personaledition.framework.http;

/**
 * 请求回调，均在主线程执行；子类只重写需要的方法
 */
public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	public void onSuccess(T t) {
	}

	/**
	 * @param errorNo HTTP 状态码，连接失败时为 0
	 */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
