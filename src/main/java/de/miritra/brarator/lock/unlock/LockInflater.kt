/*
 * Exposes the container binding's inflate function as an object for LockActivity's base class.
 */
package de.miritra.brarator.lock.unlock

import android.view.LayoutInflater
import app.binding.ActivityContainerNoToolbarBinding

internal object LockInflater : Function1<LayoutInflater, ActivityContainerNoToolbarBinding> by ActivityContainerNoToolbarBinding::inflate
