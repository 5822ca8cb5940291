package custom.frame.http;

import custom.base.entity.Collect;
import custom.base.entity.CourseScore;
import custom.base.entity.DiscountCoupon;
import custom.base.entity.LiveRatio;
import custom.base.entity.MyDataTab;
import custom.base.entity.Notice;
import custom.base.entity.ShippingAddress;
import custom.base.entity.UploadImg;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.chair.Chair;
import custom.base.entity.course.Course;
import custom.base.entity.course.CourseDetail;
import custom.base.entity.course.CourseFilter;
import custom.base.entity.course.CourseLive;
import custom.base.entity.course.CourseLiveDate;
import custom.base.entity.course.MyCourse;
import custom.base.entity.homework.HomeworkP;
import custom.base.entity.order.CalculatePrice;
import custom.base.entity.order.Order;
import custom.base.entity.order.OrderDetail;
import custom.base.entity.order.Trolley;
import custom.base.entity.order.WeixinOrder;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface AppApi {

    /**
     * 获取登录信息集
     *
     * @param keyData    JSON字符串
     * @param clientType 客户类型
     * @return 数据实体
     */
    @POST("toLogin")
    Call<BaseResponse<UserBase>> login(@Query("KEYDATA") String keyData,
                                       @Query("ClientType") String clientType,//客户端类型
                                       @Query("tm") long tm);//时间戳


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
     * 更新用户信息（出了头像外其他信息）
     *
     * @param nickname   昵称
     * @param sName      姓名
     * @param sex        性别
     * @param grade      年级
     * @param birthday   生日
     * @param school     学校
     * @param region     地区
     * @param token      口令
     * @param clientType 客户类型
     * @param tm         当前时间
     * @return 数据实体
     */
    @POST("appuserinfo/editInfo")
    Call<BaseResponse<UserBase>> updateUserInfo(@Query("NICKNAME") String nickname,
                                                @Query("USERNAME") String sName,
                                                @Query("SEX") String sex,
                                                @Query("GRADE") String grade,
                                                @Query("BIRTHDAY") String birthday,
                                                @Query("SCHOOL") String school,
                                                @Query("region") String region,
                                                @Query("TOKEN") String token,
                                                @Query("ClientType") String clientType,//客户端类型
                                                @Query("tm") long tm//时间戳
    );

    /**
     * Retrofit下载文件用的方法
     *
     * @param fileUrl 下载文件地址
     * @return 流对象
     */
    @GET
    Call<ResponseBody> download(@Url String fileUrl);

    /**
     * 获取验证码
     *
     * @return 数据实体
     */
    @POST("sendValidCode")
    Call<BaseResponse<Object>> getVerifyCode(@Query("mobilePhone") String phoneNumber,
                                             @Query("ClientType") String clientType,//客户端类型
                                             @Query("tm") long tm);//时间戳

    /**
     * 注册用户
     *
     * @param mobilePhone 电话号码
     * @param pwd         密码
     * @param verCode     验证码
     * @param clientType  客户类型
     * @param tm          当前时间
     * @return 数据实体
     */
    @POST("register")
    Call<BaseResponse<Object>> register(@Query("phone") String mobilePhone,
                                        @Query("password") String pwd,
                                        @Query("code") String verCode,
                                        @Query("ClientType") String clientType,//客户端类型
                                        @Query("tm") long tm);//时间戳

    /**
     * 修改密码
     *
     * @param mobilePhone 电话号码
     * @param pwd         密码
     * @param verCode     验证码
     * @param clientType  客户类型
     * @param tm          当前时间
     * @return 数据实体
     */
    @POST("resetpwd")
    Call<BaseResponse<Object>> changePassword(@Query("mobilePhone") String mobilePhone,
                                              @Query("password") String pwd,
                                              @Query("code") String verCode,
                                              @Query("ClientType") String clientType,//客户端类型
                                              @Query("tm") long tm);//时间戳

    /**
     * 获取课程筛选条件
     *
     * @param clientType 客户类型
     * @param tm         当前时间
     * @return 集合（List<CourseFilter>）数据集
     */
    @POST("courselistSelectOptQuery")
    Call<BaseResponse<List<CourseFilter>>> getCourseFilterList(@Query("ClientType") String clientType,//客户端类型
                                                               @Query("tm") long tm);//时间戳


    /**
     * 获取课程列表
     *
     * @param subjectNames  科目PK集合
     * @param gradeNames    年级PK集合
     * @param clsTimeNames  课程时长PK集合
     * @param teachNames    授课模式PK集合
     * @param clsMoneyRange 筛选价格范围
     * @param climateNames  季节PK集合
     * @param studyMoment   学习时段
     * @param ClientType    客户类型
     * @param tm            当前时间
     * @return 集合（List<Course>）数据集
     */
    @POST("getCourseListByCondition")
    Call<BaseResponse<List<Course>>> getCourseList(@Query("subject") String subjectNames,
                                                   @Query("grade") String gradeNames,
                                                   @Query("clsTime") String clsTimeNames,
                                                   @Query("subjectType") String teachNames,
                                                   @Query("money") String clsMoneyRange,
                                                   @Query("climate") String climateNames,
                                                   @Query("studyTime") String studyMoment,
                                                   @Query("ClientType") String ClientType,//客户端类型
                                                   @Query("tm") long tm//时间戳
    );

    /**
     * 获取课程详情信息
     *
     * @param cid        CourseID
     * @param token      口令
     * @param ClientType 客户类型
     * @param tm         当前时间
     * @return 数据实体（CourseDetail）
     */
    @POST("toCoursedetailBody")
    Call<BaseResponse<CourseDetail>> getCourseDetail(@Query("cid") String cid,
                                                     @Query("TOKEN") String token,
                                                     @Query("ClientType") String ClientType,//客户端类型
                                                     @Query("tm") long tm//时间戳
    );

    /**
     * 添加课程进收藏夹
     *
     * @param cid        课程ID
     * @param TOKEN      口令
     * @param ClientType 客户类型
     * @param tm         当前时间
     * @return 数据实体（BaseResponse<Object>）
     */
    @POST("mycollection/addFCourse")
    Call<BaseResponse<Object>> addCollect(@Query("cId") String cid,
                                          @Query("TOKEN") String TOKEN,
                                          @Query("ClientType") String ClientType,//客户端类型
                                          @Query("tm") long tm);

    /**
     * 从我的收藏夹删除一个收藏
     *
     * @param clid       ClID
     * @param token      口令
     * @param clientType 客户类型
     * @param tm         当前时间
     * @return 数据实体（BaseResponse<Object>）
     */
    @POST("mycollection/del")
    Call<BaseResponse<Object>> deleteCollect(@Query("clId") String clid,
                                             @Query("TOKEN") String token,
                                             @Query("ClientType") String clientType,//客户端类型
                                             @Query("tm") long tm//时间戳
    );

    /**
     * 订单折扣计算
     *
     * @param cids       CourseID 集合
     * @param token      口令
     * @param clientType 客户类型
     * @param tm         当前时间
     * @return 数据实体（CalculatePrice）
     */
    @POST("getTotalPrice")
    Call<BaseResponse<CalculatePrice>> calculateTrolleyPrice(@Query("courseids") String cids,
                                                             @Query("TOKEN") String token,
                                                             @Query("ClientType") String clientType,//客户端类型
                                                             @Query("tm") long tm//时间戳
    );

    /**
     * 添加课程进购物车
     *
     * @param cid        CourseID
     * @param clientType 客户类型
     * @param token      口令
     * @param tm         当前时间
     * @return 数据实体（BaseResponse<Object>）
     */
    @POST("addCartItem")
    Call<BaseResponse<Object>> addTrolley(@Query("cid") String cid,
                                          @Query("ClientType") String clientType,
                                          @Query("TOKEN") String token,
                                          @Query("tm") long tm);

    /**
     * 获取购物车列表
     *
     * @param clientType 客户类型
     * @param token      口令
     * @param tm         当前时间
     * @return 数据实体（List<Trolley>）
     */
    @POST("getCartItems")
    Call<BaseResponse<List<Trolley>>> getTrolleyList(@Query("TOKEN") String token,
                                                     @Query("ClientType") String clientType,
                                                     @Query("tm") long tm
    );

    /**
     * 删除购物车的课程
     *
     * @param cartid     购物车ID
     * @param clientType 客户类型
     * @param token      口令
     * @param tm         当前时间
     * @return 数据实体（BaseResponse<Object>）
     */
    @POST("deleteCartItem")
    Call<BaseResponse<Object>> deleteTrolleyCourse(@Query("cartid") String cartid,
                                                   @Query("ClientType") String clientType,
                                                   @Query("TOKEN") String token,
                                                   @Query("tm") long tm);


    /**
     * 为订单选择优惠券进行折扣计算
     *
     * @param order        订单ID
     * @param CouponNum    优惠券号码
     * @param CouponCode   优惠券验证码
     * @param token        口令
     * @param clientType   客户类型
     * @param tm           当前时间
     * @return 数据实体（CalculatePrice）
     */
    @POST("getTotalPriceFromOrder")
    Call<BaseResponse<CalculatePrice>> calculateOrderPrice(
            @Query("ORDERLIST_ID") String order,
            @Query("CouponNum") String CouponNum,
            @Query("CouponCode") String CouponCode,

            @Query("TOKEN") String token,
            @Query("ClientType") String clientType,//客户端类型
            @Query("tm") long tm//时间戳
    );

    /**
     * 获取结算页面需要的信息（拿到ID）
     *
     * @param course       课程ID集合
     * @param trolley      购物车ID集合
     * @param token        口令
     * @param clientType   客户类型
     * @param tm           当前时间
     * @return 数据实体（Order）
     */
    @POST("getPayBodyFromCarts")
    Call<BaseResponse<Order>> getPayInfo(
            @Query("courseids") String course,
            @Query("cartids") String trolley,

            @Query("TOKEN") String token,
            @Query("ClientType") String clientType,//客户端类型
            @Query("tm") long tm//时间戳
    );

    /**
     * 创建微信支付订单
     *
     * @param OUT_TRADE_NO 商户订单号
     * @param BODY         商品描述
     * @param TOTAL_FEE    支付金额（单位：分）
     * @param DETAIL       内容
     * @param product_id   商品ID
     * @param ATTACH       自定义参数
     * @param token        口令
     * @param clientType   客户类型
     * @param tm           当前时间
     * @return 数据实体（WeixinOrder）
     */
    @POST("wxpay/topayBody")
    Call<BaseResponse<WeixinOrder>> getWeixinOrder(
            @Query("out_trade_no") String OUT_TRADE_NO,
            @Query("body") String BODY,
            @Query("total_fee") String TOTAL_FEE,
            @Query("detail") String DETAIL,
            @Query("product_id") String product_id,
            @Query("attach") String ATTACH,//自定义参数(ORDERID)
            @Query("TOKEN") String token,
            @Query("ClientType") String clientType,//客户端类型
            @Query("tm") long tm//时间戳
    );

    /**
     * 查询订单是否支付成功
     *
     * @param OUT_TRADE_NO 商户订单号
     * @param token        口令
     * @param clientType   客户类型
     * @param tm           当前时间
     * @return 数据实体（/）
     */
    @POST("wxpay/isPay")
    Call<BaseResponse<Object>> requestOrderPayResult(
            @Query("out_trade_no") String OUT_TRADE_NO,
            @Query("TOKEN") String token,
            @Query("ClientType") String clientType,//客户端类型
            @Query("tm") long tm//时间戳
    );

    /**
     * 查询可用优惠券
     *
     * @param token        口令
     * @param clientType   客户类型
     * @param tm           当前时间
     * @return 数据集（List<DiscountCoupon>）
     */
    @POST("coupon/couponUserListAllByUserId")
    Call<BaseResponse<List<DiscountCoupon>>> getDiscountCouponList(
            @Query("TOKEN") String token,
            @Query("ClientType") String clientType,//客户端类型
            @Query("tm") long tm//时间戳
    );

    /**
     * 查询我所参加的课程(直播/录播)
     *
     * @param token        口令
     * @param clientType   客户类型
     * @param tm           当前时间
     * @return 数据集（MyCourse）
     */
    @POST("toMycourseBody")
    Call<BaseResponse<MyCourse>> getMyCourseList(@Query("TOKEN") String token,
                                                 @Query("ClientType") String clientType,//客户端类型
                                                 @Query("tm") long tm//时间戳
    );

    /**
     * 获取录播那年那月有课（获取直播课的日期）
     *
     * @param token        口令
     * @param clientType   客户类型
     * @param tm           当前时间
     * @return 数据集（List<CourseLiveDate>）
     */
    @POST("getOrderListCLASSDATE")
    Call<BaseResponse<List<CourseLiveDate>>> getLiveCourseDateList(@Query("TOKEN") String token,
                                                                   @Query("ClientType") String clientType,//客户端类型
                                                                   @Query("tm") long tm//时间戳
    );

    /**
     * 获取录播某一天的课
     *
     * @param CLASSDATE    某天的日期
     * @param token        口令
     * @param clientType   客户类型
     * @param tm           当前时间
     * @return 数据集
     */
    @POST("coursemangermx/getCourseMangeMxList")
    Call<BaseResponse<List<CourseLive>>> getLiveCourseList(@Query("CLASSDATE") String CLASSDATE,
                                                           @Query("TOKEN") String token,
                                                           @Query("ClientType") String clientType,//客户端类型
                                                           @Query("tm") long tm//时间戳
    );

    /**
     * 获取我的资料Tab相关信息（我的信息，消息）
     *
     * @param token        口令
     * @return 数据集
     */
    @POST("myinfoBody")
    Call<BaseResponse<MyDataTab>> getMyDataTab(@Query("TOKEN") String token);

    /**
     * 获取消息详情
     *
     * @param FieldName    获取消息相关属性名
     * @param FieldValue   获取消息相关属性值
     * @param token        口令
     * @param clientType   客户类型
     * @param tm           当前时间
     * @return 数据实体
     */
    @POST("userMessage/getMessageByID")
    Call<BaseResponse<Notice>> getNoticeDetail(@Query("FieldName") String FieldName,
                                               @Query("FieldValue") String FieldValue,
                                               @Query("TOKEN") String token,
                                               @Query("ClientType") String clientType,//客户端类型
                                               @Query("tm") long tm);

    /**
     * 获取消息List
     *
     * @param token        口令
     * @param clientType   客户类型
     * @param tm           当前时间
     * @return 数据集
     */
    @POST("userMessage/listByAppUserId")
    Call<BaseResponse<List<Notice>>> getNoticeList(@Query("TOKEN") String token,
                                                   @Query("ClientType") String clientType,//客户端类型
                                                   @Query("tm") long tm);

    /**
     * 获取我的订单List
     *
     * @param STATUS       状态
     * @param token        口令
     * @param clientType   客户类型
     * @param tm           当前时间
     * @return 数据集
     */
    @POST("toOrderlistBody")
    Call<BaseResponse<List<Order>>> getOrderList(@Query("STATUS") String STATUS,
                                                 @Query("TOKEN") String token,
                                                 @Query("ClientType") String clientType,//客户端类型
                                                 @Query("tm") long tm);

    /**
     * 获取自己地址信息List
     *
     * @param token        口令
     * @param clientType   客户类型
     * @param tm           当前时间
     * @return 数据集
     */
    @POST("appuserinfomx/listBody")
    Call<BaseResponse<List<ShippingAddress>>> getAddressList(@Query("TOKEN") String token,
                                                             @Query("ClientType") String clientType,//客户端类型
                                                             @Query("tm") long tm);

    /**
     * 添加一个地址
     *
     * @param SNAME        地址姓名
     * @param PHONE        地址电话
     * @param REGIONS      地区
     * @param ADDRESS      详细地址
     * @param ISDEFAULT    是否默认
     * @param clientType   客户类型
     * @param token        口令
     * @param tm           当前时间
     * @return 数据实体（BaseResponse<Object> ）
     */
    @POST("appuserinfomx/addOne")
    Call<BaseResponse<Object>> addShippingAddress(@Query("SNAME") String SNAME,
                                                  @Query("PHONE") String PHONE,
                                                  @Query("REGIONS") String REGIONS,
                                                  @Query("ADDRESS") String ADDRESS,
                                                  @Query("ISDEFAULT") String ISDEFAULT,

                                                  @Query("ClientType") String clientType,//客户端类型
                                                  @Query("TOKEN") String token,
                                                  @Query("tm") long tm//时间戳
    );

    /**
     * 编辑一个地址
     *
     * @param APPUSERINFOMX_ID 用户ID
     * @param SNAME            地址姓名
     * @param PHONE            地址电话
     * @param REGIONS          地区
     * @param ADDRESS          详细地址
     * @param ISDEFAULT        是否默认
     * @param clientType       客户类型
     * @param token            口令
     * @param tm               当前时间
     * @return 数据实体（BaseResponse<Object> ）
     */
    @POST("appuserinfomx/editBody")
    Call<BaseResponse<Object>> editShippingAddress(@Query("APPUSERINFOMX_ID") String APPUSERINFOMX_ID,
                                                   @Query("SNAME") String SNAME,
                                                   @Query("PHONE") String PHONE,
                                                   @Query("REGIONS") String REGIONS,
                                                   @Query("ADDRESS") String ADDRESS,
                                                   @Query("ISDEFAULT") String ISDEFAULT,
                                                   @Query("ClientType") String clientType,//客户端类型
                                                   @Query("TOKEN") String token,
                                                   @Query("tm") long tm//时间戳
    );

    /**
     * 删除一个地址
     *
     * @param APPUSERINFOMX_ID 用户ID
     * @param clientType       客户类型
     * @param token            口令
     * @param tm               当前时间
     * @return 数据实体（BaseResponse<Object> ）
     */
    @POST("appuserinfomx/deleteBody")
    Call<BaseResponse<Object>> deleteShippingAddress(@Query("APPUSERINFOMX_ID") String APPUSERINFOMX_ID,
                                                     @Query("ClientType") String clientType,
                                                     @Query("TOKEN") String token,
                                                     @Query("tm") long tm);

    /**
     * 获取收藏列表
     *
     * @param TOKEN        口令
     * @param clientType   客户类型
     * @param tm           当前时间
     * @return 数据集（Collect）
     */
    @POST("mycollection/getAllFrmCourse")
    Call<BaseResponse<List<Collect>>> getCollectList(@Query("TOKEN") String TOKEN,
                                                     @Query("ClientType") String clientType,//客户端类型
                                                     @Query("tm") long tm);//时间戳

    /**
     * 获取一个课程是否已经收藏的状态
     *
     * @param otherId      课程ID
     * @param TOKEN        口令
     * @param clientType   客户类型
     * @param tm           当前时间
     * @return 数据集（Collect）
     */
    @POST("mycollection/getOneByOtherId")
    Call<BaseResponse<Collect>> getCollectStatus(@Query("otherId") String otherId,
                                                 @Query("TOKEN") String TOKEN,
                                                 @Query("ClientType") String clientType,//客户端类型
                                                 @Query("tm") long tm);

    /**
     * 获取作业List
     *
     * @param HASLIST         是否列出自己做该作业的信息
     * @param COURSEMANGERMX_ID 获取作业相关的课程ID
     * @param ABFLAG          A:截止时间，B:提交时间
     * @param TOKEN         口令
     * @param ClientType    客户类型
     * @param tm            当前时间
     * @return 数据实体（HomeworkP）
     */
    @POST("studentHomework/byMyOneCourseMx")
    Call<BaseResponse<HomeworkP>> getHomeworkList(@Query("HASLIST") String HASLIST,
                                                  @Query("COURSEMANGERMX_ID") String COURSEMANGERMX_ID,
                                                  @Query("ABFLAG") String ABFLAG,
                                                  @Query("TOKEN") String TOKEN,
                                                  @Query("ClientType") String ClientType,
                                                  @Query("tm") long tm);

    /**
     * 更新播放进度
     *
     * @param VODMANGER_ID   录播管理ID
     * @param TOTALLENGTH    总长度
     * @param CURRENPOSITION 当前位置
     * @param token          口令
     * @param clientType     客户类型
     * @param tm             当前时间
     * @return 数据实体（CourseScore）
     */
    @POST("vodSHSaveOredit")
    Call<BaseResponse<CourseScore>> uploadPlayProgress(@Query("VODMANGER_ID") String VODMANGER_ID,
                                                       @Query("TOTALLENGTH") String TOTALLENGTH,
                                                       @Query("CURRENPOSITION") String CURRENPOSITION,
                                                       @Query("TOKEN") String token,
                                                       @Query("ClientType") String clientType,//客户端类型
                                                       @Query("tm") long tm
    );


    /**
     * 获取直播比率
     *
     * @param courseMangerMxId 分班明细课ID
     * @param clientType       客户端类型
     * @param tm               时间戳
     * @return 数据实体（LiveRatio）
     */
    @POST("live_last/videoRatio")
    Call<BaseResponse<LiveRatio>> getLiveRatio(@Query("COURSEMANGERMX_ID") String courseMangerMxId,
                                               @Query("ClientType") String clientType,//客户端类型
                                               @Query("tm") long tm
    );


    /**
     * 预约0元课
     *
     * @param cid       课程ID
     * @param mid       明细课ID
     * @param token     口令
     * @param clientType 客户端类型
     * @param tm        时间戳
     * @return 数据实体（BaseResponse<Object>）
     */
    @POST("addZeroCourseByCOURSIDAndMxID")
    Call<BaseResponse<Object>> addChairReserve(@Query("COURSEMANGER_ID") String cid,
                                               @Query("COURSEMANGERMX_ID") String mid,
                                               @Query("TOKEN") String token,
                                               @Query("ClientType") String clientType,//客户端类型
                                               @Query("tm") long tm
    );

    /**
     * 退定0元课
     *
     * @param cid       课程ID
     * @param mid       明细课ID
     * @param token     口令
     * @param clientType 客户端类型
     * @param tm        时间戳
     * @return 数据实体（BaseResponse<Object>）
     */
    @POST("cancelZeroCourseByCOURSIDAndMxID")
    Call<BaseResponse<Object>> deleteChairReserve(@Query("COURSEMANGER_ID") String cid,
                                                  @Query("COURSEMANGERMX_ID") String mid,
                                                  @Query("TOKEN") String token,
                                                  @Query("ClientType") String clientType,//客户端类型
                                                  @Query("tm") long tm
    );

    /**
     * 获取0元课
     *
     * @param zero       是否0元课
     * @param subjectStr 科目
     * @param gradeStr   年级
     * @param clsTimeStr 课程时长
     * @param teachStr   授课模式
     * @param moneyStr   筛选价格范围
     * @param climateStr 季节
     * @param studyTime  学习时段
     * @param isEnd      是否结课
     * @param token      口令
     * @param clientType 客户端类型
     * @return 数据集（List<Chair>）
     */
    @POST("coursemanger/courseMXList")
    Call<BaseResponse<List<Chair>>> getChairList(
            @Query("zero") String zero,
            @Query("subject") String subjectStr,
            @Query("grade") String gradeStr,
            @Query("clsTime") String clsTimeStr,
            @Query("subjectType") String teachStr,
            @Query("money") String moneyStr,
            @Query("climate") String climateStr,
            @Query("studyTime") String studyTime,
            @Query("ISEND") String isEnd,
            @Query("TOKEN") String token,
            @Query("ClientType") String clientType//客户端类型
    );

    /**
     * 获取我的0元课列表
     *
     * @param zero       是否0元课
     * @param isEnd      是否结课
     * @param token      口令
     * @param clientType 客户端类型
     * @return 数据集（List<Chair>）
     */
    @POST("coursemanger/myCourseMXList")
    Call<BaseResponse<List<Chair>>> getMyChairList(
            @Query("zero") String zero,
            @Query("ISEND") String isEnd,
            @Query("TOKEN") String token,
            @Query("ClientType") String clientType//客户端类型
    );

    /**
     * 获取0元课详情
     *
     * @param mid       明细课ID
     * @param token     口令
     * @param clientType 客户端类型
     * @return 数据实体（Chair）
     */
    @POST("coursemanger/myCourseMXInfo")
    Call<BaseResponse<Chair>> getChairDetail(
            @Query("COURSEMANGERMX_ID") String mid,
            @Query("TOKEN") String token,
            @Query("ClientType") String clientType//客户端类型
    );

    /**
     * 获取0元课收藏列表
     *
     * @param zero       是否0元课
     * @param isEnd      是否结课
     * @param token      口令
     * @param clientType 客户端类型
     * @param tm         时间戳
     * @return 数据集（List<Chair>）
     */
    @POST("coursemanger/mycollectionCourseMXList")
    Call<BaseResponse<List<Chair>>> getMyCollectChairList(
            @Query("zero") String zero,
            @Query("ISEND") String isEnd,
            @Query("TOKEN") String token,
            @Query("ClientType") String clientType,//客户端类型
            @Query("tm") long tm

    );


    /**
     * 添加作业
     *
     * @param QUESTION_ID   题目ID
     * @param ANSWER_PICURL 答案图片地址
     * @param TOKEN         口令
     * @param clientType 客户端类型
     * @param tm            时间戳
     * @return 数据实体（BaseResponse<Object>）
     */
    @POST("studentHomework/addMyHomeWork")
    Call<BaseResponse<Object>> commitHomework(
            @Query("QUESTION_ID") String QUESTION_ID,
            @Query("ANSWER_PICURL") String ANSWER_PICURL,
            @Query("TOKEN") String TOKEN,
            @Query("ClientType") String clientType,//客户端类型
            @Query("tm") long tm
    );

    /**
     * 添加评价
     *
     * @param COURSEID   课程ID
     * @param SCORE      评分
     * @param TOKEN      口令
     * @param clientType 客户端类型
     * @param tm         时间戳
     * @return 数据实体（BaseResponse<Object>）
     */
    @POST("courseevaluate/saveOrUpdate")
    Call<BaseResponse<Object>> addAppraise(
            @Query("COURSEID") String COURSEID,
            @Query("SCORE") String SCORE,
            @Query("TOKEN") String TOKEN,
            @Query("ClientType") String clientType,//客户端类型
            @Query("tm") long tm

    );

    /**
     * 获取课程评价
     *
     * @param COURSEID   课程ID
     * @param TOKEN      口令
     * @param clientType 客户端类型
     * @param tm         时间戳
     * @return 数据实体（CourseScore）
     */
    @POST("courseevaluate/findById")
    Call<BaseResponse<CourseScore>> requestAppraise(
            @Query("COURSEID") String COURSEID,
            @Query("TOKEN") String TOKEN,
            @Query("ClientType") String clientType,//客户端类型
            @Query("tm") long tm

    );

    /**
     * 申请优惠
     *
     * @param sPhoneNum    推荐人电话
     * @param ORDERLIST_ID 订单ID
     * @param TOKEN        口令
     * @param clientType 客户端类型
     * @param tm           时间戳
     * @return 数据实体（BaseResponse<Object>）
     */
    @POST("addRecommendBody")
    Call<BaseResponse<Object>> requestRecommendDiscount(
            @Query("sPhoneNum") String sPhoneNum,
            @Query("ORDERLIST_ID") String ORDERLIST_ID,
            @Query("TOKEN") String TOKEN,
            @Query("ClientType") String clientType,//客户端类型
            @Query("tm") long tm

    );

    /**
     * 根据订单ID获取订单明细
     *
     * @param ORDERLIST_ID 订单ID
     * @param TOKEN        口令
     * @param clientType 客户端类型
     * @param tm           时间戳
     * @return 数据实体（OrderDetail）
     */
    @POST("findOrderById")
    Call<BaseResponse<OrderDetail>> getOrderDetail(
            @Query("ORDERLIST_ID") String ORDERLIST_ID,
            @Query("TOKEN") String TOKEN,
            @Query("ClientType") String clientType,//客户端类型
            @Query("tm") long tm

    );

    /**
     * 添加用户推送id，配合服务器推送信息
     *
     * @param REGISTRATIONID 推送id
     * @param TOKEN          口令
     * @param clientType     客户端类型
     * @return 数据实体（BaseResponse<Object>）
     */
    @POST("userMessage/addRegistrationID")
    Call<BaseResponse<Object>> addRegistrationID(@Query("REGISTRATIONID") String REGISTRATIONID,
                                                 @Query("TOKEN") String TOKEN,
                                                 @Query("ClientType") String clientType);//客户端类型

}
