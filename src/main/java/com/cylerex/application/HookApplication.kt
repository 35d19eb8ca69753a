/*
 * Routes context attachment and resource lookup through an ILanguageSet delegate, which may supply
 * locale-overridden Resources in place of the default ones.
 */
package com.cylerex.application

import android.app.Application
import android.content.Context
import android.content.res.Resources
import com.cylerex.application.language.AppLanguageCase
import com.cylerex.application.language.ILanguageSet

class HookApplication : Application() {
    private var mAppLanguageCase: ILanguageSet? = null

    override fun attachBaseContext(base: Context?) {
        // Runs first so the delegate can read this application's package name through the attached
        // base context.
        super.attachBaseContext(base)
        if (mAppLanguageCase == null) {
            mAppLanguageCase = AppLanguageCase()
        }
        mAppLanguageCase?.attachBaseContext(this, base)
    }

    override fun getResources(): Resources {
        mAppLanguageCase?.getResources()?.let {
            return it
        }
        return super.getResources()
    }
}
