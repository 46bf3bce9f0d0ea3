// Stand-in for the DW's OpenAPI response: code, message and data.
package com.kingdee.bos.qing.openapi.dw;

public class ApiResponse<T> {

    private int code;
    private String message;
    private T data;

    public static <T> ApiResponse<T> success(T data) {
        ApiResponse<T> response = new ApiResponse<>();
        response.code = ApiCode.SUCCESS.getCode();
        response.data = data;
        return response;
    }

    public static <T> ApiResponse<T> fail(String message) {
        ApiResponse<T> response = new ApiResponse<>();
        response.code = ApiCode.FAIL.getCode();
        response.message = message;
        return response;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public enum ApiCode {
        SUCCESS(200), FAIL(400), ERROR(500);

        private final int code;

        ApiCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
