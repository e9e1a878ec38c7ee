package unnamed;

import android.widget.BaseAdapter;

/**
 * 消息列表适配器的基类；MessageListItem 记录属于某个这样的适配器。
 */
public abstract class MessageAdapterBase extends BaseAdapter {
}
