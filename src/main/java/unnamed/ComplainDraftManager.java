/*
 * Stores complaint content drafts in the app's ORMLite database. A process-wide singleton wraps an
 * inner DAO helper, which gets its RuntimeExceptionDao from DBOpenHelper. Saves, deletes and
 * queries are forwarded to that DAO. Drafts are looked up by the current user, the target id and
 * the complaint type together.
 */
package unnamed;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.garvimex.lovehouse.bean.complain.ComplainContentDraft;
import com.garvimex.lovehouse.db.DBOpenHelper;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class ComplainDraftManager {
    /**
     * Created by the first getInstance call. The Context given on that call is the one used to
     * open the database helper, and contexts passed on later calls are ignored.
     */
    private static ComplainDraftManager instance;
    private DraftDao dao;

    public List<ComplainContentDraft> getAllDrafts(){
        return dao.queryAll();
    }

    private ComplainDraftManager(Context ctx) {
        dao=new DraftDao(ctx);
    }

    public static ComplainDraftManager getInstance(Context ctx){
        if(instance==null){
            instance=new ComplainDraftManager(ctx);
        }
        return instance;
    }

    /**
     * Returns the drafts whose user, agentId and complainType columns all equal the arguments, or
     * an empty list when none match.
     */
    public List<ComplainContentDraft> queryDrafts(long currentUserId, long targetId, int targetType) {
        return dao.queryByFilter(currentUserId,targetId,targetType);
    }

    /**
     * createOrUpdate inserts the draft when its id has no row and updates that row otherwise, so
     * saving the same draft twice keeps a single row.
     */
    public void saveDraft(ComplainContentDraft draft){
        dao.save(draft);
    }

    public void deleteDraft(ComplainContentDraft draft){
        dao.remove(draft);
    }

    class DraftDao {
        private RuntimeExceptionDao<ComplainContentDraft, Integer> dao;

        public DraftDao(Context context) {
            DBOpenHelper openHelper = OpenHelperManager.getHelper(context, DBOpenHelper.class);
            dao = openHelper.getCompDraftRuntimeDao();
        }

        public void save(ComplainContentDraft item) {
            dao.createOrUpdate(item);
        }

        public void deleteAll() throws SQLException {
            DeleteBuilder<ComplainContentDraft, Integer> builder = dao.deleteBuilder();
            builder.delete();
        }

        public void remove(ComplainContentDraft item) {
            dao.delete(item);
        }

        public void update(ComplainContentDraft item) {
            dao.update(item);
        }

        public List<ComplainContentDraft> queryAll() {
            return dao.queryForAll();
        }

        /**
         * The map keys must match the entity's database column names exactly. All three conditions
         * must hold for a row to be returned.
         */
        public List<ComplainContentDraft> queryByFilter(long targetUser, long targetId, int targetType) {
            HashMap<String, Object> fieldValues = new HashMap<String, Object>();
            fieldValues.put("user", Long.valueOf(targetUser));
            fieldValues.put("agentId", Long.valueOf(targetId));
            fieldValues.put("complainType", Integer.valueOf(targetType));
            return this.dao.queryForFieldValues(fieldValues);
        }
    }
}
