/*
 * Subclass of AutoUpdateResponse that stores a Context; getInstance_ calls the private
 * constructor, which sets context_ and runs init_, and rebind repeats those two steps for a new
 * Context.
 */
package com.garvimex.lovehouse.bean.user;

import android.content.Context;

public final class AutoUpdateResponse_ extends AutoUpdateResponse {
    private Context context_;

    private AutoUpdateResponse_(Context context) {
        context_ = context;
        init_();
    }

    public static AutoUpdateResponse_ getInstance_(Context context) {
        return new AutoUpdateResponse_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
