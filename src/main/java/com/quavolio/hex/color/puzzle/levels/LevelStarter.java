/*
 * Holds a game and a level number, and getLevel builds a new LevelGenrator on every call, so each
 * call constructs a fresh Levels object.
 */
package com.quavolio.hex.color.puzzle.levels;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.framework.Level;

public class LevelStarter{

    private int levelNumber;
    private Game game;

    public LevelStarter(Game game,int levelNumber){
        this.levelNumber=levelNumber;
        this.game=game;
    }

    public Level getLevel(){
        return new LevelGenrator(game,levelNumber);
    }

}
