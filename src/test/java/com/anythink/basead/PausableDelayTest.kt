/*
 * Runs d_2 under Robolectric's settable clock and main looper. The first test expects that calling
 * a, moving the clock 400 ms into a 1000 ms delay and calling b leaves field a null and field c at
 * 600. The second expects that after c, a later a still leaves field a null and the action never
 * runs, even after real time passes and the looper is idled.
 */
package com.anythink.basead

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PausableDelayTest {

    @Test
    fun pauseKeepsOnlyTheRestOfTheDelay() {
        val delay = d_2(1000) {}
        delay.a()
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        delay.b()
        assertNull(delay.a)
        assertEquals(600, delay.c)
    }

    @Test
    fun neverFiresAfterStop() {
        var fired = 0
        val delay = d_2(0) { fired++ }
        delay.a()
        delay.c()
        delay.a()
        assertNull(delay.a)
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, fired)
    }
}
