/*
 * Tests SDKServicesManager end to end against SdkServerStub, answering each dialog the SDK opens
 * through submit. A single recorder implements every callback interface and appends one marker per
 * event to results, so each test checks the whole ordered outcome in one assert. JUnit builds a
 * new instance for each test, so each test gets its own server and activity.
 */
package com.bradaria.newsdkplay

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.widget.EditText
import com.bradaria.newsdkplay.app.*
import com.bradaria.sdkplay.open.info.PayInfo
import com.bradaria.stubs.SdkServerStub
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.IOException
import java.net.ServerSocket
import java.time.*
import kotlin.concurrent.thread
import java.time.format.DateTimeFormatter

/** Types the texts into the latest form and presses the button. */
internal fun submit(vararg texts: String, button: Int = AlertDialog.BUTTON_POSITIVE) {
    val dialog = ShadowAlertDialog.getLatestAlertDialog()
    // Field ids count from 1, so the first text goes into the EditText with id 1. The !! fails the
    // call if the form has fewer fields than texts.
    texts.forEachIndexed { i, text -> dialog.findViewById<EditText>(i + 1)!!.setText(text) }
    dialog.getButton(button).performClick()
    // Idling runs what the click posted, so the callbacks have fired before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle()
}

@RunWith(RobolectricTestRunner::class)
class SimbaSdkTest {

    private val server = SdkServerStub()
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val sdk = SDKServicesManager.instance
    /**
     * The server reads characters 6 to 13 as a yyyyMMdd birth date, which here is 19900101, an
     * adult.
     */
    private val adultId = "110101199001011234"
    /**
     * Six digits, then today's date ten years back as yyyyMMdd, then four more digits make 18
     * characters, so the server finds a ten-year-old.
     */
    private val minorId = "110101${LocalDate.now().minusYears(10).format(DateTimeFormatter.BASIC_ISO_DATE)}1234"
    private val results = mutableListOf<Any>()
    /**
     * Each onSuccess overload is chosen by its parameters. Three strings mean sign-in, one means
     * bind or pay, two mean a new token, and a Boolean carries both holiday and real-name answers.
     * onFailure serves all of them.
     */
    private val recorder = object : FirstPrivacyPolicyCallBack, LoginCallback, BindGuestCallback, GetNewTokenCallBack,
            PayCallback, NewRealNameAuthCallback, HolidayCheckCallback {
        override fun onAgree() { results += "agree" }
        override fun onDisagree() { results += "disagree" }
        override fun onSuccess(userId: String, token: String, refreshToken: String) { results += "signed in" }
        override fun onSuccess(userId: String) { results += "ok $userId" }
        override fun onSuccess(token: String, refreshToken: String) { results += "new token" }
        override fun onSuccess(adult: Boolean) { results += adult }
        override fun onFailure(message: String) { results += "failed: $message" }
    }

    @After
    fun stop() = server.close()

    private fun init(antiAddiction: Boolean = true) = sdk.init(activity, SimbaSdkConfig(server.url, server.url, antiAddiction))

    private fun login(account: String, password: String = "pw") = sdk.login(activity, recorder).also { submit(account, password) }

    private fun userId() = sdk.loginService().state.userId!!

    @Test
    fun privacyPolicyDialogReachesTheCallbackWithAgreeOrDisagree() {
        sdk.showPrivacyPolicyDialog(activity, recorder)
        submit()
        sdk.showPrivacyPolicyDialog(activity, recorder)
        submit(button = AlertDialog.BUTTON_NEGATIVE)
        assertEquals(listOf("agree", "disagree"), results)
    }

    @Test
    fun initWithANullConfigKeepsThePreviousHostsAndTheDebugToolShowsThem() {
        init()
        sdk.init(activity, null)
        sdk.showDebugTool(activity)
        assertEquals("Login host: ${server.url}\nPay host: ${server.url}\nAnti-addiction: true\nUser id: null",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    @Test
    fun exchangeReturnsThePostsAnswerAndThrowsWhenTheBodyIsCut() {
        val answer = runBlocking { OkHttpWrapper().exchange("${server.url}/guest", "POST", "{}", null) }
        assertTrue(JSONObject(answer!!).has("token"))
        val cut = ServerSocket(0)
        // This socket reads the request once, answers with Content-Length 9 but sends only one
        // byte, then closes, so the body ends early.
        thread { cut.accept().use { it.getInputStream().read(ByteArray(999)); it.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 9\r\n\r\nx".toByteArray()) } }
        var failure: Throwable? = null
        // The call runs on its own thread, joined for at most nine seconds. A hang therefore
        // leaves failure null and fails the assert instead of blocking the run.
        thread { failure = runCatching { runBlocking { OkHttpWrapper().exchange("http://127.0.0.1:${cut.localPort}", "GET", "", null) } }.exceptionOrNull() }.join(9000)
        cut.close()
        assertTrue(failure is IOException)
    }

    @Test
    fun loginRegistersANewAccountThenRefusesAWrongPassword() {
        init()
        // The server registers an unknown account on its first login, so alice's first sign-in
        // succeeds and a second with another password is refused, while the remembered account
        // stays alice.
        login("alice", "secret")
        login("alice", "wrong")
        assertEquals(listOf("signed in", "failed: wrong password"), results)
        assertEquals("alice", sdk.loginService().state.account)
    }

    @Test
    fun loginReportsAFailedRequest() {
        // The port comes from a socket that is closed at once, so nothing listens there and the
        // request cannot connect. The pay host is null.
        sdk.init(activity, SimbaSdkConfig("http://127.0.0.1:${ServerSocket(0).use { it.localPort }}", null, true))
        login("alice")
        assertTrue((results.single() as String).startsWith("failed: java.net.ConnectException"))
    }

    @Test
    fun guestLoginThenBindGivesTheGuestAnAccountOnce() {
        init()
        sdk.login(activity, recorder)
        submit(button = AlertDialog.BUTTON_NEGATIVE)
        sdk.bindGuestUser(activity, recorder)
        submit("bob", "pw")
        // This second bind is expected to fail without any form being filled.
        sdk.bindGuestUser(activity, recorder)
        assertEquals(listOf("signed in", "ok ${userId()}", "failed: not a guest session"), results)
    }

    @Test
    fun switchAccountShowsTheLastAccountAndSignsInAsAnother() {
        init()
        login("alice")
        val first = userId()
        sdk.switchAccount(activity, recorder)
        assertEquals("alice", ShadowAlertDialog.getLatestAlertDialog().findViewById<EditText>(1)!!.text.toString())
        submit("carol", "pw")
        assertNotEquals(first, userId())
        assertEquals("carol", sdk.loginService().state.account)
    }

    @Test
    fun getNewTokenSwapsTheLoginsRefreshTokenOnce() {
        init()
        login("alice")
        val refreshToken = sdk.loginService().state.refreshToken!!
        // The server removes a refresh token once it is used, so the same token fails the second
        // time.
        sdk.getNewToken(refreshToken, recorder)
        sdk.getNewToken(refreshToken, recorder)
        assertEquals(listOf("signed in", "new token", "failed: unknown refresh token"), results)
        assertNotEquals(refreshToken, sdk.loginService().state.refreshToken)
    }

    @Test
    fun realNameAuthTellsAdultsFromMinorsAndRefusesAShortIdNumber() {
        init()
        login("alice")
        // The ten-character number is refused by the server's length check before any date is
        // read.
        for (idNumber in listOf(adultId, minorId, "1234567890")) {
            sdk.realNameAuth(activity, userId(), recorder)
            submit("Ann", idNumber)
        }
        assertEquals(listOf("signed in", true, false, "failed: the ID number must have 18 characters"), results)
    }

    @Test
    fun withAntiAddictionOffEveryoneIsAdultAtOnce() {
        init(antiAddiction = false)
        // No submit follows either call, because with anti-addiction off both are expected to
        // answer true without a form.
        sdk.realNameAuth(activity, "anyone", recorder)
        sdk.newRealNameAuth(activity, "anyone", recorder)
        assertEquals(listOf(true, true), results)
    }

    @Test
    fun holidayCheckAnswersForToday() {
        init()
        sdk.holidayCheck(recorder)
        assertEquals(listOf(LocalDate.now().dayOfWeek in setOf(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY)), results)
    }

    @Test
    fun newRealNameAuthShowsTheFormOnceAndPayNeedsASignedInAdultAndAPaidOrder() {
        init()
        val payInfo = PayInfo("order-1", "Gems", 600)
        // Paying before sign-in fails first. After alice's real-name check, pressing the pay
        // dialog's positive button leaves order-1 unpaid until markPaid, and then succeeds. Bob
        // was never checked, so he gets the real-name form during pay, and a minor's id refuses
        // payment without any true or false reaching the recorder.
        sdk.pay(activity, payInfo, recorder)
        login("alice")
        sdk.newRealNameAuth(activity, userId(), recorder)
        submit("Ann", adultId)
        sdk.pay(activity, payInfo, recorder)
        submit()
        server.markPaid("order-1")
        sdk.pay(activity, payInfo, recorder)
        submit()
        login("bob")
        sdk.pay(activity, payInfo, recorder)
        submit("Bo", minorId)
        assertEquals(listOf("failed: not signed in", "signed in", true, "failed: unpaid", "ok order-1", "signed in",
                "failed: a minor may not pay"), results)
    }
}
