package app.sync6;

import java.util.HashMap;
import java.util.Map;

import app.license.License;
import app.license.LicenseProvider;
import app.license.TextLicense;

public class OpenSourceLicenses implements LicenseProvider {
    private static License daggerNotice() {
        return new TextLicense("Dagger 2", "Copyright 2012 The Dagger Authors");
    }

    private static License retrofitNotice() {
        return new TextLicense("Retrofit", "Copyright 2013 Square, Inc.");
    }

    private static License rxAndroidNotice() {
        return new TextLicense("RxAndroid", "Copyright 2015 The RxAndroid authors");
    }

    private static License rxJavaNotice() {
        return new TextLicense("RxJava", "Copyright (c) 2016-present, RxJava Contributors.");
    }

    private static License workManagerNotice() {
        return new TextLicense("WorkManager", "Copyright 2018 The Android Open Source Project");
    }

    @Override
    public Map<String, License> getLicenses() {
        // Every call builds a new map through an anonymous HashMap subclass whose instance
        // initializer fills it, so a caller that changes the result does not affect later calls.
        // The five keys are distinct, so no put overwrites another.
        return new HashMap<String, License>() {
            {
                put("com.google.dagger:dagger", daggerNotice());
                put("io.reactivex.rxjava2:rxandroid", rxAndroidNotice());
                put("io.reactivex.rxjava2:rxjava", rxJavaNotice());
                put("com.squareup.retrofit2:retrofit", retrofitNotice());
                put("androidx.work:work-runtime", workManagerNotice());
            }
        };
    }
}
