package connection;

/** Stand-in for play-services' internal base of status callbacks, which SignInCallbackHolder extends (no member of it is used). */
public abstract class CallbackBase {
}
