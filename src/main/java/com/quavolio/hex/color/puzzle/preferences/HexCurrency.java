/*
 * Holds the player's hex currency balance and the fixed prices for more chances, full lives and
 * unlimited lives. Every change through addHexCurrency or deductCurrency is written at once to a
 * SharedPreferences file and key both named HEX_CURRENCY, which Preferences reads back through
 * setLeftCurrency at start.
 */
package com.quavolio.hex.color.puzzle.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class HexCurrency {

    public static final String HEX_CURRENCY = "hex_currency";
    public static final int MoreChancePrice = 5;
    public static final int FullLivePrice = 9;
    public static final int InfinityLivePrice = 69;
    private static final int InitialCurrency = 20;
    private int leftCurrency = InitialCurrency;
    private Context context;

    public HexCurrency(Context context) {
        this.context = context;
    }

    public int getLeftCurrency() {
        return leftCurrency;
    }

    /**
     * Does not write to storage, which suits loading a stored balance; addHexCurrency and
     * deductCurrency are the calls that persist a change.
     */
    public void setLeftCurrency(int leftCurrency) {
        this.leftCurrency = leftCurrency;
    }

    public void addHexCurrency(int addedCurrency) {
        leftCurrency = leftCurrency + addedCurrency;
        setHexCurrencyInPreferences();
    }

    /**
     * For example, a balance of 20 less MoreChancePrice 5 leaves 15, which is stored right away.
     */
    public void deductCurrency(int value) {
        leftCurrency = leftCurrency - value;
        setHexCurrencyInPreferences();
    }

    private void setHexCurrencyInPreferences() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(HEX_CURRENCY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(HEX_CURRENCY, leftCurrency);
        editor.apply();

    }

    public static int getInitialCurrency() {
        return InitialCurrency;
    }
}
