/*
 * Supplies license entries for Dagger, Room and Rx Preferences, keyed by their dependency
 * coordinates. The companion holds the license objects, and the nested map fills itself from them
 * when it is built.
 */
package app.sync4

import app.license.License
import app.license.LicenseProvider
import app.license.TextLicense

internal class OpenSourceLicenses : LicenseProvider {

    private class LicenseMap : HashMap<String, License>() {
        init {
            put("com.google.dagger:dagger", dagger)
            put("androidx.room:room-runtime", room)
            put("com.f2prateek.rx.preferences2:rx-preferences", rxPreferences)
        }
    }

    /**
     * A fresh map is built on every read, so callers may change their copy without affecting later
     * reads.
     */
    override val licenses: Map<String, License>
        get() = LicenseMap()

    companion object {
        private val dagger = TextLicense(name = "Dagger 2", text = "Copyright 2012 The Dagger Authors")

        private val room = TextLicense(name = "Room", text = "")

        private val rxPreferences = TextLicense(name = "Rx Preferences", text = "Copyright 2014 Prateek Srivastava")
    }
}
