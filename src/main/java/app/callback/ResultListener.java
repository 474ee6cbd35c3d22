package app.callback;

import result.ResultData;

/**
 * Callback for result data delivery.
 */
public interface ResultListener {
    /**
     * Called when a result is available.
     * @param result The result data
     */
    void onResult(ResultData result);
}
