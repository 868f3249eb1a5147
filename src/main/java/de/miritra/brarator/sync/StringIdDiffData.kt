/*
 * Holds one sync diff with string ids: the changed entities and the ids listed as deleted, exposed
 * through StringModelSource.
 */
package de.miritra.brarator.sync

import com.squareup.moshi.JsonClass
import app.sync4.StringIdDiffSynchronizedEntity
import app.sync3.StringModelSource

@JsonClass(generateAdapter = true)
data class StringIdDiffData<T : StringIdDiffSynchronizedEntity>(
    override val changed: List<T>,
    override val deleted: List<String>
) : StringModelSource<T>
