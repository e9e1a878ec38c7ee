/*
 * Owns the SQLite file lovehouse.db through SQLiteOpenHelper. It creates a search table and a
 * download-record table on first open, and recreates the search table on upgrade. Callers either
 * build their own helper with the constructor or create(), or share one through getInstance() and
 * release it with closeInstance(). The row methods fetch a database on each call and turn
 * exceptions into fallback values (0, -1, null) or ignore them, so callers must check results.
 * onCreate and onUpgrade store the database they receive in a field that createTables() and
 * close() rely on.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garvimex.lovehouse.db.BaseTable;

public class LoveHouseDbHelper extends SQLiteOpenHelper {

    /**
     * The Constant DB_NAME.
     */
    public static final String DB_NAME = "lovehouse.db";

    /**
     * The Constant DB_VERSION.
     */
    public static final int DB_VERSION = 1;

    private static LoveHouseDbHelper instance = null;


    /**
     * Assigned only in onCreate and onUpgrade, so it stays null when the file already exists at
     * the current version; close() checks for that.
     */
    private SQLiteDatabase database;

    /**
     * search_id is an INTEGER PRIMARY KEY, so SQLite treats it as the rowid and fills it in when
     * an insert leaves it out.
     */
    private static final String CREATE_SEARCH_TABLE_SQL = "create table  if not exists tb_search (search_id integer primary key, search_content text, search_date text);";


    /**
     * Composite key: one row per (File_Path, File_Thid) pair, so inserting the same pair a second
     * time is rejected.
     */
    private static final String CREATE_DOWNLOAD_RECORD_SQL = "CREATE TABLE if not exists DownloadFileRecord(File_Path VARCHAR(1024), File_Thid INTEGER, File_Done INTEGER, PRIMARY KEY(File_Path, File_Thid))";

    /**
     * Instantiates a new love house db helper.
     *
     * @param context the context
     */
    public LoveHouseDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }


    /**
     * 创建 .
     *
     * @param context the context
     * @return the love house db helper
     */
    public static LoveHouseDbHelper create(Context context) {

        // Unlike getInstance(), every call returns a separate helper, which the caller closes
        // itself.
        return new LoveHouseDbHelper(context);
    }

    /**
     * 单例 获得 LoveHouseDbHelper.
     *
     * @return the instance
     */
    public static LoveHouseDbHelper getInstance(Context context) {

        // The first call builds the shared helper; later calls return it and ignore their context
        // argument.
        if (instance == null) {
            instance = new LoveHouseDbHelper(context);
        }
        return instance;
    }

    public static void closeInstance() {
        if (instance != null) {
            // Closes the shared helper before dropping the reference, so the next getInstance()
            // builds a fresh one.
            instance.close();
            instance = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // createTables() reads this field, not a parameter, so it must be set before the call.
        database = db;
        createTables();
    }

    /**
     * 创建表
     */
    private void createTables() {

        database.execSQL(CREATE_SEARCH_TABLE_SQL);

        database.execSQL(CREATE_DOWNLOAD_RECORD_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // Only tb_search is dropped, so its rows are lost on a version bump, while
            // DownloadFileRecord keeps its data because its CREATE uses if not exists; errors are
            // printed and not rethrown.
            db.execSQL("drop table if exists tb_search");

            database = db;
            createTables();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入一条数据
     *
     * @param table 表名称
     * @param cv    需要插入的数据内容
     * @return 返回插入数据的ID，出现异常返回0
     */
    public int insertRow(String table, ContentValues cv) {
        SQLiteDatabase db = getWritableDatabase();
        int result = 0;
        try {
            // insert returns the new rowid as a long, or -1 when it fails without throwing; the
            // cast keeps the low 32 bits, and only a thrown exception yields 0.
            result = (int) db.insert(table, null, cv);
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }


    /**
     * 更新表中的数据
     *
     * @param table       表名
     * @param values      更新的列名，更新的键值对
     * @param whereClause 更新条件
     * @param whereArgs   更新的条件的值
     * @return 更新的行数，出现异常返回-1
     */
    public int updateRows(String table, ContentValues values, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            // Returns the affected-row count, so 0 means nothing matched; -1 comes only from an
            // exception.
            return db.update(table, values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 查询表中的数据
     *
     * @param table 表名
     * @return 返回查询结果的Cursor
     */
    public Cursor queryTable(String table) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = null;
        try {
            // With every argument null, this selects all columns and rows; the result is null if
            // the query threw, and an open cursor is the caller's to close.
            c = db.query(table, null, null, null, null, null, null);
        } catch (Exception e) {
        }
        return c;
    }

    /**
     * 根据主键PK查询数据
     *
     * @param table
     * @param pk
     * @return
     */
    public Cursor queryByPrimaryKey(BaseTable table, String[] pk) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = null;
        try {
            // Builds "<primary key column>=?" from the BaseTable fields; pk must hold exactly one
            // bind value, such as {"42"}, otherwise the query throws and null is returned.
            c = db.query(table.mTableName, null, table.mPrimaryKey + "=?", pk, null, null, null);
        } catch (Exception e) {
        }
        return c;
    }

    /**
     * 删除表中的数据
     *
     * @param table 表名
     * @param pk    主键PK
     */
    public void deleteByPrimaryKey(BaseTable table, String[] pk) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (db != null) {
                db.delete(table.mTableName, table.mPrimaryKey + "=?", pk);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 删除表中的数据
     *
     * @param table 表名
     * @param name  名称
     */
    public void deleteByName(BaseTable table, String[] name) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            if (db != null) {
                // Same as deleteByPrimaryKey, but matches the table's mName column; the deleted
                // count is discarded and failures are ignored.
                db.delete(table.mTableName, table.mName + "=?", name);
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void close() {

        // First closes the database captured in onCreate/onUpgrade, then lets SQLiteOpenHelper
        // close its own.
        if (database != null) {
            database.close();
        }
        super.close();
    }


}
