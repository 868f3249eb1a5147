/*
 * Exposes the container binding's inflate function as an object for LoginActivity's base class.
 */
package de.miritra.brarator.login

import android.view.LayoutInflater
import app.binding.ActivityContainerNoToolbarBinding

internal object LoginInflater : Function1<LayoutInflater, ActivityContainerNoToolbarBinding> by ActivityContainerNoToolbarBinding::inflate
