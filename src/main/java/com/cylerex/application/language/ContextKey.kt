package com.cylerex.application.language

import android.content.Context

// Last segment of the package name
internal fun Context.toKey() = packageName.split(".").run {
    // For example, com.example.demo gives demo, and a name without dots is returned whole.
    if (isNotEmpty()) {
        last()
    } else {
        packageName
    }
}
