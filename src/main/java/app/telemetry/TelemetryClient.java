/*
 * Client for the ClientTelemetry API. The static block creates the key, builder and API descriptor
 * that the constructor hands to its superclass. Method a wraps the given data in a
 * TelemetryCallback, builds a call around it with a feature from x3.d_2 and a flag of false, and
 * returns what c yields for that call.
 */
package app.telemetry;

import android.content.Context;

import f4.i_2;

import p3.r_2;
import p3.t_2;
import p3.u_2;

public final class TelemetryClient extends n3.e_2<u_2> implements t_2 {

    private static final n3.a_2.g_2<TelemetryServiceClient> CLIENT_KEY;
    private static final n3.a_2.a_3<TelemetryServiceClient, u_2> CLIENT_BUILDER;
    private static final n3.a_2<u_2> API;
    public static final int FLAGS;

    public TelemetryClient(Context context, u_2 clientSettings) {
        super(context, API, clientSettings, n3.e_2.a_2.c);
    }

    @Override
    public final i_2<Void> a(r_2 telemetryData) {
        com.google.android.gms.common.api.internal.c_2.a_2 a = com.google.android.gms.common.api.internal.c_2.a();
        a.d(x3.d_2.a);
        a.c(false);
        a.b(new TelemetryCallback(telemetryData));
        return c(a.a());
    }

    static {
        FLAGS = 0;
        CLIENT_KEY = new n3.a_2.g_2<>();
        CLIENT_BUILDER = new r3.c_2();
        API = new n3.a_2<>("ClientTelemetry.API", CLIENT_BUILDER, CLIENT_KEY);
    }
}
