/*
 * Mutable bean for one map search entry: a name, id, pinyin, key, city and district, an int count
 * and sort order, hint text, a BusinessType and a Baidu map LatLng. Each field has only a bare
 * getter and setter with no checks, so a String or object field stays null and an int field stays
 * 0 until a caller sets it.
 */
package com.garvimex.lovehouse.ui.map.search;

import com.baidu.mapapi.model.LatLng;

public class BusinessModel {
	
    private String name;
    private String id;
    private String pinyin;
    private String key;
    private String city;
    /**
     * Primitive ints, unlike the reference fields, read back as 0 rather than null when never set.
     */
    private int count;
    private String district;
    private String hint;
    private int sortOrder;
    private BusinessType type;
    private LatLng location;
    
    public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getPinyin() {
		return pinyin;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public String getHint() {
		return hint;
	}
	public void setHint(String hint) {
		this.hint = hint;
	}
	public int getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public BusinessType getType() {
		return type;
	}
	public void setType(BusinessType type) {
		this.type = type;
	}
	public void setLocation(LatLng location) {
		this.location = location;
	}
	public LatLng getLocation() {
		return location;
	}

    /**
     * Kind of entry, one of five values; nothing here ties the kind to which of the other fields a
     * caller has filled.
     */
    public  enum BusinessType {

        AREA,//小区
        BLOCK,//板块
		SUBWAY_LINE,//地铁线
        SUBWAY_STATION, //地铁站
        KEYWORD, // 关键字
    }
    
}
