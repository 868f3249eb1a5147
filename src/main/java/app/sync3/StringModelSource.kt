/*
 * Model source specialisation whose deleted entries are identified by String ids.
 */
package app.sync3

interface StringModelSource<T : Any> : ModelSource<T, String>
