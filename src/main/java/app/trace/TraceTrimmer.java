/*
 * Contract for one trimming strategy: it takes a stack trace and returns it, possibly shortened.
 */
package app.trace;

public interface TraceTrimmer {
    StackTraceElement[]trim(StackTraceElement[]stackTrace);
}
