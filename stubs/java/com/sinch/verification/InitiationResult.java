// Stand-in for Sinch's verification SDK: what a started verification reports.
package com.sinch.verification;

public final class InitiationResult {

    public final String id;
    public final String number;

    InitiationResult(String id, String number) {
        this.id = id;
        this.number = number;
    }
}
