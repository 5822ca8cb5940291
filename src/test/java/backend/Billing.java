package backend;

import backend.BackendServer.Course;
import backend.BackendServer.Order;
import backend.BackendServer.Pay;

/**
 * Test code only: billing is a stand-in that always answers unpaid, so no path of the app or of the
 * backend replacement marks an order paid. A test that needs a paid order marks it here, on the
 * server's state.
 */
public final class Billing {

    private Billing() {
    }

    /** Marks an order paid, by ORDERLIST_ID or out_trade_no: grants its courses and consumes its coupon. */
    public static boolean markOrderPaid(BackendServer server, String orderId) {
        synchronized (server) {
            Pay p = server.pays.get(orderId);
            Order o = p != null ? p.o : null;
            for (Order x : server.orders) if (x.id.equals(orderId)) o = x;
            if (o == null || !BackendServer.UNPAID.equals(o.status)) return false;
            if (p == null && o.lastPay != null) p = server.pays.get(o.lastPay);
            o.status = BackendServer.PAID;
            for (Course c : o.cs) o.u.owned.add(c.id);
            if (p != null && p.coupon != null) p.coupon.put("status", "1");
            return true;
        }
    }
}
