/*
 * Coroutine exception handler that passes exceptions to the thread's uncaught-exception
 * pre-handler, and does so only on API levels 26 and 27. The pre-handler comes from a Thread
 * method named getUncaughtExceptionPreHandler, which is found by reflection on first use and
 * cached in _preHandler. When that method is missing, not public, not static, or returns no
 * UncaughtExceptionHandler, handleException returns without doing anything.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CrashHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler
{
    // Holds this until the pre-handler lookup has run, afterwards the found method or null.
    private volatile Object _preHandler;

    public CrashHandler()
    {
        super(CoroutineExceptionHandler.Key);
        // The handler itself is the "not yet looked up" marker, because null already means the
        // lookup found nothing.
        _preHandler = this;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable)
    {
        // The pre-handler is only looked up on API 26 and 27.
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28)
        {
            return;
        }
        Object obj = _preHandler;
        Method method3;
        Object obj1;
        if (obj != this)
        {
            method3 = (Method)obj;
        } else
        {
            Method method;
            Method method1;
            Method method2;
            try
            {
                // Any failure of the lookup, including a missing method, becomes null instead of
                // being propagated.
                method1 = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
            }
            catch (Throwable _ex)
            {
                method1 = null;
            }
            method2 = method1;
            if (method1 != null)
            {
                method2 = method1;
                // The method is invoked with a null receiver and no arguments, so it is used only
                // if it is both public and static.
                if (!Modifier.isPublic(method1.getModifiers()))
                {
                    method2 = null;
                }
            }
            method = method2;
            if (method2 != null)
            {
                method = method2;
                if (!Modifier.isStatic(method2.getModifiers()))
                {
                    method = null;
                }
            }
            // A null result is cached as well, so a failed lookup is not repeated for later
            // exceptions.
            _preHandler = method;
            method3 = method;
        }
        if (method3 != null)
        {
            try
            {
                // Reflection failures during the call are rethrown wrapped in RuntimeException.
                obj1 = method3.invoke(null, new Object[0]);
            }
            catch (IllegalAccessException | InvocationTargetException e)
            {
                throw new RuntimeException(e);
            }
        } else
        {
            obj1 = null;
        }
        if (obj1 instanceof java.lang.Thread.UncaughtExceptionHandler)
        {
            obj = (java.lang.Thread.UncaughtExceptionHandler)obj1;
        } else
        {
            obj = null;
        }
        // The exception is reported against the thread that is running handleException.
        if (obj != null)
        {
            ((java.lang.Thread.UncaughtExceptionHandler) (obj)).uncaughtException(Thread.currentThread(), throwable);
            return;
        } else
        {
            return;
        }
    }
}
