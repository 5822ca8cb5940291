/*
 * Describes one coupon held by a user: its name and type, the discount rate or amount, the claim
 * details, and the validity window and usage limits. Every value, including amounts, rates, counts
 * and datetimes, is a String, so callers parse and compare them themselves. The class is a
 * serializable record with a getter and setter per field and no logic between them.
 */
package custom.base.entity;

import java.io.Serializable;

public class DiscountCoupon implements Serializable {

    /**
     * Fixed so serialized coupons stay readable across builds; changing it makes older serialized
     * data fail to deserialize.
     */
    private static final long serialVersionUID = 1632881922524664701L;
    /**
     * 优惠券名称
     */
    private String coupon_name;
    /*** 使用限制 */
    private String limitation;
    /*** 优惠券类型 */
    private String coupon_type_id;
    /*** 领取数量 */
    private String use_quantity;
    /*** 折扣 */
    private String discount;
    /*** 优惠金额 */
    private String discounts_money;
    /*** 领取时间 */
    private String get_dattime;
    /** 领取次数 */
    private String useTimes;
    /** 领取方式 */
    private String come_from;
    /** 优惠券ID USER_COUPON_ID */
    private String user_coupon_id;
    /*** 优惠券备注说明 */
    private String remarkTxt;
    /*** 优惠券有效期 */
    private String end_datetime;
    /*** 优惠券状态 */
    private String status;
    /*** 优惠的开始时间 */
    private String begin_datetime;
    /*** 购买商品优惠券使用时间限制 */
    private String useTimeslimit;
    /*** 购买商品优惠券使用模式 */
    private String useModel;

    /**
     * All fields start null; nothing here derives one amount from another or checks that
     * begin_datetime precedes end_datetime.
     */
    public DiscountCoupon() {

    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Returns the raw mode text; interpreting it, together with useTimeslimit, is left to the
     * caller.
     */
    public String getUseModel() {
        return useModel;
    }

    public void setUseModel(String useModel) {
        this.useModel = useModel;
    }

    public String getUseTimeslimit() {
        return useTimeslimit;
    }

    public void setUseTimeslimit(String useTimeslimit) {
        this.useTimeslimit = useTimeslimit;
    }

    /**
     * Expiry stays an unparsed string; no method here compares it with the current time, so
     * validity checks happen in calling code.
     */
    public String getEnd_datetime() {
        return end_datetime;
    }

    public void setEnd_datetime(String end_datetime) {
        this.end_datetime = end_datetime;
    }

    public String getRemarkTxt() {
        return remarkTxt;
    }

    public void setRemarkTxt(String remarkTxt) {
        this.remarkTxt = remarkTxt;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBegin_datetime() {
        return begin_datetime;
    }

    public void setBegin_datetime(String begin_datetime) {
        this.begin_datetime = begin_datetime;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getLimitation() {
        return limitation;
    }

    public void setLimitation(String limitation) {
        this.limitation = limitation;
    }

    public String getCoupon_type_id() {
        return coupon_type_id;
    }

    public void setCoupon_type_id(String coupon_type_id) {
        this.coupon_type_id = coupon_type_id;
    }

    /**
     * use_quantity and useTimes are separate string fields, so any count must be parsed before
     * arithmetic, and a null or non-numeric value is not caught here.
     */
    public String getUse_quantity() {
        return use_quantity;
    }

    public void setUse_quantity(String use_quantity) {
        this.use_quantity = use_quantity;
    }

    /**
     * discount and discounts_money are independent strings; which one applies to a purchase is not
     * decided in this class.
     */
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscounts_money() {
        return discounts_money;
    }

    public void setDiscounts_money(String discounts_money) {
        this.discounts_money = discounts_money;
    }

    /**
     * This per-user coupon ID is separate from coupon_type_id, and the two are set independently.
     */
    public String getUser_coupon_id() {
        return user_coupon_id;
    }

    public void setUser_coupon_id(String user_coupon_id) {
        this.user_coupon_id = user_coupon_id;
    }

    public String getUseTimes() {
        return useTimes;
    }

    public void setUseTimes(String useTimes) {
        this.useTimes = useTimes;
    }

    public String getGet_dattime() {
        return get_dattime;
    }

    public void setGet_dattime(String get_dattime) {
        this.get_dattime = get_dattime;
    }

    public String getCome_from() {
        return come_from;
    }

    public void setCome_from(String come_from) {
        this.come_from = come_from;
    }

}
