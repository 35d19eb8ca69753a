/*
 * Checks that an activity takes the language property's value at the time the activity is built.
 * The class setup starts with fr, and this test switches to de first. The activity's locale and
 * the platform cancel string must then both be German.
 */
package com.cylerex.application

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class ActivityLanguageTest {
    companion object {
        // Set before Robolectric starts HookApplication from the manifest.
        @BeforeClass
        @JvmStatic
        fun switchOn() {
            ShadowSystemProperties.override("debug.application.lang.switch", "on")
            ShadowSystemProperties.override("debug.application.lang.language", "fr")
        }
    }

    @Test
    fun activityCreatedLaterFollowsThePropertiesAsTheyAreThen() {
        // This overrides the fr set in class setup. A de result therefore shows that the property
        // is read when the activity is built, not when the application starts.
        ShadowSystemProperties.override("debug.application.lang.language", "de")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals("de", activity.resources.configuration.locales[0].language)
        assertEquals("Abbrechen", activity.getString(android.R.string.cancel))
    }
}
