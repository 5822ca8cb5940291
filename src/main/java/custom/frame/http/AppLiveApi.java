/*
 * Retrofit interface for the live-class service: an image upload to a caller-given URL, a
 * room-number lookup for a detail course, and a login-info fetch for a user and a room. Each
 * method only builds a Call, and no request is sent until that Call is executed or enqueued.
 */
package custom.frame.http;

import custom.base.entity.LiveLoginInfo;
import custom.base.entity.LiveRoom;
import custom.base.entity.UploadImg;
import custom.base.entity.base.BaseResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AppLiveApi {

    /**
     * 上传文件API方法
     *
     * @param url         接口地址
     * @param token       口令
     * @param clientType  客户类型
     * @param requestBody 请求体
     * @param file        文件
     * @return 数据实体
     */
    @Multipart
    @POST
    @Streaming
    Call<BaseResponse<UploadImg>> uploadIMGSingle(@Url String url,
                                                  @Query("TOKEN") String token,
                                                  @Query("ClientType") String clientType,//客户端类型
                                                  @Part("requestBody") RequestBody requestBody,
                                                  @Part MultipartBody.Part file);


    /**
     * Sends the detail-course id as the query parameter coursemxId, and sends no TOKEN.
     */
    @POST("live_last/getAvRoomNum")
    Call<BaseResponse<LiveRoom>> getLiveRoomID(@Query("coursemxId") String courseMxId,
                                               @Query("ClientType") String clientType//客户端类型
    );

    /**
     * The USERID argument goes out as USERNAME and ROOMID as roomnum, so argument order matters.
     */
    @POST("live_last/studentMainBody")
    Call<BaseResponse<LiveLoginInfo>> getLiveLoginInfo(@Query("USERNAME") String USERID,
                                                       @Query("roomnum") String ROOMID,
                                                       @Query("ClientType") String clientType//客户端类型
    );


}
