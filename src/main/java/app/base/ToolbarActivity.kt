/*
 * Hosts one content fragment under a toolbar with an up button, and shows a polling banner driven
 * by the view model's global polling flag. Subclasses supply the fragment, which is added only on
 * first creation.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.ActivityContainerBinding
import com.brarator.wohnbauprenzlaufriedrich.R

abstract class ToolbarActivity :
    BaseActivity<ActivityContainerBinding>(ActivityContainerBinding::inflate) {
    protected var contentFragment: Fragment? = null
        private set
    override fun invalidate() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // After recreation the fragment manager has already restored the fragment, so reusing it
        // avoids adding a duplicate.
        contentFragment = supportFragmentManager.findFragmentById(R.id.container)
        if (contentFragment == null) {
            contentFragment = createContentFragment()
            supportFragmentManager.beginTransaction()
                .add(R.id.container, contentFragment!!)
                .commit()
        }
        viewModel.onAsync(GlobalState::polling, uniqueOnly()) { polling ->
            setPollingState(polling)
        }
    }

    protected abstract fun createContentFragment(): Fragment
    /**
     * The success text appears only when polling stops while the banner is visible, and it hides
     * after 4000 ms; a stop with the banner hidden does nothing.
     */
    private fun setPollingState(polling: Boolean) {
        if (polling) {
            binding.pollProgress.setText(R.string.poll_in_progress)
            binding.pollProgress.visibility = View.VISIBLE
        } else
            if (binding.pollProgress.visibility == View.VISIBLE) {
                binding.pollProgress.setText(R.string.success_polling)
                binding.pollProgress.postDelayed({ hidePollingMessage() }, 4000)
            }
    }

    private fun hidePollingMessage() {
        binding.pollProgress.visibility = View.GONE
    }
}
