/*
 * Each background call starts a new thread, while main-thread work runs immediately when already
 * on the main thread and is otherwise posted to the main looper's queue.
 */
package app.mireria.core.utils

import android.os.Handler
import android.os.Looper

object ThreadUtils
{
    fun performOnBackground( runnable: Runnable )
    {
        object : Thread()
        {
            override fun run()
            {
                runnable.run()
            }
        }.start()
    }

    fun performOnMain( runnable: Runnable )
    {
        if (isMainThread())
            runnable.run()
        else
            Handler(Looper.getMainLooper()).post(runnable)
    }

    private fun isMainThread(): Boolean =
        Looper.getMainLooper().thread === Thread.currentThread()
}
