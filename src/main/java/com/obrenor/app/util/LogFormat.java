package com.obrenor.app.util;

import android.util.Log;

/**
 * Writes the messages of {@link Logger} and {@link Logger2} to the Android log: each "{}" of the
 * message takes the next argument in turn; a Throwable left over after the placeholders is
 * logged with its stack trace.
 */
final class LogFormat {

    private LogFormat() {
    }

    static void write(int priority, String tag, String message, Object... args) {
        String text = String.valueOf(message);
        Throwable throwable = null;
        if (args != null && args.length > 0) {
            StringBuilder out = new StringBuilder();
            int from = 0;
            int used = 0;
            int at;
            while (used < args.length && (at = text.indexOf("{}", from)) >= 0) {
                out.append(text, from, at).append(args[used++]);
                from = at + 2;
            }
            out.append(text.substring(from));
            text = out.toString();
            if (used < args.length && args[args.length - 1] instanceof Throwable) {
                throwable = (Throwable) args[args.length - 1];
            }
        }
        if (throwable != null) {
            text = text + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, tag, text);
    }
}
