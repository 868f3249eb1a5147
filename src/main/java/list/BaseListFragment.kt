package list

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import app.binding.SelectBinding

/**
 * A selection screen: a header with the title and the list of labeled items.
 */
abstract class BaseListFragment<T : Labeled>(
    @StringRes private val titleRes: Int,
) : app.ui.BaseListFragment<SelectBinding, BaseListAdapter<T, *>>(SelectBinding::selectList, SelectBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // titleRes is taken as a string resource id by setText(Int), not as a number to print.
        binding.selectHeader.setText(titleRes)
    }
}
