/*
 * Generic wrapper whose data type is chosen per call. No field has a setter except msg, and that
 * setter returns this for chaining.
 */
package custom.base.entity.base;

/**
 * 服务器返回数据的统一外层：code 状态码，msg 提示信息，data 数据域
 */
public class BaseResponse<T> {
    int code;
    String msg;
    T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public BaseResponse<T> setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        // data is printed through its own toString.
        return "BaseResponse{code=" + code + ", msg='" + msg + "', data=" + data + "}";
    }
}
