package app.base;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import de.miritra.qnect.push.ui.services.MessagingServiceInjector;

/**
 * Base of the service subcomponent that injects MessagingService.
 */
public abstract class MessagingServiceSubcomponentBase implements ServiceComponent, GeneratedComponent,
    MessagingServiceInjector {
}
