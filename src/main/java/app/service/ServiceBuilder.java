package app.service;

import android.app.Service;

import p6.a_2;

public interface ServiceBuilder {
    /**
     * Returns the builder, so calls can be chained before build().
     */
    ServiceBuilder setService(Service service);

    a_2 build();
}
