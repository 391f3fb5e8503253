/*
 * Measures wall-clock time from the first waitForSec call so a polling caller learns when a period
 * has elapsed; reset restarts timing from the next call.
 */
package com.quavolio.hex.color.puzzle.maths;

/*
This class provides a interface to wait for specified no of seconds
 */
public class WaitForSec {
    private static final String TAG = WaitForSec.class.getSimpleName();
    private boolean setPreviousTime = false;
    private double previousTime;
    private double timeRemaining = 0;

    public boolean waitForSec(float timeInSeconds, double callPeriodInSec)
    {
        timeRemaining = timeLeft(callPeriodInSec);
        if(!setPreviousTime)
        {
            previousTime = System.currentTimeMillis();
            setPreviousTime = true;
        }
        //if something wrong happens with the system
        if(System.currentTimeMillis() < previousTime)
        {
            // The clock moved backwards, so the next call takes the current time as the new start.
            setPreviousTime = false;
        }
        // True once more than callPeriodInSec seconds have passed, e.g. 1.5 needs over 1500 ms.
        return (( System.currentTimeMillis() - previousTime ) > ( callPeriodInSec * 1000 )) ;
    }
    public double timeLeft(double callPeriodinSec)
    {
       return ((callPeriodinSec * 1000) - (System.currentTimeMillis() - previousTime) );
    }
    public void reset()
    {
        setPreviousTime = false;
    }
    public double getTimeRemaining() { return timeRemaining; }
}
