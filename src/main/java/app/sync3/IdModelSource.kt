/*
 * Model source specialisation whose deleted entries are identified by Long ids.
 */
package app.sync3

interface IdModelSource<T : Any> : ModelSource<T, Long>
