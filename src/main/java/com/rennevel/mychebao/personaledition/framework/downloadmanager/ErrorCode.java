/*
 * Integer result codes for downloads: zero for success, one per failure kind, 9999 otherwise.
 */
package com.rennevel.mychebao.personaledition.framework.downloadmanager;

public class ErrorCode {

	public final static int SUCCESS = 0;
	public final static int CLIENT_PROTOCOL_ERROR = 1;
	public final static int FILE_NOT_FOUND_ERROR = 2;
	public final static int IO_ERROR = 3;
	
	public final static int UNKNOW_ERROR = 9999;

}
