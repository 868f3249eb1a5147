package app.sync4

import java.util.UUID

interface UuidEntity {

    /**
     * The key that removeByUuids matches on.
     */
    val id: UUID
}
