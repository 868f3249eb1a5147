package app.base;

import com.airbnb.mvrx.hilt.CreateMavericksViewModelComponent;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import de.miritra.brarator.network.MainGlideModule;
import de.miritra.qnect.push.ui.receivers.CancelledReceiverInjector;

/**
 * Base of the singleton component: the entry points and injectors that the application, the
 * receivers, the messaging service, Glide and the view-model factory look it up as.
 */
public abstract class AppComponentBase implements GeneratedComponent, MainApplicationInjector,
    appupdate.AppUpdateReceiverInjector, CancelledReceiverInjector,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, CreateMavericksViewModelComponent,
    MainGlideModule.GlideEntryPoint {
}
