package com.belvoro.duke.http;

/**
 * description: 接口统一返回格式 {"code":0,"message":"...","data":{...}}
 * code 0 means success; any other code is a failure whose message is meant for the user.
 */
public class JsonResult<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
