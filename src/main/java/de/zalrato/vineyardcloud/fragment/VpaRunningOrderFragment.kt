/*
 * Adds one menu action to the running order screen that opens the web interface activity, and a
 * retry dialog for when that action fails. onCreateOptionsMenu inflates the menu and stores the
 * item before it calls presenter.activateAction(). showAction and enableAction write to that item,
 * so they must not run before the menu exists, or the lateinit field throws. onActionError hands
 * the caller a deferred that only the dialog's buttons or its cancellation complete.
 */
package de.zalrato.vineyardcloud.fragment

import android.app.AlertDialog
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import de.zalrato.vineyardcloud.GcbWebInterfaceActivity
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.util.javaInterop.doOnMainThread
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import kotlin.Lazy

class VpaRunningOrderFragment : RunningOrderFragment(), VpaRunningOrderView {

    private lateinit var vpaAction: MenuItem
    /**
     * The parameter lambda runs when the Lazy is first read. The builder is then cached, so every
     * retry dialog reuses one instance, and each call sets the title, message, buttons and cancel
     * listener again.
     */
    private val alertDialogBuilderLazy: Lazy<AlertDialog.Builder> =
        KoinJavaComponent.inject(AlertDialog.Builder::class.java, null) {
            parametersOf(context)
        }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.running_task, menu)
        vpaAction = menu.findItem(R.id.vpa_action)
        presenter.activateAction()
    }

    /**
     * Returns at once; the deferred completes only when the user taps a button or cancels the
     * dialog, so a caller awaiting it suspends until then.
     */
    private fun shouldRetry(throwable: Throwable): Deferred<Boolean> {
        val retryDialogValue = CompletableDeferred<Boolean>()
        // The dialog has to be built and shown on the main thread, while shouldRetry returns its
        // deferred straight away to a caller that may be on any thread.
        doOnMainThread {
            alertDialogBuilderLazy.value.setTitle(R.string.message_error_error)
                .setMessage(
                    (throwable.localizedMessage ?: throwable.javaClass.simpleName) + "\n" + getString(
                        R.string.retry_connection
                    )
                )
                .setPositiveButton(android.R.string.ok) { it, _ ->
                    it.dismiss()
                    // Cancelling the dialog another way (back or outside tap) is handled by the
                    // cancel listener, which completes the deferred with false.
                    retryDialogValue.complete(true)
                }
                .setOnCancelListener { retryDialogValue.complete(false) }
                .setNegativeButton(android.R.string.cancel) { it, _ ->
                    it.dismiss()
                    retryDialogValue.complete(false)
                }.create().show()
        }
        return retryDialogValue
    }

    override fun showAction() {
        vpaAction.isVisible = true
        // Returning true from showVpaWebView marks the click as consumed.
        vpaAction.setOnMenuItemClickListener { showVpaWebView() }
    }

    private fun showVpaWebView(): Boolean {
        startActivity(Intent(activity, GcbWebInterfaceActivity::class.java))
        return true
    }

    override fun enableAction() {
        vpaAction.isEnabled = true
    }

    override fun onActionError(throwable: Throwable): Deferred<Boolean> {
        return shouldRetry(throwable)
    }

    companion object {
        fun newInstance(): VpaRunningOrderFragment {
            return VpaRunningOrderFragment()
        }
    }
}
