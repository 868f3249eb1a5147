package app.telemetry;

import f4.j_2;

import o3.i_2;

import p3.c_2;
import p3.r_2;

public final class TelemetryCallback implements i_2 {

    public final r_2 telemetryData;

    public TelemetryCallback(r_2 telemetryData) {
        this.telemetryData = telemetryData;
    }

    @Override
    public final void accept(Object client, Object obj) {
        r_2 telemetryData = this.telemetryData;
        // The client argument must be a TelemetryServiceClient; any other type throws
        // ClassCastException here, before t is called.
        c_2 serviceClient = (TelemetryServiceClient) client;
        j_2 completion = (j_2) obj;
        // Reading the field makes sure the static API setup of TelemetryClient has run
        int flags = TelemetryClient.FLAGS;
        ((r3.a_2) serviceClient.C()).t(telemetryData);
        completion.c(null);
    }
}
