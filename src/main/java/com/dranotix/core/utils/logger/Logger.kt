package com.dranotix.core.utils.logger

import android.util.Log

/**
 * Base for log sinks. Every level method funnels through prepareLog, so subclasses implement only
 * log and may override isLoggable.
 */
abstract class Logger {

    open fun v(tag: String?, message: String) {
        prepareLog(Log.VERBOSE, tag, message, null)
    }

    open fun v(tag: String?, message: String?, throwable: Throwable?) {
        prepareLog(Log.VERBOSE, tag, message, throwable)
    }

    open fun d(tag: String?, message: String) {
        prepareLog(Log.DEBUG, tag, message, null)
    }

    open fun d(tag: String?, message: String?, throwable: Throwable?) {
        prepareLog(Log.DEBUG, tag, message, throwable)
    }

    open fun i(tag: String?, message: String) {
        prepareLog(Log.INFO, tag, message, null)
    }

    open fun i(tag: String?, message: String?, throwable: Throwable?) {
        prepareLog(Log.INFO, tag, message, throwable)
    }

    open fun w(tag: String?, message: String) {
        prepareLog(Log.WARN, tag, message, null)
    }

    open fun w(tag: String?, message: String?, throwable: Throwable?) {
        prepareLog(Log.WARN, tag, message, throwable)
    }

    open fun w(tag: String?, throwable: Throwable?) {
        prepareLog(Log.WARN, tag, null, throwable)
    }

    open fun e(tag: String?, message: String) {
        prepareLog(Log.ERROR, tag, message, null)
    }

    open fun e(tag: String?, message: String?, throwable: Throwable?) {
        prepareLog(Log.ERROR, tag, message, throwable)
    }

    open fun wtf(tag: String?, message: String?) {
        prepareLog(Log.ASSERT, tag, message, null)
    }

    open fun wtf(tag: String?, message: String?, throwable: Throwable?) {
        prepareLog(Log.ASSERT, tag, message, throwable)
    }

    open fun wtf(tag: String?, throwable: Throwable) {
        prepareLog(Log.ASSERT, tag, null, throwable)
    }

    private fun prepareLog(priority: Int, tag: String?, message: String?, throwable: Throwable?) {
        // The filter runs first, so a rejected call never builds a stack trace string.
        if (!isLoggable(tag, priority)) {
            return
        }

        // Nothing to log without a message or a throwable.
        if (message.isNullOrEmpty() && throwable == null) {
            return
        }
        // With no message, the stack trace alone is logged. With both, the trace follows the
        // message on a new line, e.g. "failed\n<trace>".
        var logValue = message
        if (logValue.isNullOrEmpty()) {
            logValue = Log.getStackTraceString(throwable)
        } else {
            if (throwable != null) {
                logValue += "\n" + Log.getStackTraceString(throwable)
            }
        }
        // The early return above ensures logValue is non-null here, because either the message is
        // non-empty or the throwable is non-null.
        log(priority, tag, logValue!!, throwable)
    }

    /**
     * Return whether a message at `priority` should be logged.
     */
    protected open fun isLoggable(tag: String?, priority: Int): Boolean {
        // By default every tag and level passes. Override to filter.
        return true
    }

    /**
     * Write a log message to its destination. Called for all level-specific methods by default.
     *
     * @param priority Log level. See [Log] for constants.
     * @param tag Log tag. May be `null`.
     * @param message Formatted log message. May not be `null`.
     * @param throwable Accompanying exceptions. May be `null`.
     */
    protected abstract fun log(priority: Int, tag: String?, message: String, throwable: Throwable?)
}
