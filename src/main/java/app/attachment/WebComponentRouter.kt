/*
 * Opening a web component returns a Completable that finishes once any preparation is done.
 */
package app.attachment

import io.reactivex.Completable

interface WebComponentRouter {

	fun open(component: WebComponent, parameters: List<String>): Completable
}
