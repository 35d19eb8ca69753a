package com.cylerex.application

import android.app.Activity
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemProperties

// The start: copies the -D values into Android's system properties, as `adb shell setprop` does on
// a device, then Robolectric starts HookApplication from the manifest and an activity is built.
@RunWith(RobolectricTestRunner::class)
class LanguageSwitchExample {
    companion object {
        @BeforeClass
        @JvmStatic
        fun setProperties() {
            for (name in listOf("switch", "language", "country")) {
                val key = "debug.application.lang.$name"
                System.getProperty(key)?.let { ShadowSystemProperties.override(key, it) }
            }
        }
    }

    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        println(activity.resources.configuration.locales[0].toLanguageTag())
        println(activity.getString(android.R.string.cancel))
    }
}
