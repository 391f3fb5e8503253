package com.quavolio.hex.color.puzzle.maths;

import android.opengl.Matrix;
import android.util.Log;

import com.quavolio.hex.color.puzzle.entity.Camera;
import com.quavolio.hex.color.puzzle.entity.Entity;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

/*
This class provides the matrix and value calculations
 */
public class Maths {
    private static final String TAG = Maths.class.getSimpleName();
    //for perspective camera
    private static float mViewMatrix[] = new float[16];


    /**
     * Every method here writes into these shared static arrays, and most return one of them, so
     * the next call overwrites an earlier result.
     */
    private static float modelMatrix[] = new float[16];
    private static float rotationModelMatrix [] = new float[16];

    private static float[] mTempMatrix = new float[16];

    private static float[] rotationCameraModelMatrix= new float[16];

    public static float[] createViewMatrix(Camera camera) {
     Matrix.setLookAtM(mViewMatrix, 0, camera.getPosition().x, camera.getPosition().y, camera.getPosition().z, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);


        //rotate the view 180 degrees around the y axis
        Matrix.setRotateM(rotationCameraModelMatrix, 0, 180, 0, 1, 0);


        // multiplyMM needs a result array that does not overlap its inputs, so the view is copied
        // before being multiplied back into mViewMatrix.
        mTempMatrix = mViewMatrix.clone();

        // The rotation is on the left, so the 180 degree turn about y happens after the look-at
        // transform.
        Matrix.multiplyMM(mViewMatrix, 0, rotationCameraModelMatrix, 0, mTempMatrix, 0);


        return mViewMatrix;
    }
    public static float[] createViewMatrix(Vector3f position)
    {
        Matrix.setLookAtM(mViewMatrix, 0, position.x, position.y, position.z, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f);



        //rotate the view 180 degrees around the y axis, as for a camera
        Matrix.setRotateM(rotationCameraModelMatrix, 0, 180, 0, 1, 0);


        mTempMatrix = mViewMatrix.clone();

        Matrix.multiplyMM(mViewMatrix, 0, rotationCameraModelMatrix, 0, mTempMatrix, 0);
        return mViewMatrix;
    }
    //cube model Matrix
    public static float[] createModelMatrix(Entity entity) {
        //sampleCube model matrix
        Matrix.setIdentityM(modelMatrix, 0);
        //translate
        Matrix.translateM(modelMatrix, 0, entity.getPosition().x, entity.getPosition().y, entity.getPosition().z);
        //set rotation matrix
        Matrix.setRotateM(rotationModelMatrix, 0, entity.getRotZ(), 0, 0, 1);
        mTempMatrix = modelMatrix.clone();//important to clone to get proper result
        // The result is translate times rotate; with the scale applied afterwards, a vertex is
        // scaled, then rotated about its own origin, then translated.
        Matrix.multiplyMM(modelMatrix, 0, mTempMatrix, 0, rotationModelMatrix, 0);
        Matrix.scaleM(modelMatrix,0,entity.getScale(),entity.getScale(),entity.getScale());
        return modelMatrix;
    }

    /**
     * Unlike the other builders, this returns a new array, but it still overwrites modelMatrix and
     * rotationModelMatrix.
     */
    public static float[] createModelMatrix(Vector3f position, float rotZ, Vector3f scale) {
        //sampleCube model matrix
        float resultMatrix[] = new float[16];
        Matrix.setIdentityM(modelMatrix, 0);
        //translate
        Matrix.translateM(modelMatrix, 0, position.x, position.y, position.z);
        //set rotation matrix
        Matrix.setRotateM(rotationModelMatrix, 0, rotZ, 0, 0, 1);

        mTempMatrix = modelMatrix.clone();//important to clone to get proper result
        Matrix.multiplyMM(resultMatrix, 0, mTempMatrix, 0, rotationModelMatrix, 0);

        Matrix.scaleM(resultMatrix,0,scale.x,scale.y,scale.z);
        return resultMatrix;
    }
    /**
     * Same order as createModelMatrix, but it rotates about the y axis instead of z.
     */
    public static float[] createModelMatrixFont(Vector3f position, float rotY, Vector3f scale) {

        Matrix.setIdentityM(modelMatrix, 0);
        //translate
        Matrix.translateM(modelMatrix, 0, position.x, position.y, position.z);

        //set rotation matrix
        Matrix.setRotateM(rotationModelMatrix, 0, rotY, 0, 1f, 0);//set this rotation value from the left to right side
        mTempMatrix = modelMatrix.clone();//important to clone to get proper result
        Matrix.multiplyMM(modelMatrix, 0, mTempMatrix, 0, rotationModelMatrix, 0);

        Matrix.scaleM(modelMatrix,0,scale.x,scale.y,scale.z);
        return modelMatrix;
    }
    //needs min and max of the range, and a normalized(0-1f) value
    //normalised value 0 - 1 used for calculating the value between the range
    public static float getNormalizedValueInbetween(float lowValue, float highValue, float normalized)
    {
        //getting the range
        float range =  ( highValue - lowValue );
        // Logs on every call.
        Log.d(TAG,  "getNormalizedValueInbetween" + ":"
                + "max= " + highValue
                +" "
                + "min = " + lowValue
                +" "
                + "range2 = " + range);
        // Linear mapping, e.g. low 2, high 6, normalized 0.25 gives 3. Values outside 0-1 land
        // outside the range.
        return  ( (normalized * range) + lowValue);
    }

}
