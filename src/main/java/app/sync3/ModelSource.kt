package app.sync3

interface ModelSource<DataType, IdType> {

  val data: List<DataType>

  val ids: List<IdType>

}
