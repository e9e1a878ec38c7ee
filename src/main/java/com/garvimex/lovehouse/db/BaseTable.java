package com.garvimex.lovehouse.db;

/**
 * A table of the raw SQLite database: its name, primary-key column and name column.
 */
public class BaseTable {

    public String mTableName;
    public String mPrimaryKey;
    public String mName;

    public BaseTable(String tableName, String primaryKey, String name) {
        mTableName = tableName;
        mPrimaryKey = primaryKey;
        mName = name;
    }
}
