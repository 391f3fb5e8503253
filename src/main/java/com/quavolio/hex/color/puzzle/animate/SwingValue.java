/*
 * Moves a value back and forth between a minimum and a maximum by deltaTime times swingSpeed per
 * call, reversing direction once a step reaches or passes either bound.
 */
package com.quavolio.hex.color.puzzle.animate;

public class SwingValue {

    private float minValue;
    private float maxValue;
    private float swingSpeed;
    private boolean filpValue = true;
    private float currentValue;

    public SwingValue(float minValue, float maxValue, float swingSpeed,float currentValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.swingSpeed = swingSpeed;
        this.currentValue = currentValue;
    }

    public float getCurrentValue(float deltaTime) {

        if(filpValue)
            currentValue = currentValue + deltaTime*swingSpeed;
        else
            currentValue = currentValue - deltaTime*swingSpeed;

        // The bound check runs after the step, so the value can overshoot: with max 1, speed 2,
        // value 0.9 and delta 0.1, 1.1 is returned and the next call goes down.
        if(currentValue >= maxValue)
            filpValue = false;
        else if(currentValue <= minValue)
            filpValue = true;

        return currentValue;
    }
}
