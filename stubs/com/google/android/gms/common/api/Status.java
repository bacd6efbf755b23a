// Stand-in for Google Play Games services: the status of a call, a code (0 is success) and a
// message.
package com.google.android.gms.common.api;

public class Status {
    private final int statusCode;
    private final String statusMessage;

    public Status(int code, String message) {
        this.statusCode = code;
        this.statusMessage = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isSuccess() {
        // Only 0 is success here, while Play services' isSuccess also accepts negative codes.
        return statusCode == 0;
    }

    @Override
    public String toString() {
        return "Status " + statusCode + ": " + statusMessage;
    }
}
