/*
 * Pairs two highway pieces for one tunnel. The front piece sits at the given y and the back piece
 * one road length (1.53) higher, both at depth 10 with scale 0.8 and rotation 180.
 */
package com.quavolio.hex.color.puzzle.background;

import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class Tunnel {

    private Highway fTunnel;
    private Highway bTunnel;

    public Tunnel(float yPos) {
        fTunnel = new Highway(new Vector3f(0,yPos, 10), new Vector3f(0.8f, 0.8f, 0.8f), 180);
        bTunnel = new Highway(new Vector3f(0, yPos+1.53f,10), new Vector3f(0.8f,0.8f, 0.8f), 180);
    }

    public Highway getfTunnel() {
        return fTunnel;
    }

    public Highway getbTunnel() {
        return bTunnel;
    }

}
