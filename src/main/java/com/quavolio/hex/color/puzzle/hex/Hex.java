/*
 * Holds one hex's geometry and rotation state. Vertex coordinates are built once around the
 * origin, and texture coordinates once around the hex's real centre, so each hex samples its own
 * patch of the texture. The rotation moves towards nextAngle through updateAngle each frame.
 * setNextAngle adds turns to that target, and resetHex returns both values to the starting angle.
 */
package com.quavolio.hex.color.puzzle.hex;

import android.util.Log;

import com.quavolio.hex.color.puzzle.maths.Lerp;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class Hex {


    private Vector3f center;
    private float size;

    private boolean hexCoordsCalculated = false;
    private boolean hexTextCoordsCalculated = false;
    private float[] hexCoords;
    private  float[] textureCoords;
    private static final String TAG = "Hex";
    private float rotaion;

    private float initialRotaion;

    private float nextAngle = 0;

    private float scale;
    private int count;

    /**
     * Set by HexRenderer when a touch-down lands on this hex, and cleared on touch-up.
     */
    private boolean touch = false;
    private boolean angleUpdated = false;


    public Hex(Vector3f center, float size, float rotation,float scale) {


        this.center = center;

        this.size = size;
        count = 0;
        this.rotaion = rotation;
        initialRotaion =rotation;
        this.scale = scale;
        this.nextAngle = rotation;

    }



    public float getRotaion() {
        return rotaion;
    }

    public void setRotaion(float rotaion) {
        this.rotaion = rotaion;

    }

    public float[] getTextureCoords() {

       if(!hexTextCoordsCalculated)
        {
            // Built around the unscaled centre, unlike getHexCoords, so the texture lookup depends
            // on where the hex sits.
            textureCoords = hexCoords(center, this.size);
            hexTextCoordsCalculated=true;
        }

        return textureCoords;

    }

    public Vector3f getModelMatrixPosition() {
        // Halved to match the 0.5 scale the renderers draw with. getSize is halved the same way,
        // so touch tests compare values in one space.
        return new Vector3f((center.x/2), center.y/2, (center.z/2));
    }

    public float getSize() {
        return size/2;
    }

    public float[] getHexCoords() {

        if (!hexCoordsCalculated) {
            hexCoords = hexCoords(new Vector3f(0, 0, 0), this.size);
            hexCoordsCalculated = true;
        }
        return hexCoords;
    }


    public static float[] hexCoords(Vector3f center, float size) {

        // 16 floats make 8 (x, y) vertices: the centre, six corners, then corner one repeated to
        // close a triangle fan.
        float coords[] = new float[16];
        coords[0] = center.x;
        coords[1] = center.y;
        int j = 2;
        for (int i = 0; i < 6; i++) {
            Vector3f corner = flat_hex_corner(center, size, i);
            coords[j] = corner.x;
            coords[j + 1] = corner.y;
            j += 2;

        }
        coords[j] = coords[2];
        coords[j + 1] = coords[3];



        return coords;
    }

    /**
     * Corner i lies at 60·i degrees, so corner 0 is at (cx + size, cy). For example, size 1 and i
     * 1 give (cx + 0.5, cy + 0.866).
     */
    public static Vector3f flat_hex_corner(Vector3f center, float size, int i) {

        float angle_deg = 60.0f * i;
        float angle_rad = (float) (Math.PI / 180 * angle_deg);
        return new Vector3f((float) (center.x + size * Math.cos(angle_rad)), (float) (center.y + size * Math.sin(angle_rad)), 0.0f);
    }

    public float getNextAngle() {
        return nextAngle;
    }

    /**
     * Adds the step to the target rather than replacing it. A total of exactly ±420 wraps the
     * target to ±60 and snaps rotaion to 0. For example, a target of 360 plus a step of 60 becomes
     * 60, and the animation then runs from 0 to 60. Any other total is kept as it is.
     */
    public void setNextAngle(float nextAngle) {
        this.nextAngle += nextAngle;
        if (this.nextAngle == 420) {
            this.nextAngle = 60;
            rotaion =0;
        } else if (this.nextAngle == -420) {
            this.nextAngle = -60;
            rotaion = 0;
        }
    }

    public void updateAngle(float deltaTime) {
        Log.d(TAG, "updateAngle: nextAngle  = "+nextAngle +" roation = "+rotaion);
       rotaion= Lerp.interpolate(nextAngle,rotaion,200*deltaTime);

       // This is an exact float comparison, so angleUpdated becomes true only once the
       // interpolation lands on the target value itself.
       if(rotaion==nextAngle){
           angleUpdated=true;
       }else {
           angleUpdated=false;
       }


    }

    public boolean isTouch() {
        return touch;
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    public boolean isAngleUpdated() {
        return angleUpdated;
    }


    public void resetHex() {
        this.touch = false;
        this.angleUpdated=false;
        this.rotaion =initialRotaion;
        this.nextAngle=initialRotaion;

    }
}
