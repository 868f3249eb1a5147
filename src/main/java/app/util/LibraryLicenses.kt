/*
 * Supplies license entries for third-party libraries, keyed by Maven coordinate strings, through
 * the LicenseProvider interface. The fixed entries come from companion getters, and each getter
 * calls its factory. Every read of a getter therefore creates a new License object, and every read
 * of licenses builds the whole map again.
 */
package app.util

import app.license.FileLicensesProvider
import app.license.ImagesLicensesProvider
import app.license.License
import app.license.LicenseProvider
import app.license.LinkLicense
import app.license.TextLicense

class LibraryLicenses(
    private val fileLicensesProvider: FileLicensesProvider,
    private val imagesLicensesProvider: ImagesLicensesProvider
) : LicenseProvider {

    /**
     * With Kotlin's map plus, an entry from fileLicensesProvider or imagesLicensesProvider
     * replaces a fixed entry with the same key. Where the two providers share a key, the image
     * entry wins over the file entry.
     */
    override val licenses: Map<String, License>
        get() = mapOf(
            "com.google.dagger:dagger" to daggerLicense,
            "io.reactivex:rxjava" to rxJavaLicense,
            "io.reactivex:rxandroid" to rxAndroidLicense,
            "com.airbnb.android:mavericks" to mavericksLicense,
            "com.squareup.moshi:moshi" to moshiLicense,
            "com.squareup.retrofit2:retrofit" to retrofitLicense,
            "com.squareup.okhttp3:okhttp" to okHttpLicense,
            "com.f2prateek.rx.preferences2:rx-preferences" to rxPreferencesLicense,
            "com.github.bumptech.glide" to glideLicense,
            "com.github.clans:fab" to fabLicense,
            "com.github.CanHub:Android-Image-Cropper" to imageCropperLicense
        ) + fileLicensesProvider.licenses +
                imagesLicensesProvider.licenses

    /**
     * Private to this class, so its entries are reachable only through licenses.
     */
    private companion object {

        /**
         * A getter rather than a stored value: nothing is built until licenses is read, and each
         * read builds it again.
         */
        val daggerLicense: License
            get() = createDaggerLicense()
        val rxJavaLicense: License
            get() = createRxJavaLicense()
        val rxAndroidLicense: License
            get() = createRxAndroidLicense()
        val mavericksLicense: License
            get() = createMavericksLicense()
        val retrofitLicense: License
            get() = createRetrofitLicense()
        val okHttpLicense: License
            get() = createOkHttpLicense()
        val moshiLicense: License
            get() = createMoshiLicense()
        val glideLicense: License
            get() = createGlideLicense()
        val rxPreferencesLicense: License
            get() = createRxPreferencesLicense()
        val fabLicense: License
            get() = createFabLicense()
        val imageCropperLicense: License
            get() = createImageCropperLicense()


        fun createFabLicense(): License = TextLicense(
            "FloatingActionButton",
            "Copyright 2015 Jordan Vale"
        )

        /**
         * Unlike the other entries, Glide's is a LinkLicense, and its text carries an HTML anchor
         * element.
         */
        fun createGlideLicense(): License = LinkLicense(
            "Glide",
            "BSD, part MIT and Apache 2.0. See the <a href=\"https://github.com/bumptech/glide/blob/master/LICENSE\">LICENSE</a> file for details."
        )

        fun createRxPreferencesLicense(): License = TextLicense(
            "Rx Preferences",
            "Copyright 2014 Morgan Lee"
        )

        fun createDaggerLicense(): License = TextLicense(
            "Dagger 2",
            "Copyright 2012 The Dagger Authors"
        )

        fun createRxJavaLicense(): License = TextLicense(
            "RxJava",
            "Copyright 2013 Netflix, Inc."
        )

        fun createRxAndroidLicense(): License = TextLicense(
            "RxAndroid",
            "Copyright 2015 The RxAndroid authors"
        )

        fun createMavericksLicense(): License = TextLicense(
            "Mavericks",
            ""
        )

        fun createRetrofitLicense(): License = TextLicense(
            "Retrofit",
            "Copyright 2013 Square, Inc."
        )

        fun createOkHttpLicense(): License = TextLicense(
            "OkHttp",
            "Copyright 2019 Square, Inc."
        )

        fun createMoshiLicense(): License = TextLicense(
            "Moshi",
            "Copyright 2015 Square, Inc."
        )

        fun createImageCropperLicense(): License = TextLicense(
            "Android Image Cropper",
            "Copyright 2016, Casey Brook, 2013, Edmodo, Inc."
        )
    }
}
