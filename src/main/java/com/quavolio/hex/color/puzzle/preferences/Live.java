/*
 * Counts the player's lives, up to five, and brings one back every lifeRegenerationTime, or
 * replaces the count with six hours of unlimited play. The next-life deadline is kept twice:
 * totalRemainingTime on SystemClock.elapsedRealtime, which restarts at boot, and
 * totalRemainingTimeClock on the wall clock. The order used is construction, setLeftLive with the
 * stored count, resetRemainingTime to credit time spent stopped, then repeated updateLive calls,
 * with storeTotalRemainingTime to save the deadlines. Every value sits in its own
 * SharedPreferences file named after its key.
 */
package com.quavolio.hex.color.puzzle.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

public class Live {
    public static final String LEFT_LIVES = "left_lives";
    public static final int InitialTotalLive = 5;
    public static final String INFINITY = "infinity";
    public static final String TOTAL_REMAINING_TIME = "total_remaining_time";
    public static final String TOTAL_REMAINING_TIME_CLOCK = "last_remaining_time_clock";
    private static final String TAG = "Live";
    private static final long sixHoursInMillis = 21600000;
    /**
     * Time in milliseconds to regain one life: 1200000, or twenty minutes.
     */
    private static final long lifeRegenerationTime = 1200000;


    /**
     * While true, increaseLive, decreaseLive and makeLivesFull do nothing, and updateLive only
     * watches for the end of the period.
     */
    private boolean infinityLives = false;

    private int leftLive = InitialTotalLive;
    /**
     * Boot-clock moment the next life arrives; cleared to 0 by updateLive once lives are full.
     */
    private long totalRemainingTime = 0;
    /**
     * The same moment on the wall clock, which survives a reboot; in unlimited mode it holds the
     * end of the six hours instead.
     */
    private long totalRemainingTimeClock = 0;
    /**
     * Last countdown computed by updateLive and read through getTimeRemainingToThisLife; it can be
     * zero or negative until the next call.
     */
    private long timeRemainingToThisLife = 0;

    private Context context;

    /**
     * Preferences loads the stored count afterwards through setLeftLive, and only then counts the
     * time passed while the game was stopped with resetRemainingTime.
     */
    public Live(Context context) {
        // Only the deadlines and the unlimited flag are read here; leftLive keeps its default of 5
        // until setLeftLive gives the stored count.
        this.context = context;
        totalRemainingTime = getLongPreferences(TOTAL_REMAINING_TIME, totalRemainingTime);
        totalRemainingTimeClock = getLongPreferences(TOTAL_REMAINING_TIME_CLOCK, totalRemainingTimeClock);
        infinityLives = getBooleanPreferences(INFINITY, infinityLives);
        Log.d(TAG, "Live: infiny " + infinityLives);
    }

    public void updateLive() {

        // Unlimited mode counts down on the wall clock only; once the end passes the flag is
        // cleared and stored, and the next call falls through to the normal timer.
        if (infinityLives) {
            Log.d(TAG, "updateLive: totalRemainingTimeClock  =  " + totalRemainingTimeClock + " current time =  " + System.currentTimeMillis());
            timeRemainingToThisLife = totalRemainingTimeClock - System.currentTimeMillis();

            if (timeRemainingToThisLife <= 0) {

                infinityLives = false;
                setBooleanPreferences(INFINITY, infinityLives);
            }
        } else {
            updateTimeLives();
        }
    }

    private void updateTimeLives() {
        // Gives at most one life per call. Example: with 2 lives and a deadline 30 minutes past,
        // one call gives 3 and moves the deadline 20 minutes on, still 10 minutes past, so the
        // next call gives 4. Nothing here is written to storage.
        if (leftLive < 5) {
            timeRemainingToThisLife = totalRemainingTime - SystemClock.elapsedRealtime();
            Log.d(TAG, "updateLive: lives  = " + leftLive + " timeRemainingToThisLife =  " + timeRemainingToThisLife);
            if (timeRemainingToThisLife <= 0) {
                leftLive++;
                // The following deadline starts from the old one, not from now, so overdue time
                // counts toward the next life; on reaching 5 both deadlines are cleared.
                if (leftLive <= 4) {
                    totalRemainingTime = totalRemainingTime + lifeRegenerationTime;
                    totalRemainingTimeClock = totalRemainingTimeClock + lifeRegenerationTime;
                } else {
                    totalRemainingTime = 0;
                    totalRemainingTimeClock = 0;
                }
            }
        } else {
            totalRemainingTime = 0;
            totalRemainingTimeClock = 0;
        }
    }


    /**
     * Preferences calls this once after loading the stored count. In unlimited mode it only ends
     * an expired period; otherwise it credits the lives earned while stopped.
     */
    public void resetRemainingTime() {
        long elapsedTime = SystemClock.elapsedRealtime();
        long utcTime = System.currentTimeMillis();
        if (infinityLives) {
            if (totalRemainingTimeClock - utcTime <= 0) {
                infinityLives = false;
                setBooleanPreferences(INFINITY, false);
            }

        } else {
            resetTimeForLives(elapsedTime, utcTime);
        }

    }

    /**
     * Restores the lives regenerated while the game was stopped, using the time since boot when the device
     * has been up for more than two hours, otherwise the wall clock time.
     */
    private void resetTimeForLives(long elapsedTime, long utcTime) {
        // The boot-clock branch also needs its deadline already reached, so any deadline still
        // ahead is handled by the wall-clock branch below.
        if (elapsedTime > 7200000 && elapsedTime >= totalRemainingTime) {
            Log.d(TAG, "resetRemainingTime: else part called");

            long leftTime = totalRemainingTime - elapsedTime;
            Log.d(TAG, "resetRemainingTime: =" + leftTime);
            if (leftTime <= 0) {
                // Reaching the deadline is worth one life, plus one per whole twenty minutes after
                // it. Example: 1 life and a deadline 30 minutes past gives 2, then 1800000 /
                // 1200000 = 1 more for 3, with the next due in 20 - 10 = 10 minutes.
                leftLive++;
                leftTime = Math.abs(leftTime);
                int life = (int) (leftTime / lifeRegenerationTime);

                int totalLife = leftLive + life;
                // Any total of 5 or more is capped at 5 and clears both deadlines, which also
                // covers a cleared deadline of 0 while lives are full.
                if (totalLife >= 5) {
                    leftLive = 5;
                    totalRemainingTimeClock = 0;
                    totalRemainingTime = 0;
                } else {
                    leftLive = leftLive + life;
                    long leftTimeToUpdateLife = lifeRegenerationTime - (leftTime % lifeRegenerationTime);
                    totalRemainingTime = totalRemainingTime + leftTimeToUpdateLife;
                    // This replaces the value from the line above. Both deadlines are set, as on
                    // the wall-clock path, so the lives given here are not given again there.
                    totalRemainingTime = SystemClock.elapsedRealtime() + leftTimeToUpdateLife;
                    totalRemainingTimeClock = System.currentTimeMillis() + leftTimeToUpdateLife;
                }
            } else {
                totalRemainingTime = SystemClock.elapsedRealtime();
                totalRemainingTime = totalRemainingTime + leftTime;
            }
        } else {

            // Same arithmetic on the wall clock; a stored deadline of 0 makes the gap the whole
            // wall-clock time, which lands in the cap of 5 below.
            long leftTimeClock =  totalRemainingTimeClock - utcTime;
          Log.d(TAG, "resetRemainingTime: totalRemainingTimeClock it should static " + totalRemainingTimeClock);
            Log.d(TAG, "resetRemainingTime: leftTimeClock= "+ leftTimeClock);
            if (leftTimeClock <= 0) {
                leftLive++;
                leftTimeClock = Math.abs(leftTimeClock);
                int life = (int) ((leftTimeClock / lifeRegenerationTime));
                Log.d(TAG, "resetRemainingTime: complete  life is = "+ life);
                int totalLife = leftLive + life;

                // leftTimeToUpdateLife is used to update no of life extra obtained
                // so that time don't get loss
                long leftTimeToUpdateLife = lifeRegenerationTime - (leftTimeClock % lifeRegenerationTime);

                if (totalLife >= 5) {
                    leftLive = 5;
                    totalRemainingTimeClock = 0;
                    totalRemainingTime = 0;
                } else {
                    leftLive = leftLive + life;
                    totalRemainingTime = SystemClock.elapsedRealtime() + leftTimeToUpdateLife;
                    totalRemainingTimeClock = System.currentTimeMillis() + leftTimeToUpdateLife;
                }
            } else {
                Log.d(TAG, "resetRemainingTime: leftTimeClock= else"+ leftTimeClock);
                // The deadline is still ahead, so both deadlines are rebased onto the current
                // clocks with the same remaining time; after a reboot the old boot-clock value
                // would no longer line up with elapsedRealtime.
                totalRemainingTime = SystemClock.elapsedRealtime();
                totalRemainingTime = totalRemainingTime + leftTimeClock;
                totalRemainingTimeClock =  System.currentTimeMillis() + leftTimeClock;
            }
        }
    }

    private void recalculatelife(long lastTimeToStop) {

    }

    public int getLeftLive() {
        return leftLive;
    }

    public void setLeftLive(int leftLive) {
        this.leftLive = leftLive;
    }

    /**
     * Capped at 5 and stored; the deadlines are left as they are and are cleared by updateLive
     * once it sees 5 lives.
     */
    public void increaseLive() {
        if (!infinityLives) {
            Log.d(TAG, "increaseLive: live incresed");
            if (leftLive < 5) {
                leftLive = leftLive + 1;
            }
            setLiveInPreferences();
        }
    }

    /**
     * Stored at once; as with increaseLive, any leftover deadlines are cleared by the next
     * updateLive.
     */
    public void makeLivesFull() {
        if (!infinityLives) {
            leftLive = 5;
            Log.d(TAG, "makeLivesFull: called" + leftLive);
            setLiveInPreferences();
        }
        Log.d(TAG, "makeLivesFull: called ,  infi" + leftLive + infinityLives);
    }


    /**
     * when the first life is lost the regeneration timer is started, both as time since boot
     * (totalRemainingTime) and as wall clock time (totalRemainingTimeClock), and stored.
     */
    public void decreaseLive() {
        Log.d(TAG, "decreaseLive: live decreased");
        if (!infinityLives) {
            if (leftLive != 0) {
                leftLive = leftLive - 1;
                setLiveInPreferences();
                // Losses below 4 keep the deadline already running, so lives return one per twenty
                // minutes from it; at 0 a call changes nothing.
                if (leftLive == 4) {
                    totalRemainingTime = SystemClock.elapsedRealtime() + lifeRegenerationTime;
                    totalRemainingTimeClock = System.currentTimeMillis() + lifeRegenerationTime;
                    storeTotalRemainingTime();
                }
            }
        }
    }

    /**
     * To store total Remaining  Time
     * maintains consistency
     */
    public void storeTotalRemainingTime() {
        // Within this class the deadlines reach storage only here, so changes made by updateLive
        // and resetRemainingTime are kept only if this runs afterwards.
        setLongPreferences(TOTAL_REMAINING_TIME, totalRemainingTime);
        setLongPreferences(TOTAL_REMAINING_TIME_CLOCK, totalRemainingTimeClock);
        Log.d(TAG, "storeTotalRemainingTime:infinityLives= " + infinityLives);
        Log.d(TAG, "storeTotalRemainingTime: lives=  " + leftLive);
        setBooleanPreferences(INFINITY, infinityLives);

        setLiveInPreferences();
    }

    /**
     * File and key are both LEFT_LIVES, the pair Preferences reads at start.
     */
    private void setLiveInPreferences() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(LEFT_LIVES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(LEFT_LIVES, leftLive);
        editor.apply();

    }


    private void setLongPreferences(String preferenceName, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(preferenceName, value);
        editor.apply();
    }

    /**
     * Returns value when the key is absent, so the field's current value serves as the default.
     */
    private long getLongPreferences(String preferenceName, long value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(preferenceName, value);
    }


    public long getTimeRemainingToThisLife() {
        return timeRemainingToThisLife;
    }

    public boolean isInfinityLives() {
        return infinityLives;
    }

    public void setInfinityLives(boolean infinityLives) {
        this.infinityLives = infinityLives;
    }

    /**
     * make lives infinity  for 6 hours guarrantee to have
     * fixed infinityLivetime to 6 hours
     */

    public void makeLivesInfinity() {
        // Does nothing while a period is running, so it does not extend one. The flag is stored at
        // once, but the end time only through storeTotalRemainingTime.
        if (!infinityLives) {
            leftLive = 5;
            infinityLives = true;
            setBooleanPreferences(INFINITY, infinityLives);
            /**
             * resetting TotalRemainingtimeClock  so that new  totalRemainingClock created
             */
            totalRemainingTimeClock = 0;
            totalRemainingTimeClock = System.currentTimeMillis() + sixHoursInMillis;

        }
    }


    private void setBooleanPreferences(String preferenceName, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(preferenceName, value);
        editor.apply();
    }

    private boolean getBooleanPreferences(String preferenceName, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(preferenceName, value);
    }


}
