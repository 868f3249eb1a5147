/*
 * Contract for a tagged sync source whose flow yields a String through a Play services Task, with
 * listener registration.
 */
package app.sync5;

import com.google.android.gms.tasks.Task;

public interface SyncSource {
    String getTag();
    Task<String> getFlow();
    void register(Listener listener);

    interface Listener {
    }
}
