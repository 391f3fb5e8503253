/*
 * Builds the map from vehicle textures to vehicle objects that a VehicleRenderer draws; render,
 * reload and dispose only forward to that renderer. Six base vehicles per direction are always
 * added, and numbered vehicles are added in groups of three per direction as the completed-level
 * count passes 28, 58, 88, 118, 148 and 178. Every vehicle starts at the same position and
 * rotation; only its texture, scale, direction and class (Police or Tracker) differ.
 */
package com.quavolio.hex.color.puzzle.background;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.hex.LevelHexRenderer;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;
import com.quavolio.hex.color.puzzle.vehicles.Police;
import com.quavolio.hex.color.puzzle.vehicles.Tracker;

import java.util.HashMap;
import java.util.Map;

public class VehicleMaker {

    /**
     * Each entry gets a newly created Texture as its key, so every add call makes its own entry.
     */
    private Map<Texture, Vehicle> vehiclesMap = new HashMap<Texture, Vehicle>();

    private float vehiclePlaceY = -1;
    private float vehiclePlaceMinusY = 2;

    private VehicleRenderer vehicleRenderer;

    /**
     * The map is filled before it is handed to VehicleRenderer, so the renderer starts with every
     * vehicle for the current level count.
     */
    public VehicleMaker(Game game) {
        addVehicle(game);
        vehicleRenderer = new VehicleRenderer(game, vehiclesMap);
    }

    private void addVehicle(Game game) {
        // A boolean of true marks a front-way vehicle; the tracker is the only base vehicle that
        // uses the Tracker class and a larger scale of 0.21.
        addVehiclesToMap(game, "police", 0.08f, true);
        addTracker(game, "tracker", 0.21f, true);
        addVehiclesToMap(game, "car2f", 0.08f, true);
        addVehiclesToMap(game, "car3f", 0.08f, true);
        addVehiclesToMap(game, "cars1f", 0.08f, true);
        addVehiclesToMap(game, "carsf", 0.08f, true);


        // The back-way set mirrors the front set in the same order, with textures ending in "b".
        addVehiclesToMap(game, "policeb", 0.08f, false);
        addTracker(game, "trackerb", 0.21f, false);
        addVehiclesToMap(game, "car2b", 0.08f, false);
        addVehiclesToMap(game, "car3b", 0.08f, false);
        addVehiclesToMap(game, "cars1b", 0.08f, false);
        addVehiclesToMap(game, "carsb", 0.08f, false);

        // vehicles unlocked by the number of completed levels
        unlockVehicles(game, "fvehicle1", 0.1f, true);
        unlockVehicles(game, "fvehicle2", 0.08f, true);
        unlockVehicles(game, "fvehicle3", 0.08f, true);
        unlockVehicles(game, "bvehicle1", 0.1f, false);
        unlockVehicles(game, "bvehicle2", 0.08f, false);
        unlockVehicles(game, "bvehicle3", 0.08f, false);

        // Numbers 4 to 6 are added from level 58; each later group of three requires the next band
        // of 30 levels.
        unlockVehicles(game, "fvehicle4", 0.08f, true);
        unlockVehicles(game, "fvehicle5", 0.08f, true);
        unlockVehicles(game, "fvehicle6", 0.08f, true);
        unlockVehicles(game, "bvehicle4", 0.08f, false);
        unlockVehicles(game, "bvehicle5", 0.08f, false);
        unlockVehicles(game, "bvehicle6", 0.08f, false);

        unlockVehicles(game, "fvehicle7", 0.1f, true);
        unlockVehicles(game, "fvehicle8", 0.15f, true);
        unlockVehicles(game, "fvehicle9", 0.21f, true);
        unlockVehicles(game, "bvehicle7", 0.1f, false);
        unlockVehicles(game, "bvehicle8", 0.15f, false);
        unlockVehicles(game, "bvehicle9", 0.21f, false);

        unlockVehicles(game, "fvehicle10", 0.23f, true);
        unlockVehicles(game, "fvehicle11", 0.12f, true);
        unlockVehicles(game, "fvehicle12", 0.18f, true);
        unlockVehicles(game, "bvehicle10", 0.23f, false);
        unlockVehicles(game, "bvehicle11", 0.12f, false);
        unlockVehicles(game, "bvehicle12", 0.18f, false);

        unlockVehicles(game, "fvehicle13", 0.12f, true);
        unlockVehicles(game, "fvehicle14", 0.18f, true);
        unlockVehicles(game, "fvehicle15", 0.23f, true);
        unlockVehicles(game, "bvehicle13", 0.12f, false);
        unlockVehicles(game, "bvehicle14", 0.18f, false);
        unlockVehicles(game, "bvehicle15", 0.23f, false);

        unlockVehicles(game, "fvehicle16", 0.22f, true);
        unlockVehicles(game, "fvehicle17", 0.11f, true);
        unlockVehicles(game, "fvehicle18", 0.11f, true);
        unlockVehicles(game, "bvehicle16", 0.22f, false);
        unlockVehicles(game, "bvehicle17", 0.11f, false);
        unlockVehicles(game, "bvehicle18", 0.11f, false);

    }

    /**
     * The name is split on its prefix, so "fvehicle12" gives "" and "12", and index 1 is the
     * vehicle number. The name must start with the prefix that matches isForward, or index 1 does
     * not exist.
     */
    private void unlockVehicles(Game game, String vehicleTexture, float scale, boolean isForward){
        String[] fromVehiclePartOfName;
        if(isForward) {
            fromVehiclePartOfName = vehicleTexture.split("fvehicle");

        }else {
            fromVehiclePartOfName = vehicleTexture.split("bvehicle");
        }

        // The number cap grows by 3 per band: at level 130 the band 118..147 allows numbers up to
        // 12, so "fvehicle12" is added and "fvehicle13" is not. Below 28 no numbered vehicle is
        // added.
        int level = game.getPreferences().getLevel().getLevelComplete();
        if(level >= 28 && level < 58){
            if(Integer.parseInt(fromVehiclePartOfName[1]) <= 3){
                addVehiclesToMap(game, vehicleTexture, scale, isForward);
            }
        }else if(level >= 58 && level < 88){
            if(Integer.parseInt(fromVehiclePartOfName[1]) <= 6){
                addVehiclesToMap(game, vehicleTexture, scale, isForward);
            }
        }else if(level >= 88 && level < 118){
            if(Integer.parseInt(fromVehiclePartOfName[1]) <= 9){
                addVehiclesToMap(game, vehicleTexture, scale, isForward);
            }
        }else if(level >= 118 && level < 148){
            if(Integer.parseInt(fromVehiclePartOfName[1]) <= 12){
                addVehiclesToMap(game, vehicleTexture, scale, isForward);
            }
        }else if(level >= 148 && level < 178){
            if(Integer.parseInt(fromVehiclePartOfName[1]) <= 15){
                addVehiclesToMap(game, vehicleTexture, scale, isForward);
            }
        }else if(level >= 178){
            if(Integer.parseInt(fromVehiclePartOfName[1]) <= 18){
                addVehiclesToMap(game, vehicleTexture, scale, isForward);
            }
        }
    }

    private void addVehiclesToMap(Game game, String vehicleTexture, float scale, boolean isFrontWay){
        Texture vehicleT = new Texture((GLGame) game, vehicleTexture);
        // Every vehicle except the trackers is created as Police at (0.1, 0.7, 14) with rotation
        // 180 and uniform scale, whatever its texture shows.
        Police vehicle = new Police(new Vector3f(0.1f, 0.7f, 14f), new Vector3f(scale, scale, scale), 180f, isFrontWay);
        vehiclesMap.put(vehicleT, vehicle);
    }

    /**
     * Same as addVehiclesToMap, but it creates a Tracker instead of a Police object.
     */
    public void addTracker(Game game, String vehicleTexture, float scale, boolean isFrontWay){
        Texture vehicleT = new Texture((GLGame) game, vehicleTexture);
        Tracker vehicle = new Tracker(new Vector3f(0.1f, 0.7f, 14f), new Vector3f(scale, scale, scale), 180f, isFrontWay);
        vehiclesMap.put(vehicleT, vehicle);
    }

    public void render(float[] mvpMatrix, float deltaTime, LevelHexRenderer levelHexRenderer) {
        vehicleRenderer.render(mvpMatrix, deltaTime, levelHexRenderer);
    }

    public void reload() {
        vehicleRenderer.reloadVehicleRenderer();
    }

    public void dispose() {
        vehicleRenderer.diposeVehicleRenderer();
    }
}
