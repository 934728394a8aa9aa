package settings;

import android.app.Application;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * App globals: the Application and its config (set by BeeApp at start), the app-wide coroutine
 * scope, and the device's language, country and screen height.
 */
public final class LanguageSettings implements CoroutineScope {
    public static final LanguageSettings INSTANCE = new LanguageSettings();

    public static Application application;
    public static ChannelConfig config;
    public static final Map<Object, Object> registry = new HashMap<>();
    /**
     * Read once, on first use. A later change of the default locale is not seen here, unlike
     * getLanguage().
     */
    public static final Lazy<String> country = LazyKt.lazy(() -> Locale.getDefault().getCountry());
    /**
     * Needs application to be set before first use, or reading it throws NullPointerException.
     */
    public static final Lazy<Integer> screenHeight =
            LazyKt.lazy(() -> application.getResources().getDisplayMetrics().heightPixels);

    /** The scope of the running app: a new one for each Application that starts (BeeApp ends it). */
    private CoroutineContext coroutineContext;
    private Application scopeOwner;

    private LanguageSettings() {
    }

    public static Application application() {
        return application;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getString(int id) {
        return application.getString(id);
    }


    @Override
    public synchronized CoroutineContext getCoroutineContext() {
        // A new SupervisorJob whenever the Application differs, so one app's ended scope is never
        // reused by the next. A failing child does not cancel its siblings.
        if (coroutineContext == null || scopeOwner != application) {
            coroutineContext = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO());
            scopeOwner = application;
        }
        return coroutineContext;
    }
}
