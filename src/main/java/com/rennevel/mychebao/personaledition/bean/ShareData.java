/*
 * Share payload with public fields. It can be built empty and filled in field by field, or built
 * through the five-argument constructor in field order.
 */
package com.rennevel.mychebao.personaledition.bean;

public class ShareData {
	/**
	 * 分享标题
	 */
	public String title;
	
	/**
	 * 分享描述
	 */
	public String description;
	
	/**
	 * 分享图片地址
	 */
	public String imgUrl;
	
	/**
	 * 分享地址
	 */
	public String weburl;
	
	public String title2;
	
	public ShareData() {
		
	}
	
	public ShareData(String title, String description, 
			String imgUrl, String weburl, String title2) {
		this.title = title;
		this.description = description;
		this.imgUrl = imgUrl;
		this.weburl = weburl;
		this.title2 = title2;
	}
}
