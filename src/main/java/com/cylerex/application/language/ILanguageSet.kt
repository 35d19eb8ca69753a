/*
 * Contract HookApplication delegates to; a null getResources result tells it to use its own
 * resources.
 */
package com.cylerex.application.language

import android.app.Application
import android.content.Context
import android.content.res.Resources

interface ILanguageSet {
    fun attachBaseContext(app: Application, base: Context?)
    fun getResources(): Resources?
}
