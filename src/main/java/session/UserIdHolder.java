package session;

/**
 * Marks the holder of the current user's id (AccountManager, whose static getUserId() gives the
 * current account's token).
 */
public interface UserIdHolder {
}
