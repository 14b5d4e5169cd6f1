package de.zalrato.vineyardcloud.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ViewPumpAppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.birbit.android.jobqueue.JobManager
import com.google.android.material.navigation.NavigationView

import de.zalrato.vineyardcloud.R
import de.zalrato.vineyardcloud.Const
import de.zalrato.vineyardcloud.GcbWebInterfaceActivity
import de.zalrato.vineyardcloud.SettingsManager
import de.zalrato.vineyardcloud.TimeLogManager
import de.zalrato.vineyardcloud.VCApplication
import de.zalrato.vineyardcloud.adapter.QueueAdapter
import de.zalrato.vineyardcloud.data.LocalFactory
import de.zalrato.vineyardcloud.data.RemoteFactory
import de.zalrato.vineyardcloud.dialog.AppUpdateDialog
import de.zalrato.vineyardcloud.dialog.PauseDialog
import de.zalrato.vineyardcloud.event.ActiveTaskChangedEvent
import de.zalrato.vineyardcloud.event.AuthStateChangedEvent
import de.zalrato.vineyardcloud.event.JobCountChangedEvent
import de.zalrato.vineyardcloud.event.JobListChangedEvent
import de.zalrato.vineyardcloud.event.NeedAppUpdateEvent
import de.zalrato.vineyardcloud.event.PauseStartEvent
import de.zalrato.vineyardcloud.event.RcpStateEvent
import de.zalrato.vineyardcloud.event.ResponseReceivedEvent
import de.zalrato.vineyardcloud.event.ShowMessageEvent
import de.zalrato.vineyardcloud.event.StartSyncEvent
import de.zalrato.vineyardcloud.event.VpaStateEvent
import de.zalrato.vineyardcloud.event.VpaStatusViewEvent
import de.zalrato.vineyardcloud.fragment.LoginFragment
import de.zalrato.vineyardcloud.fragment.TemporaryWorkerFragment
import de.zalrato.vineyardcloud.fragment.bonitur.SurveyFragment
import de.zalrato.vineyardcloud.i18n.RestringLoader
import de.zalrato.vineyardcloud.job.GetApiVersionJob
import de.zalrato.vineyardcloud.listener.QueueButtonClickListener
import de.zalrato.vineyardcloud.restclient.model.LoginResult
import de.zalrato.vineyardcloud.restclient.model.TimeTrackingSettingsEffective
import de.zalrato.vineyardcloud.task.TaskStateOwner
import de.zalrato.vineyardcloud.model.TaskExtended
import de.zalrato.vineyardcloud.util.AuthHelper
import de.zalrato.vineyardcloud.util.BaseConverter
import de.zalrato.vineyardcloud.util.HardwareCheck
import de.zalrato.vineyardcloud.util.Helper
import de.zalrato.vineyardcloud.util.JsonHelper
import de.zalrato.vineyardcloud.util.VCMemoryLog
import de.zalrato.vineyardcloud.util.changeFragment
import de.zalrato.vineyardcloud.util.clearBackStack
import de.zalrato.vineyardcloud.vpa.gcbwebinterface.service.VpaStatusWebViewService
import de.zalrato.vineyardcloud.websocket.rcpstate.RcpState
import de.zalrato.vineyardcloud.websocket.vpastate.VpaState

import dev.b3nedikt.restring.Restring
import dev.b3nedikt.reword.RewordInterceptor
import dev.b3nedikt.viewpump.ViewPump

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.util.Date

abstract class BaseActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    private val tag: String = javaClass.simpleName

    protected val settingsManager: SettingsManager by inject()

    // Properties
    private val queueAdapter: QueueAdapter by lazy { QueueAdapter(ArrayList(app.jobList)) }
    val app: VCApplication by lazy { application as VCApplication }
    /**
     * The owner is resolved with this activity as its parameter, so each activity instance gets a
     * state owner bound to itself.
     */
    private val taskStateOwner: TaskStateOwner by inject { parametersOf(this) }
    @Deprecated("use TaskStateOwner")
    val activeTask get() = taskStateOwner.activeTask

    // Properties
    protected val jobManager: JobManager by inject()
    private val vpaStatusWebViewService: VpaStatusWebViewService by inject()

    protected val timeLogManager: TimeLogManager by inject()
    private var pauseDialog: PauseDialog? = null
    private val localFactory: LocalFactory by inject()
    private var cartBadge: TextView? = null
    private var doubleBackToExitPressedOnce: Boolean = false

    abstract fun startJobs()
    abstract fun drawNavigation()
    abstract override fun onNavigationItemSelected(item: MenuItem): Boolean
    abstract fun showStartFragment()
    private val hardwareCheck: HardwareCheck by lazy { HardwareCheck(this, settingsManager) }
    /**
     * Keys are "RCP" and "VPA"; navigation stays locked while either of them maps to true.
     */
    private val needsLockUp: MutableMap<String, Boolean> = mutableMapOf()

    // region additional translation-aware delegate

    override fun getDelegate(): AppCompatDelegate = appCompatDelegate

    /**
     * getDelegate() is overridden to return this wrapper, so every inflation and resource lookup
     * of the activity goes through ViewPump and a Restring-wrapped context; it is lazy because the
     * base delegate cannot be fetched before the activity is constructed.
     */
    private val appCompatDelegate: AppCompatDelegate by lazy {
        ViewPumpAppCompatDelegate(
            super.getDelegate(),
            this,
            { baseContext: Context ->
                // wrap context by restring
                Restring.wrapContext(baseContext)
            }
        )
    }

    // endregion

    // region Lifecycle management
    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view must be set before the toolbar and drawer lookups below; they would
        // return null otherwise.
        super.onCreate(savedInstanceState)

        //Set dynamic language
        Helper.switchLanguage(this@BaseActivity, settingsManager.getLanguage())

        setContentView(R.layout.activity_holder)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // Restores the task saved in onStop so the state owner holds it before any fragment or
        // event reads it.
        taskStateOwner.setCurrentActiveTask(settingsManager.getCurrentTask())

        val toggle = ActionBarDrawerToggle(
            this,
            findViewById<DrawerLayout>(R.id.drawer_layout),
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        findViewById<DrawerLayout>(R.id.drawer_layout).addDrawerListener(toggle)
        toggle.syncState()
        // Created here so onResume and onPauseStart can reuse it; both still recreate it when it
        // is null.
        pauseDialog = PauseDialog(this, settingsManager, taskStateOwner, timeLogManager)

        drawNavigation()

        // initialize restring
        Restring.init(this)
        // initialize ViewPump
        ViewPump.init(RewordInterceptor)
        // queue getStrings
        RestringLoader.loadStrings(baseContext)
        ViewPump.init(RewordInterceptor)
    }

    /**
     * Registering here and unregistering in onPause means bus events reach only the activity in
     * the foreground; sticky events are redelivered on each registration.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        val jobListSize = this.app.jobList.size
        // Called directly because the badge must reflect the current job count even if no count
        // event is posted while the activity is paused.
        this.onJobCountChanged(JobCountChangedEvent(jobListSize))

        // A break that was running when the activity left the screen reopens its dialog on every
        // resume.
        if (settingsManager.getBreak()) {
            if (this.pauseDialog == null)
                this.pauseDialog = PauseDialog(this, this.settingsManager, taskStateOwner, timeLogManager)
            this.pauseDialog!!.show()
        }

        // check if update is available
        val jobVersionCheck = GetApiVersionJob(getString(R.string.version_check))
        // The version check is queued on every resume; a result that needs an update arrives as
        // NeedAppUpdateEvent.
        jobManager.addJobInBackground(jobVersionCheck)

        // initialize restring
        Restring.init(context = this)
        // initialize ViewPump
        ViewPump.init(RewordInterceptor)
        // queue getStrings
        RestringLoader.loadStrings(baseContext)
        ViewPump.init(RewordInterceptor)
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        this.drawNavigation()
        // The null check comes first, so the !! after the safe call only runs when an active task
        // exists; the entry is shown only for a non-empty emergency number.
        val showEmergencyEntry = this.taskStateOwner.activeTask != null &&
                !this.taskStateOwner.activeTask?.task!!.emergencyPhonenumber.isNullOrEmpty()
        rewriteEmergencyEntry(showEmergencyEntry)
    }

    fun rewriteEmergencyEntry(visible: Boolean) {
        val nav = findViewById<NavigationView>(R.id.nav_view)
        val menuButton = nav?.menu?.findItem(R.id.nav_item_emergency)
        menuButton?.isVisible = visible
    }

    override fun onPause() {
        super.onPause()
        // The job list is persisted before unregistering so changes made while in the foreground
        // survive if the process is killed.
        this.settingsManager.setJobListInThread(app.jobList)
        EventBus.getDefault().unregister(this)
    }

    override fun onStop() {
        // Saved before super.onStop so the active task is stored while the owner still holds it.
        this.settingsManager.setCurrentTask(taskStateOwner.activeTask)
        super.onStop()
    }

    override fun onDestroy() {
        this.hardwareCheck.unregisterReceivers()
        super.onDestroy()
    }

    override fun onBackPressed() {
        val fm = supportFragmentManager

        if (findViewById<DrawerLayout>(R.id.drawer_layout) == null)
            return

        // An open survey consumes the back press entirely; the drawer and back stack are not
        // touched then.
        val fragment = fm.findFragmentByTag("SurveyFragment")
        if (fragment != null && fragment is SurveyFragment) {
            fragment.abortBonitur()
        } else {
            if (findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START)) {
                findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
            } else if (fm.backStackEntryCount > 1) {
                fm.popBackStack()
            } else {
                if (doubleBackToExitPressedOnce) {
                    finish()
                    return
                }

                doubleBackToExitPressedOnce = true
                Toast.makeText(this, this.getString(R.string.click_back_again_to_exit), Toast.LENGTH_SHORT).show()

                // The second press must come within 2000 ms; afterwards the flag resets and the
                // prompt appears again.
                Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
            }
        }
    }

    // Menu icons are inflated just as they were with actionbar
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)

        val item = menu.findItem(R.id.menu_item_queue)
        val menuItem = item.actionView

        // Temporary workers never see the queue button.
        item.isVisible = !settingsManager.getUserInfo().isTemporaryWorker

        cartBadge = menu.findItem(R.id.menu_item_queue).actionView.findViewById<View>(R.id.cart_badge) as TextView

        menuItem.setOnClickListener(QueueButtonClickListener(this.queueAdapter, this))

        // Posted so the freshly inflated badge gets its colour and count at once instead of
        // waiting for the next job change.
        EventBus.getDefault().post(JobCountChangedEvent(app.jobList.size))
        return true
    }

    private fun getTaskExtendedFromEvent(): TaskExtended? {
        return EventBus.getDefault().getStickyEvent(ActiveTaskChangedEvent::class.java)?.taskExtended
    }
    // endregion

    protected fun onPauseStart() {
        // Order matters: the pause is announced and the background service stopped before syncing
        // and before the pause time log is written.
        EventBus.getDefault().post(PauseStartEvent())
        taskStateOwner.stopBackgroundService()
        EventBus.getDefault().post(StartSyncEvent(taskStateOwner.activeTask))

        val taskExtended = getTaskExtendedFromEvent()
        // Logged against the pause cost centre and tied to the task from the sticky
        // ActiveTaskChangedEvent, which may be null.
        this.timeLogManager.addTimeLog(null, this.timeLogManager.costCenterIdPause, null, true, taskExtended)

        this@BaseActivity.settingsManager.setBreak(true)
        if (pauseDialog == null)
            pauseDialog = PauseDialog(this@BaseActivity, this@BaseActivity.settingsManager, taskStateOwner, timeLogManager)

        pauseDialog!!.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedAppUpdate(event: NeedAppUpdateEvent) {
        AppUpdateDialog(this).show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJobListChanged(event: JobListChangedEvent) {
        this.app.jobList = event.jobList
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onJobCountChanged(event: JobCountChangedEvent) {
        val jobCount = event.jobCount

        // Red for any failed job takes priority over green, and green (count zero or below) over
        // yellow (pending jobs).
        var backgroundId = R.drawable.badge_background_yellow

        if (jobCount <= 0)
            backgroundId = R.drawable.badge_background_green

        if (this.app.failedJobCount > 0)
            backgroundId = R.drawable.badge_background_red

        cartBadge?.background = ContextCompat.getDrawable(this, backgroundId)
        cartBadge?.text = jobCount.toString()

        // Each count change also persists the list and refreshes the queue adapter.
        this.settingsManager.setJobListInThread(this.app.jobList)
        this.queueAdapter.updateList(this.app.jobList)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showMessage(event: ShowMessageEvent) {
        val toast: Toast = Toast.makeText(this@BaseActivity, event.message, Toast.LENGTH_SHORT)
        toast.show()
    }

    // region WebView VpaStateEvents

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onVpaStatusViewEvent(event: VpaStatusViewEvent) {
        val webViewPO = vpaStatusWebViewService.webViewParameterOwner

        if (event.isActive) {

            with(findViewById<WebView>(R.id.wv_status_vpa).settings) {
                setAppCacheEnabled(false)
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            findViewById<WebView>(R.id.wv_status_vpa).clearCache(true)
            findViewById<WebView>(R.id.wv_status_vpa).loadDataWithBaseURL(
                vpaStatusWebViewService.requestedUrl, webViewPO.htmlDocument.toString(),
                "text/html", "utf-8", ""
            )
            Log.d("baseUrl", webViewPO.baseUrl.toString())
            Log.v("htmlDocument", webViewPO.htmlDocument.toString())

            // Width is set in pixels, not dp.
            findViewById<WebView>(R.id.wv_status_vpa).layoutParams.width = 300
            findViewById<WebView>(R.id.wv_status_vpa).visibility = View.VISIBLE
            findViewById<WebView>(R.id.wv_status_vpa).settings.javaScriptEnabled = true
        } else {
            findViewById<WebView>(R.id.wv_status_vpa).visibility = View.GONE
        }
    }

    // endregion

    // region AuthChanged
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onAuthStateChanged(event: AuthStateChangedEvent) {
        val userInfo = event.userInfo
        when (event.authStatus) {
            AuthStateChangedEvent.AuthStatus.LOGGED_IN -> {
                when {
                    userInfo.isTemporaryWorker -> {
                        supportFragmentManager.clearBackStack()
                        supportFragmentManager.changeFragment(TemporaryWorkerFragment.newInstance())
                    }
                    else ->{
                        // load the cached cost centers
                            val oldCostCenters = localFactory.getResponseHolder(
                                userInfo.userId, Const.RESPONSE_HOLDER_TYPE.TIME_LOG_COST_CENTER, null)
                            timeLogManager.setCostCenters(BaseConverter.responseHolderCostCenterListToCostCenterList(oldCostCenters))

                        // Loads the cached time log settings the same way a received response
                        // would.
                        onResponseReceived(ResponseReceivedEvent(Const.RESPONSE_HOLDER_TYPE.TIME_LOG_SETTINGS, null))

                        val logTag = Helper.getLogTag(BaseActivity::class.java, "onAuthStateChanged")
                        VCMemoryLog.getInstance().d(logTag, "logging into the order list activity")

                        drawNavigation()
                        supportActionBar?.show()
                        Log.d("AppBar-Height", "" + supportActionBar?.height)
                        val layoutParams = findViewById<LinearLayout>(R.id.ll_main_content).layoutParams
                        (layoutParams as CoordinatorLayout.LayoutParams).topMargin = calculateActionBar()

                        // The start fragment is shown and the prefetch jobs are queued only when
                        // nothing is on the back stack, so a restored screen is kept.
                        if (supportFragmentManager.backStackEntryCount == 0) {
                            showStartFragment()
                            startJobs()
                        }
                    }
                }
            }

            AuthStateChangedEvent.AuthStatus.LOGGED_OUT -> {
                supportFragmentManager.clearBackStack()

                // Posted before clearing preferences and the task, so the sync still gets the
                // active task.
                EventBus.getDefault().post(StartSyncEvent(this.taskStateOwner.activeTask))

                // keep the last language across the reset
                if (userInfo != null) {
                    val lastLanguage = this.settingsManager.getLanguage()
                    this.settingsManager.clearPreferences()
                    this.settingsManager.setString("language", lastLanguage)
                }

                Log.d("AppBar-Height", "" + supportActionBar?.height)
                val layoutParams = findViewById<LinearLayout>(R.id.ll_main_content).layoutParams
                (layoutParams as CoordinatorLayout.LayoutParams).topMargin = convertDpToPx(0f)
                supportActionBar?.hide()
                supportFragmentManager.clearBackStack()
                supportFragmentManager.changeFragment(LoginFragment.newInstance())

                // The database is cleared and the task reset last, after the login screen has been
                // requested.
                AuthHelper.clearDatabase(this.app)
                this.settingsManager.setCurrentTask(null)
                this.taskStateOwner.setCurrentActiveTask(null)
            }

            AuthStateChangedEvent.AuthStatus.REFRESH_REQUIRED -> {
                // refresh token
                val callRefresh = RemoteFactory.getInstance()
                callRefresh.refreshToken(object : Callback<LoginResult> {
                    // On network failure the user stays logged in with the stored user info.
                    override fun onFailure(callRefresh: Call<LoginResult>, t: Throwable) {
                        // post again, so the user may keep working locally
                        EventBus.getDefault().postSticky(AuthStateChangedEvent(AuthStateChangedEvent.AuthStatus.LOGGED_IN, settingsManager.getUserInfo()))
                    }

                    override fun onResponse(innerCall: Call<LoginResult>, response: Response<LoginResult>) {
                        // A failed refresh response clears all preferences and shows the login
                        // screen, like a logout but without clearing the database.
                        if (!response.isSuccessful) {
                            val logTag = Helper.getLogTag(BaseActivity::class.java, "onCreate")
                            val logText = String.format("Token expired at %s -> show login screen", userInfo!!.expirationDate)
                            VCMemoryLog.getInstance().d(logTag, logText)
                            Toast.makeText(this@BaseActivity, this@BaseActivity.getString(R.string.message_error_token_expired, userInfo.expirationDate), Toast.LENGTH_SHORT).show()

                            this@BaseActivity.settingsManager.clearPreferences()
                            Log.d("AppBar-Height", "" + supportActionBar?.height)
                            val layoutParams = findViewById<LinearLayout>(R.id.ll_main_content).layoutParams
                            (layoutParams as CoordinatorLayout.LayoutParams).topMargin = convertDpToPx(0f)
                            supportActionBar?.hide()
                            supportFragmentManager.clearBackStack()
                            supportFragmentManager.changeFragment(LoginFragment.newInstance())
                        } else {
                            this@BaseActivity.settingsManager.setAccessToken(response.body()?.accessToken)
                            this@BaseActivity.settingsManager.setString("refresh_token", response.body()?.refreshToken)
                            this@BaseActivity.settingsManager.setString("last_login", Date().toString())

                            // Posting LOGGED_IN again sends a successful refresh through the
                            // normal login path above.
                            EventBus.getDefault().postSticky(AuthStateChangedEvent(AuthStateChangedEvent.AuthStatus.LOGGED_IN, this@BaseActivity.settingsManager.getUserInfo()))
                        }
                    }
                })
            }

            // The null branch keeps the when exhaustive for a nullable status.
            null -> Log.w(tag, "AuthStateChangedEvent without AuthStatus catched.")
        }
    }
    // endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onResponseReceived(event: ResponseReceivedEvent) {
        when (event.responseHolderType) {
            Const.RESPONSE_HOLDER_TYPE.TIME_LOG_SETTINGS -> {
                val settings = localFactory.getResponseHolder(this.settingsManager.getUserId(), Const.RESPONSE_HOLDER_TYPE.TIME_LOG_SETTINGS, null)
                // With no cached settings, the time log manager keeps what it had.
                when {
                    !settings.isEmpty() -> {
                        val json = settings[0].json

                        timeLogManager.setTimeLogSettings(JsonHelper.getGson().fromJson(json, TimeTrackingSettingsEffective::class.java))
                    }
                }
            }
            Const.RESPONSE_HOLDER_TYPE.TIME_LOG_COST_CENTER -> {
                val oldCostCenters = localFactory.getResponseHolder(this.settingsManager.getUserId(), Const.RESPONSE_HOLDER_TYPE.TIME_LOG_COST_CENTER, null)

                timeLogManager.setCostCenters(BaseConverter.responseHolderCostCenterListToCostCenterList(oldCostCenters))
            }
        }
    }

    // region RequestControlService consumer
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRcpStateEvent(event: RcpStateEvent) {
        val tag = "RcpStateEventConsumer"
        Log.d(tag, event.state.toString())

        // ERROR opens the web interface and leaves the lock flag unchanged.
        if (event.state == RcpState.ACTIVE || event.state == RcpState.OPERATOR_REQUIRED) {
            Log.d("RcpStateEventBus", "Navigation needs to be locked.")
            this.needsLockUp["RCP"] = true
            this@BaseActivity.vcLockUp()
        } else if (event.state == RcpState.ERROR) {
            // when in error -> open the web interface
            val context = applicationContext
            val webInterfaceIntent = Intent(context, GcbWebInterfaceActivity::class.java)
            startActivity(webInterfaceIntent)
        } else {
            Log.d("RcpStateEventBus", "Navigation does not need to be locked up.")
            this.needsLockUp["RCP"] = false
            this@BaseActivity.vcLockUp()
        }
    }
    // endregion

    // region Vpa State View consumer
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onVpaStateEvent(event: VpaStateEvent) {
        val tag = "VpaStateEventConsumer"
        Log.d(tag, event.state.toString())

        // ERROR opens the web interface and leaves the lock flag unchanged.
        if (event.state == VpaState.ACTIVE || event.state == VpaState.MANUAL) {
            Log.d("VpaStateEventBus", "Navigation needs to be locked.")
            this.needsLockUp["VPA"] = true
            this@BaseActivity.vcLockUp()
        } else if (event.state == VpaState.ERROR) {
            // when in error -> open the web interface
            val context = applicationContext
            val webInterfaceIntent = Intent(context, GcbWebInterfaceActivity::class.java)
            startActivity(webInterfaceIntent)
        } else {
            Log.d("VpaStateEventBus", "Navigation does not need to be locked up.")
            this.needsLockUp["VPA"] = false
            this@BaseActivity.vcLockUp()
        }
    }
    // endregion

    // region View update functions
    fun restartActivity() {
        // The intent is captured before finish so the same activity can be restarted with it.
        val intent = intent
        finish()
        // Zero animations make the restart look seamless.
        this.overridePendingTransition(0, 0)
        // Posted sticky, so the new instance receives LOGGED_OUT on registration and shows the
        // login screen.
        EventBus.getDefault().postSticky(AuthStateChangedEvent(AuthStateChangedEvent.AuthStatus.LOGGED_OUT))
        startActivity(intent)
        this.overridePendingTransition(0, 0)
    }

    /**
     * Locking is the OR of all sources: one state turning false leaves the menu locked while
     * another is still true.
     */
    private fun vcLockUp() {
        // An empty map yields false, so nothing is locked until a state event has arrived.
        val lockup = needsLockUp.containsValue(true)
        // toast always on lock up
        when (lockup) {
            true -> {
                Log.i(tag, "At least one state indicates we need lockUp.")
                for (entry in needsLockUp.entries ) Log.d(tag, "Needs LockUp: $entry")
                Toast.makeText(applicationContext, "Vpa active, VC-Views Locked!", Toast.LENGTH_SHORT).show()
            }
            false -> Log.i(tag, "No need for lockUp.")
        }
        // The same flag is applied to every listed entry, so a new drawer item that must be
        // blocked has to be added here as well.
        this.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_time_logs).isEnabled = !lockup
        this.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_tasks).isEnabled = !lockup
        this.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_pause_work).isEnabled = !lockup
        this.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_sites).isEnabled = !lockup
        this.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_management_units).isEnabled = !lockup
        this.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_fertilization_articles).isEnabled = !lockup
        this.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_plant_protection_articles).isEnabled = !lockup
        this.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.menu_administration).isEnabled = !lockup
        this.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_order_templates).isEnabled = !lockup
        this.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_poi).isEnabled = !lockup
        this.findViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_item_preferences).isEnabled = !lockup
    }

    /**
     * Rounds up, for example 10dp at density 2.625 gives 26.25 and so 27 pixels; 0dp always gives
     * 0.
     */
    internal fun convertDpToPx(dp: Float): Int {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return Math.ceil((dp * metrics.density).toDouble()).toFloat().toInt()
    }

    /**
     * Returns the theme's action bar height in pixels, or 0 when the theme does not define
     * actionBarSize.
     */
    private fun calculateActionBar(): Int {
        val tv = TypedValue()
        if (this@BaseActivity.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, this@BaseActivity.resources.displayMetrics)
        }
        return 0
    }

    // endregion
}
