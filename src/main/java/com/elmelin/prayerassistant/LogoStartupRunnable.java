/*
 * Runnable that calls finishStartup on the LogoActivity it was built with.
 */
package com.elmelin.prayerassistant;

class LogoStartupRunnable implements Runnable {
    final LogoActivity activity;

    LogoStartupRunnable(LogoActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void run() {
        activity.finishStartup();
    }
}
