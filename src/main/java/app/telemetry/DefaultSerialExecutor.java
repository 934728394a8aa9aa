/*
 * A SerialTaskQueue with no parent and its inline flag set, whose submit and enqueue just delegate
 * to the superclass but are made final.
 */
package app.telemetry;

import java.util.concurrent.Future;

public class DefaultSerialExecutor extends SerialTaskQueue {
  public DefaultSerialExecutor() {
    super( null, true);
  }

  @Override
  public final Future<Void> submit(Runnable runnable) {
    return super.submit(runnable);
  }

  @Override
  public final void enqueue(SessionTask sessionTask) {
    super.enqueue(sessionTask);
  }
}
