// Stand-in for the daimajia swipe library's BaseSwipeAdapter (a small working replacement): a list
// adapter whose rows hold a SwipeLayout; it keeps which positions are open and opens/closes the rows.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class BaseSwipeAdapter extends BaseAdapter {

    private Attributes.Mode mode = Attributes.Mode.Single;
    private final Set<Integer> openPositions = new HashSet<Integer>();
    /** The swipe layout of each row on screen, with the position it shows now. */
    private final Map<SwipeLayout, Integer> shownLayouts = new HashMap<SwipeLayout, Integer>();

    /** The id of the SwipeLayout inside the row view of this position. */
    public abstract int getSwipeLayoutResourceId(int position);

    /** Makes a new row view; called only when there is no view to reuse. */
    public abstract View generateView(int position, ViewGroup parent);

    /** Binds the data of position to the row view. */
    public abstract void fillValues(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        boolean generated = v == null;
        if (generated) {
            v = generateView(position, parent);
        }
        View found = v.findViewById(getSwipeLayoutResourceId(position));
        if (found instanceof SwipeLayout) {
            SwipeLayout layout = (SwipeLayout) found;
            if (generated) {
                layout.addSwipeListener(new OpenStateListener());
            }
            // A reused row now shows this position; no other layout does any more.
            shownLayouts.values().remove(position);
            shownLayouts.put(layout, position);
            if (openPositions.contains(position)) {
                layout.open();
            } else {
                layout.close();
            }
        }
        fillValues(position, v);
        return v;
    }

    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
    }

    public void openItem(int position) {
        if (mode == Attributes.Mode.Single) {
            closeAllExcept(position);
        }
        openPositions.add(position);
        SwipeLayout layout = layoutAt(position);
        if (layout != null) {
            layout.open();
        }
    }

    public void closeItem(int position) {
        openPositions.remove(position);
        SwipeLayout layout = layoutAt(position);
        if (layout != null) {
            layout.close();
        }
    }

    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout layout : new ArrayList<SwipeLayout>(shownLayouts.keySet())) {
            layout.close();
        }
    }

    public boolean isOpen(int position) {
        return openPositions.contains(position);
    }

    private SwipeLayout layoutAt(int position) {
        for (Map.Entry<SwipeLayout, Integer> e : shownLayouts.entrySet()) {
            if (e.getValue() == position) {
                return e.getKey();
            }
        }
        return null;
    }

    private void closeAllExcept(int position) {
        for (Iterator<Integer> it = openPositions.iterator(); it.hasNext(); ) {
            if (it.next() != position) {
                it.remove();
            }
        }
        for (Map.Entry<SwipeLayout, Integer> e : new ArrayList<Map.Entry<SwipeLayout, Integer>>(shownLayouts.entrySet())) {
            if (e.getValue() != position) {
                e.getKey().close();
            }
        }
    }

    /** Follows rows the user opens or closes by dragging. */
    private class OpenStateListener extends SimpleSwipeListener {
        @Override
        public void onOpen(SwipeLayout layout) {
            Integer position = shownLayouts.get(layout);
            if (position == null) {
                return;
            }
            if (mode == Attributes.Mode.Single) {
                closeAllExcept(position);
            }
            openPositions.add(position);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            Integer position = shownLayouts.get(layout);
            if (position != null) {
                openPositions.remove(position);
            }
        }
    }
}
