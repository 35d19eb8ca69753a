/*
 * Creates fresh HookApplication instances under chosen debug.application.lang properties and
 * checks the resources each one exposes. start sets all three properties before attaching, so each
 * instance sees only its own call's values. The tests then compare the locale, a translated
 * platform string and the JVM default locale, or check that the base resources come back
 * untouched.
 */
package com.cylerex.application

import android.app.Application
import android.content.Context
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemProperties
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class LanguageSwitchTest {
    private val base: Context = RuntimeEnvironment.getApplication().baseContext

    // A new HookApplication attached to a base context, as ActivityThread does for a new process.
    private fun start(switch: String, language: String, country: String): HookApplication {
        ShadowSystemProperties.override("debug.application.lang.switch", switch)
        ShadowSystemProperties.override("debug.application.lang.language", language)
        ShadowSystemProperties.override("debug.application.lang.country", country)
        val app = HookApplication()
        // Calls the framework's attach by reflection. This gives the new application its base
        // context, which is where its resources come from.
        ReflectionHelpers.callInstanceMethod<Any>(
            Application::class.java, app, "attach", ClassParameter.from(Context::class.java, base)
        )
        return app
    }

    @Test
    fun switchOnGivesTheAppResourcesInThatLocale() {
        val resources = start("on", "fr", "CA").resources
        assertEquals(Locale("fr", "CA"), resources.configuration.locales[0])
        assertEquals("Annuler", resources.getString(android.R.string.cancel))
        assertEquals(Locale("fr", "CA"), Locale.getDefault())
    }

    @Test
    fun nothingIsOverriddenUnlessSwitchIsExactlyOnAndALocaleIsSet() {
        // A switch of ON instead of on, or a language given as the text null with an empty
        // country, must leave the base context's own Resources object in place.
        assertSame(base.resources, start("ON", "fr", "CA").resources)
        assertSame(base.resources, start("on", "null", "").resources)
    }
}
