/*
 * Forwards each value given to f to OperatorPaymentActivity: a Boolean goes to
 * handlePhoneCheckResult when m is 0, and a String goes to handleErrorMessage for any other m.
 */
package com.galvato.plus.ui.activities.payment.phone_operator;

import androidx.lifecycle.s_2;

public final class OperatorPaymentObserver implements s_2 {

    /**
     * Fixed at construction, so an instance always routes to the same handler; the two value types
     * need separate instances.
     */
    public final int m;
    public final OperatorPaymentActivity activity;

    public OperatorPaymentObserver(OperatorPaymentActivity activity, int m) {
        this.m = m;
        this.activity = activity;
    }

    @Override
    public final void f(Object value) {
        switch (m) {
            case 0:
                OperatorPaymentActivity.handlePhoneCheckResult(activity, (Boolean) value);
                break;
            default:
                OperatorPaymentActivity.handleErrorMessage(activity, (String) value);
                break;
        }
    }
}
