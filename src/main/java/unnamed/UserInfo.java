package unnamed;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户资料表（DBOpenHelper 建表，UserInfoDao 读写）。
 */
@DatabaseTable(tableName = "userinfo")
public class UserInfo {

    /**
     * The DAO's id. It follows userId, so createOrUpdate replaces the row of the same user
     * instead of adding a second one.
     */
    @DatabaseField(id = true)
    private int id;

    @DatabaseField(columnName = "userId")
    private long userId;

    @DatabaseField
    private String realName;

    @DatabaseField
    private int gender;

    @DatabaseField
    private String mobile;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
        this.id = (int) userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
