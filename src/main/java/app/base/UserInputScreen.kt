/*
 * Contract for screens whose unsaved input BaseActivity guards on back and up navigation.
 */
package app.base

interface UserInputScreen {

    interface ConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    fun resetUserInput()
    fun setUserInputListener(listener: ConfirmListener)
    fun hasUnsavedInput(): Boolean
}
