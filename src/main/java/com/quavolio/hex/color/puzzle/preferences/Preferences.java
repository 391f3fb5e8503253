/*
 * Sets up the lives, currency and level objects from stored values when the game starts. The
 * constructor reads a first-run flag; on the first run it writes the starting values (5 lives, 20
 * currency, level 1) and clears the flag. It then loads every stored value into the objects, and
 * only after that lets Live credit the time passed while stopped. The getters hand out these same
 * instances, so all callers share one state.
 */
package com.quavolio.hex.color.puzzle.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class Preferences {

    private static final String TAG = "Preferences";
    private Context context;
    private Live live;
    private HexCurrency hexCurrency;
    private Level level;

    private boolean firstTime;

    public Preferences(Context context) {

        this.context = context;
        live = new Live(context);
        hexCurrency = new HexCurrency(context);
        level = new Level(context);
        // An absent flag reads as true, so a fresh install takes the first-run path.
        firstTime = gerValueFirstTime();
        if (firstTime) {
            setInitialPreferecesValues();
            // Storing false here keeps later starts from writing the defaults over saved progress.
            nextTimeValue();
        }

        // Runs on every start; on the first run it reads back the defaults just written, since
        // apply updates the in-memory values at once.
        loadPreferences();
        // The lives that came back while the game was stopped are counted on the stored count.
        live.resetRemainingTime();
        Log.d(TAG, "Preferences: first  Time  = " + firstTime);


    }

    /**
     * Each object's current value is passed as the fallback, so a missing key leaves it unchanged;
     * the setters used here do not write back.
     */
    private void loadPreferences() {
        int lives = live.getLeftLive();
        lives = getIntPreferences(Live.LEFT_LIVES, lives);
        Log.d(TAG, "setPreferences: lives = " + lives);
        live.setLeftLive(lives);
        Log.d(TAG, "setPreferences: infinity live  +" + live.isInfinityLives());
        int currency = hexCurrency.getLeftCurrency();
        currency = getIntPreferences(HexCurrency.HEX_CURRENCY, currency);
        hexCurrency.setLeftCurrency(currency);
        int levelComplete = level.getLevelComplete();
        levelComplete = getIntPreferences(Level.LEVEL_COMPLETE, levelComplete);
        level.setLevelComplete(levelComplete);


    }

    private static final String FIRST_TIME = "First_Time";

    private boolean gerValueFirstTime() {
        SharedPreferences pref = context.getSharedPreferences(FIRST_TIME, Context.MODE_PRIVATE);
        firstTime = pref.getBoolean(FIRST_TIME, true);
        return firstTime;
    }


    private void nextTimeValue() {
        SharedPreferences perf = context.getSharedPreferences(FIRST_TIME, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = perf.edit();
        editor.putBoolean(FIRST_TIME, false);
        editor.apply();
    }

    private void setInitialPreferecesValues() {
        // live.getLeftLive() is still InitialTotalLive 5 here, since Live's constructor does not
        // read the count.
        setIntPreferences(Live.LEFT_LIVES, live.getLeftLive());
        setIntPreferences(HexCurrency.HEX_CURRENCY, hexCurrency.getLeftCurrency());
        setIntPreferences(Level.LEVEL_COMPLETE, Level.InitialLevel);


    }


    private void update(float delta) {

    }


    /**
     * Uses one file per key, named after it, matching how Live, HexCurrency and Level write, so
     * reads here see their writes.
     */
    private void setIntPreferences(String preferences, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferences, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(preferences, value);
        editor.apply();

    }

    private void setBooleanPreferences(String preferences, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferences, Context.MODE_PRIVATE);
        SharedPreferences.Editor edtior = sharedPreferences.edit();
        edtior.putBoolean(preferences, value);
        edtior.apply();
    }

    private int getIntPreferences(String preferences, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferences, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(preferences, value);
    }

    private boolean getBooleanPreferences(String preferences, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferences, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(preferences, value);
    }

    public Live getLive() {
        return live;
    }

    public HexCurrency getHexCurrency() {
        return hexCurrency;
    }

    public Level getLevel() {
        return level;
    }
}
