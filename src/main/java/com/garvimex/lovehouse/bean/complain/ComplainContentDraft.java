/*
 * Holds one unsent complaint as a row of the OrmLite table "compdraft", keyed by a generated
 * integer id, so a complaint form can be stored and read back later. The public string constants
 * name each column and equal the field names, so queries written with them match the annotated
 * columns. The class is Serializable, so a whole draft can also be passed between components.
 */
package com.garvimex.lovehouse.bean.complain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "compdraft")
public class ComplainContentDraft implements Serializable {
    /**
     * OrmLite assigns this id on insert because generatedId is true; a new draft holds 0 until it
     * is created in the table.
     */
    @DatabaseField(generatedId = true, columnName = ID)
    public int id;                 //自增键

    @DatabaseField(columnName = USER)
    public long user;

    @DatabaseField(columnName = COMPLAINTYPE)
    public int complainType;

    /**
     * Defaults to -1, not the int default 0, so a draft saved before any reason is set stores -1
     * in this column.
     */
    @DatabaseField(columnName = COMPLAINREASON)
    public int complainReason = -1;
    /**
     * With the "" defaults here and on picUrls, a fresh draft stores empty text, not null, unless
     * a setter passes null.
     */
    @DatabaseField(columnName = INPUTREASON)
    public String inputReason = "";

    @DatabaseField(columnName = PICURLS)
    public String picUrls = "";

    @DatabaseField(columnName = AGENTID)
    public long agentId;


    /**
     * These column-name constants are the ones used in the DatabaseField annotations above, so
     * changing one renames its column.
     */
    public static final String ID = "id";

    public static final String USER = "user";

    public static final String COMPLAINTYPE = "complainType";

    public static final String COMPLAINREASON = "complainReason";

    public static final String INPUTREASON = "inputReason";

    public static final String PICURLS = "picUrls";

    public static final String AGENTID = "agentId";


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUser() {
        return user;
    }

    public void setUser(long user) {
        this.user = user;
    }

    public int getComplainType() {
        return complainType;
    }

    public void setComplainType(int complainType) {
        this.complainType = complainType;
    }

    public int getComplainReason() {
        return complainReason;
    }

    public void setComplainReason(int complainReason) {
        this.complainReason = complainReason;
    }

    public String getInputReason() {
        return inputReason;
    }

    public void setInputReason(String inputReason) {
        this.inputReason = inputReason;
    }

    public String getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(String picUrls) {
        this.picUrls = picUrls;
    }

    public long getAgentId() {
        return agentId;
    }

    public void setAgentId(long agentId) {
        this.agentId = agentId;
    }

    @Override
    public String toString() {
        // Quotes the two text fields, so an empty reason or URL string shows as '' in the output.
        return "ComplainContentDraft{" +
                "id=" + id +
                ", user=" + user +
                ", complainType=" + complainType +
                ", complainReason=" + complainReason +
                ", inputReason='" + inputReason + '\'' +
                ", picUrls='" + picUrls + '\'' +
                ", agentId=" + agentId +
                '}';
    }
}
