/*
 * Runs the lives dialog: a heading, close and back quads, and two purchase buttons with price
 * texts and currency icons. It also keeps a live-count label and a countdown label up to date from
 * the lives preferences. Each frame, render draws the dialog and its background, latches the
 * give-up touch, and refreshes the labels. previousLeftLive and previousInfinity cache the last
 * values seen, so text is rebuilt only when something changes. The caller must call
 * setInfiniteQuickQuad and then setGuiTextLives before render or reload, because those methods
 * dereference the labels and the infinite quad. The caller polls buyLives, checkForClose and
 * isGiveup itself.
 */
package com.quavolio.hex.color.puzzle.dilogebox;

import android.util.Log;

import com.quavolio.hex.color.puzzle.fontMeshCreator.FontType;
import com.quavolio.hex.color.puzzle.fontMeshCreator.GUIText;
import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.maths.WaitForSec;
import com.quavolio.hex.color.puzzle.physics.RectCollider;
import com.quavolio.hex.color.puzzle.quadrender.BackgroundRenderer;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuad;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector2f;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveDialogueBox {
    private static final String TAG = "LiveDialogueBox";
    private DilogeBoxRender dilogeBoxRender;
    private BackgroundRenderer backgroundRenderer;
    private Game game;

    private QuickQuad quickQuadBack;
    /**
     * Not attached to any quad or texture. renderBackground tests it directly as an invisible
     * touch area.
     */
    private RectCollider rectColliderGiveUp;

    private QuickQuad quickQuadStar;
    private QuickQuad quickQuadStar2;
    /**
     * Created by setGuiTextLives, not by buildDialogBox, and kept outside the dialog's text list.
     * reload therefore reloads it separately.
     */
    private GUIText guiTextLiveTime;


    private FontType fontType;

    private Map<Texture, QuickQuad> textureQuickQuadMap;
    private QuickQuad quickQuadClose;
    private TouchInput touchInput;
    /**
     * Last lives count seen. updateLives rebuilds the number label only when the stored value
     * differs from this.
     */
    private int previousLeftLive;
    private QuickQuad infinyLives;
    /**
     * Supplied from outside through setInfiniteQuickQuad. It is shown in place of
     * guiTextLiveNumber while infinity lives are active.
     */
    private QuickQuad quickQuadInfinite;
    private GUIText livesDialogueGui;
    /**
     * Last infinity state seen. The label and quad visibility are swapped only when this flips.
     */
    private boolean previousInfinity;
    /**
     * Latches to true on a give-up touch and stays true until setGiveup(false).
     */
    private boolean giveup = false;
    private QuickQuad testQuad;

    private QuickQuad fiveLive;

    /**
     * Throttles the countdown so the time text is rebuilt only when waitForSec returns true,
     * instead of every frame.
     */
    private WaitForSec waitForSec;

    /**
     * Makes sure "FULL" is loaded only once per stretch at 5 lives. It is cleared whenever the
     * countdown text is written.
     */
    private boolean currentLiveFullLoaded = false;
    /**
     * Starts true. While infinity lives run it chooses hours:minutes over minutes:seconds; see
     * updateLives.
     */
    private boolean showHours = true;

    /**
     * Created by setGuiTextLives and reloaded separately in reload, for the same reason as
     * guiTextLiveTime.
     */
    private GUIText guiTextLiveNumber;

    public LiveDialogueBox(Game game, FontType fontType, TouchInput touchInput) {
        this.game = game;
        this.touchInput = touchInput;
        this.fontType = fontType;
        // Read before buildDialogBox because the heading text depends on previousLeftLive.
        previousInfinity = game.getPreferences().getLive().isInfinityLives();
        previousLeftLive = game.getPreferences().getLive().getLeftLive();
        buildDialogBox();
        backgroundRenderer = new BackgroundRenderer(game);
        waitForSec = new WaitForSec();
    }

    /**
     * Per frame, the dialog is drawn, then background and give-up input are handled, then the
     * labels are refreshed from preferences.
     */
    public void render(float[] mat, float elapsedTime) {
        dilogeBoxRender.render(mat, elapsedTime);
        renderBackground(mat, elapsedTime);
        updateLives(elapsedTime);
    }

    /**
     * Releases the same resources as dispose.
     */
    public void pause() {
        dilogeBoxRender.dispose();

        backgroundRenderer.dispose();
    }

    public void dispose() {
        dilogeBoxRender.dispose();

        backgroundRenderer.dispose();
    }

    public void reload() {
        dilogeBoxRender.reload();
        backgroundRenderer.reload();


        // These two labels are not part of DilogeBox, so they need the font reapplied and their
        // text reloaded here. A NullPointerException follows if setGuiTextLives has not run.
        guiTextLiveTime.setFont(fontType);
        guiTextLiveTime.loadText();

        guiTextLiveNumber.setFont(fontType);
        guiTextLiveNumber.loadText();

    }

    private void buildDialogBox() {
        Vector3f parentVector = new Vector3f(0,0,0);
        List<GUIText> textList = new ArrayList<>();
        textureQuickQuadMap = new HashMap<>();
        // The heading is fixed at construction: exactly 5 lives gives "Full Of Lives", any other
        // count gives "Get More lives". updateLives never changes it.
        String liveHeading = previousLeftLive == 5 ? "Full Of Lives" : "Get More lives";
        livesDialogueGui = new GUIText(liveHeading, 4.5F, fontType, new Vector2f(0.5f, 0.5f), 1f, true,
                new Vector3f(0.03f, 0.15f, 1.75f), 0.27f, true);
        livesDialogueGui.setWidth(0.5f);
        livesDialogueGui.setEdge(0.05f);
        livesDialogueGui.setExtraPadding(0.01f);
        livesDialogueGui.setParentPosition(new Vector3f(0, 0, 0));
        livesDialogueGui.setColour(0.4f, 0.4f, 0.4f);
        livesDialogueGui.setRender(false);
        livesDialogueGui.loadText();
        textList.add(livesDialogueGui);


        quickQuadClose = new QuickQuad(new Vector3f(-0.365f, 0.42f, 1.78f), new Vector3f(0.1f, 0.1f, 0.1f), 180, true);
        quickQuadClose.setParentPosition(parentVector);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap, quickQuadClose, "close");
        RectCollider rectColliderClose = new RectCollider(-0.40270266F, 0.39324322F, -0.33783782F, 0.47432432F);
        quickQuadClose.setRectCollider(rectColliderClose);

        // Unlike the other quads, this one has rotation 0. checkForClose uses its collider to
        // detect touches outside the panel.
        quickQuadBack = new QuickQuad(new Vector3f(0.03f, 0.00f, 1.8f), new Vector3f(1.2f, 0.96000004f, 1.2f), 0, true);
        quickQuadBack.setParentPosition(parentVector);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap, quickQuadBack, "quickquad");
        RectCollider collider = new RectCollider(-0.4081081f, -0.44594595f, 0.39459458f, 0.47432432f);
        quickQuadBack.setRectCollider(collider);


        QuickQuad quickQuadInfinity = new QuickQuad(new Vector3f(-0.2f, 0.00f, 1.786f), new Vector3f(0.4f, 0.4f, 0.4f), 180, true);
        quickQuadInfinity.setParentPosition(parentVector);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap, quickQuadInfinity, "infiniteheart");


        QuickQuad quickQuadAddFive = new QuickQuad(new Vector3f(0.2f, 0.00f, 1.785f), new Vector3f(0.4f, 0.4f, 0.4f), 180, true);
        quickQuadAddFive.setParentPosition(parentVector);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap, quickQuadAddFive, "plusfiveheart");

        // Button for refilling lives. buyLives handles its tap.
        fiveLive = new QuickQuad(new Vector3f(0.2f, -0.36f, 1.785f), new Vector3f(0.2f, 0.2f, 0.2f), 180, true);
        fiveLive.setParentPosition(parentVector);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap, fiveLive, "green");
        RectCollider rectColliderFullLives = new RectCollider(0.13243243F, -0.39459452F, 0.2891892F, -0.30540535F);
        fiveLive.setRectCollider(rectColliderFullLives);

        // The "9" shown must match the amount buyLives checks and deducts for a refill, so change
        // both together.
        GUIText fullLivesPriceText = new GUIText("9", 5F, fontType, new Vector2f(0.5f, 0.5f), 1f, true,
                new Vector3f(0f, 0f, 0.65f + 1f), 0.3f, true);
        fullLivesPriceText.setWidth(0.5f);
        fullLivesPriceText.setEdge(0.15f);
        fullLivesPriceText.setBorderEdge(0.0f);
        fullLivesPriceText.setBorderWidth(0.2f);

        fullLivesPriceText.setExtraPadding(0.01f);
        fullLivesPriceText.setParentPosition(new Vector3f(-0.46f, -0.61F, 0));
        fullLivesPriceText.setColour(0.0f, 0.0f, 0.0f);
        fullLivesPriceText.setRender(false);
        fullLivesPriceText.loadText();
        textList.add(fullLivesPriceText);

        QuickQuad hexCurrency = new QuickQuad(new Vector3f(0.142f, -0.36f, 1.784f), new Vector3f(0.08f, 0.08f, 0.08f), 180, true);
        hexCurrency.setParentPosition(parentVector);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap, hexCurrency, "hexcurrency");


        // Button for infinity lives. buyLives handles its tap.
        infinyLives = new QuickQuad(new Vector3f(-0.2F, -0.36F, 1.785F), new Vector3f(0.2f, 0.2f, 0.2f), 180, true);
        infinyLives.setParentPosition(parentVector);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap, infinyLives, "pink");
        RectCollider rectColliderInfiniteLives = new RectCollider(-0.26621622F, -0.4081081f, -0.11081078f, -0.32162163f);
        infinyLives.setRectCollider(rectColliderInfiniteLives);

        // The "69" shown must match the amount buyLives checks and deducts for infinity lives.
        GUIText infiniteLivesPriceText = new GUIText("69", 5F, fontType, new Vector2f(0.5f, 0.5f), 1f, true,
                new Vector3f(0f, 0f, 0.65f + 1f), 0.3f, true);
        infiniteLivesPriceText.setWidth(0.5f);
        infiniteLivesPriceText.setEdge(0.15f);
        infiniteLivesPriceText.setBorderEdge(0.0f);
        infiniteLivesPriceText.setBorderWidth(0.2f);

        infiniteLivesPriceText.setExtraPadding(0.01f);
        infiniteLivesPriceText.setParentPosition(new Vector3f(0.34f, -0.61F, 0));
        infiniteLivesPriceText.setColour(0.0f, 0.0f, 0.0f);
        infiniteLivesPriceText.setRender(false);
        infiniteLivesPriceText.loadText();
        textList.add(infiniteLivesPriceText);

        // Second icon with the same texture name. This call builds its own Texture key for it.
        QuickQuad hexCurrency2 = new QuickQuad(new Vector3f(-0.25800002f, -0.36f, 1.784f), new Vector3f(0.08f, 0.08f, 0.08f), 180, true);
        hexCurrency2.setParentPosition(parentVector);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap, hexCurrency2, "hexcurrency");






        rectColliderGiveUp = new RectCollider(-0.09729731792f, -0.39459452f, 0.1581081f, -0.30810807f);

        DilogeBox dilogeBox = new DilogeBox(textureQuickQuadMap, textList);
        dilogeBoxRender = new DilogeBoxRender(game, dilogeBox);

    }

    /**
     * game must be a GLGame, or the cast throws ClassCastException.
     */
    private void addToHashMapQuickQuadAndTexture(Map<Texture, QuickQuad> hashMap, QuickQuad quickQuad, String name) {
        hashMap.put(new Texture((GLGame) game, name), quickQuad);
    }

    public DilogeBoxRender getDilogeBoxRender() {
        return dilogeBoxRender;
    }

    private float rotation = 0.0f;

    private void rotateStar(float elapsedTime) {
        if (dilogeBoxRender.isRender()) {
            rotation = quickQuadStar.getRotation();
            rotation += elapsedTime * 100.0f;
            rotation %= 360.0f;
            quickQuadStar.setRotation(rotation);
            quickQuadStar2.setRotation(rotation);
        }
    }

    /**
     * The give-up flag is only set once rendering is complete. The isDrag check only writes a
     * debug log.
     */
    private void renderBackground(float[] mat, float elapsedTime) {
        if (dilogeBoxRender.isRender()) {
            backgroundRenderer.render(mat, elapsedTime);
            if (dilogeBoxRender.isRenderComplete()) {
                if (rectColliderGiveUp.checkCollisionForTouch(touchInput)) {
                    giveup = true;
                }
                if (rectColliderGiveUp.isDrag()) {
                    Log.d(TAG, "renderBackground: ");
                }
            }
        }

    }

    /**
     * Runs three steps in order: rebuild the lives number when the count changes, swap number and
     * infinity quad when the infinity state flips, then update the time label.
     */
    private void updateLives(float elapsedTime) {
        int currentLives = game.getPreferences().getLive().getLeftLive();
        if (previousLeftLive != currentLives) {
            String livesText = Integer.toString(currentLives);
            guiTextLiveNumber.remove();
            guiTextLiveNumber.setTextString(livesText);
            guiTextLiveNumber.loadText();
            previousLeftLive = currentLives;

        }
        boolean infiniteLives = game.getPreferences().getLive().isInfinityLives();
         if (previousInfinity != infiniteLives) {
            if (infiniteLives) {
                guiTextLiveNumber.setRender(false);
                quickQuadInfinite.setRender(true);
            } else {
                guiTextLiveNumber.setRender(true);
                quickQuadInfinite.setRender(false);

            }
            previousInfinity = infiniteLives;
        }

        // At 5 or more lives without infinity, "FULL" is written once at exactly 5. Above 5 the
        // label is left unchanged. Every other case, including infinity lives, goes to the
        // countdown.
        if (currentLives>=5 && !infiniteLives) {
            if (currentLives == 5) {
                if (!currentLiveFullLoaded) {
                    guiTextLiveTime.remove();
                    guiTextLiveTime.setTextString("FULL");
                    guiTextLiveTime.loadText();
                    currentLiveFullLoaded = true;
                }
            }
        } else {
            // Clearing currentLiveFullLoaded here lets "FULL" be written again the next time lives
            // reach 5.
            if (waitForSec.waitForSec(elapsedTime, 1 * 1)) {
                currentLiveFullLoaded = false;
                long remainingMillis = game.getPreferences().getLive().getTimeRemainingToThisLife();
                // Worked example: remainingMillis 3,725,000 gives time 3725 s, seconds 3725 % 60 =
                // 5, and minutes (3725 − 5) / 60 = 62.
                long time = remainingMillis / 1000L;
                int seconds = (int) time % 60;
                int minutes = (int) (time - seconds) / 60;
                if (infiniteLives) {
                    int minutesOfHour = minutes % 60;
                    // remainingMillis / 60000 is the total minutes. Removing minutesOfHour and
                    // dividing by 60 gives whole hours. For the example: minutesOfHour 62 % 60 =
                    // 2, hours (62 − 2) / 60 = 1.
                    int hours = (int) (remainingMillis / 60000L - minutesOfHour) / 60;
                    if (hours > 0) {
                        showHours = true;
                    }
                }


                String timeLeft;

                // With infinity lives and showHours set, the format is hours:minutes, e.g.
                // "01:02". The first tick with hours 0 shows "00:mm" and clears showHours, so
                // later ticks show minutes:seconds. Without infinity, minutes are not capped, e.g.
                // "62:05".
                if (infiniteLives && showHours) {
                    int minutesOfHour = minutes % 60;
                    int hours = (int) (remainingMillis / 60000L - minutesOfHour) / 60;
                    if (hours == 0) {
                        showHours = false;
                    }
                    timeLeft = getTimeInString(hours) + ":" + getTimeInString(minutesOfHour);
                } else {
                    timeLeft = getTimeInString(minutes) + ":" + getTimeInString(seconds);
                }

                guiTextLiveTime.remove();
                guiTextLiveTime.setTextString(timeLeft);
                guiTextLiveTime.loadText();
                // Restarts the throttle so the next refresh waits a full interval again.
                waitForSec.reset();
            }

        }




    }

    /**
     * Returns false only when a tapped purchase cannot be afforded. It returns true when nothing
     * is tapped, when a purchase goes through, or when the tapped item is not needed (already 5 or
     * more lives, or already infinity). An unaffordable refill returns before the infinity button
     * is checked.
     */
    public boolean buyLives() {
        if (fiveLive.handleGuiTouch(touchInput)) {
            if (game.getPreferences().getLive().getLeftLive() < 5) {
                if (game.getPreferences().getHexCurrency().getLeftCurrency() >= 9) {
                    game.getPreferences().getHexCurrency().deductCurrency(9);
                    Log.d(TAG, "updateLives: called");
                    game.getPreferences().getLive().makeLivesFull();
                }  else {
                    return false;
                }

            }
        }

        if (infinyLives.handleGuiTouch(touchInput)) {
            if (!game.getPreferences().getLive().isInfinityLives()) {
                if (game.getPreferences().getHexCurrency().getLeftCurrency() >= 69) {
                    game.getPreferences().getHexCurrency().deductCurrency(69);
                    game.getPreferences().getLive().makeLivesInfinity();
                    Log.d(TAG, "updateLives: infinity lives called");
                } else {
                    return false;
                }

            }
        }

        return true;

    }

    /**
     * Must be set before setGuiTextLives when infinity lives are already active, since that method
     * and updateLives call setRender on it.
     */
    public void setInfiniteQuickQuad(QuickQuad quickQuad) {
        quickQuadInfinite = quickQuad;
    }

    /**
     * x and y anchor both labels: the time label sits at (x − 0.011, y − 0.16) and the number at
     * (x + 0.07, y − 0.175). Resetting previousLeftLive here stops updateLives from rebuilding the
     * number right away. The label says "FULL" at exactly 5; otherwise it shows "Time" until the
     * first countdown refresh.
     */
    public void setGuiTextLives(float x, float y) {
        previousLeftLive = game.getPreferences().getLive().getLeftLive();
        String liveText;
        if(previousLeftLive == 5){
            liveText = "FULL";
        }else{
            liveText = "Time";
        }
        guiTextLiveTime = new GUIText(liveText, 4F, fontType, new Vector2f(0.5f, 0.5f), 1f, true,
                new Vector3f(x - 0.011f, y - 0.16f, 1.742f + 0.04f), 0.18f);
        guiTextLiveTime.setExtraPadding(0.015f);
        guiTextLiveTime.setWidth(0.5f);
        guiTextLiveTime.setEdge(0.15f);
        guiTextLiveTime.setColour(0.0f, 0.0f, 0.0f);
        guiTextLiveTime.loadText();

        String livesText = Integer.toString(previousLeftLive);
        guiTextLiveNumber = new GUIText(livesText, 4F, fontType, new Vector2f(0.5f, 0.5f), 1f, true,
                new Vector3f(x + 0.07f, y - 0.175f, 1.7f), 0.2f);
        guiTextLiveNumber.setExtraPadding(0.015f);
        guiTextLiveNumber.setWidth(0.5f);
        guiTextLiveNumber.setEdge(0.15f);
        guiTextLiveNumber.setColour(1.0f, 1.0f, 1.0f);
        // With infinity lives, the number is hidden and the infinity quad shown. Otherwise both
        // keep their current render flags.
        if (previousInfinity) {
            guiTextLiveNumber.setRender(false);
            quickQuadInfinite.setRender(true);
        }
        guiTextLiveNumber.loadText();

    }

    /**
     * Pads to two digits for the timer: 7 becomes "07" and 12 stays "12". Any value at or below 9,
     * including a negative, gets the leading zero.
     */
    private String getTimeInString(int time) {
        String timeLeft;
        if (time <= 9) {
            timeLeft = "0" + Integer.toString(time);
        } else {
            timeLeft = Integer.toString(time);
        }
        return timeLeft;
    }

    public boolean isGiveup() {
        return giveup;
    }

    public void setGiveup(boolean giveup) {
        this.giveup = giveup;
    }

    /**
     * Returns true on a tap on the close quad or a touch outside the back quad's collider. The
     * caller decides what closing does.
     */
    public boolean checkForClose() {
        if (quickQuadClose.handleGuiTouch(touchInput) ||  quickQuadBack.getRectCollider().checkOutsideCollisionForTouch(touchInput)) {
            return true;
        }else {
            return false;
        }
    }


}
