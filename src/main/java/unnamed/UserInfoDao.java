/*
 * Wraps an ORMLite RuntimeExceptionDao for UserInfo rows, fetched from DBOpenHelper in the
 * constructor. It offers save, delete and lookup, and the deletes and lookup all key on the userId
 * column rather than the dao's Integer id.
 */
package unnamed;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.garvimex.lovehouse.db.DBOpenHelper;

import java.sql.SQLException;
import java.util.List;

public class UserInfoDao {
    RuntimeExceptionDao<UserInfo, Integer> dao = null;
    private Context context;

    public UserInfoDao(Context context) {
        this.context = context;
        this.dao = OpenHelperManager.getHelper(this.context, DBOpenHelper.class).getUserInfoRuntimeDao();
    }

    public void save(UserInfo userInfoEntity) {
        // createOrUpdate inserts when the entity's id is absent from the table, otherwise it
        // updates that row.
        dao.createOrUpdate(userInfoEntity);
    }

    public int deleteUser(UserInfo userInfoEntity) {
        int result = 0;
        try {
            DeleteBuilder<UserInfo, Integer> deleteBuilder = dao.deleteBuilder();
            // Matches userId, not the dao's Integer key; returns the rows removed, or 0 after a
            // printed SQLException.
            deleteBuilder.where().eq("userId", userInfoEntity.getUserId());
            result = deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public int deleteByUserId(long userId) {
        int result = 0;
        try {
            DeleteBuilder<UserInfo, Integer> deleteBuilder = dao.deleteBuilder();
            deleteBuilder.where().eq("userId", userId);
            result = deleteBuilder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void deleteAll() {
        // Loads every row into memory first, then deletes that collection in one dao call.
        dao.delete(queryAll());
    }

    public List<UserInfo> queryAll() {
        return dao.queryForAll();
    }

    public UserInfo queryByUserId(long userId) {
        List<UserInfo> list = dao.queryForEq("userId", userId);
        // Returns only the first match, or null when none match.
        return list != null && list.size() > 0 ? list.get(0) : null;
    }
}
