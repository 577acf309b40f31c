// Stand-in for the platform's open API result.
package kd.bos.entity.api;

public class ApiResult {

    private final boolean success;
    private final Object data;
    private final String message;

    protected ApiResult(boolean success, Object data, String message) {
        this.success = success;
        this.data = data;
        this.message = message;
    }

    public static ApiResult success(Object data) {
        return new ApiResult(true, data, null);
    }

    public static ApiResult fail(String message) {
        return new ApiResult(false, null, message);
    }

    public boolean getSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return success ? "success: " + data : "fail: " + message;
    }
}
