/*
 * Writes to Android's log under a fixed tag. It joins message parts with spaces, puts the class,
 * method and line of a stack frame in front, and appends the stack trace of a trailing Throwable.
 * DEBUG messages are dropped. Messages of 4000 characters or more are written as several entries,
 * split at line breaks and cut into pieces of at most 4000 characters.
 */
package app.store;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {
    public final String tag;
    public final String prefix;

    public Logger(String tag) {
        this.tag = tag;
        this.prefix = null;
    }

    /**
     * Synchronized, so the pieces of one long message are not interleaved with those of another
     * call on the same Logger instance.
     */
    public final synchronized void log(int level, Object... parts)
    {
        // DEBUG returns before any work is done, so a debug call costs only building the array of
        // parts.
        if (level == Log.DEBUG) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        Throwable error = null;

        boolean first = true;
        for (int i = 0, length = parts.length; i < length; i++) {
            Object part = parts[i];
            // Only a Throwable in last place is treated as the error; one anywhere else is printed
            // with toString like any other part.
            if (i == length - 1 && (part instanceof Throwable)) {
                error = (Throwable) part;
                break;
            }
            if (!first) {
                sb.append(" ");
            }
            sb.append(part == null ? "(null)" : part.toString());
            first = false;
        }

        StringWriter message = new StringWriter(256);

        if (prefix != null) {
            message.append("[");
            message.append(prefix);
            message.append("] ");
        }

        // The frame at index 4 is shown as the caller; a stack of five frames or fewer gets no
        // caller text.
        StackTraceElement[] stacktrace = Thread.currentThread().getStackTrace();
        if (stacktrace.length > 4) {
            StackTraceElement caller = stacktrace[4];
            String className = caller.getClassName();
            String methodName = caller.getMethodName();
            Integer lineNumber = caller.getLineNumber();
            message
                    .append("(")
                    .append(className == null ? "null" : className)
                    .append("#")
                    .append(methodName == null ? "null" : methodName)
                    .append(":")
                    .append(lineNumber.toString())
                    .append(") ");
        }

        message.append(sb.toString());

        if (error != null) {
            message.append("\nCaused by: ");
            // Writes the full trace, including its causes, into the same StringWriter after the
            // text.
            PrintWriter writer = new PrintWriter(message, false);
            error.printStackTrace(writer);
            writer.flush();
        }

        String msgStr = message.toString();
        // Below 4000 characters the message goes out as one entry. ASSERT goes through Log.wtf and
        // every other level through println.
        if (msgStr.length() < 4000) {
            if (level == Log.ASSERT) {
                android.util.Log.wtf(tag, msgStr);
            } else {
                android.util.Log.println(level, tag, msgStr);
            }
            return;
        }

        // long messages are split at line breaks into chunks of at most 4000 characters
        int endIndex;
        int maxIndex = msgStr.length();
        int newStart;
        for (int start = 0; start < maxIndex; start = newStart) {
            // 10 is the newline character. Each line is written on its own, and the newline itself
            // is not written.
            newStart = msgStr.indexOf(10, start);
            endIndex = newStart == -1 ? maxIndex : newStart;

            while (true) {
                // Worked example: a 9000-character line with no newline prints 0–4000, 4000–8000
                // and 8000–9000, then newStart becomes 9001 and the loop ends. An empty line
                // between two newlines prints an empty entry.
                int startIndex = Math.min(endIndex, start + 4000);
                String substr = msgStr.substring(start, startIndex);
                if (level == Log.ASSERT) {
                    android.util.Log.wtf(tag, substr);
                } else {
                    android.util.Log.println(level, tag, substr);
                }
                if (startIndex >= endIndex) {
                    newStart = endIndex + 1;
                    break;
                }
                start = startIndex;
            }
        }
    }
}
