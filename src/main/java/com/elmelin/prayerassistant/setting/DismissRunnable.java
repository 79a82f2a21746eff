/*
 * Runnable for a Handler that later closes an OptionPickerDialog, but only if it is still showing.
 */
package com.elmelin.prayerassistant.setting;

 class DismissRunnable implements Runnable {

     final OptionPickerDialog dialog;

    DismissRunnable(OptionPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
