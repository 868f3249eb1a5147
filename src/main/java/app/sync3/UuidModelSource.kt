/*
 * Model source specialisation whose deleted entries are identified by UUIDs.
 */
package app.sync3

import java.util.UUID

interface UuidModelSource<T : Any> : ModelSource<T, UUID>
