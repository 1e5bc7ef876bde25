/*
 * Shows a dialog that offers to bring back the troops lost in the last battle for a crystal cost.
 * The constructor builds the frames, texts, three troop slots and the OK, Cancel and Close
 * buttons, adds them as children and lays them out once. setData reads the current user data,
 * fills and shows the troop slots, sets the tip text and colours, and enables or disables OK. A
 * click on OK compares the cost with the user's crystals and then confirms, commits or opens
 * another view. setData must run before buttonClick, because only setData assigns the `user` field
 * that buttonClick reads.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui;

import android.content.Context;
import android.view.MotionEvent;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.GameActivity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.R;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.ClientDataManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.SettingPreferences;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.campaign.Army;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.Facility;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.runtime.common.UserData;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.ui.widget.UITouchChecker;
import com.melverio.game.drawable.LayoutUtil;
import com.melverio.game.drawable.frame.Frame;
import com.melverio.game.drawable.frame.NinePatch;
import com.melverio.game.font.DrawPrefference;
import com.melverio.game.font.FontStyle;
import com.melverio.game.font.TextPool;
import com.melverio.game.font.frame.PlainText;
import com.melverio.game.global.GlobalSession;
import com.melverio.game.global.Sounds;
import com.melverio.game.model.AbstractContext;
import com.melverio.game.ui.AbstractButton;
import com.melverio.game.ui.Button;
import com.melverio.game.widget.TouchChecker;

public class NewMiracleView extends DialogContainer implements TouchChecker.ClickListener {
    /**
     * These negative ids are given to getButton01 and createButton, and buttonClick matches on
     * them through getId().
     */
    private final int OK_BUTTON = -1;
    private final int CLOSE_BUTTON = -2;
    private final int CANCEL_BUTTON = -3;

    private Frame _border_top, _border_bottom, _border_left, _border_right, _bg, _icon, _crystal,_crystal_title;
    private NinePatch  _nameBg;
    private PlainText _tip,_title, _name, _des, _ok, _cancel, _crystalNum;
    private TroopContainer[] _troops;
    private Button _ok_button, _cancel_button,_close;
    private UITouchChecker _checker;
    /**
     * Assigned only on the first setData call. Later calls keep this first facility, and the name
     * and title are not set again.
     */
    Facility miracle;
    /**
     * Read again from ClientDataManager on every setData call, and later read by buttonClick for
     * the crystal cost, the crystal count and the commit.
     */
    UserData user;

    public NewMiracleView(AbstractContext context, UIController uiController) {
        super(context.getGLTexture(917510));
        _context = context;
        _uiController = uiController;
        _priority = 1;
        _border_top = new Frame(_context.getGLTexture(917509));
        _border_bottom = new Frame(_context.getGLTexture(917506));
        _border_left = new Frame(_context.getGLTexture(917507));
        _border_right = new Frame(_context.getGLTexture(917508));
        _bg = new Frame(_context.getGLTexture(917510));
        _icon = new Frame(_context.getGLTexture(2359303));
        _crystal = new Frame(_context.getGLTexture(2293796));
        _crystal_title = new Frame(_context.getGLTexture(2293831));
        // Draws the crystal icon next to the header title at 60% of its texture size.
        _crystal_title.setScale(0.6f);
        _nameBg = NinePatch.create9P(_context.getGLTexture(720899));
        // The nine-patch is widened to 140 units more than its texture. _title, _crystal_title and
        // _icon are all placed against this bar in layout().
        _nameBg.setStretch(20, 20);
        _nameBg.setSize(_nameBg.getWidth() + 140, _nameBg.getHeight());

        TextPool textPool = _context.getTextPool();
        DrawPrefference prefference;
        prefference = new DrawPrefference();
        prefference.setLineWrap(true);
        // The tip wraps at 280 units. _des gets its own preference object with the same wrap
        // width.
        prefference.setWrapedWidth(280);
        _tip = textPool.getPlainText(new FontStyle("arial", 17, true, 0xff5a3d13), prefference);
        _tip.setAline(0, 1);
        _title = textPool.getPlainText(new FontStyle("arial", 20, true, 0xffffffff));
        _title.setAline(0, 0.5f);
        
        Context applicationContext = GlobalSession.getApplicationContext();
        _tip.setText(applicationContext.getString(R.string.arena_fire_tip));
        // setData replaces this title text on its first call.
        _title.setText(applicationContext.getString(R.string.expand_current_army));

        _name = textPool.getPlainText(new FontStyle("arlrdbd", 35, true, 0xff5a3d13));
        _name.setText(applicationContext.getString(R.string.arena));
        _name.setAline(0.5f, 1);

        prefference = new DrawPrefference();
        prefference.setLineWrap(true);
        prefference.setWrapedWidth(280);
        _des = textPool.getPlainText(new FontStyle("arial", 22, true, 0xff5a3d13), prefference);
        _des.setAline(0, 1);
        _des.setText(GlobalSession.getApplicationContext().getString(R.string.resourage_des));

        _ok = textPool.getPlainText(new FontStyle("arlrdbd", 20, true, 0xffffffff));
        _ok.setText(applicationContext.getString(R.string.resourage));

        _cancel = textPool.getPlainText(new FontStyle("arlrdbd", 20, true, 0xffffffff));
        _cancel.setText(applicationContext.getString(R.string.cancel));

        _crystalNum = textPool.getPlainText(new FontStyle("arlrdbd", 20, true, 0xffffffff));
        
        // Builds three troop slots, each scaled by the context width scale. layoutTroops spaces
        // the visible slots 80 times that same scale apart, so spacing and size grow together.
        _troops = new TroopContainer[3];
        for (int i = 0; i < _troops.length; i++) {
            _troops[i] = new TroopContainer(1376256, _context);
            _troops[i].troopContainer.setScale(_context.getWidthScale());
        }

        _ok_button = _uiController.getButton01(OK_BUTTON);
        _cancel_button = _uiController.getButton01(CANCEL_BUTTON);
        _close = Button.createButton(_context.getGLTexture(2162697), CLOSE_BUTTON);
        // Only these three buttons take part in hit testing. onTouch passes every touch here after
        // converting it to local coordinates.
        _checker = new UITouchChecker(new AbstractButton[] { _cancel_button, _ok_button, _close }, this);
        _isFullScreen = false;
        _isNeedAnimation = true;
        // The children must exist before layout(), because layout positions them relative to each
        // other.
        addChildItems();
        layout();
    }

    @Override
    public void unloadComponent() {
        // Releases the numbered components through the context when the dialog is unloaded.
        _context.unloadComponent(33);
        _context.unloadComponent(21);
        _context.unloadComponent(14);
        _context.unloadComponent(11);
        _context.unloadComponent(36);
    }

    private void addChildItems() {
        // Empties the container before adding, so this method builds the full child list from
        // nothing.
        clear();
        addChild(_bg);
        addChild(_name);
        addChild(_des);
        addChild(_border_left);
        addChild(_border_right);
        addChild(_border_bottom);
        addChild(_border_top);
        
        addChild(_ok_button);
        addChild(_ok);
        addChild(_cancel_button);
        addChild(_cancel);
        addChild(_crystalNum);
        addChild(_crystal);
        addChild(_close);
        addChild(_icon);
        addChild(_troops[0].troopContainer);
        addChild(_troops[1].troopContainer);
        addChild(_troops[2].troopContainer);

        addChild(_nameBg);
        addChild(_crystal_title);
        addChild(_title);
        addChild(_tip);
    }

    
    private void layout() {
        // Order matters here. Items are placed relative to ones already placed: the side borders
        // follow _border_top, the title parts and _icon follow _nameBg, _des follows _icon, _tip
        // follows _des, and the crystal pair follows _ok.
        LayoutUtil.layout(_name, 0.5f, 1, _bg, 0.5f, 1, 0, -15);

        LayoutUtil.layout(_close, 1, 1, _bg, 1, 1, -10, -5);
        // OK and Cancel use the same vertical anchor and 30-unit offset. Only their horizontal
        // fraction of the background differs, 0.7 against 0.3.
        LayoutUtil.layout(_ok_button, 0.5f, 0, _bg, 0.7f, 0, 0, 30);
        LayoutUtil.layout(_cancel_button, 0.5f, 0, _bg, 0.3f, 0, 0, 30);
        LayoutUtil.layout(_cancel, 0.5f, 0.5f, _cancel_button, 0.5f, 0.5f);

        LayoutUtil.layout(_border_bottom, 0.5f, 0.5f, _bg, 0.5f, 0);
        LayoutUtil.layout(_border_top, 0.5f, 0.5f, _bg, 0.5f, 1);
        LayoutUtil.layout(_border_left, 0, 1, _border_top, 0, 1, 1, 0);
        LayoutUtil.layout(_border_right, 1, 1, _border_top, 1, 1, -1, 0);

        LayoutUtil.layout(_nameBg, 0, 0.5f, _bg, 0.06f, 0, 10, 300);
        LayoutUtil.layout(_title, 0, 0.5f, _nameBg, 0, 0.5f, 18, 0);
        LayoutUtil.layout(_crystal_title, 1, 0.5f, _nameBg, 0, 0.5f, 18, 0);
        LayoutUtil.layout(_icon, 0, 1, _nameBg, 0, 0, -10, 0);
        LayoutUtil.layout(_des, 0, 1, _icon, 1, 1, 5, -15);

        LayoutUtil.layout(_tip, 0, 1, _des, 0, 1, 0, -80);
        // _ok sits at 0.4 of its button, not at the centre, to leave room for the crystal icon and
        // cost on its right. setData centres it at 0.5 when no cost is shown.
        LayoutUtil.layout(_ok, 0.5f, 0.5f, _ok_button, 0.4f, 0.5f);
        LayoutUtil.layout(_crystal, 0, 0.5f, _ok, 1, 0.5f, 2, 0);
        LayoutUtil.layout(_crystalNum, 0, 0.5f, _crystal, 1, 0.5f, 2, 0);
        layoutTroops();
    }


    /**
     * Chains the slots: slot 0 hangs off _icon, and each later slot is shifted 80 times the width
     * scale from the one before only if that one is visible. Otherwise it sits on top of it, so
     * hidden slots take no space. For example, with scale 1.5, slot 0 visible and slot 1 hidden,
     * slot 1 sits at slot 0 + 120 and slot 2 is stacked on slot 1, also at + 120.
     */
    public void layoutTroops() {
        LayoutUtil.layout(_troops[0].troopContainer, 0.5f, 0.5f, _icon, 1f, 0f, 40, 50);
        if (_troops[0].troopContainer._visiable) {
            LayoutUtil.layout(_troops[1].troopContainer, 0.5f, 0.5f, _troops[0].troopContainer, 0.5f, 0.5f, 80f * _context.getWidthScale(), 0);
        } else {
            LayoutUtil.layout(_troops[1].troopContainer, 0.5f, 0.5f, _troops[0].troopContainer, 0.5f, 0.5f);
        }
        if (_troops[1].troopContainer._visiable) {
            LayoutUtil.layout(_troops[2].troopContainer, 0.5f, 0.5f, _troops[1].troopContainer, 0.5f, 0.5f, 80f * _context.getWidthScale(), 0);
        } else {
            LayoutUtil.layout(_troops[2].troopContainer, 0.5f, 0.5f, _troops[1].troopContainer, 0.5f, 0.5f);
        }

    }

    @Override
    public boolean onTouch(float x, float y, MotionEvent event) {
        // Touches are converted from screen to dialog coordinates before hit testing. The method
        // always returns true, so the dialog takes every touch even when no button is hit.
        _checker.onTouch((toLocalX(x)), (toLocalY(y)), event);
        return true;
    }

    public void setData(Facility miracle) {
        Context context = GlobalSession.getApplicationContext();
        if (this.miracle == null) {
            this.miracle = miracle;
            // set name.
            _name.setText(ConfigManager.getInstance().getFacilityNameConfig().getText(this.miracle.getConfigId()));
            _title.setText(context.getString(R.string.resourage_title));
        }

        // Read again on every call so the slots, cost and tip reflect the user's current state.
        user = ClientDataManager.getInstance().getUserData();
        Army army = user.getResurge();
        for (int i = 0; i < 3; i++) {
            // A slot shows only when the user both can and needs to resurge.
            _troops[i].troopContainer._visiable = (user.canResurge() && user.needResurge());
            if (user.canResurge() && user.needResurge()) {
                // army.configIds and army.counts are indexed 0 to 2, so both must hold at least
                // three entries whenever this branch runs.
                _troops[i].setTextureId(army.configIds[i]);
                _troops[i].setNumberWithPrefix(army.counts[i]);
                // Empty entries are hidden: with counts {5, 0, 3}, slot 1 is hidden and
                // layoutTroops closes the gap.
                if (army.counts[i] == 0 || army.configIds[i] == -1)
                    _troops[i].troopContainer._visiable = false;
            }
        }
        // Placement depends on the visibility flags just set, so the slots must be laid out again
        // after them.
        layoutTroops();

        // The cost text is set in every case, but the else branch below hides it.
        _crystalNum.setText(String.valueOf(user.getResurgeCrystalCost()));

        // Colours are reset on each call so those from an earlier call don't carry over. The tip
        // stays red unless the can-resurge branch turns it green.
        _tip.setColor(0xffff0000);
        _crystalNum.setColor(0xffffffff);

        // The cost is shown only when there is a recent battle and something to restore.
        if (user.needResurge() && user.hasRecentBattle()) {  // show resurge
            _crystal._visiable = true;
            _crystalNum._visiable = true;
            
            if (!user.canResurge()) {  // no population
                _tip.setText(context.getString(R.string.resourage_tip_no_pop));
                _ok_button.setDisable(true);
            } else { // can resurge
                _tip.setColor(0xff206001);
                _ok_button.setDisable(false);
                // When the user has too few crystals, only the number turns red; OK stays enabled,
                // and buttonClick then opens view 37 in place of committing.
                if (user.getResurgeCrystalCost() <= user.getCrystal()) {
                    _crystalNum.setColor(0xffffffff);
                } else {
                    _crystalNum.setColor(0xffff0000);
                }
                _tip.setText(context.getString(R.string.resourage_tip_can));
            }
            // Lays out the crystal pair again, because an earlier call that took the else branch
            // may have centred _ok at 0.5.
            LayoutUtil.layout(_ok, 0.5f, 0.5f, _ok_button, 0.4f, 0.5f);
            LayoutUtil.layout(_crystal, 0, 0.5f, _ok, 1, 0.5f, 2, 0);
            LayoutUtil.layout(_crystalNum, 0, 0.5f, _crystal, 1, 0.5f, 2, 0);
        } else { // no resurge.

            // Here at least one of the two checks has failed. A missing recent battle takes
            // precedence, so the tip is always set by one of these two cases.
            if(!user.hasRecentBattle()){
                _tip.setText(context.getString(R.string.resourage_tip_no_battle));
            }else if(!user.needResurge()){
                _tip.setText(context.getString(R.string.resourage_tip_no_cost));
            }
            _ok_button.setDisable(true);
            // With the crystal pair hidden, _ok is centred on its button.
            LayoutUtil.layout(_ok, 0.5f, 0.5f, _ok_button, 0.5f, 0.5f);
            _crystal._visiable = false;
            _crystalNum._visiable = false;
        }
    }

    @Override
    public void buttonClick(AbstractButton aButton) {
        // Every case plays its own sound and then hides the dialog. On OK, the cost is checked
        // again against the crystals at click time. If they are enough, a confirm view 16 gets the
        // cost when crystal tips are enabled; otherwise the resurge is committed at once. If they
        // are short, view 37 is shown.
        switch (aButton.getId()) {
        case OK_BUTTON:
            GameActivity.playSound(Sounds.Btn_Click);
            if (user.getResurgeCrystalCost() <= user.getCrystal()) {
                if (SettingPreferences.isCrystalTipEnabled()) {
                    _uiController.showConfirmView(16, user.getResurgeCrystalCost());
                } else {
                    user.commitResurge();
                }
            } else {
                _uiController.showView(37, null);
            }
            hide();
            break;
        case CANCEL_BUTTON:
            GameActivity.playSound(Sounds.Btn_Cancel);
            hide();
            break;
        case CLOSE_BUTTON:
            GameActivity.playSound(Sounds.Btn_Close);
            hide();
            break;
        }
    }

}
