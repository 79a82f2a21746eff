/*
 * Closes the calculation-method screen when run, reaching the activity through the listener that
 * posted it.
 */
package com.elmelin.prayerassistant.setting;

class FinishActivityRunnable implements Runnable{
    final CalculationMethodItemListener listener;

    FinishActivityRunnable(CalculationMethodItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.finish();
    }
}
