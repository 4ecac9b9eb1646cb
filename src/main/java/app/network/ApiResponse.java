/*
 * Wraps an HTTP result: the raw response, a parsed body and an error body. Success is decided by
 * the raw response's d() check.
 */
package app.network;

public final class ApiResponse<T> {
    public final ul.d0_2 rawResponse;
    public final T body;
    public final ul.e0_2 errorBody;

    public ApiResponse(ul.d0_2 rawResponse, T body, ul.e0_2 errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.errorBody = errorBody;
    }

    /**
     * Throws IllegalArgumentException when the raw response fails its d() check; the error body is
     * always null for responses built here.
     */
    public static <T> ApiResponse<T> success(T body, ul.d0_2 rawResponse) {
        if (!rawResponse.d()) {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
        return new ApiResponse<>(rawResponse, body, null);
    }

    public final boolean isSuccessful() {
        return rawResponse.d();
    }

    @Override
    public final String toString() {
        return rawResponse.toString();
    }
}
