package com.elmelin.prayerassistant.Entity;

/**
 * App-server reply; retcode 0 means success.
 */
public class ServiceResult {
    private int retcode;

    public int getRetcode() {
        return retcode;
    }
}
