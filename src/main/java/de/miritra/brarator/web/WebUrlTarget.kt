/*
 * These are the outcomes of DeepLinkResolver. Internal and External carry a URL, while Passthrough
 * and Ignored carry none.
 */
package de.miritra.brarator.web

sealed class WebUrlTarget {
    object Passthrough : WebUrlTarget()
    object Ignored : WebUrlTarget()
    data class Internal(val url: String) : WebUrlTarget()
    data class External(val url: String) : WebUrlTarget()
}
