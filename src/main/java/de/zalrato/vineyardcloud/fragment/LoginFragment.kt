/*
 * Collects credentials or a scanned QR code and sends one of two remote login calls, both answered
 * through one callback factory. The callback switches to the main thread and picks onLoginGranted
 * or onLoginRefused from the HTTP status and the access token. On success the tokens go into
 * SettingsManager, the user info is checked, the privacy dialog may open, the back stack is
 * cleared and a sticky LOGGED_IN event is posted. Every refusal ends in the same generic error
 * toast.
 */
package de.zalrato.vineyardcloud.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.textfield.TextInputLayout
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.activity.ScanActivity
import de.zalrato.vineyardcloud.data.RemoteFactory
import de.zalrato.vineyardcloud.event.AuthStateChangedEvent
import de.zalrato.vineyardcloud.privacy.PrivacyStateDialog
import de.zalrato.vineyardcloud.privacy.PrivacyStateRepository
import de.zalrato.vineyardcloud.restclient.model.LoginResult
import de.zalrato.vineyardcloud.util.Helper
import de.zalrato.vineyardcloud.util.VCMemoryLog
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date

/**
 * Login of a regular user with e-mail and password, or of a temporary worker with the QR code
 * scanned by ScanActivity. A granted login stores the tokens and posts LOGGED_IN, which the
 * activity turns into the start screen.
 */
class LoginFragment : Fragment() {

    private val settingsManager: SettingsManager by inject()

    companion object {
        private const val REQUEST_CODE_SCAN = 1

        fun newInstance(): LoginFragment = LoginFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both fields are checked on each tap: an empty field gets the required-field error and a
        // filled one has its error cleared. For example, a blank e-mail with a password marks only
        // the e-mail field and sends nothing.
        view.findViewById<Button>(R.id.btn_login).setOnClickListener {
            val tilEmail = requireView().findViewById<TextInputLayout>(R.id.til_login_email)
            val tilPassword = requireView().findViewById<TextInputLayout>(R.id.til_login_password)
            // Only the e-mail is trimmed; the password is sent as typed, spaces included.
            val email = requireView().findViewById<EditText>(R.id.et_login_email).text.toString().trim()
            val password = requireView().findViewById<EditText>(R.id.et_login_password).text.toString()

            tilEmail.error = if (email.isEmpty()) getString(R.string.message_error_field_required) else null
            tilPassword.error = if (password.isEmpty()) getString(R.string.message_error_field_required) else null

            if (email.isNotEmpty() && password.isNotEmpty()) {
                RemoteFactory.getInstance().loginUser(email, password, loginCallback(requireActivity()))
            }
        }

        view.findViewById<Button>(R.id.btn_login_qr_code).setOnClickListener {
            // The scan is started from the fragment, so its result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(Intent(requireActivity(), ScanActivity::class.java), REQUEST_CODE_SCAN)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // ScanActivity answers with its own result code and the code as "qr_code" extra; a closed
        // scanner brings neither.
        val qrCode = data?.getStringExtra(Const.ARG_QR_CODE)
        // An empty code counts as no code; any mismatch goes to the default handling and sends no
        // login call.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Const.RESULT_CODE_SCAN && !qrCode.isNullOrEmpty()) {
            RemoteFactory.getInstance().loginTemporaryWorker(qrCode, loginCallback(requireActivity()))
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Shared by both kinds of login. It keeps to the activity, not to this fragment: coming back
     * from ScanActivity the activity shows a new login screen in place of this one. The result is
     * handled on the main thread, which Retrofit only uses for callbacks on a device.
     */
    private fun loginCallback(activity: FragmentActivity) = object : Callback<LoginResult> {
        override fun onResponse(call: Call<LoginResult>, response: Response<LoginResult>) {
            // The body is read before the thread switch; Retrofit gives null for error responses,
            // which the check below treats as refused.
            val loginResult = response.body()
            activity.runOnUiThread {
                // A successful status alone is not enough: a 200 response without an access token
                // is still refused.
                if (response.isSuccessful && loginResult?.accessToken != null) {
                    onLoginGranted(activity, loginResult)
                } else {
                    onLoginRefused(activity)
                }
            }
        }

        override fun onFailure(call: Call<LoginResult>, t: Throwable) {
            // Network or parsing failures are logged with their cause and shown to the user as the
            // same generic error as a refused login.
            VCMemoryLog.getInstance().e(Helper.getLogTag(LoginFragment::class.java, "AccessLogin"), "Login failed: ${t.message}", t)
            activity.runOnUiThread { onLoginRefused(activity) }
        }
    }

    /**
     * Stores the tokens the way the token refresh does. The user is asked to accept the privacy
     * terms until accepted; location use and starting orders depend on it.
     */
    private fun onLoginGranted(activity: FragmentActivity, loginResult: LoginResult) {
        // Tokens and login time are stored before getUserInfo is asked, and they stay stored even
        // if the check below refuses the login.
        settingsManager.setAccessToken(loginResult.accessToken)
        settingsManager.setString("refresh_token", loginResult.refreshToken)
        settingsManager.setString("last_login", Date().toString())

        val userInfo = settingsManager.getUserInfo()
        // A token without the expected claims does not count as a login, as at app start.
        if (!userInfo.isReadSuccessfully) {
            onLoginRefused(activity)
            return
        }

        val userId = userInfo.userId
        // The dialog does not block. Its buttons only save the choice, and the code below runs on
        // right away, so login completes whether the user accepts, declines or leaves it open.
        if (!PrivacyStateRepository.hasAccepted(userId)) {
            val privacyDialog = PrivacyStateDialog.createDialog(activity)
            privacyDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.privacy_accept)) { _, _ ->
                PrivacyStateRepository.savePrivacyState(userId, true)
            }
            privacyDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.privacy_decline)) { _, _ ->
                PrivacyStateRepository.savePrivacyState(userId, false)
            }
            privacyDialog.show()
        }

        // The login screen leaves the back stack first, so the LOGGED_IN handling finds it empty
        // and shows the start screen. A stopped activity keeps it.
        if (!activity.supportFragmentManager.isStateSaved) {
            // Popping after the state is saved would throw an IllegalStateException, hence the
            // isStateSaved check.
            activity.supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // Posted sticky, so a subscriber that registers after this moment still receives the
        // LOGGED_IN state.
        EventBus.getDefault().postSticky(AuthStateChangedEvent(AuthStateChangedEvent.AuthStatus.LOGGED_IN, userInfo))
    }

    private fun onLoginRefused(activity: FragmentActivity) {
        // Every failure path ends here with one generic message: network error, refused response
        // or unreadable claims.
        Toast.makeText(activity, activity.getString(R.string.message_error_error), Toast.LENGTH_SHORT).show()
    }
}
