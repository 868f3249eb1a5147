/*
 * Minimal contract for sync items, each identified by a UUID.
 */
package app.sync6;

import java.util.UUID;

public interface WorkItem {
    UUID getEnquiryId();
}
