package de.miritra.brarator.staticcontent

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import app.config.ConfigRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import hilt.hiltMavericksViewModelFactory
import io.reactivex.Observable
import n6.a_2
import repository.StaticContentRepository
import util.asOptional

/**
 * Content and title load at construction from the type already in the initial state, so a state
 * built without a type cannot reach this view model.
 */
class StaticContentViewModel @AssistedInject constructor(
  @Assisted initialState: StaticContentState,
  staticContentRepository: StaticContentRepository,
  configRepository: a_2<ConfigRepository>
) : BaseMvRxViewModel<StaticContentState>(initialState) {

  init {
    val contentObservable = when (initialState.type) {
      StaticContent.ContentType.LEGAL_NOTICE -> staticContentRepository.legalNotice()
      StaticContent.ContentType.TERMS -> staticContentRepository.terms()
      StaticContent.ContentType.PRIVACY_POLICY -> staticContentRepository.privacyPolicy()
      StaticContent.ContentType.DISCLAIMER -> staticContentRepository.disclaimer()
    }
    // Mavericks execute maps the stream's loading, success and failure into content, so the screen
    // sees each step without extra wiring.
    contentObservable.execute { copy(content = it) }

    // custom title, only the terms have one
    val titleObservable = if (initialState.type == StaticContent.ContentType.TERMS) {
      configRepository.get().termsTitle
    } else {
      // Non-terms types emit one empty optional, so customTitle resolves to an empty success
      // rather than staying uninitialized.
      Observable.just(null.asOptional())
    }
    titleObservable.execute { copy(customTitle = it) }
  }

  companion object : MavericksViewModelFactory<StaticContentViewModel, StaticContentState> by hiltMavericksViewModelFactory()
}
