package com.quavolio.hex.color.puzzle.hex;

import android.util.Log;

import java.util.List;

public class HexMoveCount {

    private static final String TAG = "HexMoveCount";
    private final int initialMove;
    List<Hex> hexes;

    private int leftMove;

    public HexMoveCount(List<Hex> hexes) {
        this.hexes = hexes;
        // Fixed from the rotations at construction time; later rotations do not change it.
        initialMove = countMove(hexes);
        this.leftMove = initialMove;
        Log.d(TAG, "HexMoveCount: totalMove = "+this.leftMove);
    }

    public int getInitialMove() {
        return initialMove;
    }

    public int  countMove(List<Hex> hexes) {
        int totalMove=0;

        for (Hex hex : hexes) {

            totalMove += getHexMove(hex);

        }

        return totalMove;
    }

    /**
     * count = rotation / 60. The checks run in order: 0 or a multiple of 6 gives 0, 1 or a
     * multiple of 5 gives 1, 2 or a multiple of 4 gives 2, and 3 gives 3. 720° (count 12) hits the
     * %6 check first and gives 0. A negative count is counted as the same turn the other way
     * (-1 as 5, -6 as 0). Any other count, that is a fraction, gives -1, which lowers the total.
     */
    private int getHexMove(Hex hex) {
        float rotation = hex.getRotaion();

        Log.d(TAG, "getHexMove: rotation = "+rotation);
        float count = rotation / 60;
        if (count < 0) count += 6;
        int move = 0;


        if (count == 0 || count %6.0f==0) {
            move = 0;


        } else if (count == 1 ||count %5.0f==0) {
            move = 1;


        } else if (count == 2 || count %4.0f==0) {

            move = 2;
        } else if (count == 3) {
            move = 3;

        } else {
            move=-1;
        }


        return move;
    }

    private void update() {


    }
}
