package com.garvimex.lovehouse.common.iwjwpay.alipay;

import android.app.Activity;
import android.os.Handler;

import unnamed.AliPay;
import unnamed.AliPayHandler;
import unnamed.AliPayTask;
import unnamed.PayCallback;

/**
 * Hands the signed order to the Alipay SDK off the main thread; AliPayHandler reads the answer on
 * the main thread and reports it to callback.
 */
public class AliPayPresenter {

    public final Activity activity;
    public final PayCallback callback;
    // Made on the thread that builds the presenter (the main one), so results come back there.
    private final Handler handler;

    public AliPayPresenter(Activity activity, AliPay callback) {
        this.activity = activity;
        this.callback = callback;
        this.handler = new AliPayHandler(this);
    }

    public static Handler getHandler(AliPayPresenter presenter) {
        return presenter.handler;
    }

    /**
     * PayTask.pay blocks until the user has finished in Alipay, so it runs on its own thread.
     */
    public void pay(String payInfo) {
        new Thread(new AliPayTask(this, payInfo)).start();
    }
}
