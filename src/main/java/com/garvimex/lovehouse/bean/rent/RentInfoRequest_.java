/*
 * Final subclass of RentInfoRequest that keeps an Android Context. getInstance_ is its only way
 * in, rebind replaces the Context, and both then call init_.
 */
package com.garvimex.lovehouse.bean.rent;

import android.content.Context;

public final class RentInfoRequest_
    extends RentInfoRequest
{

    private Context context;

    private RentInfoRequest_(Context context) {
        this.context = context;
        init_();
    }

    public static RentInfoRequest_ getInstance_(Context context) {
        return new RentInfoRequest_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        this.context = context;
        init_();
    }

}
