/*
 * Carries the chosen web component and its parameter list between Android components as a
 * Parcelable. The enum name is written before the list, and the creator reads them back in that
 * same order, so both sides must change together.
 */
package app.attachment

import android.os.Parcel
import android.os.Parcelable

data class WebComponentParams(
	val component: WebComponent,
	val parameters: List<String>
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.run {
			writeString(component.name)
			writeStringList(parameters)
		}
	}

	class WebComponentParamsCreator : Parcelable.Creator<WebComponentParams> {

		override fun createFromParcel(parcel: Parcel): WebComponentParams = WebComponentParams(
			WebComponent.valueOf(parcel.readString()!!),
			parcel.createStringArrayList()!!
		)

		override fun newArray(size: Int): Array<WebComponentParams?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<WebComponentParams> = WebComponentParamsCreator()
	}
}
