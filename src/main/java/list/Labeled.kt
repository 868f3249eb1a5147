package list

import java.util.UUID

/**
 * An item of a simple selection list: shown by its label, picked by its id.
 */
interface Labeled {
    /**
     * The id is what a tap reports and what the list diff matches rows on.
     */
    val id: UUID
    val label: String
}
