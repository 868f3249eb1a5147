/*
 * Loads one of four static texts, chosen by the content type in the initial state, into Mavericks
 * state, and for the terms also a custom title from the config repository. Both streams start once
 * in the init block, and each writes its progress into its own state field through execute.
 */
package de.miritra.brarator.staticcontent

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import app.config.ConfigRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import io.reactivex.Observable
import dagger.Lazy
import legal.StaticContentRepository
import app.util.toOptional

class StaticContentViewModel @AssistedInject constructor(
  @Assisted initialState: StaticContentState,
  staticContentRepository: StaticContentRepository,
  configRepository: Lazy<ConfigRepository>
) : BaseMvRxViewModel<StaticContentState>(initialState) {

  init {
    // The when is an expression, so it must cover every content type; a new enum value will not
    // compile until it gets a branch here.
    val contentObservable = when (initialState.type) {
      StaticContent.ContentType.LEGAL_NOTICE -> staticContentRepository.getLegalNotice()
      StaticContent.ContentType.TERMS -> staticContentRepository.getTerms()
      StaticContent.ContentType.PRIVACY_POLICY -> staticContentRepository.getPrivacyPolicy()
      StaticContent.ContentType.DISCLAIMER -> staticContentRepository.getDisclaimer()
    }
    // execute subscribes and stores an async value, so content moves from loading to success or
    // failure.
    contentObservable.execute { copy(content = it) }

    // custom title, only the terms have one
    val titleObservable = if (initialState.type == StaticContent.ContentType.TERMS) {
      // Lazy defers building the config repository to this branch, so other content types never
      // create it.
      configRepository.get().termsLabel()
    } else {
      // Other types still emit one value, so their title state completes without a custom title.
      Observable.just(null.toOptional<String>())
    }
    titleObservable.execute { copy(customTitle = it) }
  }

  companion object : MavericksViewModelFactory<StaticContentViewModel, StaticContentState> by hiltMavericksViewModelFactory()
}
