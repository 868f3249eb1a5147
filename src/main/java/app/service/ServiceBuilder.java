/*
 * Builder contract: pass the Service to setService, then call build to get its component.
 */
package app.service;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;

public interface ServiceBuilder {
    ServiceBuilder setService(Service service);

    ServiceComponent build();
}
