/*
 * Keeps search history as HistoryBean rows through an ORMLite RuntimeExceptionDao taken from
 * DBOpenHelper at construction. insert first removes an older row matching the new one, then
 * stores the new one, so a repeated search is kept once. queryAll(type) filters by type, keeps the
 * last ten matches and reverses them; the other methods delete by id, by type or everything.
 */
package com.garvimex.lovehouse.bean.search;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.garvimex.lovehouse.db.DBOpenHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchInfoDBUtil {

    private Context mContext;
    
    DBOpenHelper mSearchDBHelper;
    
    RuntimeExceptionDao<HistoryBean, Integer> mSearchInfoDAO;
    
    public SearchInfoDBUtil(Context context) {

        mContext = context;
        
        mSearchDBHelper = OpenHelperManager.getHelper(mContext,
                DBOpenHelper.class);
        
        mSearchInfoDAO = mSearchDBHelper.getSearchInfoRuntimeDao();
    }
    
    public void insert(HistoryBean searchHistoryBean ){
        // A null bean or one with an empty key is ignored, even if it carries an estate id.
        if(searchHistoryBean == null ||  TextUtils.isEmpty( searchHistoryBean.getKey() ))return;
        int position = - 1;
        List<HistoryBean> list = queryAll();
        for(int i = 0;i<list.size();i++){
            HistoryBean search = list.get(i);
            // Matching uses the estate id when the new bean has one, otherwise the key, and in
            // both cases the type must agree. The loop never breaks, so position ends at the last
            // match.
            if(searchHistoryBean.getEstateId() != null){
                if(searchHistoryBean.getType() == search.getType() && searchHistoryBean.getEstateId().equals( search.getEstateId() )){
                    position = i;
                }
            }else{
                if(searchHistoryBean.getType() == search.getType() &&searchHistoryBean.getKey().equals(search.getKey())){
                    position = i;
                }
            }
            
        }
        if (position > -1) {
            // Removing the older row by id before createOrUpdate keeps a single copy of the entry.
            delete(list.get(position));
        }
        mSearchInfoDAO.createOrUpdate(searchHistoryBean);
    }

    public int delete(HistoryBean searchHistoryBean) {
        int n = 0;
        try {
            DeleteBuilder<HistoryBean, Integer> builder = mSearchInfoDAO.deleteBuilder();
            builder.where().eq("id", searchHistoryBean.getId());
            // Returns the number of rows removed; on SQLException the stack trace is printed and 0
            // is returned.
            n = builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return n;
    }

    public void deleteAll() {
        List<HistoryBean> list = queryAll();
        mSearchInfoDAO.delete(list);
    }

    public int deleteType(int type) {
        int n = 0;
        try {
            DeleteBuilder<HistoryBean, Integer> builder = mSearchInfoDAO.deleteBuilder();
            builder.where().eq("type", type);
            n = builder.delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return n;
    }

    // Latest ten entries of the given type, newest first
    public ArrayList<HistoryBean> queryAll(int type){
        List<HistoryBean> list = mSearchInfoDAO.queryForAll();
        ArrayList<HistoryBean> l = new ArrayList<HistoryBean>();
        ArrayList<HistoryBean> re = new ArrayList<HistoryBean>();
        for(HistoryBean s : list){
            if(s.getType() == type )l.add(s);
        }
        // With 13 matches, subList(3, 13) keeps the last ten rows; with ten or fewer, all are
        // kept.
        if(l.size() > 10){
            re.addAll( l.subList(l.size() - 10, l.size()) );
        }else{
            re.addAll( l );
        }
        Collections.reverse(re);
        return re;
    }
    
    public List<HistoryBean> queryAll() {
        return mSearchInfoDAO.queryForAll();
    }
}
