/*
 * Lets a user enter a server protocol, host name, path and port, and either save them as a file on
 * external storage or load them back into the form. Saving validates the four fields and packs
 * them into a ServerIPModel. The model is Java-serialized, Base64-encoded, and the text is written
 * to IWJW/iwjwconfig.txt under the external storage root. Loading delegates to
 * ServerIpConfigReader.readModel and fills the fields from the model it returns.
 */
package com.garvimex.lovehouse.ui.setting;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.EditText;

import com.garvimex.lovehouse.R;
import com.garvimex.lovehouse.bean.app.ServerIPModel;
import com.garvimex.lovehouse.ui.BaseFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.ServerIpConfigReader;
import unnamed.ToastUtils;

@EFragment(R.layout.server_ip_fragment_layout)
public class ServerIPFileFragment extends BaseFragment {
	/**
	 * Base name of the config file; writeConfigFile appends .txt.
	 */
	public static final String CONFIG_FILE_NAME = "iwjwconfig";

	@ViewById(R.id.protocol)
	EditText protocolEdit;
	@ViewById(R.id.hostname)
	EditText hostnameEdit;
	@ViewById(R.id.path)
	EditText pathEdit;
	@ViewById(R.id.port)
	EditText portEdit;

	@Click(R.id.save_file)
	public void onSaveClick() {
		String protocol = protocolEdit.getText().toString();
		String hostname = hostnameEdit.getText().toString();
		String path = pathEdit.getText().toString();

		String portString = portEdit.getText().toString();
		// Zero doubles as the invalid marker: an empty, unparsable or literal 0 port all end up
		// rejected.
		int port = 0;

		if (TextUtils.isEmpty(portString)) {
			ToastUtils.showToast(getActivity(), "内容不合法");
		} else {
			try {
				// For example "8080" gives 8080 and passes; "80a" throws and falls back to 0,
				// which the check below rejects.
				port = Integer.valueOf(portString);
			} catch (NumberFormatException e) {
				port = 0;
			}

			// All four values must be present; a negative number in the port field is not rejected
			// here.
			if (TextUtils.isEmpty(protocol) || TextUtils.isEmpty(hostname) || TextUtils.isEmpty(path) || port == 0) {
				ToastUtils.showToast(getActivity(), "内容不合法");
			} else {
				saveServerModel(protocol, hostname, path, port);
			}
		}
	}

	@Click(R.id.show_file)
	public void onLoadClick() {
		ServerIPModel model = ServerIpConfigReader.readModel();

		// A null model means nothing usable was read, so the form is left as is and an error toast
		// is shown.
		if (model != null) {
			showServerModel(model);
		} else {
			ToastUtils.showToast(getActivity(), "读取内容不合法");
		}
	}

	// Serializes the model and stores it Base64-encoded in the config file
	private void saveServerModel(String mServerProtocol, String mServerHostname, String mServerPath, int mServerPort) {
		ByteArrayOutputStream bos;
		ObjectOutputStream oos;

		ServerIPModel model = new ServerIPModel();
		model.mServerProtocol = mServerProtocol;
		model.mServerHostname = mServerHostname;
		model.mServerPort = mServerPort;
		model.mServerPath = mServerPath;
		bos = new ByteArrayOutputStream();
		try {
			oos = new ObjectOutputStream(bos);
			oos.writeObject(model);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Writes only when the buffer holds bytes; a serialization failure is otherwise only
		// logged.
		if (bos.size() != 0) {
			writeConfigFile(new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT)));
		}

	}

	private void writeConfigFile(String content) {
		// Returns silently, saving nothing, when external storage is not mounted.
		boolean isMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (!isMounted) {
			return;
		}
		try {
			String sdCardRoot = Environment.getExternalStorageDirectory().getPath() + File.separator + "IWJW" + File.separator;
			File dir = new File(sdCardRoot);
			File file = new File(sdCardRoot + CONFIG_FILE_NAME + ".txt");
			if (!dir.exists()) {
				// mkdir creates only the IWJW folder itself, relying on the storage root already
				// existing.
				dir.mkdir();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			// Opening the stream truncates any earlier file, so each save replaces the whole
			// config.
			FileOutputStream s = new FileOutputStream(file);
			s.write(content.getBytes("UTF-8"));
			s.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void showServerModel(ServerIPModel model) {
		protocolEdit.setText(model.mServerProtocol);
		hostnameEdit.setText(model.mServerHostname);
		pathEdit.setText(model.mServerPath);
		// The int port is turned into text because setText with an int would be read as a string
		// resource id.
		portEdit.setText(String.valueOf(model.mServerPort));
	}
}
