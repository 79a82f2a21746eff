/*
 * Stand-in for the spinner-wheel library's scrolling listener under the short name the code
 * calls: a when the wheel starts scrolling, b when it has stopped on an item.
 */
package antistatic.spinnerwheel;

public interface h {

    void a(AbstractWheel wheel);

    void b(AbstractWheel wheel);
}
