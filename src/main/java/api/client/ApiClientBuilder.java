package api.client;

import android.content.Context;
import android.os.Looper;

import z3.c_2;

public final class ApiClientBuilder extends x3.a_2.a_3<w4.a_2, ApiOptions> {

    @Override
    public final x3.a_2.e_2 a(
            final Context context,
            final Looper looper,
            final c_2 googleApiClient,
            final x3.a_2.c_2 googleApiOptions,
            final x3.d_2.a_2 callbacks,
            final x3.d_2.b_2 onFailedListener) {
        // Throws ClassCastException if the options passed in are not ApiOptions.
        final ApiOptions safeApiOptions = (ApiOptions) googleApiOptions;

        throw null;
    }
}
