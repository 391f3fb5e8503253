/*
 * Builds the contents of one numbered level when it is constructed. It loads a Texture named
 * "level" plus the number and picks a colour made of three Color.normalizeColorValue results. It
 * then fills a list with Hex objects whose positions and float arguments are written out by hand
 * for each level. The constructor stores the number, creates the empty list and then runs
 * generateLevel, and that order is required. After that, three getters hand out the texture, the
 * list and the colour. Levels 1 to 3 and 200 pass fixed third arguments, levels 4 to 199 pick 120
 * or 240 at random for each hex, and any other number falls back to a default two-hex layout.
 */
package com.quavolio.hex.color.puzzle.levels;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.hex.Hex;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.maths.Color;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Each instance describes one level, chosen once by the constructor argument. No method changes
 * the number or rebuilds the list, so moving to another level means creating a new instance. All
 * three results are filled in during construction, so a caller can read them as soon as new
 * Levels(game, n) returns, with no separate setup call. Two instances built for the same number
 * get their own lists and may differ in the random picks made for levels 4 to 199.
 */
public class Levels {
    /**
     * Used here only to build the Texture in generateLevel. It is cast to GLGame there, so the
     * object passed to the constructor must be a GLGame at run time. Otherwise a
     * ClassCastException ends construction before the colour or any hex is set.
     */
    private Game game;
    /**
     * Assigned at the top of generateLevel, before the switch chooses a case. It is therefore set
     * for every level number, including numbers that reach the default branch.
     */
    private Texture texture;
    /**
     * Serves as both the suffix of the texture name and the switch key. Values 1 to 200 select a
     * hand-written layout. Zero, negative numbers and anything above 200 all reach the default
     * branch instead of raising an error.
     */
    private int levelNumber;
    /**
     * Holds the Hex objects in the order the chosen case adds them, and getHexes exposes that same
     * order. The count varies by level: one entry in levels 1, 2, 84 to 86, 141 and 167, and five
     * entries at most, in levels 7 to 10, 13 and 14.
     */
    private List<Hex> hexes;
    /**
     * Every case assigns this, as does the default branch, so it is never left null once
     * construction finishes. Most branches build it through setColor from integers between 0 and
     * 255. The default branch builds it directly.
     */
    private Vector3f color;

    /**
     * Order matters here. levelNumber must be stored before generateLevel runs, because that
     * method both switches on it and builds the texture name from it. The list must exist before
     * generateLevel too, because every branch appends to it. Since generation runs inside the
     * constructor, each new instance gets a fresh list and fresh random picks.
     */
    public Levels(Game game, int levelNumber) {
        this.game = game;
        this.levelNumber = levelNumber;
        // Each instance gets its own empty ArrayList, so two Levels objects never share a list. If
        // this line ran after generateLevel, the first hexes.add call would throw a
        // NullPointerException.
        hexes = new ArrayList<>();
        generateLevel();
    }

    /**
     * One switch maps each level number to a colour and a fixed series of Hex constructor calls.
     * Each call passes a Vector3f position and three floats. The first coordinate pair varies, and
     * the third coordinate is -1 in most entries. The second float differs from hex to hex. The
     * third float is either a literal or a getRandomAngle result, and the fourth is 0.5F in every
     * entry. Every case ends in break, so only one branch runs. Without a break, the next case
     * would also run, appending its hexes and overwriting the colour.
     */
    private void generateLevel() {
        // The name is "level" followed by the decimal form of the number, so 42 gives "level42"
        // and -3 gives "level-3". The cast to GLGame ties this class to that Game implementation.
        texture = new Texture((GLGame) game, "level" + Integer.toString(levelNumber));
        // Selection is by value alone, with no range check beforehand. An out-of-range number is
        // not rejected; it gets the default layout.
        switch (levelNumber) {
            // Levels 1 and 2 each hold a single Hex whose third argument is the literal 120F
            // rather than a random pick. Their layouts therefore come out the same on every
            // construction. The two levels differ only in colour and in the second coordinate,
            // 0.46000004 versus 0.3, while sharing 0.443F as the second argument.
            case 1:
                color = setColor(191, 40, 44);
                hexes.add(new Hex(new Vector3f(0F, 0.46000004F, -1F), 0.443F, 120F, 0.5F));
                break;
            // Like level 1, this level passes 120F as a literal, so nothing in it varies between
            // constructions. Changing it to getRandomAngle would make its result differ from run
            // to run.
            case 2:
                color = setColor(41, 60, 119);
                hexes.add(new Hex(new Vector3f(0F, 0.3F, -1F), 0.443F, 120F, 0.5F));
                break;
            // The last level before 200 with fixed third arguments. Its two hexes pass 240F and
            // 120F, which are the two values getRandomAngle can return, so this level always
            // starts in one specific pairing. Both hexes share the second argument 0.252F.
            case 3:
                color = setColor(44, 84, 28);
                hexes.add(new Hex(new Vector3f(-0.31200004F, -0.09399998F, -1F), 0.252F, 240F, 0.5F));
                hexes.add(new Hex(new Vector3f(0.09800005F, 0.19199991F, -1F), 0.252F, 120F, 0.5F));
                break;
            // From this level on, the third argument comes from getRandomAngle, called once for
            // each hex. With three hexes there are 2 × 2 × 2 = 8 combinations of 120 and 240. Each
            // is about equally likely, and each construction of the same level may produce a
            // different one.
            case 4:
                color = setColor(30, 132, 141);

                hexes.add(new Hex(new Vector3f(0.20799994F, 0.25800002F, -1F), 0.139F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.40199995F, -0.352F, -1f), 0.407F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.18799996F, -0.32000005F, -1f), 0.139F, getRandomAngle(), 0.5F));
                break;
            // Four hexes, each with its own second argument: 0.179, 0.407, 0.241 and 0.187.
            // Positions and second arguments are separate literals, and nothing in this class
            // derives one from the other, so editing one leaves the other unchanged.
            case 5:
                color = setColor(238, 131, 27);
                hexes.add(new Hex(new Vector3f(0.0039999485F, 0.742F, -1F), 0.179F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.40999997F, 0.17199993F, -1f), 0.407F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.508F, -0.53999996F, -1f), 0.241F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.18799996F, -0.48800004F, -1f), 0.187F, getRandomAngle(), 0.5F));
                break;
            // Three of the four hexes share the second argument 0.203F. Only the first hex, at
            // 0.286 and 0.574, uses a different value, 0.249.
            case 6:
                color = setColor(119, 2, 61);
                hexes.add(new Hex(new Vector3f(0.286F, 0.574F, -1F), 0.249F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.546F, 0.46799994F, -1f), 0.203F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.13599992F, 0.07800007F, -1f), 0.203F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.032000065F, -0.38199997F, -1f), 0.203F, getRandomAngle(), 0.5F));
                break;
            // Worked trace: new Levels(game, 7) loads texture "level7" and sets color to
            // setColor(182, 55, 58). It then appends five Hex objects in the listed order, each
            // with third coordinate -1, its own second argument and a random third argument of 120
            // or 240.
            case 7:
                color = setColor(182, 55, 58);
                hexes.add(new Hex(new Vector3f(0.28200006F, 0.39F, -1f), 0.249F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.43400002F, 0.23399997F, -1f), 0.249F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.582F, -0.14400005F, -1f), 0.146F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.03999996F, -0.03999996F, -1f), 0.249F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.4100001F, -0.049999952F, -1f), 0.166F, getRandomAngle(), 0.5F));
                break;

            // Five hexes, three of them sharing the second argument 0.249. Two share the first
            // coordinate -0.0039999485 and are separated only in the second coordinate, at -0.266
            // and -0.692.
            case 8:
                color = setColor(189, 115, 38);
                hexes.add(new Hex(new Vector3f(0.286F, 0.17199993F, -1F), 0.249F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.07800007F, 0.582F, -1f), 0.166F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.25800002F, 0.23799992F, -1f), 0.249F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0039999485F, -0.26600003F, -1f), 0.249F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0039999485F, -0.69200003F, -1f), 0.171F, getRandomAngle(), 0.5F));
                break;
            // The second arguments in this level all lie between 0.113 and 0.132, smaller than in
            // most levels. The third hex passes the int literal 0 as a coordinate, which Java
            // widens to a float.
            case 9:
                color = setColor(208, 31, 48);
                hexes.add(new Hex(new Vector3f(0.286F, 0.46799994F, -1F), 0.132F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.454F, 0.23399997F, -1f), 0.132F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.286F, 0, -1f), 0.113F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.0039999485F, -0.0039999485F, -1f), 0.117F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.30400002F, -0.33200002F, -1f), 0.123F, getRandomAngle(), 0.5F));
                break;
            // Five hexes whose second arguments range from 0.173 to 0.333. Each third argument is
            // picked separately, giving 2^5 = 32 possible combinations for this level.
            case 10:
                color = setColor(6, 93, 151);
                hexes.add(new Hex(new Vector3f(0.29200006F, 0.546F, -1F), 0.333F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.4100001F, -0.11800003F, -1f), 0.312F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.07799995F, -0.176F, -1f), 0.179F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.45799994F, 0.036000013F, -1f), 0.238F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.12600005F, 0.26200008F, -1f), 0.173F, getRandomAngle(), 0.5F));
                break;
            // The second and fourth hexes share the first coordinate -0.0039999485 and sit at
            // second coordinates -0.614 and 0.51. Their second arguments also differ: 0.261 and
            // 0.291.
            case 11:
                color = setColor(127, 95, 60);
                hexes.add(new Hex(new Vector3f(-0.286F, -0.0039999485F, -1F), 0.188F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0039999485F, -0.61399996F, -1f), 0.261F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.20000005F, -0.065999985F, -1f), 0.159F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0039999485F, 0.51F, -1f), 0.291F, getRandomAngle(), 0.5F));
                break;
            // Levels 12, 15 and 16 all use setColor(101, 141, 45). Colour is not unique to a
            // level, so the colour alone does not tell levels apart; only levelNumber does.
            case 12:
                color = setColor(101, 141, 45);
                hexes.add(new Hex(new Vector3f(0.016000032F, -0.35000002F, -1F), 0.213F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.02399993F, 0.052000046F, -1f), 0.162F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.11199999F, 0.39600003F, -1f), 0.152F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.18199992F, 0.572F, -1f), 0.184F, getRandomAngle(), 0.5F));
                break;
            // Levels 13 and 14 list five hexes with the same second arguments in the same order:
            // 0.213, 0.162, 0.159, 0.184 and 0.269. Their positions differ by at most a few
            // hundredths. Apart from colour, texture name and the random picks, the two layouts
            // are nearly alike.
            case 13:
                color = setColor(173, 179, 69);
                hexes.add(new Hex(new Vector3f(0.0019999743F, -0.37399995F, -1F), 0.213F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, 0.12800002F, -1f), 0.162F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.27999997F, 0.31999993F, -1f), 0.159F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0039999485F, 0.5220001F, -1f), 0.184F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.40600002F, 0.22600007F, -1f), 0.269F, getRandomAngle(), 0.5F));
                break;
            case 14:
                color = setColor(240, 90, 35);
                hexes.add(new Hex(new Vector3f(0.022000074F, -0.33800006F, -1F), 0.213F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.008000016F, 0.12199998F, -1f), 0.162F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.29200006F, 0.314F, -1f), 0.159F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0039999485F, 0.52F, -1f), 0.184F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.40199995F, 0.23000002F, -1f), 0.269F, getRandomAngle(), 0.5F));
                break;
            // The same four second arguments as level 12 (0.184, 0.269, 0.162 and 0.213) appear
            // again, in a different order and at different positions, under the same colour as
            // level 12.
            case 15:
                color = setColor(101, 141, 45);
                hexes.add(new Hex(new Vector3f(-0.110000014F, 0.40199995F, -1F), 0.184F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.232F, 0.10399997F, -1f), 0.269F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.268F, -0.11199999F, -1f), 0.162F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.00999999F, -0.544F, -1f), 0.213F, getRandomAngle(), 0.5F));
                break;
            // Three hexes. The first, at second coordinate 0.538, has the largest second argument
            // in this level, 0.358. The other two lie below it at -0.096 and -0.546.
            case 16:
                color = setColor(101, 141, 45);
                hexes.add(new Hex(new Vector3f(-0.13600004F, 0.538F, -1F), 0.358F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.062000036F, -0.095999956F, -1f), 0.159F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.027999997F, -0.546F, -1f), 0.192F, getRandomAngle(), 0.5F));
                break;
            // Again 0.358 leads, followed by 0.192, 0.159 and 0.162. The last three values come
            // back as a group in the following levels.
            case 17:
                color = setColor(198, 138, 0);
                hexes.add(new Hex(new Vector3f(0.23799992F, 0.40600002F, -1F), 0.358F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.482F, 0.08399999F, -1f), 0.192F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.19200003F, -1f), 0.159F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.16600001F, -0.60800004F, -1f), 0.162F, getRandomAngle(), 0.5F));
                break;
            // Levels 18 to 21 reuse the same four second arguments in the same order: 0.309,
            // 0.192, 0.159 and 0.162. Between these levels only positions and colour change.
            case 18:
                color = setColor(33, 168, 59);
                hexes.add(new Hex(new Vector3f(0.065999985F, 0.40199995F, -1F), 0.309F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.24800003F, -0.07799995F, -1f), 0.192F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.26600003F, -0.18599999F, -1f), 0.159F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.49F, -1f), 0.162F, getRandomAngle(), 0.5F));
                break;
            case 19:
                color = setColor(182, 123, 7);
                hexes.add(new Hex(new Vector3f(0.01999998F, 0.554F, -1F), 0.309F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.324F, -0.17400002F, -1f), 0.192F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.35599995F, -0.324F, -1f), 0.159F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.714F, -1f), 0.162F, getRandomAngle(), 0.5F));
                break;
            case 20:
                color = setColor(185, 110, 22);
                hexes.add(new Hex(new Vector3f(0.27600002F, 0.40600002F, -1F), 0.309F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.25F, -0.18599999F, -1f), 0.192F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.232F, -0.18799996F, -1f), 0.159F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.0019999743F, -0.69200003F, -1f), 0.162F, getRandomAngle(), 0.5F));
                break;
            case 21:
                color = setColor(201, 64, 64);
                hexes.add(new Hex(new Vector3f(-0.31200004F, 0.16000009F, -1F), 0.309F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.03999996F, -0.33599997F, -1f), 0.192F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.31200004F, -0.09000003F, -1f), 0.159F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.60800004F, -0.572F, -1f), 0.162F, getRandomAngle(), 0.5F));
                break;
            // Levels 22 to 26 use the set 0.309, 0.282, 0.162 and 0.159, replacing the 0.192 of
            // levels 18 to 21 with 0.282. Level 27 keeps the first three and ends with 0.28.
            case 22:
                color = setColor(170, 27, 28);
                hexes.add(new Hex(new Vector3f(-0.17999995F, 0.462F, -1F), 0.309F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.31799996F, -0.26600003F, -1f), 0.282F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.19799995F, -0.538F, -1f), 0.162F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.42799997F, 0.042000055F, -1f), 0.159F, getRandomAngle(), 0.5F));
                break;
            case 23:
                color = setColor(161, 136, 117);
                hexes.add(new Hex(new Vector3f(-0.0019999743F, 0.25F, -1F), 0.309F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.45200002F, -0.462F, -1f), 0.282F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.26600003F, -0.67200005F, -1f), 0.162F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.564F, -0.08000004F, -1f), 0.159F, getRandomAngle(), 0.5F));
                break;
            case 24:
                color = setColor(80, 66, 149);
                hexes.add(new Hex(new Vector3f(0.01999998F, 0.37400007F, -1F), 0.309F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.472F, -0.32599998F, -1f), 0.282F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.25F, -0.528F, -1f), 0.162F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.538F, 0.058000088F, -1f), 0.159F, getRandomAngle(), 0.5F));
                break;
            case 25:
                color = setColor(185, 154, 40);
                hexes.add(new Hex(new Vector3f(-0.19799995F, 0.51600003F, -1F), 0.309F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.0019999743F, -0.20000005F, -1f), 0.282F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.564F, -0.44000006F, -1f), 0.162F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.44599998F, 0.11800003F, -1f), 0.159F, getRandomAngle(), 0.5F));
                break;
            // Same colour as level 21, setColor(201, 64, 64). This is another case where two
            // levels can only be told apart by number.
            case 26:
                color = setColor(201, 64, 64);
                hexes.add(new Hex(new Vector3f(-0.15600002F, 0.11199999F, -1F), 0.309F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.046000004F, -0.604F, -1f), 0.282F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.53400004F, -0.53999996F, -1f), 0.162F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.32599998F, -0.059999943F, -1f), 0.159F, getRandomAngle(), 0.5F));
                break;
            case 27:
                color = setColor(246, 154, 34);
                hexes.add(new Hex(new Vector3f(-0.34399998F, 0.18000007F, -1F), 0.309F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.14400005F, -0.502F, -1f), 0.282F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.678F, -0.232F, -1f), 0.162F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.51399994F, 0.29799998F, -1f), 0.28F, getRandomAngle(), 0.5F));
                break;
            // The largest second argument here, 0.325, belongs to the hex nearest the centre, at
            // -0.002 and -0.078. That value recurs in levels 29 to 34.
            case 28:
                color = setColor(241, 176, 38);
                hexes.add(new Hex(new Vector3f(-0.51F, 0.26200008F, -1F), 0.28F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.07799995F, -1f), 0.325F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.5F, -0.41199994F, -1f), 0.282F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.16199994F, 0.68000007F, -1f), 0.162F, getRandomAngle(), 0.5F));
                break;
            // The first two hexes share the second coordinate -0.52 and have nearly equal second
            // arguments, 0.28 and 0.282. The third sits between them higher up, with 0.325.
            case 29:
                color = setColor(149, 68, 13);
                hexes.add(new Hex(new Vector3f(-0.51F, -0.52F, -1F), 0.28F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.45000005F, -0.52F, -1f), 0.282F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.0019999743F, -0.047999978F, -1f), 0.325F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.0019999743F, 0.538F, -1f), 0.229F, getRandomAngle(), 0.5F));
                break;
            case 30:
                color = setColor(191, 106, 37);
                hexes.add(new Hex(new Vector3f(-0.52F, 0.35599995F, -1F), 0.325F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.38199997F, -0.41799998F, -1f), 0.312F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.45799994F, -0.53999996F, -1f), 0.357F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.286F, 0.268F, -1f), 0.229F, getRandomAngle(), 0.5F));
                break;
            // Only two hexes, both with first coordinate close to zero and stacked vertically at
            // 0.434 and -0.44. With two random picks, this level has four possible outcomes.
            case 31:
                color = setColor(129, 63, 82);
                hexes.add(new Hex(new Vector3f(-0.036000013F, 0.43400002F, -1F), 0.325F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.042000055F, -0.44000006F, -1f), 0.312F, getRandomAngle(), 0.5F));
                break;
            // Levels 32 to 34 draw their second arguments from the set 0.325, 0.229, 0.312 and
            // 0.241. Level 33 omits 0.312, and level 34 lists the same four values in a different
            // order.
            case 32:
                color = setColor(123, 86, 65);
                hexes.add(new Hex(new Vector3f(-0.0019999743F, 0.45200002F, -1F), 0.325F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.40199995F, -0.074F, -1f), 0.229F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.016000032F, -0.5F, -1f), 0.312F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.41400003F, -0.0039999485F, -1f), 0.241F, getRandomAngle(), 0.5F));
                break;
            case 33:
                color = setColor(77, 77, 77);
                hexes.add(new Hex(new Vector3f(-0.33599997F, 0.306F, -1F), 0.325F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.14199996F, -0.0039999485F, -1f), 0.229F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.592F, -0.222F, -1f), 0.241F, getRandomAngle(), 0.5F));
                break;
            case 34:
                color = setColor(230, 161, 162);
                hexes.add(new Hex(new Vector3f(-0.0019999743F, 0.29799998F, -1F), 0.229F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.52F, -0.062000036F, -1f), 0.325F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0039999485F, -0.48399997F, -1f), 0.312F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.42799997F, -0.059999943F, -1f), 0.241F, getRandomAngle(), 0.5F));

                break;
            // Four hexes with four different second arguments: 0.267, 0.242, 0.201 and 0.132. The
            // last is the smallest value used in this stretch of levels.
            case 35:
                color = setColor(144, 143, 178);
                hexes.add(new Hex(new Vector3f(-0.15600002F, 0.232F, -1F), 0.267F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.426F, -0.42400002F, -1f), 0.242F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.27600002F, -0.464F, -1f), 0.201F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.24800003F, -0.00999999F, -1f), 0.132F, getRandomAngle(), 0.5F));
                break;
            case 36:
                color = setColor(243, 115, 58);
                hexes.add(new Hex(new Vector3f(-0.57000005F, 0.24800003F, -1F), 0.316F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.45000005F, -0.408F, -1f), 0.242F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.25600004F, -0.44599998F, -1f), 0.201F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.47799993F, 0.194F, -1f), 0.259F, getRandomAngle(), 0.5F));
                break;
            case 37:
                color = setColor(83, 151, 51);
                hexes.add(new Hex(new Vector3f(-0.30400002F, 0.18799996F, -1F), 0.316F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.24399996F, -0.15600002F, -1f), 0.242F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.352F, 0.352F, -1f), 0.259F, getRandomAngle(), 0.5F));
                break;
            case 38:
                color = setColor(104, 47, 134);
                hexes.add(new Hex(new Vector3f(0.00999999F, 0.604F, -1F), 0.259F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.16000009F, -0.0039999485F, -1f), 0.242F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.27600002F, -0.30400002F, -1f), 0.198F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.0019999743F, -0.77400005F, -1f), 0.201F, getRandomAngle(), 0.5F));
                break;
            case 39:
                color = setColor(210, 116, 73);
                hexes.add(new Hex(new Vector3f(-0.16600001F, 0.3080001F, -1F), 0.361F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.53400004F, -0.25399995F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.23000002F, -0.26999998F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.544F, 0.20599997F, -1f), 0.259F, getRandomAngle(), 0.5F));
                break;
            // Levels 40 to 42 use second arguments from the set 0.361, 0.181, 0.232 and 0.255.
            // Level 41 leaves out 0.181.
            case 40:
                color = setColor(240, 117, 48);
                hexes.add(new Hex(new Vector3f(0.51399994F, 0.30400002F, -1F), 0.181F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.027999997F, 0.15400004F, -1f), 0.361F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.576F, -0.18599999F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.10599995F, -0.566F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 41:
                color = setColor(199, 81, 27);
                hexes.add(new Hex(new Vector3f(0.268F, 0.31800008F, -1F), 0.361F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.268F, -0.36399996F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.30799997F, -0.63399994F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 42:
                color = setColor(116, 0, 3);
                hexes.add(new Hex(new Vector3f(0.41199994F, 0.16799998F, -1F), 0.361F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.204F, 0.17400002F, -1f), 0.181F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.43200004F, -0.352F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.27999997F, -0.462F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            // The first level whose third coordinate leaves -1. The first two hexes share
            // 0.27999997 and 0.31200004 as their first two coordinates and differ only in the
            // third (-1.6 versus -1) and in the second argument (0.181 versus 0.432). Moving one
            // of them without the other ends that shared position.
            case 43:
                color = setColor(89, 62, 72);
                hexes.add(new Hex(new Vector3f(0.27999997F, 0.31200004F, -1.6F), 0.181F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.27999997F, 0.31200004F, -1F), 0.432F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.38F, -0.51600003F, -1F), 0.332F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.444F, -0.426F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 44:
                color = setColor(0, 122, 121);
                hexes.add(new Hex(new Vector3f(0.036000013F, 0.27999997F, -1F), 0.361F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.31800008F, -0.21800005F, -1f), 0.288F, getRandomAngle(), 0.5F));
                break;
            case 45:
                color = setColor(72, 73, 74);
                // One hex here sits at third coordinate -1.5 without a partner at -1 sharing its
                // first two coordinates. The other two hexes are elsewhere at -1.
                hexes.add(new Hex(new Vector3f(0.03999996F, 0.426F, -1.5F), 0.181F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.30400002F, -0.29799998F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.222F, -0.288F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            // A stacked pair shares 0.0019999743 and 0.09800005, with 0.181 at -1.5 and 0.361 at
            // -1. Two further hexes sit lower at -1. The same 0.181 and 0.361 pair appears again
            // in level 49.
            case 46:
                color = setColor(243, 169, 0);
                hexes.add(new Hex(new Vector3f(0.0019999743F, 0.09800005F, -1.5F), 0.181F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.0019999743F, 0.09800005F, -1F), 0.361F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.30400002F, -0.604F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.32599998F, -0.60800004F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            // Two hexes with equal second arguments (0.434) and equal second coordinates, placed
            // left and right at 0.438 and -0.532. Only their random third arguments can differ.
            case 47:
                color = setColor(255, 65, 81);
                hexes.add(new Hex(new Vector3f(0.43799996F, -0.065999985F, -1F), 0.434F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.53199995F, -0.065999985F, -1f), 0.434F, getRandomAngle(), 0.5F));
                break;
            // Two hexes on one vertical line, near first coordinate 0, with second arguments 0.333
            // below and 0.388 above.
            case 48:
                color = setColor(64, 64, 64);
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.43200004F, -1F), 0.333F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.0039999485F, 0.40199995F, -1f), 0.388F, getRandomAngle(), 0.5F));
                break;
            // A stacked pair whose first coordinates differ slightly: -0.0019999743 at -1.5 versus
            // -0.0039999485 at -1. The second coordinates are the same. The smaller second
            // argument, 0.181, goes with -1.5, and the larger, 0.361, with -1.
            case 49:
                color = setColor(86, 93, 99);
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.0039999485F, -1.5F), 0.181F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0039999485F, -0.0039999485F, -1F), 0.361F, getRandomAngle(), 0.5F));
                break;
            // The only level with three entries sharing one first-and-second coordinate pair,
            // 0.042000055 and -0.0019999743. Their third coordinates are -1.8, -1.5 and -1, and
            // their second arguments grow in the same order: 0.232, 0.475 and 0.75.
            case 50:
                color = setColor(118, 115, 166);
                hexes.add(new Hex(new Vector3f(0.042000055F, -0.0019999743F, -1.8F), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.042000055F, -0.0019999743F, -1.5F), 0.475F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.042000055F, -0.0019999743F, -1F), 0.75F, getRandomAngle(), 0.5F));
                break;
            // Levels 51 to 55 are each a single stacked pair at -1.5 and -1. Levels 53 to 55 share
            // the values 0.364 and 0.759. Level 53 reuses the colour of level 45, setColor(72, 73,
            // 74).
            case 51:
                color = setColor(108, 107, 134);
                hexes.add(new Hex(new Vector3f(0.21200001F, -0.0039999485F, -1.5F), 0.364F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.21200001F, -0.0039999485F, -1F), 0.671F, getRandomAngle(), 0.5F));
                break;
            case 52:
                color = setColor(146, 39, 95);
                hexes.add(new Hex(new Vector3f(-0.0039999485F, 0.11800003F, -1.5F), 0.367F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0039999485F, 0.11800003F, -1F), 0.824F, getRandomAngle(), 0.5F));
                break;
            case 53:
                color = setColor(72, 73, 74);
                hexes.add(new Hex(new Vector3f(-0.014000058F, -0.0019999743F, -1.5F), 0.364F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.014000058F, -0.0019999743F, -1F), 0.759F, getRandomAngle(), 0.5F));
                break;
            case 54:
                color = setColor(177, 82, 67);
                hexes.add(new Hex(new Vector3f(-0.0039999485F, -0.03999996F, -1.5F), 0.364F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0039999485F, -0.03999996F, -1F), 0.759F, getRandomAngle(), 0.5F));
                break;
            case 55:
                color = setColor(214, 59, 19);
                hexes.add(new Hex(new Vector3f(0.008000016F, -0.03400004F, -1.5F), 0.364F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.008000016F, -0.03400004F, -1F), 0.759F, getRandomAngle(), 0.5F));
                break;
            case 56:
                color = setColor(105, 54, 112);
                hexes.add(new Hex(new Vector3f(-0.102F, 0.40199995F, -1F), 0.39F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.464F, -0.41400003F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.41799998F, -0.41799998F, -1f), 0.364F, getRandomAngle(), 0.5F));
                break;
            case 57:
                color = setColor(180, 0, 15);
                hexes.add(new Hex(new Vector3f(0.21000004F, 0.047999978F, -1F), 0.607F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.49600005F, 0.528F, -1f), 0.252F, getRandomAngle(), 0.5F));
                break;
            // From around here, 0.531 is often the second argument of a level's largest hex. The
            // values 0.252, 0.255 and 0.232 keep coming back for the smaller ones across many
            // later levels.
            case 58:
                color = setColor(102, 102, 102);
                hexes.add(new Hex(new Vector3f(0.18000007F, 0.31200004F, -1F), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.388F, -0.37399995F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            // Three hexes: one at right with 0.44, and two at left with 0.252 and 0.255, one above
            // the other.
            case 59:
                color = setColor(152, 64, 145);
                hexes.add(new Hex(new Vector3f(0.45000005F, -0.0039999485F, -1F), 0.44F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.38F, 0.110000014F, -1f), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.33000004F, -0.408F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 60:
                color = setColor(111, 100, 100);
                hexes.add(new Hex(new Vector3f(0.21600008F, -0.047999978F, -1F), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.46800005F, 0.26200008F, -1f), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.508F, -0.34599996F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 61:
                color = setColor(102, 102, 102);
                hexes.add(new Hex(new Vector3f(-0.0019999743F, 0.53999996F, -1F), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.029999971F, -0.13F, -1f), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.052000046F, -0.66400003F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 62:
                color = setColor(189, 122, 53);
                hexes.add(new Hex(new Vector3f(0.042000055F, 0.38F, -1F), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0039999485F, -0.36800003F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.39400005F, -0.61F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.38600004F, -0.61600006F, -1f), 0.252F, getRandomAngle(), 0.5F));
                break;
            case 63:
                color = setColor(192, 136, 65);
                hexes.add(new Hex(new Vector3f(0.36800003F, 0.022000074F, -1F), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.51F, -0.110000014F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.34399998F, 0.46799994F, -1f), 0.252F, getRandomAngle(), 0.5F));
                break;
            case 64:
                color = setColor(65, 149, 160);
                hexes.add(new Hex(new Vector3f(0.26999998F, 0.0019999743F, -1F), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.58800006F, -0.20599997F, -1f), 0.252F, getRandomAngle(), 0.5F));
                break;
            case 65:
                color = setColor(146, 107, 88);
                hexes.add(new Hex(new Vector3f(0.288F, -0.13600004F, -1F), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.45000005F, 0.16199994F, -1f), 0.252F, getRandomAngle(), 0.5F));
                break;
            case 66:
                color = setColor(225, 94, 0);
                hexes.add(new Hex(new Vector3f(0.24399996F, -0.14999998F, -1F), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.546F, -0.39400005F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.43400002F, 0.324F, -1f), 0.252F, getRandomAngle(), 0.5F));
                break;
            case 67:
                color = setColor(209, 149, 114);
                hexes.add(new Hex(new Vector3f(0.38599992F, -0.23599994F, -1F), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.51F, -0.388F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.33200002F, 0.16799998F, -1f), 0.252F, getRandomAngle(), 0.5F));
                break;
            // Same colour as level 64, setColor(65, 149, 160). The layout is three hexes without
            // the 0.531 entry that level 64 has.
            case 68:
                color = setColor(65, 149, 160);
                hexes.add(new Hex(new Vector3f(0.16799998F, 0.022000074F, -1F), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.40199995F, -0.20599997F, -1f), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.658F, -0.21800005F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 69:
                color = setColor(93, 62, 154);
                hexes.add(new Hex(new Vector3f(-0.388F, 0.26F, -1F), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.16600001F, -0.314F, -1f), 0.252F, getRandomAngle(), 0.5F));
                break;
            // Shares setColor(209, 149, 114) with level 67. The layout is two hexes on a vertical
            // line, with 0.45 below and 0.252 above.
            case 70:
                color = setColor(209, 149, 114);
                hexes.add(new Hex(new Vector3f(0.0039999485F, -0.46800005F, -1F), 0.45F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.0019999743F, 0.29200006F, -1f), 0.252F, getRandomAngle(), 0.5F));
                break;
            case 71:
                color = setColor(129, 48, 26);
                hexes.add(new Hex(new Vector3f(0.14199996F, 0.20000005F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.39400005F, -0.41799998F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.32599998F, -0.49399996F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 72:
                color = setColor(97, 120, 139);
                hexes.add(new Hex(new Vector3f(0.38599992F, -0.26600003F, -1F), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.544F, -0.29400003F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.18400002F, 0.286F, -1f), 0.252F, getRandomAngle(), 0.5F));
                break;
            case 73:
                color = setColor(157, 33, 166);
                hexes.add(new Hex(new Vector3f(0.33599997F, -0.10599995F, -1F), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.45200002F, -0.36399996F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.45599997F, 0.13999999F, -1f), 0.252F, getRandomAngle(), 0.5F));
                break;
            case 74:
                color = setColor(0, 115, 174);
                hexes.add(new Hex(new Vector3f(0.45200002F, -0.31799996F, -1F), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.472F, -0.324F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.024000049F, 0.102F, -1f), 0.252F, getRandomAngle(), 0.5F));
                break;
            case 75:
                color = setColor(177, 106, 59);
                hexes.add(new Hex(new Vector3f(-0.06799996F, 0.26F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.41799998F, -0.27999997F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.40199995F, -0.27999997F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 76:
                color = setColor(186, 132, 32);
                hexes.add(new Hex(new Vector3f(0.51600003F, -0.32000005F, -1F), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.31799996F, -0.08399999F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.32999992F, 0.194F, -1f), 0.252F, getRandomAngle(), 0.5F));
                break;
            case 77:
                color = setColor(178, 132, 23);
                hexes.add(new Hex(new Vector3f(0.45799994F, -0.35599995F, -1F), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.47000003F, -0.38199997F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.07200003F, 0.10399997F, -1f), 0.252F, getRandomAngle(), 0.5F));
                break;
            case 78:
                color = setColor(66, 84, 93);
                hexes.add(new Hex(new Vector3f(0.33800006F, 0.027999997F, -1F), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.39F, -0.23800004F, -1f), 0.252F, getRandomAngle(), 0.5F));
                break;
            case 79:
                color = setColor(26, 62, 57);
                hexes.add(new Hex(new Vector3f(0.45599997F, -0.306F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.49399996F, -0.31200004F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.03999996F, 0.074F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 80:
                color = setColor(167, 33, 157);
                hexes.add(new Hex(new Vector3f(0.526F, -0.39F, -1F), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.10399997F, -0.021999955F, -1f), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.482F, -0.027999997F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 81:
                color = setColor(123, 27, 6);
                hexes.add(new Hex(new Vector3f(0.25F, 0.17799997F, -1F), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.538F, 0.35599995F, -1f), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.53400004F, -0.32599998F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            // A single stacked pair at -1.5 and -1 sharing -0.0019999743 and -0.008000016, with
            // second arguments 0.334 and 0.706.
            case 82:
                color = setColor(59, 105, 129);
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.008000016F, -1.5F), 0.334F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.008000016F, -1F), 0.706F, getRandomAngle(), 0.5F));
                break;
            case 83:
                color = setColor(161, 12, 17);
                hexes.add(new Hex(new Vector3f(0.538F, -0.29400003F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0039999485F, -0.12800002F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.51F, -0.286F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 84:
                // Levels 84 to 86 each hold one hex close to the origin. With only one random
                // pick, each of these levels has just two possible outcomes, 120 or 240.
                color = setColor(91, 80, 146);
                hexes.add(new Hex(new Vector3f(-0.05799997F, 0.0019999743F, -1F), 0.493F, getRandomAngle(), 0.5F));
                break;
            case 85:
                color = setColor(134, 120, 120);
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.0019999743F, -1F), 0.493F, getRandomAngle(), 0.5F));
                break;
            case 86:
                color = setColor(62, 116, 146);
                hexes.add(new Hex(new Vector3f(0.01999998F, -0.046000004F, -1F), 0.408F, getRandomAngle(), 0.5F));
                break;
            case 87:
                color = setColor(100, 100, 112);
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.0019999743F, -1.5F), 0.307F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.0019999743F, -1F), 0.792F, getRandomAngle(), 0.5F));
                break;
            // Two hexes with their positions written using lowercase f suffixes in the second
            // entry. That spelling yields the same float type as F.
            case 88:
                color = setColor(108, 52, 142);
                hexes.add(new Hex(new Vector3f(0.09800005F, -0.54999995F, -1F), 0.328F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.22599995f, 0.45799994f, -1f), 0.252F, getRandomAngle(), 0.5F));
                break;
            // Three hexes with three different second arguments, 0.299, 0.341 and 0.273. The
            // largest sits at left, at -0.456.
            case 89:
                color = setColor(255, 59, 70);
                hexes.add(new Hex(new Vector3f(0.33200002F, 0.058000088F, -1F), 0.299F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.45599997F, 0.013999939F, -1f), 0.341F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.538F, -1f), 0.273F, getRandomAngle(), 0.5F));
                break;
            case 90:
                color = setColor(255, 10, 24);
                hexes.add(new Hex(new Vector3f(-0.074F, 0.23000002F, -1F), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.42799997F, -0.59599996F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.65400004F, -0.46800005F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 91:
                color = setColor(74, 73, 160);
                hexes.add(new Hex(new Vector3f(0.288F, 0.16000009F, -1F), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.342F, -0.584F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.55200005F, -0.65999997F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 92:
                color = setColor(146, 143, 183);
                hexes.add(new Hex(new Vector3f(-0.008000016F, -0.07200003F, -1.5F), 0.364F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.008000016F, -0.07200003F, -1F), 0.759F, getRandomAngle(), 0.5F));
                break;
            // Levels 93 to 96 are stacked pairs with large outer values: 0.87, 0.761, 0.85 and
            // 0.843 at -1, paired with 0.472, 0.393, 0.472 and 0.466 at -1.5.
            case 93:
                color = setColor(90, 0, 67);
                hexes.add(new Hex(new Vector3f(-0.03400004F, -0.0039999485F, -1.5F), 0.472F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.03400004F, -0.0039999485F, -1F), 0.87F, getRandomAngle(), 0.5F));
                break;
            case 94:
                color = setColor(204, 61, 65);
                hexes.add(new Hex(new Vector3f(-0.0039999485F, -0.13F, -1.5F), 0.393F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0039999485F, -0.13F, -1F), 0.761F, getRandomAngle(), 0.5F));
                break;
            case 95:
                color = setColor(79, 52, 53);
                hexes.add(new Hex(new Vector3f(-0.03999996F, -0.102F, -1.5F), 0.472F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.03999996F, -0.102F, -1F), 0.85F, getRandomAngle(), 0.5F));
                break;
            case 96:
                color = setColor(88, 88, 158);
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.008000016F, -1.5F), 0.466F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.008000016F, -1F), 0.843F, getRandomAngle(), 0.5F));
                break;
            // Three hexes. The small 0.181 hex sits far left at -0.592, next to the 0.45 hex above
            // centre.
            case 97:
                color = setColor(129, 26, 129);
                hexes.add(new Hex(new Vector3f(0.06800008F, 0.29400003F, -1F), 0.45F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.046000004F, -0.52F, -1f), 0.347F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.592F, 0.34399998F, -1f), 0.181F, getRandomAngle(), 0.5F));
                break;
            case 98:
                color = setColor(74, 26, 78);
                hexes.add(new Hex(new Vector3f(0.0019999743F, 0.286F, -1F), 0.361F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.566F, -0.15400004F, -1f), 0.282F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.0039999485F, -0.48399997F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.554F, -0.194F, -1f), 0.27F, getRandomAngle(), 0.5F));
                break;
            case 99:
                color = setColor(111, 111, 142);
                hexes.add(new Hex(new Vector3f(-0.00999999F, 0.39999998F, -1F), 0.361F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.554F, -0.0039999485F, -1f), 0.282F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.566F, -0.05799997F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 100:
                color = setColor(120, 80, 121);
                hexes.add(new Hex(new Vector3f(-0.042000055F, 0.32999992F, -1F), 0.441F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.27999997F, -0.444F, -1f), 0.282F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.40600002F, -0.44599998F, -1f), 0.27F, getRandomAngle(), 0.5F));
                break;
            // Four hexes: the large 0.389 on top, two small ones of 0.188 and 0.209 side by side
            // in the middle, and 0.255 at the bottom.
            case 101:
                color = setColor(88, 131, 178);
                hexes.add(new Hex(new Vector3f(-0.016000032F, 0.462F, -1F), 0.389F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.18599999F, -0.148F, -1f), 0.188F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.23599994F, -0.14400005F, -1f), 0.209F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.0019999743F, -0.69000006F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 102:
                color = setColor(123, 33, 81);
                hexes.add(new Hex(new Vector3f(-0.008000016F, 0.482F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.26F, -0.024000049F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.13999999F, -0.35599995F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 103:
                color = setColor(169, 59, 171);
                hexes.add(new Hex(new Vector3f(-0.021999955F, 0.51600003F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.029999971F, -0.11199999F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.027999997F, -0.61399996F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 104:
                color = setColor(190, 87, 95);
                hexes.add(new Hex(new Vector3f(-0.0039999485F, 0.47399998F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.25F, -0.148F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.39600003F, -0.36800003F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 105:
                color = setColor(73, 73, 124);
                hexes.add(new Hex(new Vector3f(0.022000074F, 0.526F, -1F), 0.375F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.18599999F, -0.102F, -1f), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.29799998F, -0.37600005F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 106:
                color = setColor(255, 154, 27);
                hexes.add(new Hex(new Vector3f(-0.03400004F, 0.55200005F, -1F), 0.41F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.41400003F, -0.23599994F, -1f), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.18799996F, -0.23000002F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 107:
                color = setColor(166, 67, 13);
                hexes.add(new Hex(new Vector3f(-0.024000049F, 0.314F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.22399998F, -0.39600003F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.38600004F, -0.39400005F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 108:
                color = setColor(32, 86, 103);
                hexes.add(new Hex(new Vector3f(-0.027999997F, 0.232F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.38199997F, -0.29200006F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.16199994F, -0.544F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 109:
                color = setColor(109, 120, 1);
                hexes.add(new Hex(new Vector3f(0.05400002F, -0.095999956F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.37F, -0.61399996F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.482F, -0.36800003F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            // A stacked pair near the origin with 0.392 at -1.5 and 0.771 at -1. It follows the
            // same smaller-inner, larger-outer ordering as most stacked pairs.
            case 110:
                color = setColor(99, 34, 132);
                hexes.add(new Hex(new Vector3f(-0.0039999485F, 0.0019999743F, -1.5F), 0.392F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0039999485F, 0.0019999743F, -1F), 0.771F, getRandomAngle(), 0.5F));
                break;
            case 111:
                color = setColor(236, 120, 1);
                hexes.add(new Hex(new Vector3f(-0.33800006F, 0.268F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.03999996F, -0.06799996F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.35599995F, -0.43200004F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 112:
                color = setColor(151, 194, 19);
                hexes.add(new Hex(new Vector3f(-0.10399997f, 0.232f, -1f), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.38F, -0.10599995F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.21000004F, -0.46800005F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 113:
                color = setColor(120, 61, 65);
                hexes.add(new Hex(new Vector3f(0.036000013F, 0.23600006F, -1F), 0.181F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.37F, -0.24199998F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.37399995F, -0.19799995F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            // A stacked pair whose outer second argument, 0.917, is the largest value passed
            // anywhere in this switch. The matching -1.5 entry uses 0.544.
            case 114:
                color = setColor(249, 72, 26);
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.059999943F, -1.5F), 0.544F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.059999943F, -1F), 0.917F, getRandomAngle(), 0.5F));
                break;
            case 115:
                color = setColor(255, 114, 13);
                hexes.add(new Hex(new Vector3f(0.0019999743F, 0.0019999743F, -1.5F), 0.346F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.0019999743F, 0.0019999743F, -1F), 0.808F, getRandomAngle(), 0.5F));
                break;
            case 116:
                color = setColor(143, 59, 5);
                hexes.add(new Hex(new Vector3f(-0.0019999743F, 0.13999999F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.362F, -0.222F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.40199995F, -0.19799995F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 117:
                color = setColor(139, 53, 125);
                hexes.add(new Hex(new Vector3f(0.03399992f, 0.47000003f, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.26999998F, -1f), 0.372F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.45599997F, 0.18000007F, -1f), 0.252F, getRandomAngle(), 0.5F));
                break;
            // The largest hex, 0.531, sits near the centre. Two smaller ones lie at opposite
            // corners, at 0.578, 0.488 and at -0.692, -0.242.
            case 118:
                color = setColor(86, 81, 235);
                hexes.add(new Hex(new Vector3f(0.57800007F, 0.48799992F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.008000016F, 0.042000055F, -1f), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.69200003F, -0.24199998F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 119:
                color = setColor(192, 116, 86);
                hexes.add(new Hex(new Vector3f(-0.37399995F, 0.48799992F, -1F), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, 0.15600002F, -1f), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.027999997F, -0.36800003F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            // A stacked pair offset slightly below centre, at -0.110000014. The gap between 0.297
            // and 0.761 is wider than in most other pairs.
            case 120:
                color = setColor(153, 106, 80);
                hexes.add(new Hex(new Vector3f(0.016000032F, -0.110000014F, -1.5F), 0.297F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.016000032F, -0.110000014F, -1F), 0.761F, getRandomAngle(), 0.5F));
                break;
            case 121:
                color = setColor(110, 43, 133);
                hexes.add(new Hex(new Vector3f(-0.01999998F, 0.12400007F, -1F), 0.346F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.29999995F, -0.51400006F, -1f), 0.246F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.362F, -0.508F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 122:
                color = setColor(167, 113, 17);
                hexes.add(new Hex(new Vector3f(-0.37600005F, 0.45000005F, -1F), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.0019999743F, 0.16600001F, -1f), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.388F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 123:
                color = setColor(194, 99, 69);
                hexes.add(new Hex(new Vector3f(0.074F, 0.526F, -1F), 0.437F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0039999485F, -0.33599997F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 124:
                color = setColor(186, 149, 56);
                hexes.add(new Hex(new Vector3f(0.0019999743F, 0.584F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.40199995F, 0.13F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.502F, -1f), 0.375F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.36800003F, 0.21799994F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 125:
                color = setColor(64, 47, 87);
                hexes.add(new Hex(new Vector3f(0.029999971F, 0.342F, -1F), 0.447F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.26200008F, -0.52F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.25600004F, -0.52F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 126:
                color = setColor(120, 62, 129);
                hexes.add(new Hex(new Vector3f(-0.0039999485F, 0.648F, -1F), 0.374F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.029999971F, 0.027999997F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.024000049F, -0.604F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 127:
                color = setColor(118, 83, 82);
                hexes.add(new Hex(new Vector3f(-0.042000055F, 0.55200005F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.03399992F, 0.042000055F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.013999939F, -0.472F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 128:
                color = setColor(52, 105, 131);
                hexes.add(new Hex(new Vector3f(-0.008000016F, 0.42799997F, -1F), 0.359F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0039999485F, -0.21200001F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.0019999743F, -0.72800004F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 129:
                color = setColor(153, 10, 92);
                hexes.add(new Hex(new Vector3f(-0.0039999485F, 0.538F, -1F), 0.201F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.05400002F, 0.029999971F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.03399992F, -0.59000003F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            // Three hexes nearly on one vertical line, with first coordinates within a few
            // hundredths of zero. Their second arguments are 0.31, 0.252 and 0.232 from top to
            // bottom.
            case 130:
                color = setColor(150, 177, 96);
                hexes.add(new Hex(new Vector3f(0.02399993F, 0.48799992F, -1F), 0.31F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.08399999F, -1f), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.01999998F, -0.71000004F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            // A stacked pair shifted to 0.07999992 in the second coordinate, with 0.38 and 0.812.
            case 131:
                color = setColor(247, 156, 51);
                hexes.add(new Hex(new Vector3f(-0.036000013F, 0.07999992F, -1.5F), 0.38F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.036000013F, 0.07999992F, -1F), 0.812F, getRandomAngle(), 0.5F));
                break;
            case 132:
                color = setColor(86, 57, 128);
                hexes.add(new Hex(new Vector3f(-0.0039999485F, 0.39400005F, -1F), 0.286F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.314F, -0.388F, -1f), 0.28F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.46800005F, -0.27999997F, -1f), 0.302F, getRandomAngle(), 0.5F));
                break;
            case 133:
                color = setColor(141, 30, 114);
                hexes.add(new Hex(new Vector3f(0.32999992F, 0.05400002F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.0019999743F, -0.42400002F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.222F, 0.110000014F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 134:
                color = setColor(93, 106, 109);
                hexes.add(new Hex(new Vector3f(-0.0039999485F, -0.0039999485F, -1.5F), 0.403F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0039999485F, -0.0039999485F, -1F), 0.822F, getRandomAngle(), 0.5F));
                break;
            case 135:
                color = setColor(47, 62, 60);
                hexes.add(new Hex(new Vector3f(0.33599997F, 0.11800003F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.17799997F, -0.40600002F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.25399995F, -0.12199998F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            // Two hexes share every coordinate, including the third, -1, and differ only in the
            // second argument: 0.309 and 0.619. Unlike the stacked pairs elsewhere, they are not
            // separated in the third coordinate. A third hex lies at top left.
            case 136:
                color = setColor(36, 140, 128);
                hexes.add(new Hex(new Vector3f(0.22399998F, -0.19799995F, -1F), 0.309F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.22399998F, -0.19799995F, -1f), 0.619F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.508F, 0.43199992F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 137:
                color = setColor(128, 137, 79);
                hexes.add(new Hex(new Vector3f(0.42400002F, 0.052000046F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.148F, 0.05400002F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.702F, 0.07200003F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 138:
                color = setColor(38, 72, 110);
                hexes.add(new Hex(new Vector3f(0.0019999743F, -0.05400002F, -1.5F), 0.374F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.0019999743F, -0.05400002F, -1F), 0.813F, getRandomAngle(), 0.5F));
                break;
            // Levels 134, 139, 140, 142, 144 and 146 all use the pair 0.403 and 0.822. Level 138
            // uses 0.374 and 0.813. These levels are separated only by small position offsets and
            // by colour. Levels 138 and 139 even share setColor(38, 72, 110).
            case 139:
                color = setColor(38, 72, 110);
                hexes.add(new Hex(new Vector3f(-0.0039999485F, -0.09000003F, -1.5F), 0.403F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0039999485F, -0.09000003F, -1F), 0.822F, getRandomAngle(), 0.5F));
                break;
            case 140:
                color = setColor(21, 38, 40);
                hexes.add(new Hex(new Vector3f(0.03399992F, -0.095999956F, -1.5F), 0.403F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.03399992F, -0.095999956F, -1F), 0.822F, getRandomAngle(), 0.5F));
                break;
            // A single hex near the origin whose second argument, 0.869, is among the largest
            // given to a lone hex. It has two possible outcomes.
            case 141:
                color = setColor(127, 81, 12);
                hexes.add(new Hex(new Vector3f(0.0019999743F, -0.0019999743F, -1F), 0.869F, getRandomAngle(), 0.5F));
                break;
            case 142:
                color = setColor(38, 26, 28);
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.024000049F, -1.5F), 0.403F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.024000049F, -1F), 0.822F, getRandomAngle(), 0.5F));
                break;
            // Four hexes in a rough diamond: top at 0.388, right at 0.484, bottom at -0.538 and
            // left at -0.488. Each has its own second argument, from 0.288 to 0.326.
            case 143:
                color = setColor(96, 53, 6);
                hexes.add(new Hex(new Vector3f(-0.0019999743F, 0.388F, -1F), 0.288F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.48399997F, -0.046000004F, -1f), 0.301F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.022000074F, -0.538F, -1f), 0.292F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.48800004F, -0.047999978F, -1f), 0.326F, getRandomAngle(), 0.5F));
                break;

            case 144:
                color = setColor(168, 178, 186);
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.03400004F, -1.5F), 0.403F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.03400004F, -1F), 0.822F, getRandomAngle(), 0.5F));
                break;
            case 145:
                color = setColor(115, 67, 53);
                hexes.add(new Hex(new Vector3f(0.027999997F, 0.016000032F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.554F, -0.22399998F, -1f), 0.323F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.502F, 0.24199998F, -1f), 0.337F, getRandomAngle(), 0.5F));
                break;
            case 146:
                color = setColor(24, 76, 98);
                hexes.add(new Hex(new Vector3f(0.0019999743F, -0.029999971F, -1.5F), 0.403F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.0019999743F, -0.029999971F, -1F), 0.822F, getRandomAngle(), 0.5F));
                break;
            case 147:
                color = setColor(64, 62, 56);
                hexes.add(new Hex(new Vector3f(0.40600002F, -0.065999985F, -1F), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.69799995F, -0.0019999743F, -1f), 0.252F, getRandomAngle(), 0.5F));
                break;
            case 148:
                color = setColor(36, 60, 128);
                hexes.add(new Hex(new Vector3f(0.30400002F, 0.408F, -1F), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.27399993F, -0.37399995F, -1f), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.36399996F, -0.564F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.362F, -0.0019999743F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            // A stacked pair at -0.462 (0.31 at -1.5, 0.531 at -1) plus one separate hex above at
            // 0.468. Levels 180 and 199 follow the same pair-plus-one arrangement.
            case 149:
                color = setColor(60, 39, 63);
                hexes.add(new Hex(new Vector3f(0.016000032F, -0.462F, -1.5F), 0.31F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.016000032F, -0.462F, -1F), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.00999999F, 0.46799994F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 150:
                color = setColor(51, 82, 120);
                hexes.add(new Hex(new Vector3f(-0.0039999485F, 0.0019999743F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.34399998F, -0.546F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.32599998F, -0.5F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 151:
                color = setColor(25, 85, 124);
                hexes.add(new Hex(new Vector3f(-0.25399995F, 0.42400002F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.14199996F, -0.01999998F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.116000056F, -0.564F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 152:
                color = setColor(25, 85, 124);
                hexes.add(new Hex(new Vector3f(-0.12800002F, 0.46799994F, -1F), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.64F, -0.45799994F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.047999978F, -0.49600005F, -1f), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.658F, -0.544F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 153:
                color = setColor(153, 72, 52);
                hexes.add(new Hex(new Vector3f(-0.03999996F, 0.23600006F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.21000004F, -0.49600005F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.32599998F, -0.49399996F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 154:
                color = setColor(159, 116, 81);
                hexes.add(new Hex(new Vector3f(-0.03400004F, 0.32599998F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.21600008F, -0.16799998F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.288F, -0.24399996F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 155:
                color = setColor(166, 75, 52);
                hexes.add(new Hex(new Vector3f(-0.027999997F, 0.472F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.024000049F, -0.41199994F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            // Three hexes using the recurring 0.252, 0.255 and 0.232 values. Here 0.255 and 0.232
            // are swapped compared with the order in many neighbouring levels.
            case 156:
                color = setColor(173, 45, 49);
                hexes.add(new Hex(new Vector3f(-0.03999996F, 0.26200008F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.25600004F, -0.19799995F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.32000005F, -0.222F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 157:
                color = setColor(172, 95, 76);
                hexes.add(new Hex(new Vector3f(-0.024000049F, 0.14400005F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.23000002F, -0.40600002F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.29400003F, -0.388F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 158:
                color = setColor(138, 137, 171);
                hexes.add(new Hex(new Vector3f(0.19199991F, 0.10599995F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.12800002F, -0.306F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.41799998F, 0.14999998F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 159:
                color = setColor(143, 100, 77);
                hexes.add(new Hex(new Vector3f(0.49399996F, -0.32599998F, -1F), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.008000016F, -0.14999998F, -1f), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.45200002F, 0.085999966F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 160:
                color = setColor(46, 54, 77);
                hexes.add(new Hex(new Vector3f(0.28200006F, -0.00999999F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.232F, 0.008000016F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.62F, 0.3080001F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 161:
                color = setColor(46, 54, 77);
                hexes.add(new Hex(new Vector3f(-0.35800004F, 0.592F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.11199999F, -0.0039999485F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.23000002F, -0.71000004F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 162:
                color = setColor(31, 100, 153);
                hexes.add(new Hex(new Vector3f(-0.036000013F, -0.0019999743F, -1.5F), 0.422F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.036000013F, -0.0019999743F, -1F), 0.86F, getRandomAngle(), 0.5F));
                break;
            // Uses 0.422 and 0.86, which elsewhere form stacked pairs, but here on separate hexes
            // at different positions, all with third coordinate -1.
            case 163:
                color = setColor(190, 102, 102);
                hexes.add(new Hex(new Vector3f(0.47799993F, 0.24800003F, -1F), 0.422F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.25F, -0.314F, -1f), 0.86F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.49600005F, 0.38F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 164:
                color = setColor(216, 102, 105);
                hexes.add(new Hex(new Vector3f(0.12199998F, 0.546F, -1F), 0.422F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.036000013F, -0.062000036F, -1f), 0.86F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.13399994F, -0.666F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 165:
                color = setColor(141, 97, 69);
                hexes.add(new Hex(new Vector3f(-0.07799995F, 0.16000009F, -1F), 0.531F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.508F, -0.42400002F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.194F, -0.64F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            // The reverse of the usual stacked order: 0.86 goes with -1.5 and 0.422 with -1. In
            // level 162, for example, 0.422 is at -1.5 and 0.86 at -1.
            case 166:
                color = setColor(18, 137, 177);
                hexes.add(new Hex(new Vector3f(-0.046000004F, 0.047999978F, -1.5F), 0.86F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.046000004F, 0.047999978F, -1F), 0.422F, getRandomAngle(), 0.5F));
                break;
            // A single hex with second argument 0.678, placed slightly off the origin at -0.04 and
            // 0.06.
            case 167:
                color = setColor(64, 63, 86);
                hexes.add(new Hex(new Vector3f(-0.03999996F, 0.059999943F, -1F), 0.678F, getRandomAngle(), 0.5F));
                break;
            case 168:
                color = setColor(159, 60, 24);
                hexes.add(new Hex(new Vector3f(-0.0019999743F, 0.047999978F, -1.5F), 0.316F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, 0.047999978F, -1F), 0.86F, getRandomAngle(), 0.5F));
                break;
            case 169:
                color = setColor(229, 115, 115);
                hexes.add(new Hex(new Vector3f(-0.0019999743F, 0.14400005F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.29799998F, -0.39400005F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.29799998F, -0.538F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 170:
                color = setColor(76, 153, 38);
                hexes.add(new Hex(new Vector3f(-0.042000055F, 0.20000005F, -1F), 0.293F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.444F, -0.64F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.45799994F, -0.61600006F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 171:
                color = setColor(23, 150, 106);
                hexes.add(new Hex(new Vector3f(-0.008000016F, 0.17199993F, -1F), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.38F, -0.61600006F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.42799997F, -0.65400004F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 172:
                color = setColor(159, 60, 24);
                hexes.add(new Hex(new Vector3f(-0.0039999485F, 0.18000007F, -1F), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.37F, -0.57000005F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.408F, -0.602F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 173:
                color = setColor(86, 84, 104);
                hexes.add(new Hex(new Vector3f(-0.027999997F, 0.38599992F, -1F), 0.329F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.388F, -0.65400004F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.33200002F, -0.35800004F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            // Levels 174 to 177 each have four hexes, and two of them share 0.271. The others use
            // 0.255 and 0.232. The hex order within each case differs, so the same size does not
            // sit at the same list index from level to level.
            case 174:
                color = setColor(76, 153, 53);
                hexes.add(new Hex(new Vector3f(0.31999993F, 0.32999992F, -1F), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.51600003F, -0.69000006F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.464F, -0.63399994F, -1f), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.232F, 0.324F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 175:
                color = setColor(89, 78, 160);
                hexes.add(new Hex(new Vector3f(-0.01999998F, 0.61399996F, -1F), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.00999999F, 0.013999939F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.45200002F, -0.684F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.53199995F, -0.62F, -1f), 0.271F, getRandomAngle(), 0.5F));
                break;
            case 176:
                color = setColor(89, 0, 229);
                hexes.add(new Hex(new Vector3f(-0.232F, 0.31200004F, -1F), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.016000032F, -0.18400002F, -1f), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.45599997F, -0.678F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.528F, -0.61399996F, -1f), 0.271F, getRandomAngle(), 0.5F));
                break;
            case 177:
                color = setColor(122, 51, 235);
                hexes.add(new Hex(new Vector3f(0.26999998F, 0.35000002F, -1F), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.526F, -0.648F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.57799995F, -0.57799995F, -1f), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.268F, 0.352F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 178:
                color = setColor(178, 59, 68);
                hexes.add(new Hex(new Vector3f(-0.03400004F, 0.39600003F, -1F), 0.422F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.036000013F, -0.27999997F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 179:
                color = setColor(12, 204, 153);
                hexes.add(new Hex(new Vector3f(-0.00999999F, -0.03400004F, -1.5F), 0.422F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.00999999F, -0.03400004F, -1F), 0.86F, getRandomAngle(), 0.5F));
                break;
            // A stacked pair at 0.194 and 0.222 (0.271 at -1.5, 0.514 at -1) plus a separate 0.232
            // hex at bottom left.
            case 180:
                color = setColor(210, 114, 65);
                hexes.add(new Hex(new Vector3f(0.194F, 0.222F, -1.5F), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.194F, 0.222F, -1F), 0.514F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.38199997F, -0.43200004F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 181:
                color = setColor(101, 145, 44);
                hexes.add(new Hex(new Vector3f(0.388F, 0.30400002F, -1F), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.408F, -0.29999995F, -1f), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.05799997F, -0.09800005F, -1f), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.32599998F, 0.49399996F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            // Two hexes with 0.271 sit left and right of centre near second coordinate 0. A 0.255
            // hex sits just below the left one, at -0.434 and -0.112.
            case 182:
                color = setColor(210, 114, 65);
                hexes.add(new Hex(new Vector3f(-0.00999999F, 0.35599995F, -1F), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.408F, -0.0019999743F, -1f), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.39999998F, 0.0019999743F, -1f), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.43400002F, -0.11199999F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 183:
                color = setColor(77, 77, 96);
                hexes.add(new Hex(new Vector3f(0.45000005F, -0.28199995F, -1F), 0.252F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, 0.02399993F, -1f), 0.302F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.44599998F, -0.26F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 184:
                color = setColor(167, 79, 29);
                hexes.add(new Hex(new Vector3f(0.40600002F, 0.324F, -1F), 0.163F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.0019999743F, -0.13600004F, -1f), 0.277F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.69200003F, -1f), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.38199997F, 0.31200004F, -1f), 0.255F, getRandomAngle(), 0.5F));
                break;
            case 185:
                color = setColor(139, 142, 177);
                hexes.add(new Hex(new Vector3f(0.33800006F, -0.05799997F, -1F), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, -0.572F, -1f), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.16799998F, 0.029999971F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 186:
                color = setColor(75, 75, 84);
                hexes.add(new Hex(new Vector3f(0.28200006F, -0.0039999485F, -1F), 0.255F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.0039999485F, -0.47800004F, -1f), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.268F, -0.0039999485F, -1f), 0.271F, getRandomAngle(), 0.5F));
                break;
            case 187:
                color = setColor(135, 117, 171);
                hexes.add(new Hex(new Vector3f(0.01999998F, -0.042000055F, -1F), 0.34F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.0039999485F, -0.60800004F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 188:
                color = setColor(143, 100, 143);
                hexes.add(new Hex(new Vector3f(0.10599995F, 0.53999996F, -1F), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.10599995F, -0.14999998F, -1f), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.35599995F, -0.65199995F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            case 189:
                color = setColor(113, 78, 120);
                hexes.add(new Hex(new Vector3f(0.36599994F, 0.24800003F, -1F), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.35000002F, -0.41199994F, -1f), 0.254F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.436F, -0.39999998F, -1f), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.26400006F, 0.45000005F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            // Levels 190 to 192 are stacked pairs with 0.422 and 0.86 and small offsets. Level 190
            // shares setColor(77, 77, 96) with level 183.
            case 190:
                color = setColor(77, 77, 96);
                hexes.add(new Hex(new Vector3f(-0.0019999743F, 0.0019999743F, -1.5F), 0.422F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0019999743F, 0.0019999743F, -1F), 0.86F, getRandomAngle(), 0.5F));
                break;
            case 191:
                color = setColor(166, 106, 16);
                hexes.add(new Hex(new Vector3f(-0.008000016F, -0.042000055F, -1.5F), 0.422F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.008000016F, -0.042000055F, -1F), 0.86F, getRandomAngle(), 0.5F));
                break;
            case 192:
                color = setColor(188, 188, 209);
                hexes.add(new Hex(new Vector3f(-0.047999978F, -0.10399997F, -1.5F), 0.422F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.047999978F, -0.10399997F, -1F), 0.86F, getRandomAngle(), 0.5F));
                break;
            case 193:
                color = setColor(45, 83, 0);
                hexes.add(new Hex(new Vector3f(0.089999914F, 0.0019999743F, -1.5F), 0.389F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.089999914F, 0.0019999743F, -1F), 0.793F, getRandomAngle(), 0.5F));
                break;
            case 194:
                color = setColor(133, 57, 35);
                hexes.add(new Hex(new Vector3f(-0.0039999485F, -0.09200001F, -1.5F), 0.409F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.0039999485F, -0.09200001F, -1F), 0.755F, getRandomAngle(), 0.5F));
                break;
            case 195:
                color = setColor(244, 121, 123);
                hexes.add(new Hex(new Vector3f(-0.194F, 0.68000007F, -1F), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.21799994F, -0.194F, -1f), 0.35F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.38F, -0.34599996F, -1f), 0.296F, getRandomAngle(), 0.5F));
                break;
            case 196:
                color = setColor(251, 137, 30);
                hexes.add(new Hex(new Vector3f(-0.41400003F, 0.60800004F, -1F), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.39400005F, 0.102F, -1f), 0.271F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.24800003F, -0.28199995F, -1f), 0.398F, getRandomAngle(), 0.5F));
                break;
            case 197:
                color = setColor(251, 137, 30);
                hexes.add(new Hex(new Vector3f(0.0019999743F, 0.35000002F, -1F), 0.262F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(0.016000032F, -0.5F, -1f), 0.271F, getRandomAngle(), 0.5F));
                break;
            case 198:
                color = setColor(119, 16, 18);
                hexes.add(new Hex(new Vector3f(0.10399997F, 0.28200006F, -1F), 0.232F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.074F, -0.26F, -1f), 0.271F, getRandomAngle(), 0.5F));
                break;
            // A stacked pair near the top (0.279 at -1.5, 0.522 at -1) plus one 0.232 hex below at
            // -0.516.
            case 199:
                color = setColor(134, 40, 71);
                hexes.add(new Hex(new Vector3f(-0.00999999F, 0.31800008F, -1.5F), 0.279F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.00999999F, 0.31800008F, -1F), 0.522F, getRandomAngle(), 0.5F));
                hexes.add(new Hex(new Vector3f(-0.05400002F, -0.51600003F, -1f), 0.232F, getRandomAngle(), 0.5F));
                break;
            // Uses fixed third arguments again, 180F and 120F. 180 is a value getRandomAngle never
            // returns. The two hexes are the same as in the default branch, but the colour here is
            // setColor(155, 0, 193).
            case 200:
                color = setColor(155, 0, 193);
                hexes.add(new Hex(new Vector3f(0.0F, -0.4f, -1f), 0.5F, 180F, 0.5F));
                hexes.add(new Hex(new Vector3f(0.4F, 0.4f, -1f), 0.3F, 120F, 0.5F));
                break;
            // Reached for any number outside 1 to 200. The colour is built here without setColor:
            // red and blue come from normalizeColorValue(155) and normalizeColorValue(10), and
            // green is the literal 0. For example, new Levels(game, 250) loads "level250" and then
            // adds the same two fixed hexes as level 200.
            default:
                texture = new Texture((GLGame) game, "level" + Integer.toString(levelNumber));
                color = new Vector3f(Color.normalizeColorValue(155), 0, Color.normalizeColorValue(10));
                hexes.add(new Hex(new Vector3f(0.0F, -0.4f, -1f), 0.5F, 180F, 0.5F));
                hexes.add(new Hex(new Vector3f(0.4F, 0.4f, -1f), 0.3F, 120F, 0.5F));
                break;

        }

    }

    /**
     * A new java.util.Random is built on every call. It returns 120 when nextBoolean yields true
     * and 240 otherwise, with the int literals widened to float. Only these two values can ever
     * come back. Because generateLevel calls this once per hex, hexes in the same list can receive
     * different values.
     */
    private float getRandomAngle() {
        return new Random().nextBoolean() ? 120 : 240;
    }

    /**
     * Despite the name, this assigns nothing; it builds and returns a new Vector3f, and the caller
     * stores it in color. Red, green and blue are normalized one at a time and placed in the
     * vector's first, second and third components in that order. For example, level 1 passes 191,
     * 40 and 44.
     */
    private Vector3f setColor(int red, int green, int blue) {
        return new Vector3f(Color.normalizeColorValue(red), Color.normalizeColorValue(green), Color.normalizeColorValue(blue));
    }


    /**
     * Returns the Texture made in generateLevel. Repeated calls hand back the same object and do
     * not load it again.
     */
    public Texture getTexture() {
        return texture;
    }

    /**
     * Returns the internal list itself, not a copy. If a caller adds, removes or reorders entries,
     * this level's contents change, and later calls see the change.
     */
    public List<Hex> getHexes() {
        return hexes;
    }

    /**
     * Returns the stored Vector3f reference. Every call yields the same instance, the one assigned
     * during construction.
     */
    public Vector3f getColor() {
        return color;
    }
}
