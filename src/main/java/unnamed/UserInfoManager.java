/*
 * Lazy singleton that maps UserInfoBase objects to and from UserInfo records through a UserInfoDao
 * built from the first context given. Saving copies user id, real name, gender and mobile into a
 * new record and skips null users; loading copies the same four fields back.
 */
package unnamed;

import android.content.Context;

import com.garvimex.lovehouse.ui.personal.manager.UserInfoBase;

public class UserInfoManager
{
    public Context context;
    public UserInfoDao store;
    public static UserInfoManager instance = null;

    private UserInfoManager()
    {

    }

    private UserInfoManager(Context context)
    {
        this.context = context;
        store = new UserInfoDao(context);
    }

    public static UserInfoManager getInstance(Context context)
    {
        // Only the first call's context is kept; later calls return the same instance whatever
        // context they pass.
        if (instance == null)
        {
            instance = new UserInfoManager(context);
        }
        return instance;
    }

    public UserInfoBase getUserInfo(long id)
    {
        return loadUserInfo(id);
    }

    public void saveUserInfo(UserInfoBase user)
    {
        persistUserInfo(user);
    }

    private void persistUserInfo(UserInfoBase user)
    {
        if (user != null)
        {
            UserInfo db = new UserInfo();
            db.setUserId(user.getUserId());
            db.setRealName(user.getRealName());
            db.setGender(user.getGender());
            db.setMobile(user.getMobile());
            store.save(db);
        }
    }

    private UserInfoBase loadUserInfo(long userId)
    {
        // An unknown id still yields a fresh UserInfoBase with no fields copied from the store, so
        // callers get an empty object, not null.
        UserInfoBase u = new UserInfoBase();
        UserInfo db = store.queryByUserId(userId);
        if (db != null)
        {
            u.setUserId(db.getUserId());
            u.setRealName(db.getRealName());
            u.setGender(db.getGender());
            u.setMobile(db.getMobile());
        }
        return u;
    }
}
