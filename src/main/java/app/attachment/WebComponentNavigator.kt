/*
 * Prepares a web component before it opens: enquiry details load their parameters through the
 * repository, while every other component completes at once.
 */
package app.attachment

import app.enquiry.EnquiryRepository2
import io.reactivex.Completable

class WebComponentNavigator(
    private val repository: EnquiryRepository2,
) : WebComponentRouter {

    override fun open(component: WebComponent, parameters: List<String>): Completable =
        if (component == WebComponent.ENQUIRY_DETAILS) {
            repository.loadParameters(parameters)
        } else Completable.complete()
}
