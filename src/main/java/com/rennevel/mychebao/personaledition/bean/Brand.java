/*
 * Row type that FinalDb annotations map to table t_brand. Each record holds a brand name, logo
 * file name, extcode and letter, and the name serves as the identifier.
 */
package com.rennevel.mychebao.personaledition.bean;

import com.rennevel.mychebao.personaledition.framework.annotation.sqlite.Id;
import com.rennevel.mychebao.personaledition.framework.annotation.sqlite.Table;

@Table(name = "t_brand")
public class Brand {
	@Id
	private String name;// 品牌名称
	private String logofilename;// 品牌logo
	private String extcode;
	private String letter;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogofilename() {
		return logofilename;
	}

	public void setLogofilename(String logofilename) {
		this.logofilename = logofilename;
	}

	public String getExtcode() {
		return extcode;
	}

	public void setExtcode(String extcode) {
		this.extcode = extcode;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

}
