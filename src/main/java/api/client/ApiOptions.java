package api.client;

/**
 * Options type accepted by ApiClientBuilder.
 */
public final class ApiOptions implements x3.a_2.c_2 {

    @Override
    public final boolean equals(final Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
