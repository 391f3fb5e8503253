/*
 * Runs a two-salvo fireworks show from two groups of 20 particles, each group launched from its
 * own shared random x. Both groups are combined into one list that the renderer draws. Each render
 * call draws, then advances the particles, plays a sound when a group bursts, and relaunches
 * groups on timers. The first group relaunches whenever its 3.0 wait reports done. The second
 * group moves only on frames where its 1.0 wait reports done and relaunches after a further 3.0
 * wait, which also restarts the 1.0 wait.
 */
package com.quavolio.hex.color.puzzle.animation;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.maths.WaitForSec;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FireworksCreator {

    private List<FirewoksQuad> firewoksQuadList1;
    private List<FirewoksQuad> firewoksQuadList2;

    private List<FirewoksQuad> firewoksQuadList;

    private FirewoksRenderer firewoksRenderer;
    private WaitForSec waitForSec,waitForNextFireWork,waitForNextFireWork2;
    private Game game;
    private boolean secondFirework = false;

    public FireworksCreator(Game game) {
        this.game = game;


        // The combined list holds the same quad objects as the two group lists, so relaunching a
        // group through its own list changes what the renderer draws.
        firewoksQuadList = new ArrayList<>();
        firewoksQuadList1 = createFireWorks(20);
        firewoksQuadList2 = createFireWorks(20);
        firewoksQuadList.addAll(firewoksQuadList1);
        firewoksQuadList.addAll(firewoksQuadList2);

        firewoksRenderer = new FirewoksRenderer(game,firewoksQuadList);
        waitForSec = new WaitForSec();
        waitForNextFireWork = new WaitForSec();
        waitForNextFireWork2 = new WaitForSec();
    }

    /**
     * Drawing happens before updating, so each frame shows the positions from the previous update.
     */
    public void render(float[] mvpMatrix,float deltaTime)
    {
        firewoksRenderer.render(mvpMatrix,deltaTime);
        updatePosition(deltaTime);
        makeSound();
        restartFireworks(deltaTime);
    }

    public void reload() {
        firewoksRenderer.reloadFirewoksRenderer();
    }
    public void dispose() {
        firewoksRenderer.diposeFirewoksRenderer();
    }

    private void restartFireworks(float deltaTime) {
        if(waitForSec.waitForSec(deltaTime,3.0)) {
            float postion = randomFloatValue(0.3f);
            for(FirewoksQuad firewoksQuad : firewoksQuadList1) {
                firewoksQuad.setPosition(new Vector3f(postion,-1.1f,-1));
                firewoksQuad.reset();
            }

            waitForSec.reset();
        }


        // The && short-circuits, so the second group's 3.0 wait only advances on frames after
        // secondFirework was set.
        if(secondFirework && waitForNextFireWork2.waitForSec(deltaTime,3.0)) {
            float postion = randomFloatValue(0.3f);
            for(FirewoksQuad firewoksQuad : firewoksQuadList2) {
                firewoksQuad.setPosition(new Vector3f(postion,-1.1f,-1));
                firewoksQuad.reset();
            }
            waitForNextFireWork2.reset();
            waitForNextFireWork.reset();
            secondFirework = false;
        }
    }

    private List<FirewoksQuad> createFireWorks(int numberOfFireworks) {
        List<FirewoksQuad> firewoksQuads = new ArrayList<>();

        Random random = new Random();
        // Every quad in a group shares this launch x and the same size, differing only in rotation
        // and color.
        float postion = randomFloatValue(0.3f);
        for(int i=0;i<numberOfFireworks;i++) {
            FirewoksQuad firewoksQuad = new FirewoksQuad(new Vector3f(postion,-1.1f,-1),new Vector3f(0.03f,0.03f,0.03f),random.nextInt(90));

            firewoksQuad.setColor(random.nextFloat(),random.nextFloat(),random.nextFloat());
            firewoksQuad.setAlpha(1);

            firewoksQuads.add(firewoksQuad);


        }


        return  firewoksQuads;
    }

    private void updatePosition(float deltaTime)
    {
        for(FirewoksQuad firewoksQuad : firewoksQuadList1)
            firewoksQuad.update(deltaTime);

        if(waitForNextFireWork.waitForSec(deltaTime,1.0))
        {
            for(FirewoksQuad firewoksQuad : firewoksQuadList2)
                firewoksQuad.update(deltaTime);

            secondFirework = true;
        }

    }

    /**
     * nextFloat is in [0,1), so the result lies in [-maxValue, maxValue): with 0.3 and a draw of
     * 0.25, 0.25*2*0.3 - 0.3 = -0.15.
     */
    private float randomFloatValue(float maxValue)
    {
        Random random = new Random();
        return ((random.nextFloat() * 2) * maxValue) - maxValue;
    }

    private void makeSound()
    {
        // While muted nothing is cleared, so a pending sound flag plays later once sound is on
        // again; only the first quad of each group is checked, giving one sound per group burst.
        if(!game.getGameSounds().isMuted()) {
            if (firewoksQuadList1.get(0).isSound()) {
                game.getGameSounds().getFireworksSound().play(1);
                firewoksQuadList1.get(0).setSound(false);
            }
            if (firewoksQuadList2.get(0).isSound()) {
                game.getGameSounds().getFireworksSound().play(1);
                firewoksQuadList2.get(0).setSound(false);
            }
        }
    }
}
