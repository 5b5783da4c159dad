/*
 * Wraps a response as an int code, a message and a payload of type T; the payload has a getter but
 * no setter, and the message has only a setter.
 */
package com.rennevel.mychebao.personaledition.bean;

/**
 * 接口返回：resultCode 为 0 表示成功，resultData 为数据
 */
public class Result<T> {
	private int resultCode;
	private String resultMessage;
	private T resultData;

	public Result() {
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public T getResultData() {
		return resultData;
	}
}
