/*
 * Binds to the client telemetry service. The overridden hooks supply the interface descriptor and
 * the start action. They turn the IBinder returned on connection into an r3.a_2 interface. They
 * also provide the feature list from x3.d_2.b and a Bundle taken from the client settings kept at
 * construction. TelemetryCallback later casts its client to this class and sends telemetry data
 * through that interface.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import o3.h_2;

import p3.d_2;
import p3.g_2;
import p3.u_2;

public final class TelemetryServiceClient extends g_2 {

    private final u_2 clientSettings;

    public TelemetryServiceClient(Context context, Looper looper, d_2 options,
            u_2 clientSettings,
            o3.c_2 connectionCallbacks,
            h_2 onConnectionFailedListener) {
        super(context, looper, 270, options, connectionCallbacks,
                onConnectionFailedListener);
        this.clientSettings = clientSettings;
    }

    @Override
    protected final String D() {
        // This descriptor must match the string passed to queryLocalInterface in r, or a local
        // interface will never be found.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    protected final String E() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean H() {
        return true;
    }

    @Override
    public final int l() {
        return 203400000;
    }

    @Override
    protected final IInterface r(IBinder iBinder) {
        r3.a_2 iInterface;
        // A null binder yields a null interface rather than an exception.
        if (iBinder == null) {
            iInterface = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface(
                    "com.google.android.gms.common.internal.service.IClientTelemetryService");
            // Android's queryLocalInterface returns the local object only when the service lives
            // in the same process; otherwise the raw binder is wrapped in a new r3.a_2.
            if (queryLocalInterface instanceof r3.a_2) {
                iInterface = (r3.a_2) queryLocalInterface;
            } else {
                iInterface = new r3.a_2(iBinder);
            }
        }
        return iInterface;
    }

    @Override
    public final m3.c_2[] u() {
        return x3.d_2.b;
    }

    @Override
    protected final Bundle z() {
        // The Bundle is taken from the settings on every call, not cached here.
        return this.clientSettings.d();
    }
}
