/*
 * Debug fragment for viewing and changing the REST host and port held in Configuration.DEFAULT.
 * initViews copies the current values into the two fields and hooks the three check boxes, which
 * act as mutually exclusive presets that fill both fields. Save parses the port, writes host and
 * port to Configuration.DEFAULT and to MainPreferenceStore, shows the current settings in a toast
 * and removes the fragment.
 */
package com.garvimex.lovehouse.ui.setting;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.quanoza.framework.rest.Configuration;
import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.ui.BaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.MainPreferenceStore;
import unnamed.ToastUtils;

@EFragment(R.layout.ipchange_fragment)
public class IpChangeFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

	@ViewById(R.id.show)
	Button showButton;
	@ViewById(R.id.save)
	Button saveButton;
	@ViewById(R.id.ip_edit)
	EditText ipEdit;
	@ViewById(R.id.port_edit)
	EditText portEdit;
	@ViewById(R.id.check_box1)
	CheckBox checkBox1;
	@ViewById(R.id.check_box2)
	CheckBox checkBox2;
	@ViewById(R.id.check_box3)
	CheckBox checkBox3;

	@Click(R.id.show)
	public void showCurrentSettings() {
		String currentIp = "hostname:" + Configuration.DEFAULT.hostname + "\n";
		String port = "port:" + Configuration.DEFAULT.port;
		ToastUtils.showToast(getActivity(), "当前设置\n" + currentIp + port);
	}

	@Click(R.id.save)
	public void saveAndShowSettings() {
		// Saving first lets the toast show the new values, or the old ones if the port did not
		// parse; the fragment is removed last.
		saveConfig();
		showCurrentSettings();
		remove();
	}

	@AfterViews
	public void initViews() {
		Configuration configuration = Configuration.DEFAULT;
		ipEdit.setText(configuration.hostname);
		// Concatenating with an empty string turns the int port into text for the field.
		portEdit.setText(configuration.port + "");

		checkBox1.setOnCheckedChangeListener(this);
		checkBox2.setOnCheckedChangeListener(this);
		checkBox3.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking leaves the fields alone. Checking one box unchecks the other two, and those
		// calls re-enter this method with isChecked false, so they return without touching the
		// text.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.check_box1:
				checkBox2.setChecked(false);
				checkBox3.setChecked(false);
				ipEdit.setText("192.168.1.14");
				portEdit.setText("8101");
				break;
			case R.id.check_box2:
				checkBox1.setChecked(false);
				checkBox3.setChecked(false);
				ipEdit.setText("userappbeta.example");
				portEdit.setText("8101");
				break;
			case R.id.check_box3:
				checkBox1.setChecked(false);
				checkBox2.setChecked(false);
				ipEdit.setText("userapp.example");
				portEdit.setText("80");
				break;
			default:
				break;
			}
		}
	}

	private void saveConfig() {
		int port;
		try {
			// Parsing comes before any assignment, so a bad port leaves the hostname unchanged as
			// well.
			port = Integer.parseInt(portEdit.getText().toString());
		} catch (NumberFormatException e) {
			// Empty or non-numeric text: the configuration and the preference store stay as they are.
			return;
		}
		// The host is stored exactly as typed, empty text included.
		Configuration.DEFAULT.hostname = ipEdit.getText().toString();
		Configuration.DEFAULT.port = port;
		// Keys server_port and server_ip receive the same values just put into
		// Configuration.DEFAULT.
		MainPreferenceStore.getInstance().putInt("server_port", Configuration.DEFAULT.port);
		MainPreferenceStore.getInstance().putString("server_ip", Configuration.DEFAULT.hostname);
	}
}
