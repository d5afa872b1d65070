/*
 * Sends every logging call on to a set of registered Logger instances through the TMLog companion
 * object, which is itself a Logger, so callers can log through TMLog directly. Loggers are added
 * and removed under a lock on the backing list. Each change publishes a new array snapshot in a
 * volatile field. The level methods loop over that snapshot without taking the lock, so a call
 * that overlaps an add or remove sees either the whole old set or the whole new one. Because every
 * public level method is overridden to delegate, each registered logger applies its own isLoggable
 * check and formatting.
 */
package com.dranotix.core.utils.logger

/**
 * You can provides any number of [loggers][Logger]. They receive all the logging calls
 * done into [TMLog].
 */
interface TMLog {

    companion object CompositeLogger : Logger() {

        /**
         * Changed only inside synchronized blocks on this list, in addLogger and removeLogger.
         */
        private val loggers = ArrayList<Logger>()

        @Volatile
        private var loggerArray = emptyArray<Logger>()

        /**
         * Each override forwards the same overload to every logger in the snapshot, in the order
         * the loggers were added.
         */
        override fun v(tag: String?, message: String) {
            for (logger in loggerArray) {
                logger.v(tag, message)
            }
        }

        override fun v(tag: String?, message: String?, throwable: Throwable?) {
            for (logger in loggerArray) {
                logger.v(tag, message, throwable)
            }
        }

        override fun d(tag: String?, message: String) {
            for (logger in loggerArray) {
                logger.d(tag, message)
            }
        }

        override fun d(tag: String?, message: String?, throwable: Throwable?) {
            for (logger in loggerArray) {
                logger.d(tag, message, throwable)
            }
        }

        override fun i(tag: String?, message: String) {
            for (logger in loggerArray) {
                logger.i(tag, message)
            }
        }

        override fun i(tag: String?, message: String?, throwable: Throwable?) {
            for (logger in loggerArray) {
                logger.i(tag, message, throwable)
            }
        }

        override fun w(tag: String?, message: String) {
            for (logger in loggerArray) {
                logger.w(tag, message)
            }
        }

        override fun w(tag: String?, message: String?, throwable: Throwable?) {
            for (logger in loggerArray) {
                logger.w(tag, message, throwable)
            }
        }

        /**
         * A null message is passed on, so the receiving logger's prepareLog logs the stack trace
         * on its own.
         */
        override fun w(tag: String?, throwable: Throwable?) {
            for (logger in loggerArray) {
                logger.w(tag, throwable)
            }
        }

        override fun e(tag: String?, message: String) {
            for (logger in loggerArray) {
                logger.e(tag, message)
            }
        }

        override fun e(tag: String?, message: String?, throwable: Throwable?) {
            for (logger in loggerArray) {
                logger.e(tag, message, throwable)
            }
        }

        override fun wtf(tag: String?, message: String?) {
            for (logger in loggerArray) {
                logger.wtf(tag, message)
            }
        }

        override fun wtf(tag: String?, message: String?, throwable: Throwable?) {
            for (logger in loggerArray) {
                logger.wtf(tag, message, throwable)
            }
        }

        override fun wtf(tag: String?, throwable: Throwable) {
            for (logger in loggerArray) {
                logger.wtf(tag, throwable)
            }
        }

        /**
         * Never reached, because prepareLog is its only caller and every public method that
         * reaches prepareLog is overridden above.
         */
        override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
            throw AssertionError()
        }

        /**
         * Add a new logger
         */
        fun addLogger(logger: Logger) {
            // Holding the lock across the add and the snapshot keeps two concurrent adds from
            // losing one.
            synchronized(loggers) {
                loggers.add(logger)
                loggerArray = loggers.toTypedArray()
            }
        }

        /**
         * Remove a logger
         */
        fun removeLogger(logger: Logger) {
            synchronized(loggers) {
                // Removes only the first equal entry. A logger added twice receives each call
                // twice until it is removed twice.
                loggers.remove(logger)
                // A new array is built, so a loop already running over the old snapshot finishes
                // undisturbed.
                loggerArray = loggers.toTypedArray()
            }
        }
    }
}
