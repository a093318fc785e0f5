package com.google.android.gms.common.api;

/** Stand-in for Google Play services' result status: a code and an optional message. */
public final class Status {
    public static final int SUCCESS = 0;
    public static final int SIGN_IN_REQUIRED = 4;

    private final int statusCode_;
    private final String statusMessage_;

    public Status(int statusCode, String statusMessage) {
        statusCode_ = statusCode;
        statusMessage_ = statusMessage;
    }

    /**
     * Only zero succeeds here; the SDK counts negative codes as success too.
     */
    public boolean isSuccess() {
        return statusCode_ == SUCCESS;
    }

    public String getStatusMessage() {
        return statusMessage_;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode_ + ", statusMessage=" + statusMessage_ + "}";
    }
}
