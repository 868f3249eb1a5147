package app.base;

import com.airbnb.mvrx.hilt.HiltMavericksEntryPoint;
import com.airbnb.mvrx.hilt.MavericksViewModelComponent;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of the view-model subcomponent: hands the view-model factories to
 * HiltMavericksViewModelFactory.
 */
public abstract class WorkerSubcomponentBase implements MavericksViewModelComponent, GeneratedComponent,
    HiltMavericksEntryPoint {
}
