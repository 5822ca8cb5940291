package custom.frame.http.data;

/**
 * 预留给项目中额外的一些内部自定义网络请求码control
 */
public interface NetCode extends BaseNetCode {

    /**
     * 服务器响应的错误码——Token过期
     */
    int TOKEN_OUTOF_TOME = 1022;
}
