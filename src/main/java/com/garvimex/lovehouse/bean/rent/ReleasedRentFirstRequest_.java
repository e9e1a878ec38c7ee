/*
 * Final subclass of ReleasedRentFirstRequest that holds an Android Context. Instances come only
 * from getInstance_, and rebind later replaces that Context; both paths then call init_.
 */
package com.garvimex.lovehouse.bean.rent;

import android.content.Context;

public final class ReleasedRentFirstRequest_
    extends ReleasedRentFirstRequest
{

    private Context context;

    private ReleasedRentFirstRequest_(Context context) {
        this.context = context;
        init_();
    }

    public static ReleasedRentFirstRequest_ getInstance_(Context context) {
        return new ReleasedRentFirstRequest_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        this.context = context;
        init_();
    }

}
