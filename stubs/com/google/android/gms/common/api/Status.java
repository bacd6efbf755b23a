// Stand-in for Google Play Games services: the status of a call, a code (0 is success) and a
// message.
package com.google.android.gms.common.api;

public class Status {
    public final int g;
    public final String h;

    public Status(int code, String message) {
        this.g = code;
        this.h = message;
    }

    public boolean h1() {
        return g == 0;
    }

    @Override
    public String toString() {
        return "Status " + g + ": " + h;
    }
}
