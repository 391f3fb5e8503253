/*
 * Builds seven tunnels at fixed heights along the road and, depending on how many levels the
 * player has completed, places three vehicles in one of them. Both the tunnel list and the
 * texture-to-vehicle map are passed to a TunnelRenderer. They are filled in addTunnels before the
 * renderer is constructed. render forwards to the renderer, while reload and dispose handle the
 * renderer first and then each vehicle texture.
 */
package com.quavolio.hex.color.puzzle.background;

import com.quavolio.hex.color.puzzle.fontMeshCreator.FontType;
import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.hex.LevelHexRenderer;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;
import com.quavolio.hex.color.puzzle.vehicles.Police;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TunnelMaker {

    /**
     * These are tunnel heights in road units. addTunnels adds them in ascending order, whatever
     * order they are declared in here.
     */
    public static final float FIFTHTUNNELYPOS = 57.3f;
    public static final float SIXTUNNELYPOS = 69.3f;
    public static final float SEVENTUNNELYPOS = 79.8f;
    public static final float FORTHTUNNELYPOS = 45.3f;
    public static final float THIRDTUNNELYPOS = 33.63f;

    public static final float SECONDTUNNELYPOS = 21.42f;
    public static final float FIRSTTUNNELYPOS = 9.2f;

    private List<Tunnel> tunnels = new ArrayList<>();
    private Map<Texture, Vehicle> textureVehicleMap;
    private TunnelRenderer tunnelRenderer;

    private Game game;

    public TunnelMaker(Game game, FontType fontType) {
        this.game = game;
        textureVehicleMap = new HashMap<>();
        addTunnels();
        tunnelRenderer = new TunnelRenderer(game, tunnels, fontType,textureVehicleMap);
    }

    private void addTunnels() {
        addTunnel(FIRSTTUNNELYPOS);
        addTunnel(SECONDTUNNELYPOS);
        addTunnel(THIRDTUNNELYPOS);
        addTunnel(FORTHTUNNELYPOS);
        addTunnel(FIFTHTUNNELYPOS);
        addTunnel(SIXTUNNELYPOS);
        addTunnel(SEVENTUNNELYPOS);

        // vehicles are placed in the tunnel matching the player's progress
        int levelComplete = game.getPreferences().getLevel().getLevelComplete();

        // Each band of levels selects one tunnel along with three vehicle textures and scales.
        // Example: levelComplete 60 falls in [58, 88), so fvehicle7 to fvehicle9 go into the third
        // tunnel at y 33.63. A value of 0, or 178 and above, adds no vehicles, and no band selects
        // the seventh tunnel.
        if (levelComplete >= 1 && levelComplete < 28) {
            addVehicles(FIRSTTUNNELYPOS,"fvehicle1", .08f, "fvehicle2", .08f, "fvehicle3", .08f);
        } else if (levelComplete >= 28 && levelComplete < 58) {
            addVehicles(SECONDTUNNELYPOS,"fvehicle4", .08f, "fvehicle5", .08f, "fvehicle6", .08f);
        } else if (levelComplete >= 58 && levelComplete < 88) {
            addVehicles(THIRDTUNNELYPOS,"fvehicle7", .1f, "fvehicle8", .15f, "fvehicle9", .21f);
        } else if (levelComplete >= 88 && levelComplete < 118) {
            addVehicles(FORTHTUNNELYPOS,"fvehicle10", .23f, "fvehicle11", .12f, "fvehicle12", .18f);
        } else if (levelComplete >= 118 && levelComplete < 148) {
            addVehicles(FIFTHTUNNELYPOS,"fvehicle13", .12f, "fvehicle14", .18f, "fvehicle15", .23f);
        } else if (levelComplete >= 148 && levelComplete < 178) {
            addVehicles(SIXTUNNELYPOS,"fvehicle16", .22f, "fvehicle17", .11f, "fvehicle18", .11f);
        }

    }

    private void addTunnel(float tPos) {
        Tunnel tunnel = new Tunnel(tPos);
        tunnels.add(tunnel);
    }

    private void addVehicles(float yPos,String textureName1, float scale1, String textureName2, float scale2, String textureName3, float scale3) {
        // The three vehicles are spread across the road at x = 0.20, 0.0 and -0.20, and every one
        // is marked forward.
        addVehicleInfo(game,textureName1, scale1,true, 0.20f,yPos);
        addVehicleInfo(game,textureName2, scale2,true, 0.0f,yPos);
        addVehicleInfo(game,textureName3, scale3, true,-0.20f,yPos);
    }

    private void addVehicleInfo(Game game,String textureName, float scale, boolean isForward,float xPos,float yPos) {
        Texture texture = new Texture(((GLGame) game),textureName);
        // Vehicles sit 0.38 above the tunnel's y and at depth 9, one unit nearer than the tunnel
        // pieces at depth 10. In the first tunnel, for example, y = 9.2 + 0.38 = 9.58.
        Police police = new Police(new Vector3f(xPos, yPos+0.38f, 9),
                new Vector3f(scale, scale, scale),
                180, isForward);
        // Each vehicle is stored under its own newly created Texture. reload and dispose below
        // iterate these textures.
        textureVehicleMap.put(texture, police);
    }

    public void render(float[] mvpMatrix, float dt, LevelHexRenderer levelHexRenderer) {
        tunnelRenderer.render(mvpMatrix,dt,levelHexRenderer);
    }

    public void reload(){
        tunnelRenderer.reloadTunnelRenderer();
        for (Texture texture : textureVehicleMap.keySet()) {
            texture.reload();
        }
    }

    public void dispose(){
        tunnelRenderer.diposeTunnelRenderer();
        for (Texture texture : textureVehicleMap.keySet()) {
            texture.dispose();
        }
    }

}
