/*
 * A single firework particle that rises and then bursts in a random direction. Each update adds
 * the acceleration to the velocity and the velocity to the position, per call and not scaled by
 * deltaTime. reset returns it to its launch velocity and acceleration with a new random color and
 * rotation, while the caller sets its position.
 */
package com.quavolio.hex.color.puzzle.animation;

import android.util.Log;

import com.quavolio.hex.color.puzzle.maths.WaitForSec;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuad;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.Random;

public class FirewoksQuad extends QuickQuad {

    private static final String TAG = "FirewoksQuad";

    private Vector3f gravity = new Vector3f(0,-0.01f,0);
    private float speed = 0.001f;
    private boolean setRendomDirection = false;
    private boolean makeSound = false,sound = false;

    private Vector3f vilocity = new Vector3f(0,0.045f,0);
    private Vector3f accel = new Vector3f(0,-0.00056f,0);

    private WaitForSec waitForSec = new WaitForSec();


    public FirewoksQuad(Vector3f position, Vector3f size, float rotation) {
        super(position, size, rotation);
    }

    public void update(float deltaTime)
    {
        vilocity = vilocity.add(accel);
        setPosition(getPosition().add(vilocity));
        Log.d(TAG, "update: vilocity= " + vilocity.y);
        if(!setRendomDirection)
            changeAccel();
    }

    private void restart(float deltaTime)
    {
        if(waitForSec.waitForSec(deltaTime,3.0))
        {
            reset();
            waitForSec.reset();
        }
    }
    /**
     * Fires on the first update where vertical velocity is no longer positive; starting at 0.045
     * and losing 0.00056 per call, that is the 81st update. Each velocity component then gets a
     * random value in [-1/70, 1/70), the pull weakens to -0.00026, and setRendomDirection stops it
     * from firing again before reset.
     */
    private void changeAccel()
    {
        if(vilocity.y <= 0)
        {
            accel.y = -0.00026f;

            Log.d(TAG, "changeAccel: called");

            Random random = new Random();
            vilocity.x = ((random.nextFloat() * 2) - 1)/70f;
            vilocity.y = ((random.nextFloat() * 2) - 1)/70f;
            setRendomDirection = true;
            // makeSound ensures sound is raised only once per launch; reset clears makeSound but
            // leaves sound for the consumer to clear through setSound(false).
            if(!makeSound)
            {
                makeSound = true;
                sound = true;
            }
        }
    }

    public void reset() {
        makeSound = false;
        Random random = new Random();
        setRendomDirection = false;
        vilocity = new Vector3f(0,0.045f,0);
        accel = new Vector3f(0,-0.00056f,0);
        setColor(random.nextFloat(),random.nextFloat(),random.nextFloat());
        setRotation(random.nextInt(90));
    }

    public boolean isMakeSound() {
        return makeSound;
    }

    public boolean isSound() {
        return sound;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }
}
