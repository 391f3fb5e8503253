/*
 * Builds and drives an in-game store dialog that lists seven hex-currency packs with their store
 * prices, starts a purchase when a pack row is tapped, and shows the player's current hex balance.
 * The constructor reads the billing manager's price list and packs every quad and text into a
 * DilogeBox that DilogeBoxRender draws. Each render call draws the box, runs price refresh and
 * purchase touches, updates the balance labels, and hides the box when a close tap is seen.
 * priceList, the parallel QuickQuadPrice and GuiPrice lists, and two flags share the price state.
 * When levelScreen is false, setHexCurrencyGui must run before reload or a balance change in
 * render, since both then use the label it creates.
 */
package com.quavolio.hex.color.puzzle.dilogebox;

import com.android.billingclient.api.SkuDetails;
import com.quavolio.hex.color.puzzle.Guis.GuiPrice;
import com.quavolio.hex.color.puzzle.fontMeshCreator.FontType;
import com.quavolio.hex.color.puzzle.fontMeshCreator.GUIText;
import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.physics.RectCollider;
import com.quavolio.hex.color.puzzle.quadrender.BackgroundRenderer;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuad;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuadPrice;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector2f;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HexPrice {
    private static final String TAG ="HexPrice";

    private DilogeBoxRender dilogeBoxRender;
    private QuickQuad quickQuadStar, quickQuadStar2,
                quickQuadClose,
                quickQuadCurrency;
    private RectCollider rectColliderGiveUp;
    private float rotation = 0f;
    private Game game;
    private boolean giveup = false, levelScreen = false;

    private BackgroundRenderer backgroundRenderer;
    private List<QuickQuadPrice> quickQuadPrices;
    private List<GuiPrice> guiPrices;
    private Map<String, SkuDetails> priceList;

    private FontType fontType;

    // set while the price list is still empty, so it gets fetched again on the next show
    private boolean checkForPriceList = false, retryConnection = false;

    private TouchInput touchInput;

    private GUIText guiTextHexCurrency,guiTotalHexTop;

    private int leftHexCurrency,previousLeftHexCurrency;

    private Vector3f pos;


    public HexPrice(Game game, FontType fontType, TouchInput touchInput){
        guiPrices = new ArrayList<>();
        this.game = game;
        this.touchInput = touchInput;
        this.fontType = fontType;
        quickQuadPrices = new ArrayList<>();
        // Prices are looked up in this map by product id; while it is empty the price labels keep
        // their placeholder text.
        priceList = game.getBillingManager().getPriceList();
        if(priceList.isEmpty()){
            checkForPriceList = true;
            retryConnection = true;
        }
       // This must run before buildDialogBox, because the top counter's text is built
       // from this value.
       previousLeftHexCurrency = game.getPreferences().getHexCurrency().getLeftCurrency();
        buildDialogBox();
        backgroundRenderer = new BackgroundRenderer(game);

    }

    /**
     * The order matters: renderBackground, which also handles price refresh and purchase taps,
     * runs before the balance labels are updated. The close check comes last, so a frame that
     * starts a purchase can also hide the box.
     */
    public void render(float[] projViewMatrix, float deltatime){

        dilogeBoxRender.render(projViewMatrix,deltatime);
        renderBackground(projViewMatrix,deltatime);
        updateHexCurrencyGui(levelScreen);
        if(checkForClose()){
            dilogeBoxRender.setRender(false);
        }
    }

    /**
     * Releases the same two renderers as dispose; reload calls the matching reload methods on them
     * afterwards.
     */
    public void pause(){

        dilogeBoxRender.dispose();
        backgroundRenderer.dispose();

    }

    public void dispose(){

        dilogeBoxRender.dispose();
        backgroundRenderer.dispose();

    }

    /**
     * guiTotalHexTop and the price labels are not touched here because they are in the text list
     * given to the DilogeBox. The HUD balance label is outside that list, so it is rebuilt here,
     * and only when it exists, i.e. when not on the level screen.
     */
    public void reload(){
        dilogeBoxRender.reload();
        backgroundRenderer.reload();
        if(!levelScreen) {
            guiTextHexCurrency.setFont(fontType);
            guiTextHexCurrency.loadText();
        }
    }

    /**
     * Every quad and text is a child of pos at the origin, so their vectors are offsets. Each quad
     * is keyed by a newly created Texture for its file name. The currency panel's collider is used
     * in checkForClose to detect taps outside the panel.
     */
    private void buildDialogBox(){
        pos = new Vector3f(0f, 0f, 0f);

        List<GUIText> guiTexts = new ArrayList<>();


        HashMap<Texture, QuickQuad> textureQuickQuadHashMap = new HashMap<>();

        quickQuadClose = new QuickQuad(new Vector3f(-0.35f,0.610f,1.60f),new Vector3f(0.10f,0.10f,0.10f),180f,true);
        quickQuadClose.setParentPosition(pos);
        addToHashMapQuickQuadAndTexture(textureQuickQuadHashMap,quickQuadClose,"close");
        RectCollider rectClose = new RectCollider(-0.3837838f,0.57702696f,-0.30270267f,0.64864856f);
        quickQuadClose.setRectCollider(rectClose);

        quickQuadCurrency = new QuickQuad(new Vector3f(0f,0f,1.7f),new Vector3f(1.3f,1.3f,1.3f),180f,true);
        quickQuadCurrency.setParentPosition(pos);
        addToHashMapQuickQuadAndTexture(textureQuickQuadHashMap,quickQuadCurrency,"currencyback");
        RectCollider rectCurrencyClose = new RectCollider(-0.38918915f,-0.6027027f,0.38378376f,0.7108107f);
        quickQuadCurrency.setRectCollider(rectCurrencyClose);

        QuickQuad quickQuadWhite = new QuickQuad(new Vector3f(0f,0.65f,1.69f),new Vector3f(0.21f,0.21f,0.21f),180f,true);
        quickQuadWhite.setParentPosition(pos);
        addToHashMapQuickQuadAndTexture(textureQuickQuadHashMap,quickQuadWhite,"whiteback");

        QuickQuad quickQuadHex = new QuickQuad(new Vector3f(-0.05f,0.65f,1.68f),new Vector3f(0.07f,0.07f,0.07f),180f,true);
        quickQuadHex.setParentPosition(pos);
        addToHashMapQuickQuadAndTexture(textureQuickQuadHashMap,quickQuadHex,"hexcurrency");

        // The top counter's scale and y-offset depend on digit count. For example, a balance of
        // 250 gives "250": scale 0.23, offset 0.2, so the parent y is 0.65 - 0.2 = 0.45.
        String text = Integer.toString(previousLeftHexCurrency);
        guiTotalHexTop = new GUIText(text,4f,fontType,new Vector2f(0.5f,0.5f),1f,true,
                new Vector3f(0f,0f,1.66f),getHexCurrencyScale(text),true);

        guiTotalHexTop.setParentPosition(new Vector3f(pos.x-0.08f,pos.y + 0.65f-getHexOffSetY(text),pos.z-0.1f));
        guiTotalHexTop.setExtraPadding(0.015f);
        guiTotalHexTop.setWidth(0.50f);
        guiTotalHexTop.setEdge(0.15f);
        guiTotalHexTop.setColour(0f,0f,0f);
        guiTotalHexTop.setFont(fontType);
        guiTexts.add(guiTotalHexTop);


       // The packs sit 0.169 apart, from 20 hex at y 0.507 down to 1000 at -0.507. Call order sets
       // each pack's index in quickQuadPrices, and addPriceRectCollisions uses that index to
       // choose the touch row.
       makeHexPrice("first_hex_price",20,new Vector3f(0.0f,0.50699997f,0.0f),guiTexts,textureQuickQuadHashMap);
       makeHexPrice("second_hex_price",50,new Vector3f(0.0f,0.338f,0.0f),guiTexts,textureQuickQuadHashMap);
       makeHexPrice("third_hex_price",100,new Vector3f(0.0f,0.169f,0.0f),guiTexts,textureQuickQuadHashMap);
       makeHexPrice("forth_hex_price",200,new Vector3f(0,0f,0f),guiTexts,textureQuickQuadHashMap);
       makeHexPrice("fifth_hex_price_new",300,new Vector3f(0.0f,-0.169f,0.0f),guiTexts,textureQuickQuadHashMap);
       makeHexPrice("six_hex_price_new",500,new Vector3f(0.0f,-0.338f,0.0f),guiTexts,textureQuickQuadHashMap);
       makeHexPrice("seven_hex_price",1000,new Vector3f(0.0f,-0.507f,0.0f),guiTexts,textureQuickQuadHashMap);

        // This must follow every makeHexPrice call, because it walks quickQuadPrices.
        addPriceRectCollisions();

        rectColliderGiveUp = new RectCollider(-0.09729732f,-0.39459452f,0.1581081f,-0.30810806f);

        DilogeBox dilogeBox = new DilogeBox(textureQuickQuadHashMap,guiTexts);
        dilogeBoxRender = new DilogeBoxRender(game,dilogeBox);
    }

    /**
     * Each pack adds three things: an amount label on the left, a price label on the right that
     * starts as "Error", and a touchable price quad that carries the product id and hex amount.
     * For example, the 50 pack at y 0.338 gets both label parents at y 0.138, with x -0.32 for the
     * amount and 0.62 for the price.
     */
    private void makeHexPrice(String productID, int totalHex, Vector3f pos, List<GUIText> guiTexts,
                              Map<Texture, QuickQuad> textureQuickQuadMap){

        String totalHexText = Integer.toString(totalHex);
        GUIText totalHexGuiText = new GUIText(totalHexText,4f,fontType,new Vector2f(0.5f,0.5f),0.50f,true,
                new Vector3f(-0.26f,0.0f,1.66f),0.22f,true);
        totalHexGuiText.setParentPosition(new Vector3f(pos.x-0.32f,pos.y-0.200f,pos.z));
        totalHexGuiText.setColour(0.3f,0.3f,0.3f);
        totalHexGuiText.setExtraPadding(0.015f);
        guiTexts.add(totalHexGuiText);


        GuiPrice guiPrice = new GuiPrice("Error",4f,fontType,new Vector2f(0.50f,0.5f),0.5f,true,
                new Vector3f(0.0f,0f,1.662f),0.2f,true);
        guiPrice.setParentPosition(new Vector3f(pos.x + 0.62f,pos.y - 0.20f,pos.z));
        guiPrice.setColour(0.3f,0.3f,0.3f);
        guiPrice.setExtraPadding(0.015f);
        guiPrice.setProductId(productID);
        guiTexts.add(guiPrice);
        guiPrices.add(guiPrice);

        QuickQuadPrice quad = new QuickQuadPrice(new Vector3f(-0.220f,-0.015f,1.667f),
                new Vector3f(0.2f,0.2f,0.2f),0,true);
        quad.setParentPosition(pos);
        quad.setProductId(productID);
        quad.setTotalHex(totalHex);

        addToHashMapQuickQuadAndTexture(textureQuickQuadMap,quad,"price");

        quickQuadPrices.add(quad);

       // If prices were already known at build time, the pack's details are attached at once. The
       // label is removed, given the new string and loaded again, the same sequence used for every
       // text change in this class.
       if(priceList.size() > 0){
           SkuDetails detail = priceList.get(productID);
           quad.setSkuDetails(detail);
           guiPrice.remove();
           guiPrice.setTextString(detail.getPrice());
           guiPrice.loadText();
       }
    }


    /**
     * Creates a new Texture from a file name; the overload below reuses a Texture the caller
     * passes in.
     */
    private void addToHashMapQuickQuadAndTexture(Map<Texture, QuickQuad> textureQuickQuadMap,
                                                 QuickQuad quickQuad, String textureFile){

        textureQuickQuadMap.put(new Texture((GLGame) game,textureFile), quickQuad);
    }

    private void addToHashMapQuickQuadAndTexture(Map<Texture, QuickQuad> textureQuickQuadMap,
                                                 QuickQuad quickQuad, Texture texture){

        textureQuickQuadMap.put(texture, quickQuad);
    }

    /**
     * Row num keeps the same x edges while its second and fourth arguments move down by different
     * steps. Row 0 spans 0.4597 to 0.5529 and row 1 spans 0.2770 to 0.3824. The span widens by
     * about 0.0122 per row, from 0.0932 at row 0 to 0.1662 at row 6.
     */
    private void addPriceRectCollisions(){
        int num =0;

        for(QuickQuad quad : quickQuadPrices){
            RectCollider priceCollider = new RectCollider(-0.30675673f,0.45970267f + (-0.18267569f * num)
                    ,-0.12702703f,0.5529459f + (-0.17051348f * num));
            quad.setRectCollider(priceCollider);
            num++;
        }
    }

    public DilogeBoxRender getDilogeBoxRender() {
        return dilogeBoxRender;
    }

    private void rotateStar(float delta){
        if(dilogeBoxRender.isRender()){
            rotation = quickQuadStar.getRotation() + ( delta * 100);
            rotation = rotation % 360f;
            quickQuadStar.setRotation(rotation);
            quickQuadStar2.setRotation(rotation);
        }
    }

    /**
     * All work here happens only while the box is shown, and taps are read only once
     * isRenderComplete reports the box fully shown. If prices are still missing when the box is
     * hidden, both flags are set again, so the next showing fetches and relabels again.
     */
    private void renderBackground(float[] projViewMatObj, float deltatime){

        if(dilogeBoxRender.isRender()){
            backgroundRenderer.render(projViewMatObj,deltatime);
             // This fires once prices have arrived while a refresh is still pending. It copies the
             // list and rewrites every price label a single time.
             if(!isPriceListEmpty() && checkForPriceList){
                 priceList = game.getBillingManager().getPriceList();
                 reloadPriceUi();
                 checkForPriceList = false;
             }

             // retryConnection stays false until the box is hidden again, so each showing makes at
             // most one new billing connection attempt.
             if(priceList.isEmpty() && retryConnection){
                     reloadPriceList();
                     retryConnection =false;
             }

            if(dilogeBoxRender.isRenderComplete()){

                for(QuickQuadPrice quadPrice : quickQuadPrices){
                    // A purchase is started with the quad's own SkuDetails and its type, and only
                    // while the price list has entries.
                    if(quadPrice.getRectCollider().checkCollisionForTouch(touchInput) && priceList.size() > 0){
                    game.getBillingManager().initiatePurchaseFlow(quadPrice.getSkuDetails(),quadPrice.getSkuDetails().getType());
                    }
                    // While a finger drags on a row, the row is drawn with quad constant 3 and a
                    // grey colour; otherwise the constant goes back to 0.
                    if(quadPrice.getRectCollider().isDrag()){
                        quadPrice.setQuadConstant(3);
                        quadPrice.setColor(0.3f,0.3f,0.3f);
                    }else {
                        quadPrice.setQuadConstant(0);
                    }
                }
            }

        }else{
            if(priceList.isEmpty()){
                checkForPriceList = true;
                retryConnection = true;
            }
        }
    }

    /**
     * Work happens only when the stored balance differs from previousLeftHexCurrency, so the
     * labels are not rebuilt every frame. For example, going from 9 to 10 gives "10" with scale
     * 0.28 and offset 0.242. That puts the HUD label at y 0.84 - 0.242 = 0.598 and the top counter
     * parent at y 0.408.
     */
    private void updateHexCurrencyGui(boolean levelScreen){
        if(game.getPreferences().getHexCurrency().getLeftCurrency() != previousLeftHexCurrency){
            int currency = game.getPreferences().getHexCurrency().getLeftCurrency();
            String text = Integer.toString(currency);
            if(!levelScreen) {
                guiTextHexCurrency.remove();
                guiTextHexCurrency.setTextString(text);
                guiTextHexCurrency.setScale(getHexCurrencyScale(text));
                guiTextHexCurrency.setPositionText(guiTextHexCurrency.getPositionText().x,0.84f-getHexOffSetY(text),
                        guiTextHexCurrency.getPositionText().z);
                guiTextHexCurrency.loadText();
            }
            guiTotalHexTop.remove();
            guiTotalHexTop.setTextString(text);
            guiTotalHexTop.setScale(getHexCurrencyScale(text));
            guiTotalHexTop.setParentPosition(new Vector3f(pos.x-0.08f,pos.y + 0.65f-getHexOffSetY(text),pos.z-0.1f));
            guiTotalHexTop.loadText();
            previousLeftHexCurrency = currency;
        }

    }

    /**
     * Creates the HUD balance label at the camera's x minus 0.01, a y set by digit count, and z
     * 1.782. It is not part of the dialog's text list, which is why reload and
     * updateHexCurrencyGui handle it themselves.
     */
    public void setHexCurrencyGui(float camPosX,float camPosY){
        leftHexCurrency = game.getPreferences().getHexCurrency().getLeftCurrency();
        String text = Integer.toString(leftHexCurrency);
        guiTextHexCurrency = new GUIText(text,4f,fontType,new Vector2f(0.5f,0.5f),1f,true,
                new Vector3f(camPosX-0.01f ,0.84f - getHexOffSetY(text),1.782f),getHexCurrencyScale(text));

        guiTextHexCurrency.setExtraPadding(0.015f);
        guiTextHexCurrency.setWidth(0.50f);
        guiTextHexCurrency.setEdge(0.150f);
        guiTextHexCurrency.setColour(0f,0f,0f);
        guiTextHexCurrency.setFont(fontType);
    }

    /**
     * Returns true only after the box is fully shown and either the close quad is tapped or a tap
     * lands outside the currency panel. When the close tap is handled, the outside test is skipped
     * because of short-circuiting.
     */
    public boolean checkForClose() {

        if(dilogeBoxRender.isRenderComplete() && (quickQuadClose.handleGuiTouch(touchInput) || quickQuadCurrency.getRectCollider().checkOutsideCollisionForTouch(touchInput))){
            return true;
        }

        return false;
    }

    public void setFontType(FontType fontType) {
        this.fontType = fontType;
    }

    public void setLevelScreen(boolean levelScreen) {
        this.levelScreen = levelScreen;
    }

    /**
     * Asks the billing manager to connect again. On setup, the game's onBillingClientSetupFinished
     * is called. Prices that arrive later are picked up by the refresh check in renderBackground.
     */
    private void reloadPriceList(){
        Runnable setupFinished =new Runnable() {
            public void run() {
                ((GLGame)game).onBillingClientSetupFinished();
            }
        };
        game.getBillingManager().startServiceConnection(setupFinished);
    }

    /**
     * Returns true when the billing manager's list is empty.
     */
    private boolean isPriceListEmpty(){
        if(game.getBillingManager().getPriceList().isEmpty()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Both loops use the product ids set in makeHexPrice: the first attaches details to the touch
     * quads, the second rewrites each price label.
     */
    private void reloadPriceUi() {
        for(QuickQuadPrice quad : quickQuadPrices){
            SkuDetails skuDetails = priceList.get(quad.getProductId());
            quad.setSkuDetails(skuDetails);
        }

        for(GuiPrice guiPrice: guiPrices){
            String productID  = guiPrice.getProductId();
            SkuDetails skuDetails = priceList.get(productID);
            String price = skuDetails.getPrice();
            guiPrice.remove();
            guiPrice.setTextString(price);
            guiPrice.loadText();
        }
   }

    /**
     * Maps digit count to text scale so longer numbers fit: 1 gives 0.3, 2 gives 0.28, 3 gives
     * 0.23, 4 gives 0.2, and anything else, such as "12000", falls back to 0.1.
     */
    private float getHexCurrencyScale(String text){
        int length = text.length();
        float scale =0.1f;
        if(length == 1){
            scale = 0.3f;
        }else if(length > 1 && length <= 2){
            scale = 0.28f;
        }else if(length > 2 && length <= 3){
            scale = 0.230f;
        }else if(length > 3 && length <= 4){
            scale = 0.200f;
        }
        return scale;
    }

    /**
     * Maps digit count to a downward y shift for the balance labels: 1 gives 0.26, 2 gives 0.242,
     * 3 gives 0.2, and 4 or more digits keep the default 0.18.
     */
    private float getHexOffSetY(String text){
        int length = text.length();
        float scale =0.18f;

        if(length == 1){
            scale = 0.260f;
        }else if(length > 1 && length <= 2){
            scale = 0.242f;
        }else if(length > 2 && length <= 3){
            scale = 0.2f;
        }
        return scale;
    }

}
