/*
 * Exercises the ad core against a loopback HTTP server that records each request's path and query
 * and answers 404 for /missing and 200 otherwise. Before every test ATSDK.init runs with a fresh
 * activity, and the server is stopped after it. The helpers build a k from a mode, a delay and the
 * c and d fields, wrap it in an event, build a notice with a = req and b = show, and drain the
 * main looper so posted work has run before the asserts.
 */
package com.anythink.basead.a

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import com.anythink.basead.a.a.a
import com.anythink.core.api.ATSDK
import com.anythink.core.api.IExHandler
import com.anythink.core.common.b.j
import com.anythink.core.common.e.*
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class AdCoreTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The server's own thread fills this queue, so tests read it with poll and a five-second limit
     * rather than assuming a request has already arrived.
     */
    private val requests = LinkedBlockingQueue<String>()
    /**
     * Port 0 takes any free port on loopback, and host reads back the port actually bound, so
     * every URL the tests build points at this server.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            requests.add(exchange.requestURI.toString())
            // The length 3 matches the body written below for both statuses, so a 404 still
            // carries a body, and only the status marks the download failure.
            exchange.sendResponseHeaders(if (exchange.requestURI.path == "/missing") 404 else 200, 3)
            exchange.responseBody.use { it.write("png".toByteArray()) }
        }
        start()
    }
    private val host = "http://127.0.0.1:${server.address.port}"

    @Before
    fun init() = ATSDK.init(Robolectric.buildActivity(Activity::class.java).setup().get(), "app-id", "app-key")

    @After
    fun stop() = server.stop(0)

    private fun config(mode: Int, delay: Long, c: Int = 0, d: Int = 0) =
            k().apply { a = mode; b = delay; this.c = c; this.d = d }

    /**
     * Inside this class, j names the imported core class from common.b, so the event class of the
     * same name has to be written out in full.
     */
    private fun event(j: Int, config: k) = com.anythink.core.common.e.j().apply { this.j = j; l = config }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun notice() = com.anythink.basead.c.h().apply { a = "req"; b = "show" }

    @Test
    fun initMakesTheApplicationTheCoreContext() {
        assertSame(app, j.a().e())
        assertEquals("app-id", j.a().p())
    }

    @Test
    fun impressionIsReportedOnceAfterTheDelayAndWaitsWhileTheActivityIsPaused() {
        val controller = Robolectric.buildActivity(Activity::class.java).create()
        val view = View(controller.get()).also { controller.get().setContentView(it) }
        var reports = 0
        val check = a_2(view, event(0, config(2, 100))) { reports++ }
        controller.start().resume().visible()
        check.a()
        // Pausing comes before any time passes, so the 300 ms spent paused must bring no report.
        // After resume, the 500 ms is well past the 100 ms delay, and exactly one report is
        // expected.
        controller.pause()
        Thread.sleep(300)
        idle()
        assertEquals(0, reports)
        controller.resume()
        Thread.sleep(500)
        idle()
        assertEquals(1, reports)
        check.b()
    }

    @Test
    fun impressionOnCIsReportedOnlyInMode3AndNeverWhenTheEventsJIs2() {
        val view = View(app)
        var reports = 0
        // Only the first call has both event j 0 and mode 3. Event j 2 with mode 3, and j 0 with
        // mode 2, are each expected to report nothing, so the total is 1.
        a_2(view, event(0, config(3, 0))) { reports++ }.c()
        a_2(view, event(2, config(3, 0))) { reports++ }.c()
        a_2(view, event(0, config(2, 0))) { reports++ }.c()
        idle()
        assertEquals(1, reports)
    }

    @Test
    fun clickGoesToTheRegisteredHandlerWhoseRunnableRecordsTheXOffer() {
        val offer = x().apply { a = "offer-1" }
        val click = com.anythink.basead.c.d().apply { c = "$host/click" }
        j.a().a(null as IExHandler?)
        assertFalse(b.a(app, null, offer, click, "show-1", null))
        var clickUrl: String? = null
        // The fake handler keeps the URL it is given and runs the runnable at once. That run is
        // what should place the offer into h.a(app).b under its a.
        j.a().a(IExHandler { _, _, _, _, url, onClicked, _ -> clickUrl = url; onClicked.run() })
        assertTrue(b.a(app, null, offer, click, "show-1", null))
        assertEquals("$host/click", clickUrl)
        assertSame(offer, h.a(app).b["offer-1"])
    }

    @Test
    fun offerOpensItsDeepLinkElseItsClickUrlAndIsFalseWithNeither() {
        // With checkActivities on, Robolectric throws when no activity resolves an intent, so only
        // the two URLs registered below can open.
        shadowOf(app).checkActivities(true)
        for (url in listOf("game://open", "$host/click")) {
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)), ResolveInfo())
        }
        assertTrue(b.a(app, x().apply { b = "game://open"; c = "$host/click" }))
        assertEquals("game://open", shadowOf(app).nextStartedActivity.dataString)
        assertTrue(b.a(app, x().apply { b = "other://open"; c = "$host/click" }))
        assertEquals("$host/click", shadowOf(app).nextStartedActivity.dataString)
        assertFalse(b.a(app, x()))
    }

    @Test
    fun trackingSendsAQOffersUrlsWithItsLossNoticeOnType8AndAnXOffersUrls() {
        ATSDK.setNetworkLogDebug(true)
        val offer = q().apply { d = config(2, 0, c = 1); n = "$host/loss"; e[8] = listOf("$host/track") }
        b.a(8, offer, notice())
        // Type 8 on this q should send its loss URL with c = 1 and its tracking URL with the
        // notice. The two may arrive in either order, hence the comparison as sets.
        assertEquals(setOf("/loss?a=req&c=1", "/track?a=req&b=show"), setOf(requests.poll(5, SECONDS), requests.poll(5, SECONDS)))
        b.a(1, x().apply { e[1] = listOf("$host/x") }, notice())
        assertEquals("/x?a=req&b=show", requests.poll(5, SECONDS))
        assertTrue(ShadowLog.getLogsForTag("anythink").any { it.msg.startsWith("GET $host/track") })
    }

    @Test
    fun typeSwitchReadsCForTypes1To5And8AndDForType9() {
        // With c = 1 and d = 0, types 1 to 5 and 8 read c and pass, type 9 reads d and fails, and
        // type 6 fails either way.
        val config = config(0, 0, c = 1)
        assertTrue(listOf(1, 2, 3, 4, 5, 8).all { b.a(it, config) })
        assertFalse(b.a(9, config) || b.a(6, config))
        assertTrue(b.a(9, config(0, 0, d = 1)))
    }

    @Test
    fun installedPackageCheckKnowsOnlyInstalledPackages() {
        assertTrue(b.a(app, app.packageName))
        assertFalse(b.a(app, "com.example.unknown"))
        assertFalse(b.a(app, ""))
    }

    @Test
    fun downloadCachesTheResourceAtItsPathSoTheOfferIsReadyAndReportsA404() {
        // The resource URL goes into the offer's g list, and f.a(offer, s()) is expected to be
        // false until that URL has been downloaded.
        val offer = q().apply { g.add("$host/res.png") }
        val results = LinkedBlockingQueue<String>()
        val listener = object : a.a_2 {
            override fun a(url: String) { results.add("done") }
            override fun a(url: String, error: String) { results.add(error) }
        }
        assertFalse(f.a(offer, s()))
        f.a("$host/res.png", offer, s(), listener)
        assertEquals("done", results.poll(5, SECONDS))
        assertTrue(f.a(offer, s()))
        assertEquals("png", f.a("$host/res.png").use { it.readBytes().decodeToString() })
        f.a("$host/missing", offer, s(), listener)
        assertEquals("HTTP 404", results.poll(5, SECONDS))
    }
}
