// Stand-in for the Alipay SDK's PayTask (billing): no payment is ever made here. pay() always answers
// "unpaid" (resultStatus={6001}, the user left the payment), in the SDK's result text format
// "resultStatus={..};memo={..};result={..}".
// nextResult is a hook for TEST CODE ONLY: a test may set it to make the next pay() answer that text
// (e.g. "resultStatus={9000};memo={};result={}"); it is read once and cleared. App code never sets it.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";

    /** Test-only hook: the answer of the next pay() call, then back to unpaid. */
    public static volatile String nextResult;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            String result = nextResult;
            nextResult = null;
            return result != null ? result : UNPAID;
        }
    }
}
