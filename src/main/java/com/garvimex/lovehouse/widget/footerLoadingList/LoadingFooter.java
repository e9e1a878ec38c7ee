/*
 * A list footer that shows one of four states. The constructor inflates the layout and finds the
 * progress container and text view. It then starts in Idle, which hides the footer. setState
 * updates the widgets at once, while postState posts the same update on the view's queue to run
 * after a delay.
 */
package com.garvimex.lovehouse.widget.footerLoadingList;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.lovehouse.R;

/**
 * 可显示三种状态的脚标
 * 加载中, 到底了, 或没有任何内容。
 */
public class LoadingFooter {
    protected View view;
    /**
     * Last state set; LoadingMoreListView reads it to decide whether a new load may begin.
     */
    protected State state = State.Idle;
    TextView textView;
    FrameLayout progressContainer;
    private long shortAnimTime;

    public LoadingFooter(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.loading_footer, null);
        // A listener makes the footer clickable, so taps on it are consumed here and do nothing.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
            }
        });
        textView = (TextView) view.findViewById(R.id.textView);
        progressContainer = (FrameLayout) view
                .findViewById(R.id.progress_container);
        // Platform short-animation duration in milliseconds, read once here.
        shortAnimTime = context.getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        setState(State.Idle);
    }

    public View getView() {
        return view;
    }

    public State getState() {
        return state;
    }

    /**
     * The state is captured now and applied when the delay runs out, so it overrides any setState
     * made in between.
     */
    public void postState(final State state, long delay) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                setState(state);
            }
        }, delay);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setState(final State status) {
        state = status;
        // Made visible first, so each shown state only adjusts its children; only the default
        // branch hides it.
        view.setVisibility(View.VISIBLE);
        switch (status) {
            case Loading:
                progressContainer.setVisibility(View.VISIBLE);
                textView.setText(R.string.staggered_loading);
                textView.setVisibility(View.VISIBLE);
                textView.requestLayout();
                break;
            case TheEnd:
                progressContainer.setVisibility(View.GONE);
                textView.setText(R.string.staggered_end);
                textView.setVisibility(View.VISIBLE);
                textView.requestLayout();
                break;
            case Nothing:
                progressContainer.setVisibility(View.GONE);
                textView.setText(R.string.staggered_nothing_end);
                textView.setVisibility(View.VISIBLE);
                textView.requestLayout();
                break;
            // Reached only by Idle, which hides the whole footer.
            default:
                view.setVisibility(View.GONE);
        }
    }

    /**
     * Full width, content height, centred horizontally, for placing the footer inside a
     * LinearLayout.
     */
    public ViewGroup.LayoutParams createLayoutParams() {
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.CENTER_HORIZONTAL;
        return p;
    }

    public static enum State {
        Idle, TheEnd, Loading, Nothing
    }
}
