/*
 * Subclass of CommonReleasedFirstRequest that keeps an Android Context; the private constructor is
 * reached through getInstance_, and rebind replaces the stored context and reruns the empty init_
 * hook.
 */
package com.garvimex.lovehouse.bean.sell;

import android.content.Context;

public final class CommonReleasedFirstRequest_ extends CommonReleasedFirstRequest {
    private Context context_;

    private CommonReleasedFirstRequest_(Context context) {
        context_ = context;
        init_();
    }

    public static CommonReleasedFirstRequest_ getInstance_(Context context) {
        return new CommonReleasedFirstRequest_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
