package app.installations;

import f4.i_2;

/**
 * Each call returns an i_2 that wraps its result, not the value itself.
 */
public interface InstallationIdClient {
    /**
     * Returns a task that resolves to the ID of this installation.
     */
    i_2<String> getId();

    /**
     * Returns a task that resolves to an auth token for this installation.
     *
     * @param forceRefresh whether a new token is requested
     */
    i_2<com.google.firebase.installations.g_2> getAuthToken(boolean forceRefresh);
}
