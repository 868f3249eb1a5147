/*
 * Describes a set of changed models plus the ids of deleted models.
 */
package app.sync3

interface ModelSource<DataType, IdType> {

  val changed: List<DataType>

  val deleted: List<IdType>

}
