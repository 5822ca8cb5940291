package custom.frame.http.data;

/**
 * 描述：网络请求时的请求码control
 */
public interface BaseNetCode {
    /**
     * 服务器响应的错误码——成功
     */
    int RESPONSE_SUCCESS = 200;
}
