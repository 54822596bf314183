/*
 * Callback pair for an HTTP fetch: a success body, or an error code and message.
 */
package galaxy.videocompress;

interface ResponseListener {
    void onResponse(int resp_code, String response);

    void onError(int resp_code, String response);
}
