/*
 * Shows the single reward from a lottery draw as a modal dialog. The constructor builds every
 * frame from context textures, puts the picture, borders and count label into a nested container
 * `reward_1`, adds all children and lays them out. Each time a result is ready, `setData` reads
 * the current `LotteryManager`, chooses the picture, label and tip by lottery type, scales the
 * picture to 60 units wide and lays the dialog out again. Touches go through `UITouchChecker` to
 * `buttonClick`, where OK hides the dialog and may open a confirm view.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.lottery.LotteryManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.util.TextureIDUtil;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.ColorFrame;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.textures.Texture;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.TouchChecker;

public class DropEggRewardView extends DialogContainer implements
        TouchChecker.ClickListener {

    /**
     * Reassigned on every `setData` call, and `setEquipTextureId` reads it, so that method depends
     * on `setData` having run first.
     */
    LotteryManager lm;

    /**
     * The id given to `getButton02` and compared in `buttonClick`; both must use this same value.
     */
    private int OK_BUTTON = -1;

    /**
     * Sized to the container's `_width` x `_height` in semi-transparent black (ARGB), and the root
     * that `layout` centres `_bg` on.
     */
    private ColorFrame _black_bg;

    private Frame _divider;
    private Frame _border_top;
    private Frame _border_bottom;
    private Frame _border_left;
    private Frame _border_right;
    private Frame _bg;
    private Frame _title;
    private Frame _starLeft;
    private Frame _starRight;

    /**
     * Equip part
     */
    private Frame _border;
    /**
     * Starts with the same texture as `_border`; `setEquipTextureId` swaps in a texture chosen by
     * the equipment's colour level.
     */
    private Frame _color_border;

    private Texture _item_t;
    private Frame _rewardPic_1;

    /**
     * Nested container sized by `_item_t`; its children are placed relative to it, so moving it in
     * `layout` moves the whole reward block.
     */
    DialogContainer reward_1;

    private Frame _reward_bg;

    /**
     * The label under the picture: a formatted amount for types 1 and 4, a facility name for type
     * 2, an equipment name for type 3.
     */
    private PlainText _rewardNum_1;

    /**
     * Only made visible for lottery types 2 and 3; `setData` hides it at the start of every call.
     */
    private PlainText _reward_tip;

    private PlainText _tip;
    private PlainText _ok;

    private Button _okButton;

    /**
     * Hit-tests only `_okButton` and calls back `buttonClick` on this view.
     */
    private UITouchChecker _checker;

    public DropEggRewardView(AbstractContext context, UIController uiController) {
        super(context, uiController);

        // context
        _context = context;
        _uiController = uiController;
        _priority = 1;
        // Create frames and components
        _black_bg = new ColorFrame(_width, _height, 0x78000000);
        _isFullScreen = false;
        _divider = new Frame(_context.getGLTexture(720904));

        _border_top = new Frame(_context.getGLTexture(917509));
        _border_bottom = new Frame(_context.getGLTexture(917506));
        _border_left = new Frame(_context.getGLTexture(917507));
        _border_right = new Frame(_context.getGLTexture(917508));

        _bg = new Frame(_context.getGLTexture(917510));
        _title = new Frame(_context.getGLTexture(655361));

        _starLeft = new Frame(_context.getGLTexture(1572875));
        _starRight = new Frame(_context.getGLTexture(1572876));

        // Equip part
        _border = new Frame(_context.getGLTexture(2293767));
        _border.setAline(0.5f, 0.5f);

        _color_border = new Frame(_context.getGLTexture(2293767));
        _color_border.setAline(0.5f, 0.5f);

        _item_t = _context.getGLTexture(2818050);
        _rewardPic_1 = new Frame(_context.getGLTexture(2293836));
        _rewardPic_1.setAline(0.5f, 0.5f);

        reward_1 = new DialogContainer(_item_t);
        _reward_bg = new Frame(_item_t);
        reward_1.addChild(_reward_bg);
        reward_1.addChildRel(_rewardPic_1, 0.5f, 0.5f, 0.5f, 0.5f);

        reward_1.addChildRel(_color_border, 0.5f, 0.5f, 0.5f, 0.5f);
        reward_1.addChildRel(_border, 0.5f, 0.5f, 0.5f, 0.5f);

        _rewardNum_1 = _context.getTextPool().getPlainText(
                new FontStyle("arial", 18, true, 0xFF5B4A1C));
        _rewardNum_1.setAline(0.5f, 1f);
        reward_1.addChildRel(_rewardNum_1, 0.5f, 1f, 0.5f, 0f, 0, -5);

        _reward_tip = _context.getTextPool().getPlainText(
                new FontStyle("arial", 19, false, 0xFF453114));

        DrawPrefference pre = new DrawPrefference();
        pre.setLineWrap(true);
        // Wraps the tip text at 530 units and centres each line.
        pre.setWrapedWidth(530);
        pre.setAline(0.5f);

        _tip = _context.getTextPool().getPlainText(
                new FontStyle("arial", 22, true,
                        0xFF5A3C11), GlobalSession
                        .getApplicationContext()
                        .getString(R.string.drop_egg_reward_tip), pre);

        _ok = _context.getTextPool().getPlainText(
                new FontStyle("arlrdbd", 22, true,
                        0xFFFFFFFF), GlobalSession
                        .getApplicationContext().getString(R.string.ok));
        _ok.setAline(0.5f, 0.5f);

        // buttons
        // Button Area
        _okButton = _uiController.getButton02(OK_BUTTON, 150, 53);

        // checker
        _checker = new UITouchChecker(_okButton, this);

        _isFullScreen = false;
        _isNeedAnimation = false;

        // Children must be added before `layout`, and `layout` needs the frames' textures already
        // set so their sizes are known.
        addChildItems();

        layout();
    }

    /**
     * `clear()` empties the container first, so each child is listed exactly once.
     */
    private void addChildItems() {
        clear();
        addChild(_black_bg);
        addChild(_bg);
        addChild(_divider);
        addChild(_border_left);
        addChild(_border_right);
        addChild(_border_bottom);
        addChild(_border_top);
        addChild(_title);
        addChild(reward_1);
        addChild(_tip);
        addChild(_starLeft);
        addChild(_starRight);
        addChild(_okButton);
        addChild(_ok);
        addChild(_reward_tip);
    }

    /**
     * Builds the dialog upward from the bottom: the button sits 15 above `_bg`'s bottom, the tip
     * 20 above the button, the divider 10 above the tip, the reward block 50 above the divider and
     * its tip 5 above that. Each step places a child against one placed earlier, so the order
     * matters. It is rerun whenever a size changes.
     */
    private void layout() {
        LayoutUtil.layout(_bg, 0.5f, 0.5f, _black_bg, 0.5f, 0.5f);
        LayoutUtil.layout(_starLeft, 0, 1, _bg, 0.1f, 0.88f, 15, 0);
        LayoutUtil.layout(_starRight, 1, 1, _bg, 0.9f, 0.88f, -15, 0);
        LayoutUtil.layout(_border_top, 0.5f, 0.5f, _bg, 0.5f, 1);
        LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _bg, 0.5f, 0);
        LayoutUtil.layout(_border_left, 0.5f, 0.5f, _bg, 0, 0.5f);
        LayoutUtil.layout(_border_right, 0.5f, 0.5f, _bg, 1, 0.5f);
        LayoutUtil.layout(_title, 0.5f, 0.5f, _bg, 0.5f, 1);
        LayoutUtil.layout(_okButton, 0.5f, 0f, _bg, 0.5f, 0f, 0, 15);
        LayoutUtil.layout(_ok, 0.5f, 0.5f, _okButton, 0.5f, 0.5f);
        LayoutUtil.layout(_tip, 0.5f, 0f, _okButton, 0.5f, 1, 0, 20);
        LayoutUtil.layout(_divider, 0.5f, 0f, _tip, 0.5f, 1, 0, 10);
        LayoutUtil.layout(reward_1, 0.5f, 0f, _divider, 0.5f, 1, 0, 50);
        LayoutUtil.layout(_reward_tip, 0.5f, 0f, reward_1, 0.5f, 1, 0, 5);
        // Runs after `reward_1` is placed, so the picture is recentred on the reward background's
        // new position.
        LayoutUtil.layout(_rewardPic_1, 0.5f, 0.5f, _reward_bg, 0.5f, 0.5f);
    }

    @Override
    public void unloadComponent() {
        // Releases four resource components through the context; `loadComponent` does nothing
        // here.
        _context.unloadComponent(43);
        _context.unloadComponent(11);
        _context.unloadComponent(10);
        _context.unloadComponent(14);
    }

    @Override
    public void loadComponent() {
    }


    /**
     * Resets the tip and both borders to hidden first, so an equipment result does not leave them
     * showing for a later result of another type.
     */
    public void setData() {
        _reward_tip._visiable = false;
        _border._visiable = false;
        _color_border._visiable = false;

        // show the item
        lm = ClientDataManager.getInstance().getLotteryManager();

        switch (lm.getLotteryType()) {
            case 1:
                // Type 1: the target selects the picture and the format string, and the amount
                // fills the string; for example target 2 gives `plus_number_grass` with the
                // amount.
                _rewardPic_1.resetTexture(_context.getGLTexture(getResTextureId(lm.getTarget())));
                _rewardNum_1.setText(GlobalSession.getApplicationContext().getString(
                        getResString(lm.getTarget()),
                        ClientDataManager.getInstance().getLotteryManager()
                                .getAmount()));
                break;
            case 2:
                // Type 2: looks up the facility config by target id and turns its `imageId` into a
                // texture id, with the name taken from the facility name config.
                _rewardPic_1
                        .resetTexture(_context
                                .getGLTexture(TextureIDUtil
                                        .getFacilityTextureID(
                                                21,
                                                ConfigManager
                                                        .getInstance()
                                                        .getFacilityConfig()
                                                        .getByConfigId(lm
                                                                .getTarget()).imageId)));
                _rewardNum_1.setText(ConfigManager.getInstance().getFacilityNameConfig()
                        .getText(lm.getTarget()));
                _reward_tip.setText(GlobalSession.getApplicationContext().getString(R.string.decoration_reward_tip));
                _reward_tip._visiable = true;
                break;
            // Type 3: both borders get the same 60-unit scale factor as the icon, so frame and
            // icon line up.
            case 3:
                setEquipTextureId();
                _rewardNum_1.setText(lm.getEquipment().getName());
                _border._visiable = true;
                _border.setScale((float)60 / _rewardPic_1.getWidth());
                _color_border._visiable = true;
                _color_border.setScale((float)60 / _rewardPic_1.getWidth());
                _reward_tip.setText(GlobalSession.getApplicationContext().getString(R.string.equipment_reward_tip));
                _reward_tip._visiable = true;
                break;
            case 4:
                // Type 4: the texture id is a base offset by target − 1; target 1 gives 1376256
                // and target 3 gives 1376258.
                _rewardPic_1.resetTexture(_context.getGLTexture(lm.getTarget()
                        - 1 + 1376256));
                _rewardNum_1.setText(GlobalSession.getApplicationContext().getString(R.string.plus_number,
                        lm.getAmount()));
                break;
            // Any other type keeps the previous picture and text.
            default:
                break;
        }

        // Scales the picture to 60 units wide whatever its texture size; a 120-wide texture gets
        // scale 0.5. `layout` then runs again because sizes changed.
        _rewardPic_1.setScale((float)60 / _rewardPic_1.getWidth());
        layout();
    }

    private void setEquipTextureId() {
        _rewardPic_1.resetTexture(_context.getGLTexture(TextureIDUtil.getTextureID(
                lm.getEquipment().getType(), lm.getEquipment().getIconId())));
        _color_border.resetTexture(_context.getGLTexture(TextureIDUtil.getFgTextureID(
                lm.getEquipment().getColorLevel())));
    }

    /**
     * Get the resource texture ID
     */
    private int getResTextureId(int id) {
        int returnid = 2293836;
        switch (id) {
            case 1:
                returnid = 2293836;
                break;
            case 2:
                returnid = 2293818;
                break;
            case 3:
                returnid = 2293826;
                break;
        }
        return returnid;
    }

    /**
     * Get the resource string
     */
    private int getResString(int id) {
        int returnid = R.string.plus_number;
        switch (id) {
            case 1:
                returnid = R.string.plus_number_stone;
                break;
            case 2:
                returnid = R.string.plus_number_grass;
                break;
            case 3:
                returnid = R.string.plus_number_meats;
                break;
        }
        return returnid;
    }


    @Override
    public void update() {

    }


    /**
     * Converts to local coordinates because the button's position is local to this dialog. Returns
     * true for every touch, including touches outside the button.
     */
    @Override
    public boolean onTouch(float x, float y, MotionEvent event) {

        x = toLocalX(x);
        y = toLocalY(y);

        _checker.onTouch(x, y, event);

        return true;
    }

    /**
     * Hides the dialog before checking for additional equipment, and opens confirm view 6 only
     * when some is pending.
     */
    @Override
    public void buttonClick(AbstractButton button) {
        if (button.getId() == OK_BUTTON) {
            GameActivity.playSound(Sounds.Btn_Click);
            hide();
            if (ClientDataManager.getInstance().getEquipmentManager().hasAdditionalEquipment()) {
                _uiController.showConfirmView(6);
            }
        }
    }
}
