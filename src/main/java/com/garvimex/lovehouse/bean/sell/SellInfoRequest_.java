/*
 * Creates SellInfoRequest objects bound to a Context via getInstance_; rebind lets a caller attach
 * a different Context later, followed by the no-op init_.
 */
package com.garvimex.lovehouse.bean.sell;

import android.content.Context;

public final class SellInfoRequest_ extends SellInfoRequest {
    private Context context_;

    private SellInfoRequest_(Context context) {
        context_ = context;
        init_();
    }

    public static SellInfoRequest_ getInstance_(Context context) {
        return new SellInfoRequest_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
