/*
 * Saved view state that carries, next to the parent's super state, a map from string keys to
 * Bundles. writeToParcel writes the entry count, then all keys as a string array, then the Bundles
 * as a typed array in the same index order. The private Parcel constructor reads them back in
 * exactly that order and pairs keys[i] with savedStates[i]. CREATOR sends both of its creation
 * paths to that constructor, passing a null class loader when none is given.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {

    /**
     * The map is public and mutable, so callers store or read per-key Bundles directly before
     * saving or after restoring.
     */
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleArrayMap<String, Bundle>();
    }

    private ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // The reads must mirror writeToParcel: first the count, then the keys, then the Bundles.
        // Any other order would mismatch the parcel data.
        final int N = in.readInt();
        final String[] keys = new String[N];
        in.readStringArray(keys);
        final Bundle[] savedStates = new Bundle[N];
        in.readTypedArray(savedStates, Bundle.CREATOR);
        this.states = new SimpleArrayMap<String, Bundle>(N);
        for (int i = 0; i < N; i++) {
            states.put(keys[i], savedStates[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        final int N = states.size();
        dest.writeInt(N);

        final String[] keys = new String[N];
        final Bundle[] savedStates = new Bundle[N];
        // Keys and values are copied into parallel arrays by the same index, so entry i keeps its
        // key and Bundle together across the parcel.
        for (int i = 0; i < N; i++) {
            keys[i] = states.keyAt(i);
            savedStates[i] = states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(savedStates, 0);
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states
                + "}";
    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR
            = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel in) {
            return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
}
