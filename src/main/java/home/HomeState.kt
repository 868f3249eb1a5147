package home

import com.airbnb.mvrx.MavericksState

/**
 * State of the main screen's view model (AppComponent's view-model id 55).
 */
class HomeState : MavericksState
