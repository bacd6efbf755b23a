package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Constructor
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.android.HandlerDispatcher

/** A helper method to obtain a [Handler] instance.
 * When [invokeImmediately] is set, this uses reflection to create a [Handler] to the provided [mainLooper] which supports executing messages asynchronously (if possible).
 *
 * @param mainLooper The main looper.
 * @param invokeImmediately Whether the created [Handler] should execute messages asynchronously.
 */
private fun createHandler(mainLooper: Looper, invokeImmediately: Boolean): Handler {
    return when {
        // Versions Pie+ have the necessary method to create a [Handler] instance which supports executing messages asynchronously.
        invokeImmediately && Build.VERSION.SDK_INT >= 28 -> Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, mainLooper) as Handler
        // We're on an older platform version, so we use the hidden async constructor if it exists.
        invokeImmediately -> {
            val constructor: Constructor<Handler> = try {
                // The third parameter is a primitive boolean, so the lookup must use
                // javaPrimitiveType; the boxed Boolean class would not match.
                Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
            } catch (e: NoSuchMethodException) {
                // Hidden constructor absent. Fall back to non-async constructor.
                return Handler(mainLooper)
            }
            // Null callback; true makes the handler's messages asynchronous.
            constructor.newInstance(mainLooper, null, true)
        }
        else -> Handler(mainLooper)
    }
}

/**
 * Any reflection or construction failure yields null instead of failing initialization; the
 * dispatcher is created with no name and invokeImmediately false.
 */
private val handlerHolder: HandlerDispatcher? = runCatching { createHandler(Looper.getMainLooper(), true).asCoroutineDispatcher() }.getOrElse { null }
