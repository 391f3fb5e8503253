/*
 * Chooses y positions for new vehicles so that each lands in a road area that no other vehicle of
 * the same direction occupies. Each direction has six areas, 1.35 units tall (three steps of
 * 0.45): odd ones start above y 1.4, even ones below -1.4. areaUpdater marks the area a vehicle is
 * in, placeVehicleForword and placeVehicleBackword pick a random unmarked area and return a random
 * y inside it, and recreateAreaInfo clears all marks. With every area marked, placement returns
 * 10.
 */
package com.quavolio.hex.color.puzzle.background;

import android.util.Log;
import android.util.SparseBooleanArray;

import com.quavolio.hex.color.puzzle.maths.Maths;

import java.util.ArrayList;
import java.util.Random;

public class VehicleManager {

    private static final String TAG = "VehicleManager";

    private Random random = new Random();
    private float scaleDistance = 0.45f;
    private float startDistance = 1.4f;

    /**
     * Keys 1..6 track occupied areas; areaUpdater can also store key 0 for a vehicle outside every
     * area, and getEmptyAreas never reads that key.
     */
    private SparseBooleanArray backwordAreaTracer = new SparseBooleanArray();
    private SparseBooleanArray forwordAreaTracer = new SparseBooleanArray();

    public VehicleManager(){
        recreateAreaInfo();
    }

    private float getRondomYPos(float start, float end){
        float randomValue = random.nextFloat();
        float normalizeValue = Maths.getNormalizedValueInbetween(start, end, randomValue);
        Log.d(TAG, "getRondomYPos: normalizeValue =  " + normalizeValue);
        return normalizeValue;
    }

    public void recreateAreaInfo(){
        for(int i = 1; i <= 6; i++){
            forwordAreaTracer.put(i, false);
            backwordAreaTracer.put(i, false);
        }
    }

    public void areaUpdater(Vehicle vehicle){
        if(vehicle.isFrontDirection()) {
            int areaNo = areaNumber(vehicle.getPosition().y);
            Log.d(TAG, "areaUpdater: area no = " + areaNo);
            forwordAreaTracer.put(areaNo, true);
        }else {
            int areaNo = areaNumber(vehicle.getPosition().y);
            Log.d(TAG, "areaUpdater: area no = " + areaNo);
            backwordAreaTracer.put(areaNo, true);
        }
    }

    // odd areas lie above the start distance, even areas below its negative
    private int areaNumber(float yPos){
        if(yPos > startDistance && yPos < startDistance + scaleDistance * 3){
            return 1;
        }else if(yPos > startDistance +scaleDistance * 3 && yPos < startDistance + scaleDistance * 6){
            return 3;
        }else if(yPos > startDistance + scaleDistance * 6 && yPos < startDistance + scaleDistance * 9){
            return 5;
        }else if(yPos < -startDistance && yPos > -(startDistance + scaleDistance * 3)){
            return 2;
        }else if(yPos < -(startDistance + scaleDistance * 3) && yPos > -(startDistance + scaleDistance * 6)){
            return 4;
        }else if(yPos < -(startDistance + scaleDistance * 6) && yPos > -(startDistance + scaleDistance * 9)){
            return 6;
        }else {
            return 0;
        }
    }

    /**
     * Returns a y from the middle third of the chosen area, away from its edges; for example, area
     * 1 gives 1.85..2.3 and area 4 gives -3.65..-3.2.
     */
    private float getEmptyAreaCoords(ArrayList<Integer> emptyAreas){
        if(emptyAreas.size() > 0){
            int index = random.nextInt(emptyAreas.size());
            int number = emptyAreas.get(index);
            switch (number){
                case 1: return getRondomYPos(startDistance + scaleDistance, startDistance + scaleDistance * 2);
                case 2: return getRondomYPos(-(startDistance + scaleDistance * 2), -(startDistance + scaleDistance));
                case 3: return getRondomYPos(startDistance + scaleDistance * 4,  startDistance + scaleDistance * 5 );
                case 4: return getRondomYPos(-(startDistance + scaleDistance * 5), -(startDistance + scaleDistance * 4));
                case 5: return getRondomYPos(startDistance + scaleDistance * 7, startDistance + scaleDistance *8);
                case 6: return getRondomYPos(-(startDistance + scaleDistance * 8), -(startDistance + scaleDistance * 7));
            }
        }
        //safe zone
        return 10f;
    }

    /**
     * Nothing is marked here, so the caller must pass the placed vehicle to areaUpdater, or the
     * same area can be picked again.
     */
    public float placeVehicleForword(){
        ArrayList<Integer> emptyAreas = getEmptyAreas(forwordAreaTracer);
        return getEmptyAreaCoords(emptyAreas);
    }

    public float placeVehicleBackword(){
        ArrayList<Integer> emptyAreas = getEmptyAreas(backwordAreaTracer);
        return getEmptyAreaCoords(emptyAreas);
    }

    private ArrayList<Integer> getEmptyAreas(SparseBooleanArray tracer){
        ArrayList<Integer> emptyAreas = new ArrayList<>();

        for(int i = 1; i <= 6; i++){
            // SparseBooleanArray.get returns false for a missing key too, so an area that was
            // never stored also counts as empty.
            if(tracer.get(i) == false){
                Log.d(TAG, "getEmptyAreas: number = " + i);
                emptyAreas.add(i);
            }
        }
        return emptyAreas;
    }
}
