/*
 * Shows a settings screen built from an XML resource and backs two of its switches with a profile
 * store rather than the default preference file. During creation it builds that store, wires click
 * handlers that open a localized web page or queue a resend job and switch to the unsent list,
 * then sets both switches from the store. After the view is created it queues a fetch of the
 * profile settings. When the matching response arrives on the main thread, the store reloads and
 * the switches are set again.
 */
package de.zalrato.vineyardcloud.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

import com.birbit.android.jobqueue.JobManager

import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.data.LocalFactory
import de.zalrato.vineyardcloud.data.ProfilePreferenceDataStore
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.fragment.bonitur.UnsentBoniturFragment
import de.zalrato.vineyardcloud.job.GetProfileSettingsJob
import de.zalrato.vineyardcloud.job.ResendBoniturJob
import de.zalrato.vineyardcloud.util.changeFragment
import de.zalrato.vineyardcloud.util.clearBackStack

import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.KoinComponent
import org.koin.core.inject

class PreferenceFragment : PreferenceFragmentCompat(), KoinComponent {

    private val localFactory: LocalFactory by inject()
    private val sm: SettingsManager by inject()
    private val jobManager: JobManager by inject()

    private var dataStore: ProfilePreferenceDataStore? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.fragment_preference, rootKey)

        // Needs the fragment to be attached, since the activity is force-unwrapped; the one store
        // serves both switches and every later reload.
        dataStore = ProfilePreferenceDataStore(activity?.application!!, sm, jobManager, localFactory)
        // Setting a data store makes this switch read and write its value through that store.
        findPreference<SwitchPreferenceCompat>("show_path")?.preferenceDataStore = dataStore
        findPreference<SwitchPreferenceCompat>("show_position_in_task")?.preferenceDataStore = dataStore

        findPreference<Preference>("privacy")?.setOnPreferenceClickListener { preference ->
            val langCode = getLangCode()
            // The language suffix goes straight onto the path, so a German locale opens the bare
            // page and an Italian one ends in "?lang=it".
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.winery-portal.example/privacy$langCode"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // A fixed browser package is tried first; if it is missing, the catch below clears the
            // package so the system can choose any handler for the URL.
            intent.setPackage("com.android.chrome")
            try {
                startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                // Chrome is probably not installed
                // Try with the default browser
                intent.setPackage(null)
                startActivity(intent)
            }
            // Returning true marks the click as handled.
            true
        }

        findPreference<Preference>("termsOfService")?.setOnPreferenceClickListener { _ ->
            val langCode = getLangCode()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.winery-portal.example/termsofuse$langCode"))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setPackage("com.android.chrome")
            try {
                startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                // Chrome is probably not installed
                // Try with the default browser
                intent.setPackage(null)
                startActivity(intent)
            }
            true
        }

        findPreference<Preference>("resendBonitur")?.setOnPreferenceClickListener {

            // Queued in the background, so the navigation below does not wait for the resend.
            jobManager.addJobInBackground(ResendBoniturJob("bla"))

            val fm = requireActivity().supportFragmentManager

            // The back stack is cleared before the new fragment is shown.
            fm.clearBackStack()
            fm.changeFragment(UnsentBoniturFragment.newInstance())
            true
        }

        // False because the store was only just built, so its current values are read without a
        // reload.
        reloadPreferences(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Queued each time the view is created; the answer comes back through handleEvent.
        jobManager.addJobInBackground(GetProfileSettingsJob(getString(R.string.retrieve_profile_settings)))
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: ResponseReceivedEvent) {
        // Responses of any other holder type are ignored.
        if (event.responseHolderType == Const.RESPONSE_HOLDER_TYPE.PROFILE_SETTINGS) {
            reloadPreferences(true)
        }
    }

    /**
     * With true, refreshes the store first, then copies each switch's stored value into isChecked,
     * passing true for show_path and false for show_position_in_task as the defaults.
     */
    private fun reloadPreferences(reloadDataStore: Boolean) {

        if (reloadDataStore) {
            dataStore?.reloadProfileSettings()
        }

        // show_path
        (findPreference<Preference>("show_path") as? SwitchPreferenceCompat)?.apply {
            // This is the store attached in onCreatePreferences.
            preferenceDataStore!!.also {
                val preferenceValue = it.getBoolean(key, true)
                isChecked = preferenceValue
            }
        }

        // show_position_in_task
        (findPreference<Preference>("show_position_in_task") as? SwitchPreferenceCompat)?.apply {
            preferenceDataStore!!.also {
                val preferenceValue = it.getBoolean(key, false)
                isChecked = preferenceValue
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // By this point super.onCreate has already run onCreatePreferences, so dataStore exists
        // before any event is delivered; unregistering in onDestroy closes the same span.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        // Set again on every resume, so the title comes back when the user returns to this screen.
        requireActivity().title = getString(R.string.preferences)
    }

    private fun getLangCode(): String {
        // Uses the first two letters of the default locale's language: "de" gives no query, "fr"
        // gives "?lang=fr", and "es" falls back to "?lang=en".
        return when(Locale.getDefault().language.substring(0, 2)) {
            "de" -> ""
            "it" -> "?lang=it"
            "fr" -> "?lang=fr"
            else -> "?lang=en"
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): PreferenceFragment {
            return PreferenceFragment()
        }
    }
}
