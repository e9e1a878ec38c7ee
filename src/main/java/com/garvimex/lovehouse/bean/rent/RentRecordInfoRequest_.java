/*
 * Final subclass of RentRecordInfoRequest that holds an Android Context. Instances are made only
 * by getInstance_, and rebind swaps the Context; both paths then call init_.
 */
package com.garvimex.lovehouse.bean.rent;

import android.content.Context;

public final class RentRecordInfoRequest_
    extends RentRecordInfoRequest
{

    private Context context;

    private RentRecordInfoRequest_(Context context) {
        this.context = context;
        init_();
    }

    public static RentRecordInfoRequest_ getInstance_(Context context) {
        return new RentRecordInfoRequest_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        this.context = context;
        init_();
    }

}
