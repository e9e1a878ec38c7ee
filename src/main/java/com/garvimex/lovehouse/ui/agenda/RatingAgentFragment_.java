/*
 * Subclass that adds view binding and thread switching to RatingAgentFragment. onCreate registers
 * the fragment with its own OnViewChangedNotifier, and onCreateView keeps the root view.
 * onViewCreated then fires the notifier, which calls onViewChanged to look up each bound view by
 * id, attach the submit click listener and run afterViews. The three methods marked @UiThread in
 * the parent are overridden to post a runnable to a main-looper handler, and static callSuper
 * helpers let outside code reach the parent versions. The nested builder creates instances with an
 * argument bundle.
 */
package com.garvimex.lovehouse.ui.agenda;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanoza.framework.rest.Response;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.widget.CustomerRatingBar;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.RatingAgentMessageRunnable;
import unnamed.HandleResponseRunnable;
import unnamed.ShowNetworkErrorRunnable;
import unnamed.SubmitClickListener;

public final class RatingAgentFragment_
        extends RatingAgentFragment
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper explicitly, so its posted runnables run on the UI thread whatever
     * thread posts them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Root view from onCreateView. It is null before that call and after onDestroyView, and
     * findViewById returns null while it is null.
     */
    private View contentView_;

    /**
     * Static wrappers around the private superX methods, so code outside the class can run the
     * parent behavior instead of the posting overrides.
     */
    public static void callSuperShowNetworkError(RatingAgentFragment_ fragment) {
        fragment.superShowNetworkError();
    }

    public static void callSuperOnCommentSubmitted(RatingAgentFragment_ fragment, Response response) {
        fragment.superOnCommentSubmitted(response);
    }

    public static void callSuperShowMessage(RatingAgentFragment_ fragment, String message) {
        fragment.superShowMessage(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this fragment's own while
        // registerViewListener runs, so the listener is added to onViewChangedNotifier_. The
        // previous notifier is put back afterwards, so other objects are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the parent supplies no view, the rating layout is inflated without attaching it, and
        // the fragment manager attaches it later.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.agenda_rating_agent, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notification must come after super.onViewCreated, and it runs onViewChanged while
        // contentView_ is already set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RatingAgentFragmentBuilder builder() {
        return new RatingAgentFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null. The submit listener is attached
        // only when the button exists.
        looksRatingBar = ((CustomerRatingBar) hasViews.findViewById(R.id.agenda_rating_agent_looks_ratingbar));
        profileImageView = ((ImageView) hasViews.findViewById(R.id.agent_rating_profile_image));
        timeView = ((TextView) hasViews.findViewById(R.id.agenda_rating_time));
        contentEditText = ((EditText) hasViews.findViewById(R.id.agenda_rating_agent_content));
        addressView = ((TextView) hasViews.findViewById(R.id.agenda_rating_address));
        attitudeRatingBar = ((CustomerRatingBar) hasViews.findViewById(R.id.agenda_rating_agent_attitude_ratingbar));
        agentNameView = ((TextView) hasViews.findViewById(R.id.agent_rating_agent_name));
        professionalRatingBar = ((CustomerRatingBar) hasViews.findViewById(R.id.agenda_rating_agent_profesional_ratingbar));
        {
            View view = hasViews.findViewById(R.id.submitBtn);
            if (view != null) {
                view.setOnClickListener(new SubmitClickListener(this));
            }
        }
        // afterViews runs last, once every field it touches has been assigned.
        afterViews();
    }

    @Override
    public void onCommentSubmitted(Response response) {
        // Each of these overrides only posts a runnable to mainHandler and returns at once, so a
        // caller on any thread does no UI work itself.
        mainHandler.post(new HandleResponseRunnable(this, response));
    }

    @Override
    public void showNetworkError() {
        mainHandler.post(new ShowNetworkErrorRunnable(this));
    }

    @Override
    public void showMessage(String message) {
        mainHandler.post(new RatingAgentMessageRunnable(this, message));
    }

    public static class RatingAgentFragmentBuilder
            extends FragmentBuilder
    {


        @Override
        public Object build() {
            // build returns the same kind of fragment that create makes.
            return  create();
        }

        public RatingAgentFragment create() {
           RatingAgentFragment_ fragment_ = new RatingAgentFragment_();
           // Arguments collected by the builder. Their keys should be the ARG_ constants read in
           // afterViews.
           fragment_.setArguments(args);
           return fragment_;
       }
    }

    /**
     * These are private so that only the callSuper helpers reach them. They skip the posting
     * overrides and call the parent directly.
     */
    private void superShowNetworkError() {
        super.showNetworkError();
    }

    private void superOnCommentSubmitted(Response response) {
        super.onCommentSubmitted(response);
    }

    private void superShowMessage(String message) {
        super.showMessage(message);
    }
}
