/*
 * A RelativeLayout that inflates the network-error layout into itself when built, forces its
 * image, message and retry button visible, and sends retry clicks to a
 * NetworkErrorRetryClickListener built with this view. The try-again callback is stored by
 * setOnTryAgainListener and read back per view through the static getTryAgainListener.
 */
package com.garvimex.lovehouse.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

import unnamed.NetworkErrorRetryClickListener;

public class IWNetWorkErrorView extends RelativeLayout {

    private OnTryAgainListener tryAgainListener;

    public IWNetWorkErrorView(Context context) {
        super(context);
        initView();
    }

    public IWNetWorkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public IWNetWorkErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated views to this layout, so the lookups
        // below find them.
        View view = View.inflate(getContext(), R.layout.network_exception_layout, this);
        TextView netWorkExceptionText = (TextView) view.findViewById(R.id.netWorkExceptionText);
        Button retryButton = (Button) view.findViewById(R.id.netWorkExceptionReLoad);

        ImageView errorImg = (ImageView) view.findViewById(R.id.error_img);
        // Made visible here whatever the layout file's default.
        errorImg.setVisibility(VISIBLE);

        netWorkExceptionText.setText("当前网络状态不佳  请稍后再试");
        netWorkExceptionText.setVisibility(VISIBLE);

        retryButton.setVisibility(VISIBLE);
        // The listener gets this view, not the callback, and the callback field is still null at
        // this point because it can only be set after construction.
        retryButton.setOnClickListener(new NetworkErrorRetryClickListener(this));
    }

    public static OnTryAgainListener getTryAgainListener(IWNetWorkErrorView view) {
        // Returns null when no callback has been set.
        return view.tryAgainListener;
    }

    public void setOnTryAgainListener(OnTryAgainListener tryAgainListener) {
        this.tryAgainListener = tryAgainListener;
    }

    public interface OnTryAgainListener {
        public void onTryAgain();
    }
}
