/*
 * Manages the app's local SQLite database through ORMLite: it creates the tables for house info,
 * search history, cities, user info and complaint drafts, migrates older schemas, and hands out
 * cached DAOs for those entities. The database name and version given to the superclass decide
 * when onCreate or onUpgrade runs. Each getter fetches its DAO from the helper on first use and
 * keeps it in a field. onUpgrade ends by calling onCreate so any table it dropped is built again,
 * and close clears the runtime DAO fields.
 */
package com.garvimex.lovehouse.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.garvimex.lovehouse.bean.city.CityDBItem;
import com.garvimex.lovehouse.bean.complain.ComplainContentDraft;
import com.garvimex.lovehouse.bean.houseinfo.HouseInfoDBItem;
import com.garvimex.lovehouse.bean.search.HistoryBean;

import java.sql.SQLException;

import unnamed.UserInfo;

public class DBOpenHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "DBOpenHelper";

    public static final String DATABASE_NAME = "MyCollectHouseInfo2.db";
    /**
     * Raising this number makes the helper call onUpgrade on the next open, with the stored
     * version passed as oldVersion.
     */
    public static final int DATABASE_VERSION = 11;


    private Dao<HouseInfoDBItem, Integer> houseInfoDao = null;
    private RuntimeExceptionDao<HouseInfoDBItem, Integer> houseInfoRuntimeDao = null;

    private Dao<HistoryBean, Integer> mSearchInfoDao = null;
    private RuntimeExceptionDao<HistoryBean, Integer> searchInfoRuntimeDao = null;
    private Dao<CityDBItem,Integer> cityItemDao=null;
    private RuntimeExceptionDao<CityDBItem,Integer> cityItemRuntimeDao=null;

    private Dao<UserInfo, Integer> userInfoDao = null;
    private RuntimeExceptionDao<UserInfo, Integer> userInfoRuntimeDao = null;

    private Dao<ComplainContentDraft,Integer> complainContentDraftIntegerDao=null;
    private RuntimeExceptionDao<ComplainContentDraft,Integer> compdraftRuntimeExceptionDao=null;



    public DBOpenHelper(Context context) {
          super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

      /**
       * Lets callers pick another file name, cursor factory or version, while the tables and
       * migrations stay the same.
       */
      public DBOpenHelper(Context context, String databaseName,
                SQLiteDatabase.CursorFactory factory, int databaseVersion) {
          super(context, databaseName, factory, databaseVersion);
      }

    /**
     * This is called when the database is first created. Usually you should
     * call createTable statements here to create the tables that will store
     * your data.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // Each create call skips a table that already exists, which lets onUpgrade reuse this
        // method after dropping only some tables.
        try {
            TableUtils.createTableIfNotExists(connectionSource, HouseInfoDBItem.class);
            TableUtils.createTableIfNotExists(connectionSource, HistoryBean.class);
            TableUtils.createTableIfNotExists(connectionSource, CityDBItem.class);
            TableUtils.createTableIfNotExists(connectionSource, UserInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ComplainContentDraft.class);

            // Caches DAOs for search history, house info, cities and drafts; the user info DAO is
            // fetched only when its getter is called.
            mSearchInfoDao = getSearchInfoDao();
            searchInfoRuntimeDao = getSearchInfoRuntimeDao();

            houseInfoDao = getHouseInfoDao();
            houseInfoRuntimeDao = getHouseInfRuntimeDao();

            cityItemDao=getCityItemDao();
            cityItemRuntimeDao=getCityItemRuntimeDao();

            complainContentDraftIntegerDao=getCompDraftDao();
            compdraftRuntimeExceptionDao=getCompDraftRuntimeDao();
        } catch (SQLException e) {
            Log.e(TAG, e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The checks are independent and run in order, so a database several versions behind gets
        // every step it needs. For example, oldVersion 3 drops the city table, adds all 19
        // houseinfo columns, drops the history table, and then onCreate rebuilds both dropped
        // tables empty, while oldVersion 10 only drops and rebuilds history.
        try {
            if (oldVersion < 10){
                // The true flag tells ORMLite to ignore errors such as the table not existing; the
                // rows are lost, and onCreate brings the table back empty.
                TableUtils.dropTable(connectionSource, CityDBItem.class, true);
            }
            // Each ALTER runs only when the stored schema predates its column, because SQLite
            // rejects adding a column that already exists.
            if (oldVersion < 4){
                houseInfoDao = getHouseInfoDao();
                houseInfoDao.executeRaw("ALTER TABLE `houseinfo` ADD COLUMN" + " houseSpace TEXT");
                houseInfoDao.executeRaw("ALTER TABLE `houseinfo` ADD COLUMN" + " buildNum TEXT");
                houseInfoDao.executeRaw("ALTER TABLE `houseinfo` ADD COLUMN" + " roomNum INTEGER");
                houseInfoDao.executeRaw("ALTER TABLE `houseinfo` ADD COLUMN" + " liveNum INTEGER");
                houseInfoDao.executeRaw("ALTER TABLE `houseinfo` ADD COLUMN" + " toiletmNum INTEGER");
                houseInfoDao.executeRaw("ALTER TABLE `houseinfo` ADD COLUMN" + " sellPrice TEXT");
                houseInfoDao.executeRaw("ALTER TABLE `houseinfo` ADD COLUMN" + " rentOrSale INTEGER");
                houseInfoDao.executeRaw("ALTER TABLE `houseinfo` ADD COLUMN" + " videoNum INTEGER");
                houseInfoDao.executeRaw("ALTER TABLE `houseinfo` ADD COLUMN" + " videoThumbUrl TEXT");
                houseInfoDao.executeRaw("ALTER TABLE `houseinfo` ADD COLUMN" + " videoUrl TEXT");
                houseInfoDao.executeRaw("ALTER TABLE `houseinfo` ADD COLUMN" + " sign INTEGER");
                houseInfoDao.executeRaw("ALTER TABLE `houseinfo` ADD COLUMN" + " aboveFiveYear INTEGER");
                houseInfoDao.executeRaw("ALTER TABLE `houseinfo` ADD COLUMN" + " onlyOne INTEGER");
                houseInfoDao.executeRaw("ALTER TABLE `houseinfo` ADD COLUMN" + " school INTEGER");
                houseInfoDao.executeRaw("ALTER TABLE `houseinfo` ADD COLUMN" + " subway INTEGER");
            }
            if (oldVersion < 5){
                // getHouseInfoDao returns the DAO cached by an earlier block when there is one.
                houseInfoDao = getHouseInfoDao();
                houseInfoDao.executeRaw("ALTER TABLE `houseinfo` ADD COLUMN" + " floor INTEGER");
                houseInfoDao.executeRaw("ALTER TABLE `houseinfo` ADD COLUMN" + " layers INTEGER");
                houseInfoDao.executeRaw("ALTER TABLE `houseinfo` ADD COLUMN" + " floorType TEXT");
            }
            if (oldVersion < 9){
                houseInfoDao = getHouseInfoDao();
                houseInfoDao.executeRaw("ALTER TABLE `houseinfo` ADD COLUMN" + " subwayLines TEXT");
            }
            if (oldVersion < 11){
                TableUtils.dropTable(connectionSource, HistoryBean.class, true);
            }
            // Creates only the tables that are missing, such as those dropped above; houseinfo
            // keeps its rows and its added columns.
            onCreate(db, connectionSource);
        } catch (SQLException e) {
            // Any SQLException stops the remaining steps, including onCreate, and is logged
            // without being rethrown.
            Log.e(DBOpenHelper.class.getName(),
                    "Unable to upgrade database from version " + oldVersion
                            + " to new " + newVersion, e);
        }
    }
    
    /**
     * Fetches the DAO from the helper on the first call and returns the cached one afterwards; the
     * other nine getters follow the same pattern.
     */
    private Dao<HouseInfoDBItem, Integer> getHouseInfoDao() throws SQLException {
        if (houseInfoDao == null) {
            houseInfoDao = getDao(HouseInfoDBItem.class);
        }
        return houseInfoDao;
    }

    /**
     * Public callers get the RuntimeExceptionDao form, which ORMLite makes by wrapping
     * SQLException in an unchecked RuntimeException, while the checked Dao getters stay private.
     */
    public RuntimeExceptionDao<HouseInfoDBItem, Integer> getHouseInfRuntimeDao() {
        if (houseInfoRuntimeDao == null) {
            houseInfoRuntimeDao = getRuntimeExceptionDao(HouseInfoDBItem.class);
        }
        return houseInfoRuntimeDao;
    }

    private Dao<HistoryBean, Integer> getSearchInfoDao() throws SQLException {
        if (mSearchInfoDao == null) {
            mSearchInfoDao = getDao(HistoryBean.class);
        }
        return mSearchInfoDao;
    }

    public RuntimeExceptionDao<HistoryBean, Integer> getSearchInfoRuntimeDao() {
        if (searchInfoRuntimeDao == null) {
            searchInfoRuntimeDao = getRuntimeExceptionDao(HistoryBean.class);
        }
        return searchInfoRuntimeDao;
    }

    private Dao<CityDBItem, Integer> getCityItemDao() throws SQLException {
        if (cityItemDao == null) {
            cityItemDao = getDao(CityDBItem.class);
        }
        return cityItemDao;
    }

    public RuntimeExceptionDao<CityDBItem, Integer> getCityItemRuntimeDao() {
        if (cityItemRuntimeDao == null) {
            cityItemRuntimeDao = getRuntimeExceptionDao(CityDBItem.class);
        }
        return cityItemRuntimeDao;
    }

    private Dao<UserInfo, Integer> getUserInfoDao() throws SQLException {
        if (userInfoDao == null) {
            userInfoDao = getDao(UserInfo.class);
        }
        return userInfoDao;
    }

    public RuntimeExceptionDao<UserInfo, Integer> getUserInfoRuntimeDao() {
        if (userInfoRuntimeDao == null) {
            userInfoRuntimeDao = getRuntimeExceptionDao(UserInfo.class);
        }
        return userInfoRuntimeDao;
    }

    private Dao<ComplainContentDraft, Integer> getCompDraftDao() throws SQLException {
        if (complainContentDraftIntegerDao == null) {
            complainContentDraftIntegerDao = getDao(ComplainContentDraft.class);
        }
        return complainContentDraftIntegerDao;
    }

    public RuntimeExceptionDao<ComplainContentDraft, Integer> getCompDraftRuntimeDao() {
        if (compdraftRuntimeExceptionDao == null) {
            compdraftRuntimeExceptionDao = getRuntimeExceptionDao(ComplainContentDraft.class);
        }
        return compdraftRuntimeExceptionDao;
    }

    /**
     * After the superclass closes the connection, the runtime DAO fields are reset so the next
     * getter call fetches fresh ones; the checked Dao fields keep their values.
     */
    @Override
    public void close() {
        super.close();
        houseInfoRuntimeDao = null;
        searchInfoRuntimeDao = null;
        cityItemRuntimeDao = null;
        userInfoRuntimeDao = null;
        compdraftRuntimeExceptionDao = null;
    }
}
