package json.adapter;

import k6.f_2;
import k6.k_2;
import k6.q_2;

/**
 * Wraps a delegate adapter so that JSON null is handled here and the delegate only ever sees
 * non-null values, in both reading and writing.
 */
public final class NullSafeAdapter<T> extends f_2<T> {

    private final f_2<T> delegate;

    public NullSafeAdapter(f_2<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T c(k_2 reader) {
        //noinspection ConstantConditions
        if (reader.g0() == k_2.b_2.NULL) {
            // The null token must be consumed here, or the reader would stay stuck on it and the
            // next read would fail.
            return reader.Z();
        }
        return delegate.c(reader);
    }

    @Override
    public void j(q_2 writer, T value) {
        // A null value is written as JSON null without calling the delegate, so delegates never
        // need their own null check.
        if (value == null) {
            writer.I();
        } else {
            delegate.j(writer, value);
        }
    }

    @Override
    public String toString() {
        // The delegate's own text plus a suffix, so wrapped adapters can be told apart in logs.
        return delegate + ".nullSafe()";
    }
}
