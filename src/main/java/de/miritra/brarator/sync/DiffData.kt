package de.miritra.brarator.sync

import com.squareup.moshi.JsonClass
import app.sync4.UuidEntity
import app.sync3.UuidModelSource
import java.util.UUID

/**
 * Contains a set of changed and deleted data.
 *
 * @property changed The set of models that have changed.
 * @property deleted The identifiers of models that have been deleted.
 */
@JsonClass(generateAdapter = true)
public data class DiffData<T : UuidEntity>(
    override val changed: List<T>,
    override val deleted: List<UUID>,
) : UuidModelSource<T>
