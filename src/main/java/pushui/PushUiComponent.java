package pushui;

import java.util.HashMap;
import java.util.Map;

import app.license.License;
import app.license.LicenseProvider;
import app.license.TextLicense;

/**
 * The notification part of push: its licences, keyed by Maven group:artifact coordinates.
 */
public class PushUiComponent implements LicenseProvider {

  @Override
  public Map<String, License> getLicenses() {
    // A new map on every call, so callers may change it freely.
    Map<String, License> licenses = new HashMap<>();
    licenses.put("androidx.core:core", new TextLicense("AndroidX Core", "Copyright 2018 The Android Open Source Project"));
    return licenses;
  }
}
