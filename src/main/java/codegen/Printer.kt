package codegen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.core.content.ContextCompat

/**
 * Prints the collected arguments of a view to the log each time a broadcast with the action
 * "print.<tag0>" arrives, between start and stop.
 */
abstract class Printer {
    abstract val collectArgs: List<Any?>
    abstract val tag0: String
    abstract val arguments: Any?

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(tag0, collectArgs.joinToString())
        }
    }

    fun start(context: Context) {
        // RECEIVER_NOT_EXPORTED stops other apps from reaching this receiver; ContextCompat
        // applies the flag on every API level.
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter("print.$tag0"), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    fun stop(context: Context) {
        // Android throws IllegalArgumentException if this runs without a prior start or runs twice
        // for the same context.
        context.unregisterReceiver(receiver)
    }
}
