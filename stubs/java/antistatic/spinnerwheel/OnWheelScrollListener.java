/*
 * Stand-in for the spinner-wheel library's scrolling listener.
 */
package antistatic.spinnerwheel;

public interface OnWheelScrollListener {

    /** The wheel starts scrolling. */
    void onScrollingStarted(AbstractWheel wheel);

    /** The wheel has stopped on an item. */
    void onScrollingFinished(AbstractWheel wheel);
}
