// Stand-in for the HTTP library's scheduler (the library is not served).
package net;

public interface Scheduler {
    void execute(Runnable task);
}
