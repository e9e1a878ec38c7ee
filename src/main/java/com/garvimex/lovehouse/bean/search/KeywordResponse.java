/*
 * Response payload for the keyword service. It bundles keyword strings and KeywordModel items with
 * a supported city list, estate names, help and loan URLs and four memo strings. Only
 * helpCenterUrl and loanHelpUrl start as empty strings; every list and memo stays null until set.
 */
package com.garvimex.lovehouse.bean.search;

import com.quanoza.framework.rest.Response;

import java.util.List;

public class KeywordResponse extends Response{

    /**
     * keywords holds bare strings while keywordList holds KeywordModel objects; they are filled
     * independently and this class keeps no link between them.
     */
    private List<String> keywords;
    
    private String helpCenterUrl = "";

    /**
     * supportCityList is public, so code can read or replace it directly as well as through its
     * getter and setter, which act on the same field.
     */
    public List<CityModel> supportCityList;

    private List<String> estateNameList;

    private List<KeywordModel> keywordList;
    
    /**
     * The memo strings are only stored and returned; no logic here chooses among them.
     */
    private String aboveTwoMemo;

    private String aboveFiveMemo;

    private String schoolMemo;

    private String subwayMemo;

    private String loanHelpUrl = "";

	public List<String> getKeywords() {
		return keywords;
	}

	public void setKeywords(List<String> keywords) {
		this.keywords = keywords;
	}

	public String getHelpCenterUrl() {
		return helpCenterUrl;
	}

	public void setHelpCenterUrl(String helpCenterUrl) {
		this.helpCenterUrl = helpCenterUrl;
	}

	/**
	 * @return the supportCityList
	 */
	public List<CityModel> getSupportCityList() {
		return supportCityList;
	}

	/**
	 * @param supportCityList the supportCityList to set
	 */
	public void setSupportCityList(List<CityModel> supportCityList) {
		this.supportCityList = supportCityList;
	}

	public List<String> getEstateNameList() {
		return estateNameList;
	}

	public void setEstateNameList(List<String> estateNameList) {
		this.estateNameList = estateNameList;
	}

	public List<KeywordModel> getKeywordList() {
		return keywordList;
	}

	public void setKeywordList(List<KeywordModel> keywordList) {
		this.keywordList = keywordList;
	}

	public String getAboveTwoMemo() {
		return aboveTwoMemo;
	}

	public void setAboveTwoMemo(String aboveTwoMemo) {
		this.aboveTwoMemo = aboveTwoMemo;
	}

	public String getAboveFiveMemo() {
		return aboveFiveMemo;
	}

	public void setAboveFiveMemo(String aboveFiveMemo) {
		this.aboveFiveMemo = aboveFiveMemo;
	}

	public String getSchoolMemo() {
		return schoolMemo;
	}

	public void setSchoolMemo(String schoolMemo) {
		this.schoolMemo = schoolMemo;
	}

	public String getSubwayMemo() {
		return subwayMemo;
	}

	public void setSubwayMemo(String subwayMemo) {
		this.subwayMemo = subwayMemo;
	}

	 public String getLoanHelpUrl() {
	        return loanHelpUrl;
	    }

	    public void setLoanHelpUrl(String loanHelpUrl) {
	        this.loanHelpUrl = loanHelpUrl;
	    }
}
