/*
 * Writes messages to logcat under the "Analytics" tag. Verbose and debug messages are dropped
 * unless the static debugEnabled flag is set, and when kept they are prefixed with the caller's
 * class#method:line from getCallerInfo. A message is formatted only when args are given, a cause's
 * stack trace is appended, and text of 4000 characters or more is split into pieces before
 * printing. log is synchronized on the Logger instance.
 */
package analytics.internal;

import android.text.TextUtils;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Logger {

    public static boolean debugEnabled;

    public final String tag;

    public Logger() {
        tag = "Analytics";
    }

    public final synchronized void log(int priority, Throwable cause, String message,
                                  Object... args) {
        // VERBOSE and DEBUG are the priorities at or below DEBUG; INFO and higher are always
        // written.
        if (priority <= Log.DEBUG && !debugEnabled) return;

        StringWriter sb = new StringWriter(256); // optimistic size guess

        if (priority <= Log.DEBUG) {
            String callerInfo = getCallerInfo();
            sb.append(callerInfo);
        }

        // Without args the message is used verbatim, so a % sign in it is not treated as a format
        // specifier.
        boolean noArgs = TextUtils.isEmpty(message) || args == null || args.length <= 0;

        sb.append(noArgs ? message : String.format(message, args));

        if (cause != null) {
            sb.append("\nCaused by: ");
            PrintWriter pw = new PrintWriter(sb, false);
            cause.printStackTrace(pw);
            pw.flush();
        }

        String esdDevMsg = sb.toString();

        //Android's maximum allowed log message length
        int maxLogLen = 4000;
        int length = esdDevMsg.length();
        if (length < maxLogLen) {
            // ASSERT priority goes through Log.wtf; every other priority goes through Log.println.
            if (priority == Log.ASSERT)
                Log.wtf(tag, esdDevMsg);
            else
                Log.println(priority, tag, esdDevMsg);
        } else {
            // Long text is printed line by line, and each line is cut into pieces of at most 4000
            // characters; i++ skips the newline itself. A 9000-character line prints as 4000, 4000
            // and 1000.
            for (int i = 0; i < length; ) {
                int newline = esdDevMsg.indexOf('\n', i);
                newline = newline != -1 ? newline : length;
                do {
                    int keepInto = Math.min(newline, i + maxLogLen);
                    String part = esdDevMsg.substring(i, keepInto);
                    if (priority == Log.ASSERT)
                        Log.wtf(tag, part);
                    else
                        Log.println(priority, tag, part);
                    i = keepInto;
                } while (i < newline);
                i++;
            }
        }
    }

    public final String getCallerInfo() {
        int match = 2;
        final StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        StackTraceElement caller = null;
        // Scanning starts at index 2 to pass the frames of the stack query itself, then skips
        // Logger's own frames, so the first outside frame is the caller; with no such frame the
        // prefix is empty.
        for (int i = Math.min(match, elements.length); i < elements.length; i++) {
            if (elements[i].getClassName().equals(Logger.class.getName())) continue;
            caller = elements[i];
            break;
        }
        String format = "%s#%s:%s "; // class#method:line
        return caller != null
                ? String.format(format, caller.getClassName(), caller.getMethodName(), caller.getLineNumber())
                : "";
    }

    public void error(Throwable cause, String message, Object... args) {
        log(Log.ERROR, cause, message, args);
    }

}
