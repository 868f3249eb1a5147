package pushcomponent;

import java.util.HashMap;
import java.util.Map;

import app.license.License;
import app.license.LicenseProvider;
import app.license.TextLicense;
import pushui.PushUiComponent;

/**
 * The push part (messaging service, token registration) together with its notification part.
 */
public class PushComponent {

  private final PushUiComponent uiComponent;

  public PushComponent(PushUiComponent uiComponent) {
    this.uiComponent = uiComponent;
  }

  /**
   * Licences of the push part and of its notification part.
   */
  public LicenseProvider getLicenseProvider() {
    // Builds the map anew on each call.
    return new LicenseProvider() {
      @Override
      public Map<String, License> getLicenses() {
        // Copies the notification part's licences, so adding to it leaves that part's map
        // untouched; an equal key there would be replaced by the entry below.
        Map<String, License> licenses = new HashMap<>(uiComponent.getLicenses());
        licenses.put("com.google.firebase:firebase-messaging", new TextLicense("Firebase Cloud Messaging", "Copyright 2016 Google LLC"));
        return licenses;
      }
    };
  }
}
