/*
 * Holds one process-wide set of client description values as a java.util.Properties, with every
 * CharSequence key and value stored as its String form. The constructor fills in a client version
 * and type, the Android SDK and release versions, and a fixed list of JVM system properties.
 * setContextProperties adds package version and install or update times from an Android Context,
 * and builders call it whenever a context is supplied. Readers get a copy through getProperties or
 * a lookup that can fall back to a default.
 */
package com.garvimex.inthingsq.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.garvimex.inthingsq.ClientProperties;
import com.garvimex.inthingsq.android.util.Strings;

import java.util.Properties;
import java.util.Set;

import javax.annotation.Nonnull;

public class AndroidClientProperties implements ClientProperties<CharSequence, CharSequence> {
  public static final String KEY_APPLICATION_NAME = "application.name";
  public static final String KEY_APPLICATION_VERSION = "application.version";
  public static final String KEY_APPLICATION_INSTALL_TIME = "application.installTime";
  public static final String KEY_APPLICATION_UPDATE_TIME = "application.updateTime";
  public static final String KEY_ANDROID_SDK_VERSION = "android.sdk.version";
  public static final String KEY_ANDROID_RELEASE_VERSION = "android.release.version";

  public static final String CLIENT_VERSION = "1.0";
  private static final String[] SYSTEM_PROPERTY_KEYS = {
          "file.separator",
          "line.separator",
          "path.separator",
          "java.home",
          "java.library.path",
          "java.vendor",
          "java.vendor.url",
          "java.version",
          "java.specification.version",
          "java.specification.vendor",
          "java.specification.name",
          "java.vm.version",
          "java.vm.vendor",
          "java.vm.name",
          "java.vm.specification.version",
          "java.vm.specification.vendor",
          "java.vm.specification.name",
          "os.arch",
          "os.name",
          "os.version",
          "user.dir"
  };

  /**
   * Created eagerly when the class loads; the public constructor still allows separate instances
   * that do not share this state.
   */
  private static final AndroidClientProperties INSTANCE = new AndroidClientProperties();

  private final Properties properties = new Properties();

  @Nonnull
  public static AndroidClientProperties getClientProperties() {
    return INSTANCE;
  }

  public AndroidClientProperties() {
    // These two keys are plain literals and are not among the public KEY_ constants.
    setProperty("CLIENT_VERSION", CLIENT_VERSION);
    setProperty("CLIENT_TYPE", "ANDROID");
    //put around system properties into ClientProperties
    setProperty(KEY_ANDROID_SDK_VERSION, Build.VERSION.SDK_INT + "");
    setProperty(KEY_ANDROID_RELEASE_VERSION, Build.VERSION.RELEASE);
    for (String key : SYSTEM_PROPERTY_KEYS) {
      setProperty(key, System.getProperty(key));
    }
  }

  /**
   * put Android Context properties to Client Properties
   */
  public void setContextProperties(Context context) {
    //get application properties
    PackageInfo packageInfo = null;
    try {
      // A NameNotFoundException is thrown by this call, before any property is set, so a failed
      // lookup leaves earlier values as they were.
      packageInfo = context.getPackageManager().getPackageInfo
              (context.getPackageName(), 0);
      setProperty(KEY_APPLICATION_VERSION, packageInfo.versionCode + "");
      if (packageInfo.versionName != null) {
        // The version name is stored under the application name key and skipped when null, because
        // setProperty calls toString on the value.
        setProperty(KEY_APPLICATION_NAME, packageInfo.versionName);
      }
      setProperty(KEY_APPLICATION_INSTALL_TIME, packageInfo.firstInstallTime + "");
      setProperty(KEY_APPLICATION_UPDATE_TIME, packageInfo.lastUpdateTime + "");
    } catch (PackageManager.NameNotFoundException ignored) {
      //ignored
    }
  }

  @Override
  public Set<CharSequence> keys() {
    // The raw cast exposes the Properties key set, which is a view backed by the map rather than a
    // copy.
    return (Set<CharSequence>) (Set) properties.keySet();
  }

  @Override
  public Properties getProperties() {
    // Returns a shallow clone so callers cannot change the stored values through it.
    return (Properties) properties.clone();
  }

  @Override
  public void setProperty(CharSequence key, CharSequence value) {
    properties.setProperty(key.toString(), value.toString());
  }

  @Override
  public CharSequence getProperty(CharSequence key) {
    return properties.getProperty(key.toString());
  }

  @Override
  public CharSequence getProperty(CharSequence key, CharSequence defaultValue) {
    String keyStr = key.toString();
    if (properties.containsKey(keyStr)) {
      String value = properties.getProperty(keyStr);
      // The default also wins when the key exists but its stored value fails
      // Strings.isValidString.
      defaultValue = Strings.isValidString(value) ? value : defaultValue;
    }

    return defaultValue;
  }

  @Override
  public boolean equals(Object o) {

    if (this == o) return true;
    if (!(o instanceof AndroidClientProperties)) return false;

    AndroidClientProperties that = (AndroidClientProperties) o;

    return properties != null ? properties.equals(that.properties) : that.properties == null;

  }

  @Override
  public int hashCode() {
    return properties != null ? properties.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "AndroidClientProperties{" +
            "properties=" + properties +
            '}';
  }
}
