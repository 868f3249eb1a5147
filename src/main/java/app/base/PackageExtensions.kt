/*
 * Helpers that read optional Bundle values and query the package manager for activities matching
 * an Intent, choosing the call that suits the API level.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.Bundle

/**
 * Returns [Bundle.getBoolean] if the key exists, otherwise null.
 */
fun Bundle.getBooleanOrNull(key: String): Boolean? = if (containsKey(key)) getBoolean(key) else null

/**
 * Returns [Bundle.getInt] if the key exists, otherwise null.
 */
fun Bundle.getIntOrNull(key: String): Int? = if (containsKey(key)) getInt(key) else null

/**
 * From API 33 the int flags are widened into ResolveInfoFlags, while older releases take the int
 * directly, so callers pass the same flag bits either way.
 */
fun Context.queryActivities(intent: Intent, flags: Int): MutableList<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
    packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(flags.toLong())) else packageManager.queryIntentActivities(intent, flags)

/**
 * Returns null when no activity resolves the intent.
 */
fun Context.resolveActivityCompat(intent: Intent, flags: Int): ResolveInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
    packageManager.resolveActivity(intent, PackageManager.ResolveInfoFlags.of(flags.toLong())) else packageManager.resolveActivity(intent, flags)
