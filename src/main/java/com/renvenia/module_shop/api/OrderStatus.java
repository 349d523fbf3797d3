/*
 * Maps each order state to a numeric code stored as a short.
 */
package com.renvenia.module_shop.api;

public enum OrderStatus {
    allOrders(0), toBePaid(1), paing(2), cancel(3), overdue(4), paied(5), failed(6),
    delete(7), drawback(8), drawbacking(9), drawbacked(10), finish(11);
    private short val;

    OrderStatus(int val) {
        this.val = (short) val;
    }

    public short getVal() {
        return val;
    }

    /**
     * Linear scan over values(); it returns null for any code outside 0 to 11, so callers must
     * check.
     */
    public static OrderStatus getValOf(int val) {
        for (OrderStatus status : OrderStatus.values()) {
            if (status.getVal() == val) {
                return status;
            }
        }
        return null;
    }
}
