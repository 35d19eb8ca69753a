/*
 * Overrides the app's locale from debug system properties named after the last package-name
 * segment. attachBaseContext checks the switch property once; when it reads "on", it builds
 * locale-specific Resources and registers a callback that reapplies the locale to every activity
 * before creation. getResources exposes those Resources, or null so the host falls back to its
 * defaults.
 */
package com.cylerex.application.language

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import java.lang.reflect.Method
import java.util.Locale

class AppLanguageCase : ILanguageSet {
    companion object {
        private const val TAG = "Sky-Lang"
    }

    private var mResources: Resources? = null
    /**
     * Null until attachBaseContext runs with a non-null base; then holds whether the switch
     * property equals "on".
     */
    private var openTestLangSwitch: Boolean? = null

    override fun attachBaseContext(app: Application, base: Context?) {
        if (base == null) return
        // Only evaluated once per instance
        if (openTestLangSwitch != null) return
        val key = app.toKey()
        Log.v(TAG, "key is $key")
        // For package com.example.demo the key is demo, so this reads debug.demo.lang.switch; any
        // value other than "on", including the "off" default, disables the override.
        openTestLangSwitch = ("on" == getSystemProperty("debug.$key.lang.switch", "off"))
        Log.v(TAG, "openTestLangSwitch is $openTestLangSwitch")
        if (openTestLangSwitch == null) return
        if (openTestLangSwitch == false) return
        // Stays null when neither language nor country is set, in which case getResources returns
        // null but the callback is still registered.
        mResources = create(base)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Properties are re-read for every activity, so a changed language or country
                // applies to activities created afterwards; the callback does nothing if both are
                // empty or mResources was never built.
                val configuration = getConfiguration(key) ?: return
                mResources ?: return
                mResources?.apply {
                    activity.resources.updateConfiguration(configuration, displayMetrics)
                }
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }
        })
    }

    override fun getResources(): Resources? {
        openTestLangSwitch ?: return null
        if (openTestLangSwitch == true && mResources != null) {
            return mResources
        }
        return null
    }

    private fun create(base: Context): Resources? {
        val configuration = getConfiguration(base.toKey()) ?: return null
        return base.createConfigurationContext(configuration).resources
    }

    private fun getConfiguration(key: String): Configuration? {
        var lang = getSystemProperty("debug.$key.lang.language", "")
        var cty = getSystemProperty("debug.$key.lang.country", "")
        if ("null" == lang) lang = ""
        if ("null" == cty) cty = ""
        if (TextUtils.isEmpty(lang) && TextUtils.isEmpty(cty)) return null
        val locale = Locale(lang, cty)
        // Also changes the process-wide default locale on each call.
        Locale.setDefault(locale)
        Log.v(TAG, "$key lang:${locale.displayName}")
        val config = Configuration()
        config.setLocale(locale)
        return config
    }

    // Reads a system property through the hidden android.os.SystemProperties API
    private fun getSystemProperty(key: String, defValue: String): String {
        try {
            val clz = Class.forName("android.os.SystemProperties")
            val get: Method = clz.getMethod("get", String::class.java, String::class.java)
            return get.invoke(clz, key, defValue) as String
        } catch (e: Exception) {
        }
        return defValue
    }
}
