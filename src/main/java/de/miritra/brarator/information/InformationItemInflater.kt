/*
 * Wraps the three-argument inflate function of InformationWithPictureBinding in an object, so
 * InformationItemViewHolder can pass it to its base class.
 */
package de.miritra.brarator.information

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.InformationWithPictureBinding

internal object InformationItemInflater : Function3<LayoutInflater, ViewGroup?, Boolean, InformationWithPictureBinding> by InformationWithPictureBinding::inflate
