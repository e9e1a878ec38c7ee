package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * 房源动态列表的数据加载器。与 SourceListPresenter 是同一件事（请求动态列表、删除动态提醒，结果以
 * 1002 / 1003 消息发到 handler），SourceMessageActivity 以这个名字使用它。
 */
public class DataLoader extends SourceListPresenter {

    public DataLoader(Context context, Handler handler) {
        super(context, handler);
    }
}
