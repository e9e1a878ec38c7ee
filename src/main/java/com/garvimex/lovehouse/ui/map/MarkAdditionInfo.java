/*
 * Pairs a MapMarkModel with a flag that records whether that mark has been clicked. Both can be
 * replaced after construction, and serializing this object also serializes the model it holds.
 */
package com.garvimex.lovehouse.ui.map;

import com.garvimex.lovehouse.bean.map.MapMarkModel;

import java.io.Serializable;

public class MarkAdditionInfo implements Serializable {

    private boolean mHasClicked;
    private MapMarkModel mModel;

    public MarkAdditionInfo(MapMarkModel model,boolean hasClicked){
        mModel = model;
        mHasClicked = hasClicked;
    }

    public void setModel(MapMarkModel model) {
        mModel = model;
    }

    public MapMarkModel getModel() {
        return mModel;
    }

    public void setOnClickFlag(boolean hasClicked){
        mHasClicked = hasClicked;
    }

    public boolean getClickFlag(){
        return mHasClicked;
    }
}
