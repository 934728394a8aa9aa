/*
 * Runnable that carries one of two jobs in four untyped fields, chosen by kind. Kind 0 finishes a
 * ServiceCall: it reads the HTTP response, optionally converts it, and sends the result, any error
 * and a completion notice through the call's scheduler. Any other kind hands an event to a
 * transport backend looked up by the context's backend name and reports the outcome to a SendTask.
 * The constructor only stores its arguments, so each field's runtime type must match what run
 * casts it to for the given kind.
 */
package app.network;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import com.valtavo.bee.network.model.DataNoWrapper;

import net.ResultDispatcher;

import app.api.ApiException;
import app.api.Callback;
import net.Converter;
import net.ErrorTask;
import net.HttpRequest;
import net.Scheduler;

import java.lang.reflect.Type;

import kotlin.Unit;

import scheduling.EventScheduler;
import scheduling.SendTask;

import app.api.ResponseReader;

public final class CallbackTask implements Runnable {
    public final Object target;
    public final Object callback;
    public final Object future;
    public final Object returnType;
    /**
     * 0 selects the ServiceCall path; every other value selects the event-scheduling path.
     */
    public final int kind;

    @Override
    public final void run() {
        if (kind == 0) {
            ServiceCall<?> call = (ServiceCall<?>) target;
            Callback<ApiException> callback = (Callback<ApiException>) this.callback;
            HttpRequest future = (HttpRequest) this.future;
            Type returnType = (Type) this.returnType;
            // Dispatched before the response is read, so this step happens even when reading later
            // throws.
            ResultDispatcher.dispatch(call.scheduler, null, Unit.INSTANCE, callback);
            try {
                // Reading runs on whatever thread executes this task; ServiceCall.enqueue submits
                // it to its taskExecutor.
                Object dataWrapper = ResponseReader.invoke(future, returnType, new Object[]{null});
                Converter converter = call.converter;
                if (converter != null) {
                    Object convert = converter.convert(dataWrapper);
                    // A null conversion result keeps the unconverted value instead of passing null
                    // on.
                    dataWrapper = convert == null ? dataWrapper : convert;
                }
                ResultDispatcher.dispatchResult(call.scheduler, call.successCallback, dataWrapper, call.errorCallback, callback);
            } catch (Throwable e) {
                // Any throwable is sent to both errorCallback and callback through the scheduler.
                // The finally block still notifies completeCallback if scheduling that error
                // fails. The return prevents a second notification below.
                try {
                    Scheduler scheduler = call.scheduler;
                    Callback[] callbacks = {call.errorCallback, callback};
                    scheduler.execute(new ErrorTask(0, e, callbacks));
                } finally {
                    ResultDispatcher.dispatch(call.scheduler, call.completeCallback, Unit.INSTANCE, callback);
                }
                return;
            }
            // Reached only on success; the error path notifies completeCallback in its finally
            // block instead, so each run notifies it once.
            ResultDispatcher.dispatch(call.scheduler, call.completeCallback, Unit.INSTANCE, callback);
        } else {
            EventScheduler eventScheduler = (EventScheduler) target;
            TransportContext context = (TransportContext) callback;
            SendTask sendTask = (SendTask) future;
            EventInternal event = (EventInternal) returnType;
            try {
                // An unknown backend name is not thrown; it is logged and handed to sendTask as an
                // IllegalArgumentException.
                TransportBackend transportBackend = eventScheduler.backends.get(context.getBackendName());
                Exception invalidArgument = null;
                if (transportBackend == null) {
                    String format = String.format("Transport backend '%s' is not registered", context.getBackendName());
                    EventScheduler.logger.warning(format);
                    invalidArgument = new IllegalArgumentException(format);
                } else {
                    EventInternal decorated = transportBackend.decorate(event);
                    // The decorated event goes out on a new SendTask through the executor;
                    // sendTask is completed with null right after queuing, before that send runs.
                    eventScheduler.executor.execute(new SendTask(eventScheduler, context, decorated, 0));
                }
                sendTask.complete(invalidArgument);
            } catch (Exception e2) {
                // Failures in lookup, decoration or queuing are logged and passed to sendTask, so
                // it still gets a completion.
                EventScheduler.logger.warning("Error scheduling event " + e2.getMessage());
                sendTask.complete(e2);
            }
        }
    }

    public CallbackTask(Object target, Object callback, Object future, Object returnType, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.future = future;
        this.returnType = returnType;
    }
}
