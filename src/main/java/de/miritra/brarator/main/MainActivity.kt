/*
 * Hosts the home tabs in a ViewPager driven by the bottom navigation. The inflated menu, chosen by
 * eedNavigationEnabled, sets the list of tabs, and the pager and the navigation keep each other's
 * selection in step through their listeners. Pages come from createFragment. The contact page is
 * the only one rebuilt, after openContact stores a contract id, and that id is saved across
 * recreation. Intent extras from createExtras pick a tab, show a one-time snackbar and set the
 * news badge, on first creation and on each new intent, while a resync-required status opens the
 * resync screen.
 */
package de.miritra.brarator.main

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.attachment.WebComponent
import app.attrs.AppAttributes
import app.base.BaseActivity
import app.base.GlobalState
import app.base.startActivityFromActivity
import app.binding.ActivityMainBinding
import app.event.ui.EventsFragment
import app.home.HomeTab
import app.home.HomeTabProvider
import app.home.HomeViewModel
import app.sync3.SyncState
import app.menu.NavigationMoreFragment
import app.start.StartFragment
import brarator.living.LivingFragment
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.viewModel
import com.google.android.material.snackbar.Snackbar
import contract.select.ContractSelectTarget
import customtab2.CustomTabFragment
import de.miritra.brarator.contact.ContactsFragment
import de.miritra.brarator.contract.select.ContractSelectFragment
import de.miritra.brarator.profile.detail.ProfileActivity
import de.miritra.brarator.sync.resync.RequiredResyncActivity
import de.miritra.brarator.webcomponent.WebComponentFragment
import enquiry.list.EnquiriesFragment
import home.HomeState
import newsdetail.NewsDetailFragment
import java.util.UUID

/**
 * The main screen: one page per bottom navigation entry, the tab given in the extras selected.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {

    /**
     * The tabs of the bottom navigation, in its order.
     */
    private lateinit var tabs: List<HomeTab>

    /**
     * The contract whose contacts the contact tab shows instead of the contract selection.
     */
    private var contactId: UUID? = null

    /**
     * Lazy, so the adapter is first made in onCreate after tabs has been filled, since getCount
     * reads it.
     */
    private val pagerAdapter by lazy { TabAdapter() }

    private val homeViewModel: HomeViewModel by viewModel()

    /**
     * Nothing here is drawn from Mavericks state; the observers set up in onCreate do the updates.
     */
    override fun invalidate() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar.toolbar)
        // Restores the chosen contract before the adapter builds the contact page; on first start
        // it stays null.
        contactId = savedInstanceState?.getSerializable(KEY_CONTACT) as UUID?

        binding.bottomNavigation.inflateMenu(
            if (AppAttributes.eedNavigationEnabled) R.menu.bottom_navigation_eed else R.menu.bottom_navigation
        )
        val menu = binding.bottomNavigation.menu
        // Each menu item is mapped to a tab, and items with no tab are dropped.
        tabs = (0 until menu.size()).mapNotNull { tabOf(menu.getItem(it).itemId) }

        binding.pager.adapter = pagerAdapter
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            val tab = tabOf(item.itemId)
            if (tab != null) {
                // smoothScroll is off, so switching tabs jumps straight to the page.
                binding.pager.setCurrentItem(tabs.indexOf(tab), false)
                // Opening the start tab clears its news badge.
                if (tab == HomeTab.START || tab == HomeTab.START_EED) {
                    binding.bottomNavigation.removeBadge(item.itemId)
                }
            }
            // Returning false for an unknown item keeps the navigation from marking it as
            // selected.
            tab != null
        }
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // A page change from a swipe or from code checks the menu item at the same position.
            override fun onPageSelected(position: Int) {
                binding.bottomNavigation.menu.getItem(position).isChecked = true
            }
        })

        // As in ToolbarActivity: the success text stays for 4 seconds after a poll.
        viewModel.onAsync(GlobalState::polling, uniqueOnly()) { polling ->
            if (polling) {
                binding.pollProgress.setText(R.string.poll_in_progress)
                binding.pollProgress.visibility = View.VISIBLE
            } else if (binding.pollProgress.visibility == View.VISIBLE) {
                binding.pollProgress.setText(R.string.success_polling)
                binding.pollProgress.postDelayed({ binding.pollProgress.visibility = View.GONE }, 4000)
            }
        }

        // A failed required resync blocks the app until RequiredResyncActivity succeeds.
        homeViewModel.onAsync(HomeState::syncStatus, uniqueOnly()) { status ->
            if (status == SyncState.RESYNC_REQUIRED) {
                startActivityFromActivity(RequiredResyncActivity::class, close = true)
            }
        }

        // Extras are applied only on first creation; after recreation the restored pager selection
        // stands instead of the old intent's tab and message.
        if (savedInstanceState == null) {
            handleExtras(intent)
        }
    }

    /**
     * Each return to the main screen polls the server (the sync controller throttles it).
     */
    override fun onResume() {
        super.onResume()
        homeViewModel.observeSyncStatus()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the latest extras.
        setIntent(intent)
        handleExtras(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * The profile is opened from the main screen's toolbar.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_profile -> {
            startActivityFromActivity(ProfileActivity::class)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null id is stored too and reads back as null.
        outState.putSerializable(KEY_CONTACT, contactId)
    }

    /**
     * Shows the contacts of the contract in the contact tab (a selection made within this screen).
     */
    fun openContact(id: UUID) {
        contactId = id
        // notifyDataSetChanged makes the pager ask getItemPosition, which drops only the contact
        // page, so only that page is recreated and now shows the contacts.
        pagerAdapter.notifyDataSetChanged()
    }

    private fun handleExtras(intent: Intent) {
        // An intent without extras changes nothing.
        val extras = intent.extras ?: return
        (extras.getSerializable(KEY_TAB) as HomeTab?)?.let(::selectTab)
        // 0 is the no-message value, which createExtras writes by default.
        val message = extras.getInt(KEY_MESSAGE, 0)
        if (message != 0) {
            Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
        }
        if (extras.getBoolean(KEY_NEWS_BADGE, false)) {
            // The badge shows on the start item until that tab is selected.
            binding.bottomNavigation.getOrCreateBadge(R.id.navigation_start)
        }
    }

    /**
     * A tab that the bottom navigation does not hold leaves the current one selected.
     */
    private fun selectTab(tab: HomeTab) {
        val start = if (AppAttributes.eedNavigationEnabled) HomeTab.START_EED else HomeTab.START
        // START and START_EED both map to the start tab of the current navigation, so callers can
        // ask for either.
        val index = tabs.indexOf(if (tab == HomeTab.START || tab == HomeTab.START_EED) start else tab)
        if (index >= 0) {
            // Setting selectedItemId runs the item listener, which moves the pager; for example, a
            // tab at index 2 selects the menu's third item.
            binding.bottomNavigation.selectedItemId = binding.bottomNavigation.menu.getItem(index).itemId
        }
    }

    private fun tabOf(itemId: Int): HomeTab? = when (itemId) {
        // The same menu id yields START_EED or START depending on eedNavigationEnabled, matching
        // selectTab.
        R.id.navigation_start -> if (AppAttributes.eedNavigationEnabled) HomeTab.START_EED else HomeTab.START
        R.id.navigation_living -> HomeTab.LIVING
        R.id.navigation_enquiries -> HomeTab.ENQUIRIES
        R.id.navigation_contact -> HomeTab.CONTACT
        R.id.navigation_events -> HomeTab.CALENDAR
        R.id.navigation_eed -> HomeTab.EED
        R.id.navigation_saving -> HomeTab.SAVING
        R.id.navigation_custom_tab -> HomeTab.CUSTOM
        R.id.navigation_warn_monitor -> HomeTab.WARN_MONITOR
        R.id.navigation_more -> HomeTab.MORE
        else -> null
    }

    private fun createFragment(tab: HomeTab): Fragment = when (tab) {
        HomeTab.START -> StartFragment()
        HomeTab.START_EED -> NewsDetailFragment()
        HomeTab.LIVING -> LivingFragment.newInstance(0)
        HomeTab.ENQUIRIES -> EnquiriesFragment()
        HomeTab.CALENDAR -> EventsFragment()
        // Without a stored contract, the contact page shows the contract selection for CONTACTS.
        HomeTab.CONTACT -> contactId?.let { ContactsFragment.newInstance(it) }
            ?: ContractSelectFragment.newInstance(ContractSelectTarget.CONTACTS)
        HomeTab.CUSTOM -> CustomTabFragment()
        HomeTab.SAVING -> WebComponentFragment.newInstance(WebComponent.SAVINGS_CONTRACTS)
        HomeTab.MORE -> NavigationMoreFragment()
        HomeTab.EED -> WebComponentFragment.newInstance(WebComponent.ENERGY_EFFICIENCY_DIRECTIVE)
        HomeTab.WARN_MONITOR -> WebComponentFragment.newInstance(WebComponent.WARN_MONITOR)
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; the others stay
     * started.
     */
    private inner class TabAdapter :
        FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount() = tabs.size

        /**
         * Called only for pages that have no live fragment, so the contact page follows contactId
         * once getItemPosition has dropped it.
         */
        override fun getItem(position: Int) = createFragment(tabs[position])

        /**
         * Only the contact page is exchanged, between the contract selection and the contacts.
         */
        override fun getItemPosition(item: Any) =
            if ((item as? HomeTabProvider)?.homeTab() == HomeTab.CONTACT) POSITION_NONE else POSITION_UNCHANGED
    }

    companion object {
        private const val KEY_TAB = "tab"
        private const val KEY_MESSAGE = "message"
        private const val KEY_NEWS_BADGE = "show_news_badge"
        private const val KEY_CONTACT = "contact_id"

        /**
         * Extras for the main screen: the tab to show (null keeps the first), a string resource
         * shown once (0 for none), and whether the start tab gets the news badge.
         */
        fun createExtras(tab: HomeTab? = null, message: Int = 0, showNewsBadge: Boolean = false) = Bundle().apply {
            // A null tab is stored as null, and handleExtras then selects nothing.
            putSerializable(KEY_TAB, tab)
            putInt(KEY_MESSAGE, message)
            putBoolean(KEY_NEWS_BADGE, showNewsBadge)
        }
    }
}
