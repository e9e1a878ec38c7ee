/*
 * Debug menu activity whose layout and view fields come from its AndroidAnnotations annotations.
 * Its click handlers show channel and version info, open the offline map, change-location and
 * sliding-menu screens, or lay an IP settings fragment over the content area. initViews, run once
 * the views are bound, sets the back listener and fills the download spinner from a string array.
 * startDownload checks external space, then either shows a progress dialog and starts a download
 * reported to the shared listener, or shows an error toast.
 */
package com.garvimex.lovehouse.ui.setting;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.app.AppInfo;
import com.garvimex.lovehouse.ui.BaseActivity;
import com.garvimex.lovehouse.ui.map.OfflineMapManagerActivity;
import com.garvimex.lovehouse.widget.IWTopTitleView;
import com.garvimex.lovehouse.widget.SlidingMenu.AttachExample;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.AppConfig;
import unnamed.DebugBackListener;
import unnamed.DebugDownloadListener;
import unnamed.DebugSpinnerListener;
import unnamed.DownloadListener;
import unnamed.DownloadManager;
import unnamed.FragmentFactory;
import unnamed.ProgressDialogManager;
import unnamed.StorageUtils;
import unnamed.ToastUtils;

@EActivity(R.layout.mine_debug_layout)
public class DebugActivity extends BaseActivity {

	@ViewById(R.id.debug_top_title)
	IWTopTitleView titleView;
	@ViewById(R.id.download_spinner)
	Spinner downloadSpinner;

	/**
	 * Built by the field initializer, before any view exists; initViews attaches it to the
	 * spinner.
	 */
	private AdapterView.OnItemSelectedListener spinnerItemListener = new DebugSpinnerListener(this);
	/**
	 * One listener instance serves every download started from this activity.
	 */
	private DownloadListener downloadListener = new DebugDownloadListener(this);

	/**
	 * Only delegates; the layout is named in the EActivity annotation.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Click(R.id.debug_channel)
	public void showChannelInfo() {
		// Three lines: channel tag, version code and version name from AppConfig.
		String info = "ChannelNO=" + AppConfig.appTag + "\nVersionCode=" + AppConfig.versionCode + "\nVersionName=" + AppConfig.versionName;
		ToastUtils.createCenteredToast(this, info);
	}

	@Click(R.id.offline_map)
	public void openOfflineMap() {
		Intent intent = new Intent();
		intent.setClass(this, OfflineMapManagerActivity.class);
		startActivity(intent);
	}

	@Click(R.id.set_location_city)
	public void openChangeLocation() {
		Intent intent = new Intent();
		intent.setClass(this, ChangeLocationActivity.class);
		startActivity(intent);
	}

	@Click(R.id.slidingmenu_test)
	public void openSlidingMenuTest() {
		Intent intent = new Intent();
		intent.setClass(this, AttachExample.class);
		startActivity(intent);
	}

	@Click(R.id.change_ip)
	public void openIpChangeDialog() {
		// Both fragment handlers follow the same order: create, give it the support fragment
		// manager, place it over android.R.id.content, tag it with its simple class name, set the
		// default animation, then perform the transaction.
		IpChangeFragment fragment = FragmentFactory.create(IpChangeFragment.class);
		fragment.setFragmentManager(getSupportFragmentManager());
		fragment.setContainerId(android.R.id.content);
		fragment.setFragmentTag(IpChangeFragment.class.getSimpleName());
		fragment.setDefaultAnimation();
		fragment.performTransaction(new int[]{1});
	}

	@Click(R.id.creat_server_ip)
	public void openServerIpFileDialog() {
		ServerIPFileFragment fragment = FragmentFactory.create(ServerIPFileFragment.class);
		fragment.setFragmentManager(getSupportFragmentManager());
		fragment.setContainerId(android.R.id.content);
		fragment.setFragmentTag(ServerIPFileFragment.class.getSimpleName());
		fragment.setDefaultAnimation();
		fragment.performTransaction(new int[]{1});
	}

	/**
	 * Runs only after the ViewById fields are assigned, so titleView and downloadSpinner are set
	 * here when the layout contains them.
	 */
	@AfterViews
	void initViews() {
		titleView.setTitleOnClikListener(new DebugBackListener(this));
		Resources res = getResources();
		String[] versionName = res.getStringArray(R.array.version_name);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, versionName);
		downloadSpinner.setAdapter(adapter);
		downloadSpinner.setOnItemSelectedListener(spinnerItemListener);
	}

	private void startDownload(String url, boolean forceUpdate) {
		// Without enough external space nothing is shown or queued apart from the sd_broken toast.
		if (StorageUtils.hasEnoughExternalSpace()) {
			// forceUpdate goes to the dialog, whose title embeds the server version; that same
			// version is passed on to the download.
			ProgressDialogManager.getInstance(this).show(forceUpdate,
				getResources().getString(R.string.download_iwjw_title, AppInfo.getInstance().getmServerVersion()));
			DownloadManager.getInstance(this).download(url, AppInfo.getInstance().getmServerVersion(), downloadListener);
		} else {
			ToastUtils.createCenteredToast(this, getResources().getString(R.string.sd_broken));
		}
	}

	/**
	 * Static entry so code outside the class can reach the private startDownload.
	 */
	public static void startDownloadFor(DebugActivity activity, String url, boolean forceUpdate) {
		activity.startDownload(url, forceUpdate);
	}
}
