/*
 * Receives ad progress as a numeric state code and a message.
 */
package ad.platform.base;

public interface StateCallback {
    void onState(int state, String msg);
}
