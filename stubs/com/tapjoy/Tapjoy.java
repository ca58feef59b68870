// Stand-in for the Tapjoy currency service: no server is reached. The balance lives in memory,
// starts at 0 and nothing here raises it. Every answer is posted to the main looper, as the
// real service answers later from the network.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class Tapjoy {
    private static final String CURRENCY = "V-Bucks";
    private static int balance = 0;

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, Object> flags, final TJConnectListener listener) {
        final boolean ok = sdkKey != null && !sdkKey.isEmpty();
        post(new Runnable() {
            public void run() {
                if (ok) listener.onConnectSuccess(); else listener.onConnectFailure();
            }
        });
    }

    public static void getCurrencyBalance(final TJGetCurrencyBalanceListener listener) {
        final int now = balance;
        post(new Runnable() {
            public void run() {
                listener.onGetCurrencyBalanceResponse(CURRENCY, now);
            }
        });
    }

    public static void spendCurrency(final int amount, final TJSpendCurrencyListener listener) {
        final boolean enough = balance >= amount;
        if (enough) balance -= amount;
        final int now = balance;
        post(new Runnable() {
            public void run() {
                if (enough) listener.onSpendCurrencyResponse(CURRENCY, now);
                else listener.onSpendCurrencyResponseFailure("balance " + now + " is below " + amount);
            }
        });
    }

    public static void onActivityStart(Activity activity) {
    }

    public static void onActivityStop(Activity activity) {
    }
}
