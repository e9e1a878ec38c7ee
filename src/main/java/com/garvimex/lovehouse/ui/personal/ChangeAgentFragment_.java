/*
 * Subclass of ChangeAgentFragment that binds its views, attaches its click handlers and moves its
 * work onto the right thread. onCreate registers this instance with its own OnViewChangedNotifier,
 * and onCreateView keeps the root view. onViewCreated then fires the notifier, so onViewChanged
 * binds the view fields and calls afterViews. The UI-thread methods are overridden to post
 * runnables on a main-looper Handler, and the background methods to submit tasks to
 * BackgroundExecutor. The parent implementations stay reachable through private super* wrappers
 * and their static callSuper* entry points.
 */
package com.garvimex.lovehouse.ui.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.checkhouse.MyAgentResponse;
import com.garvimex.lovehouse.widget.CircleImageView;
import com.garvimex.lovehouse.widget.GarvimexEditText;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.ChangeAgentCancelClickListener;
import unnamed.ChangeAgentRetryClickListener;
import unnamed.ChangeAgentSubmitClickListener;
import unnamed.ChangeAgentTask;
import unnamed.LoadAgentTask;
import unnamed.ReloadAgentTask;
import unnamed.SetAgentInfoRunnable;
import unnamed.ShowAgentRunnable;
import unnamed.ShowMessageRunnable;
import unnamed.UpdateAgentRunnable;

public final class ChangeAgentFragment_
		extends ChangeAgentFragment
		implements HasViews, OnViewChangedListener {

	/**
	 * Set in onCreateView and cleared in onDestroyView; findViewById depends on it.
	 */
	private View rootView;

	/**
	 * A per-instance notifier, so a notification reaches only the listener registered on this
	 * fragment.
	 */
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
	/**
	 * Every UI-thread override posts through this main-looper handler, whatever thread it is
	 * called from.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Static entry points that reach the parent implementations of the overridden methods, for
	 * code that holds an instance of this class.
	 */
	public static void callSuperLoadCurrentAgent(ChangeAgentFragment_ fragment) {
		fragment.superLoadCurrentAgent();
	}

	public static void callSuperShowCurrentAgent(ChangeAgentFragment_ fragment,
			MyAgentResponse response) {
		fragment.superShowCurrentAgent(response);
	}

	public static void callSuperShowToast(ChangeAgentFragment_ fragment,
			String message) {
		fragment.superShowToast(message);
	}

	public static void callSuperShowResultToast(ChangeAgentFragment_ fragment,
			String result, boolean flag) {
		fragment.superShowResultToast(result, flag);
	}

	public static void callSuperChangeAgent(ChangeAgentFragment_ fragment) {
		fragment.superChangeAgent();
	}

	public static void callSuperShowChangedAgent(ChangeAgentFragment_ fragment,
			MyAgentResponse response) {
		fragment.superShowChangedAgent(response);
	}

	public static void callSuperSearchAgent(ChangeAgentFragment_ fragment,
			String phoneNum) {
		fragment.superSearchAgent(phoneNum);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// viewNotifier is the current notifier only while registerListener and super.onCreate run;
		// the previous one is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(viewNotifier);
		registerListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Returns null before onCreateView and after onDestroyView, so any lookup outside that
		// window finds nothing.
		return (rootView == null) ? null : rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// mine_agent_layout is inflated here only when the parent returns no view; attachToRoot is
		// false, so the container is not modified.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.mine_agent_layout, container,
					false);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Cleared before the parent call, so findViewById returns null from this point on.
		rootView = null;
		super.onDestroyView();
	}

	private void registerListener(Bundle savedInstanceState) {
		// Registers with whichever notifier is current, which onCreate has set to viewNotifier.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Binding runs after the parent's onViewCreated, once the root view from onCreateView is
		// in place.
		super.onViewCreated(view, savedInstanceState);
		this.viewNotifier.notifyViewChanged(this);
	}

	public static ChangeAgentFragment_.Builder builder() {
		return new ChangeAgentFragment_.Builder();
	}

	/**
	 * Any lookup returns null if the id is missing from the layout. Click listeners are attached
	 * only to views that were found. afterViews runs last, once phoneInput is bound.
	 */
	@Override
	public void onViewChanged(HasViews hasViews) {
		this.callAgent1 = ((TextView) hasViews.findViewById(R.id.call_agent1));
		this.callAgent = ((TextView) hasViews.findViewById(R.id.call_agent));
		this.currentAgent1 = ((TextView) hasViews
				.findViewById(R.id.current_agent1));
		this.profileView1 = ((RelativeLayout) hasViews
				.findViewById(R.id.mine_agent_profile_view1));
		this.takeSee = ((TextView) hasViews.findViewById(R.id.take_see));
		this.bottomWord = ((TextView) hasViews.findViewById(R.id.bottom_word));
		this.toastMessage = ((TextView) hasViews
				.findViewById(R.id.toast_message));
		this.setImage = ((ImageView) hasViews.findViewById(R.id.set_image));
		this.profileView = ((RelativeLayout) hasViews
				.findViewById(R.id.mine_agent_profile_view));
		this.agentProfile1 = ((CircleImageView) hasViews
				.findViewById(R.id.mine_agent_profile1));
		this.changeButton = ((TextView) hasViews.findViewById(R.id.change_btn));
		this.randomImage = ((ImageView) hasViews
				.findViewById(R.id.random_image));
		this.changeMiddleLayout = ((RelativeLayout) hasViews
				.findViewById(R.id.change_middle_layout));
		this.scrollView = ((ScrollView) hasViews.findViewById(R.id.scroll_view));
		this.agentProfile = ((CircleImageView) hasViews
				.findViewById(R.id.mine_agent_profile));
		this.currentAgent = ((TextView) hasViews
				.findViewById(R.id.current_agent));
		this.phoneInput = ((GarvimexEditText) hasViews
				.findViewById(R.id.edit_phone));
		this.takeSee1 = ((TextView) hasViews.findViewById(R.id.take_see1));
		if (this.changeButton != null) {
			this.changeButton.setOnClickListener(new ChangeAgentSubmitClickListener(
					this));
		}
		View view = hasViews.findViewById(R.id.random_layout);
		if (view != null) {
			view.setOnClickListener(new ChangeAgentCancelClickListener(this));
		}
		view = hasViews.findViewById(R.id.random_layout1);
		if (view != null) {
			view.setOnClickListener(new ChangeAgentRetryClickListener(this));
		}
		afterViews();
	}

	@Override
	public void showCurrentAgent(MyAgentResponse paramMyAgentResponse) {
		// The response is handed to SetAgentInfoRunnable and posted, so the work runs later on the
		// main thread, even when called from the main thread.
		this.mainHandler.post(new SetAgentInfoRunnable(this,
				paramMyAgentResponse));
	}

	@Override
	public void showResultToast(String paramString, boolean paramBoolean) {
		// Same posting pattern, carrying the message and the match flag.
		this.mainHandler.post(new UpdateAgentRunnable(this, paramString,
				paramBoolean));
	}

	@Override
	public void showToast(String paramString) {
		// Same posting pattern for the bottom toast.
		this.mainHandler
				.post(new ShowMessageRunnable(this, paramString));
	}

	@Override
	public void showChangedAgent(MyAgentResponse paramMyAgentResponse) {
		// Same posting pattern for the panel swap after a successful change.
		this.mainHandler.post(new ShowAgentRunnable(this, paramMyAgentResponse));
	}

	public static class Builder extends FragmentBuilder {
		@Override
		public Object build() {
			return buildFragment();
		}

		public ChangeAgentFragment buildFragment() {
			ChangeAgentFragment_ fragment = new ChangeAgentFragment_();
			// Arguments collected in the builder are attached before the fragment is returned.
			fragment.setArguments(this.args);
			return fragment;
		}
	}

	@Override
	public void loadCurrentAgent() {
		// Submits LoadAgentTask and returns at once, so the call made from onResume does not block
		// the UI thread.
		BackgroundExecutor.execute(new LoadAgentTask(this, "", 0, ""));
	}

	@Override
	public void changeAgent() {
		// Only queues ReloadAgentTask; nothing is read from the views at this point.
		BackgroundExecutor.execute(new ReloadAgentTask(this, "", 0, ""));
	}

	@Override
	public void searchAgent(String paramString) {
		// Of the three tasks, only this one carries an extra argument: the phone number to search.
		BackgroundExecutor.execute(new ChangeAgentTask(this, "", 0, "",
				paramString));
	}

	/**
	 * Private wrappers around the super calls, reachable from outside only through the static
	 * callSuper* methods.
	 */
	private void superLoadCurrentAgent() {
		super.loadCurrentAgent();
	}

	private void superShowCurrentAgent(MyAgentResponse response) {
		super.showCurrentAgent(response);
	}

	private void superShowToast(String message) {
		super.showToast(message);
	}

	private void superShowResultToast(String result, boolean flag) {
		super.showResultToast(result, flag);
	}

	private void superChangeAgent() {
		super.changeAgent();
	}

	private void superShowChangedAgent(MyAgentResponse response) {
		super.showChangedAgent(response);
	}

	private void superSearchAgent(String phoneNum) {
		super.searchAgent(phoneNum);
	}
}
