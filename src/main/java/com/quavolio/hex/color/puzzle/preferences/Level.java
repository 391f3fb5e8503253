/*
 * Tracks the highest level the player has completed, stored in a SharedPreferences file and key
 * both named LEVEL_COMPLETE, and holds three shared colors for won, open and locked levels. The
 * colors stay null until init has been called.
 */
package com.quavolio.hex.color.puzzle.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavolio.hex.color.puzzle.maths.Color;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class Level {
    public static final int InitialLevel = 1;
    public static final String LEVEL_COMPLETE="level_complete";
    /**
     * Starts at InitialLevel 1 and is replaced by the stored value through setLevelComplete, which
     * does not write back.
     */
    private int levelComplete = InitialLevel;
    private Context context;

    public static Vector3f winColor;
    public static  Vector3f openLevelColor;
    public static Vector3f lockedLevelColor;


    public static void init()
    {
        winColor = new Vector3f( Color.normalizeColorValue(131f),Color.normalizeColorValue(191f),Color.normalizeColorValue(145f));
        openLevelColor = new Vector3f( Color.normalizeColorValue(240f),Color.normalizeColorValue(102f),Color.normalizeColorValue(106f));
        lockedLevelColor = new Vector3f(Color.normalizeColorValue(89f),Color.normalizeColorValue(15f),Color.normalizeColorValue(34f));




    }

    public Level(Context context){
        this.context =context;
    }

    public int getLevelComplete() {
        return levelComplete;
    }

    public void setLevelComplete(int levelComplete) {
        this.levelComplete = levelComplete;
    }

    /**
     * Only raises the record: with 3 stored, a win of level 2 changes nothing, while a win of
     * level 4 sets and stores 4.
     */
    public void setLevelWin(int levelComplete) {
        if(levelComplete > this.levelComplete){
            this.levelComplete = levelComplete;
            setIntPreferences(LEVEL_COMPLETE,levelComplete);
        }
    }


    private void setIntPreferences(String preferences,int value)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferences, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(preferences, value);
        editor.apply();

    }
}
