/*
 * Storage contract for sync items: query them by upload state, and change the state of one item or
 * delete it by its UUID.
 */
package app.sync6;

import java.util.List;
import java.util.UUID;

import app.sync3.UploadState;

import io.reactivex.Single;

public interface WorkRepository<T> {
    Single<List<T>> findByState(UploadState state);
    void setState(UUID id, UploadState state);
    void delete(UUID id);
}
