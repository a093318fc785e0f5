package com.google.android.gms.common.api;

/** Stand-in for Google Play services' OAuth scope: a name. */
public final class Scope {
    private final String uri_;

    /**
     * Accepts empty names, which the SDK rejects.
     */
    public Scope(String uri) {
        uri_ = uri;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Scope && ((Scope) other).uri_.equals(uri_);
    }

    @Override
    public int hashCode() {
        return uri_.hashCode();
    }

    @Override
    public String toString() {
        return uri_;
    }
}
