/*
 * Supplies license notices for three bundled libraries, keyed by their group and artifact
 * coordinates.
 */
package app.sync3

import app.license.License
import app.license.LicenseProvider
import app.license.TextLicense

class OpenSourceLicenses : LicenseProvider {

  /**
   * The getter builds a new map on every read, so a change one caller makes to its map never
   * reaches later reads.
   */
  override val licenses: Map<String, License>
    get() = LicenseMap()

  private class LicenseMap : HashMap<String, License>() {

    init {
      put("com.google.dagger:dagger", daggerInfo())
      put("io.reactivex.rxjava2:rxandroid", rxAndroidInfo())
      put("io.reactivex.rxjava2:rxjava", rxJavaInfo())
    }

  }

  /**
   * Private factories that build the text license for each library; the nested map calls them
   * while it is initialised.
   */
  companion object LicenseFactory {

    private fun daggerInfo(): License =
        TextLicense(
            "Dagger 2",
            "Copyright 2012 The Dagger Authors"
        )

    private fun rxAndroidInfo(): License =
        TextLicense(
            "RxAndroid",
            "Copyright 2015 The RxAndroid authors"
        )

    private fun rxJavaInfo(): License =
        TextLicense(
            "RxJava",
            "Copyright (c) 2016-present, RxJava Contributors."
        )

  }

}
