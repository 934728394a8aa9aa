package connection;

/** Stand-in for play-services' internal status-callback base (origin unknown). */
public abstract class CallbackBase {
}
