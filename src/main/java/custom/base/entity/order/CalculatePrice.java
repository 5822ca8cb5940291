/*
 * Carries a trade number and a total price, both as Strings, with a toString that prints the two
 * together.
 */
package custom.base.entity.order;

import java.io.Serializable;

public class CalculatePrice implements Serializable {

    private static final long serialVersionUID = -3576030389848564169L;
    private String out_trade_no;
    private String totalPrice;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Prints both values in quotes, and an unset value appears as 'null'. For example, A1 and 9.90
     * give CalculatePrice{out_trade_no='A1', totalPrice='9.90'}.
     */
    @Override
    public String toString() {
        return "CalculatePrice{" +
                "out_trade_no='" + out_trade_no + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                '}';
    }
}
