/*
 * Wraps the ORMLite DAO for CityDBItem rows, giving CityManager insert-or-update, update, delete,
 * ordered and filtered queries, and a static conversion from a CityModel into a row. Methods that
 * use query or delete builders catch SQLException, print it and return 0 or null. The plain DAO
 * calls go through RuntimeExceptionDao, so their failures surface as unchecked exceptions.
 */
package com.garvimex.lovehouse.bean.city;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.garvimex.lovehouse.bean.search.CityModel;
import com.garvimex.lovehouse.db.DBOpenHelper;

import java.sql.SQLException;
import java.util.List;

public class CityDBUtil {

	private RuntimeExceptionDao<CityDBItem, Integer> mRuntimeExceptionDao;

	private Context mContext;

	public CityDBUtil(Context pContext) {
		mContext = pContext;
		mRuntimeExceptionDao = OpenHelperManager.getHelper(mContext, DBOpenHelper.class)
		        .getCityItemRuntimeDao();
	}

	/**
	 * 插入一条数据 如果存在cityCode相同的数据则更新
	 * @param pCityDBItem
	 */
	public void insert(CityDBItem pCityDBItem) {
		// Matching is by the cityCode primary key, so inserting an item whose code already exists
		// overwrites that row's columns.
		mRuntimeExceptionDao.createOrUpdate(pCityDBItem);
	}

	/**
	 * Writes to the row whose cityCode equals the item's; unlike insert, this creates nothing when
	 * no such row exists.
	 */
	public void update(CityDBItem pCityDBItem) {
		mRuntimeExceptionDao.update(pCityDBItem);
	}

	/**
	 * Deletes by cityCode only, ignoring the item's other fields, and returns the number of rows
	 * removed, or 0 when the SQL fails.
	 */
	public int delete(CityDBItem pCityDBItem) {
		try {
			DeleteBuilder<CityDBItem, Integer> lDeleteBuilder = mRuntimeExceptionDao.deleteBuilder();
			Where<CityDBItem, Integer> lWhere = lDeleteBuilder.where();
			lWhere.eq("cityCode", pCityDBItem.getCityCode());
			return lDeleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public int delete(int pCityCode) {
		try {
			DeleteBuilder<CityDBItem, Integer> lDeleteBuilder = mRuntimeExceptionDao.deleteBuilder();
			Where<CityDBItem, Integer> lWhere = lDeleteBuilder.where();
			lWhere.eq("cityCode", pCityCode);
			return lDeleteBuilder.delete();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Reads every row first and then deletes that collection, so the work grows with the table
	 * size.
	 */
	public void deleteAll() {
		mRuntimeExceptionDao.delete(queryAll());
	}

	public List<CityDBItem> queryAll() {
		return mRuntimeExceptionDao.queryForAll();
	}

	/**
	 * pOrderKey must be a column name such as orderCode. The result is null, not an empty list,
	 * when the query throws, which is why CityManager.syncFromDb checks for null.
	 */
	public List<CityDBItem> queryAllOrderBy(String pOrderKey, boolean pByAsc) {
		List<CityDBItem> lCityDBItems = null;
		try {
			QueryBuilder<CityDBItem, Integer> lQueryBuilder = mRuntimeExceptionDao.queryBuilder();
			lCityDBItems = lQueryBuilder.orderBy(pOrderKey, pByAsc).query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return lCityDBItems;
	}

	/**
	 * When several rows share the province id, the first one the query returns is used; the result
	 * is null when none match.
	 */
	public CityDBItem queryByProvinceID(int pProvinceId) {
		List<CityDBItem> lCityDBItems =
				mRuntimeExceptionDao.queryForEq("provinceId", pProvinceId);
		if (lCityDBItems != null && lCityDBItems.size() > 0) {
			return lCityDBItems.get(0);
		}
		return null;
	}

	/**
	 * A null model gives null. The name is trimmed, a level of 0 becomes CITY_MAP_LEVEL (13),
	 * isCurrent starts false and orderCode stays 0 for the caller to set. provinceId arrives as a
	 * string and goes through Integer.parseInt, so a non-numeric value throws
	 * NumberFormatException.
	 */
	public static CityDBItem transCityDBItem(CityModel pCityModel) {
		if (pCityModel == null) {
			return null;
		}
		CityDBItem lCityDBItem = new CityDBItem();
		lCityDBItem.setCityCode(pCityModel.getCode());
		lCityDBItem.setCityLat(pCityModel.getLat());
		lCityDBItem.setCityLon(pCityModel.getLon());
		lCityDBItem.setCityName(pCityModel.getCity().trim());
		int level = pCityModel.getLevel();
		if (level == 0) {
			level = CityManager.CITY_MAP_LEVEL;
		}
		lCityDBItem.setLevel(level);
		lCityDBItem.setCurrent(false);
		lCityDBItem.setHasRent(pCityModel.getHasRent());
		lCityDBItem.setHasSale(pCityModel.getHasSale());
		lCityDBItem.setRentText(pCityModel.getRentText());
		lCityDBItem.setSaleText(pCityModel.getSaleText());
		lCityDBItem.setSerialCode(pCityModel.getSerialCode());
		lCityDBItem.setProvinceId(Integer.parseInt(pCityModel.getProvinceId()));
		lCityDBItem.setCityId(pCityModel.getCityId());
		lCityDBItem.setHasDanyuan(pCityModel.getHasDanyuan());
		lCityDBItem.setMiniRentPrice(pCityModel.getMiniRentPrice());
		lCityDBItem.setMaxRentPrice(pCityModel.getMaxRentPrice());
		lCityDBItem.setMiniSalePrice(pCityModel.getMiniSalePrice());
		lCityDBItem.setMaxSalePrice(pCityModel.getMaxSalePrice());
		lCityDBItem.setHasRentCommision(pCityModel.getHasRentCommision());
		lCityDBItem.setHasSaleCommision(pCityModel.getHasSaleCommision());
		lCityDBItem.setHasBuyNotice(pCityModel.getHasBuyNotice());
		lCityDBItem.setBuyNoticeUrl(pCityModel.getBuyNoticeUrl());
		lCityDBItem.setNeedRefresh(pCityModel.getNeedRefresh());
		lCityDBItem.setFinanceUrl(pCityModel.getFinanceUrl());
		return lCityDBItem;
	}
}
