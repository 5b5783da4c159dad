/*
 * Holds one bid snapshot: buyer code, bid price, bid time text and auction end time. The price and
 * end time are boxed, so they can be null when absent, and unboxing them then throws.
 */
package com.rennevel.mychebao.personaledition.bean;

public class RealTimeInfo {
	private String buyercode;
	private Double bidprice;
	private String bidtime;
	private Long auctionendtime;

	public String getBuyercode() {
		return buyercode;
	}

	public void setBuyercode(String buyercode) {
		this.buyercode = buyercode;
	}

	public Double getBidprice() {
		return bidprice;
	}

	public void setBidprice(Double bidprice) {
		this.bidprice = bidprice;
	}

	public String getBidtime() {
		return bidtime;
	}

	public void setBidtime(String bidtime) {
		this.bidtime = bidtime;
	}

	public Long getAuctionendtime() {
		return auctionendtime;
	}

	public void setAuctionendtime(Long auctionendtime) {
		this.auctionendtime = auctionendtime;
	}
}
