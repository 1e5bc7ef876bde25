/*
 * Builds one side of a battle: a group that draws copies of one shared dinosaur sprite at fixed
 * formation slots, an info widget with a health bar, a unit count, and type and boss icons, and
 * floating damage labels placed on the parent layer's damage layer. The constructor mirrors the
 * layout with _isLeft. setDinosaurShowLimit picks the formation row and setDinosaurHealthPoints
 * sets how many slots are shown. DinosaurGroup reads both values and dinosaurSprite at draw time,
 * so all three must be set before a non-empty draw. clean clears them so the group draws nothing.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.war;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.asset.SpriteManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.FrameAnimationEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.SimpleEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.Sprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.FontManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.bitmapfont.TextController;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.ICleanAble;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.actor.ActorSprite;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.actor.HarvestActor;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.pools.DamageFactory;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.pools.FactoryManager;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.map.sprites.ProgressBar;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.model.client.config.ConfigManager;

import javax.microedition.khronos.opengles.GL10;

public class WarSprite extends Sprite implements ICleanAble
{
    /**
     * Indexed with dinosaurType - 1 in showDamageHavest, so dinosaurType must be 1 to 3.
     */
    public static final String[] iconSKeys = new String[]
    { "map/additional/icon_carnivore_s", "map/additional/icon_herbivore_s", "map/additional/icon_beast_s" };

    public static final String[] iconBKeys =
    { "map/additional/icon_carnivore", "map/additional/icon_herbivore", "map/additional/icon_beast" };

    /**
     * Vertical offset from this sprite's position at which damage labels are placed and from which
     * their actors are reset.
     */
    private static final float DAMAGE_OFFST = 30;
    /**
     * Gap that places the number to the right of the icon at x 18. It is also added to the text
     * width when the label is centred.
     */
    private static final float NUM_OFFSET_X = 36;

    // 1 2 3 4 5
    private static final float[][][] DINOSAURS_POSTION = new float[][][]
    { { { -7, 3.4f } },// 1
            { { 15.6f, 37.4f }, { -41.4f, -0.6f } },// 2
            { { 42f, 32.8f }, { -96f, 32.8f }, { -24f, -12.2f } },// 3
            { { -0.4f, 78.2f }, { 68.6f, 46.2f }, { -87.4f, 46.2f }, { -0.4f, 18.2f } },// 4
            { { 47.8f, 67f }, { -54.2f, 65f }, { 89.8f, 27f }, { -97.2f, 27f }, { -4.2f, 14f } }// 5
    };

    /**
     * Entry [init - 1][show - 1] lists which slots of the init-sized formation stay filled when
     * only show dinosaurs remain. For example, init 5 and show 2 give {0, 2}, the slots at (47.8,
     * 67) and (89.8, 27).
     */
    private static final int[][][] INDEX_TRANSFORM = new int[][][]
    { { new int[] { 0 } }, { new int[] { 0 }, new int[] { 0, 1 } }, { new int[] { 0 }, new int[] { 0, 1 }, new int[]
    { 0, 1, 2 } },
            { new int[] { 1 }, new int[] { 1, 3 }, new int[]
            { 0, 1, 3 }, new int[]
            { 0, 1, 2, 3 } },
            { new int[] { 2 }, new int[] { 0, 2 }, new int[]
            { 0, 2, 4 }, new int[]
            { 0, 1, 2, 4 }, new int[]
            { 0, 1, 2, 3, 4 } } };

    private WarLayer _warLayer;

    /**
     * Set to +1 for the attacker and -1 for the defender, then multiplied into x offsets and into
     * the hurt effect's x scale.
     */
    protected float _isLeft;

    private Sprite _dinosaurInfoWidget;
    private ProgressBar _barWidget;
    protected Sprite _dinosaurIcon;
    protected Sprite _bossIcon;
    private Sprite _dinosaurNum;
    private Sprite lightRings;
    private Sprite dinosaurSprite;
    private DinosaurGroup dinosaurGroup;
    private Sprite hurtEffect;
    /**
     * drawChildren uses both counts minus one as array indexes. A positive showDinosaurCount
     * therefore needs initDinosaurCount in 1..5 and showDinosaurCount in 1..initDinosaurCount,
     * while zero or less draws nothing.
     */
    protected int showDinosaurCount = 0;
    protected int initDinosaurCount = 0;

    float[] move =
    { 0, 0 };

    public WarSprite(WarLayer parent, boolean isAttacker)
    {
        _warLayer = parent;
        _isLeft = (isAttacker ? 1 : -1);

        _dinosaurInfoWidget = new Sprite();
        _barWidget = new ProgressBar("map/additional/battle/hp_bar_a.png", "map/additional/battle/hp_bar_b.png", 88,
                15);
        _barWidget.setPostion(0, 0);
        _dinosaurInfoWidget.addChild(_barWidget);

        _dinosaurIcon = SpriteManager.getInstance().getSpriteByPath("map/additional/battle/war_icon.png", 0, 0, 36, 37)
                .clone();
        // The type icon sits on the opposite side from the boss icon: the attacker gets the type
        // icon at x -62 and the boss icon at +62, and the defender gets them swapped.
        _dinosaurIcon.setPostion(_isLeft * 62 * -1, 0);
        _dinosaurInfoWidget.addChild(_dinosaurIcon);

        _bossIcon = SpriteManager.getInstance().getSpriteByPath("map/additional/battle/boss.png", 0, 0, 35, 39)
                .clone();
        _bossIcon.setPostion(_isLeft * 62, 0);
        _dinosaurInfoWidget.addChild(_bossIcon);

        _dinosaurNum = new Sprite();
        SimpleEntity entity = new SimpleEntity();
        entity.setTexture(FontManager.getInstance().getFontByName("dinosaur_num").fontTexture);
        _dinosaurNum.setEntity(entity);
        _dinosaurNum.setPostion(-44, 16);
        // The scale is set before every parse because TextController is a shared singleton used by
        // other callers.
        TextController.getInstance().setTextScale(1);
        // setDinosaurHealthPoints replaces this initial text with the remaining count.
        TextController.getInstance().parse(FontManager.getInstance().getFontByName("dinosaur_num"), "100",
                _dinosaurNum.getEntity(), false);
        _dinosaurInfoWidget.addChild(_dinosaurNum);

        // lightRings and hurtEffect are never added as children. DinosaurGroup draws them once per
        // shown slot, each time under that slot's translation.
        lightRings = SpriteManager.getInstance()
                .getSpriteByPath("map/additional/battle/light_rings.png", 0, 31, 100, 50).clone();
        // Sits three quarters of its own height below the origin.
        lightRings.setPostion(0, -lightRings.getHeight() * 0.75f);
        lightRings.setVisible(false);

        dinosaurGroup = new DinosaurGroup();

        hurtEffect = SpriteManager.getInstance().referenceSprite("map/additional/battle/hurt_effect").clone();
        hurtEffect.setPostion(0, 0);
        // Flipped horizontally for the attacker (x scale -1) and left unflipped for the defender.
        hurtEffect.setScale(-1 * _isLeft, 1);
        hurtEffect.setVisible(false);

        this.addChild(dinosaurGroup);
        this.addChild(_dinosaurInfoWidget);
    }

    public void setDinosaurSprite(Sprite sprite)
    {
        dinosaurSprite = sprite;
        // The info widget moves up to y 70 once a dinosaur sprite is assigned.
        _dinosaurInfoWidget.setPostion(0, 70);
    }

    public Sprite getDinosaurSprite()
    {
        return dinosaurSprite;
    }

    public Sprite getDinosaurGroup()
    {
        return this.dinosaurGroup;
    }

    /**
     * Resetting the track first makes the animation replay from its start even if it ran before.
     * update advances it only while it is visible.
     */
    public void showHurtEffect()
    {
        hurtEffect.setVisible(true);
        ((FrameAnimationEntity) hurtEffect.getEntity()).getAnimation().getAnimationTrack().reset();
        ((FrameAnimationEntity) hurtEffect.getEntity()).getAnimation().run();
    }

    public void hideHurtEffect()
    {
        hurtEffect.setVisible(false);
    }

    public void showLightRings()
    {
        lightRings.setVisible(true);
    }

    public void hideLightRings()
    {
        lightRings.setVisible(false);
    }

    /**
     * Takes a pooled actor from DamageFactory and places its DamageEffectSprite on the damage
     * layer. damageType 2 shows "-damage" with the type icon, 1 shows the miss image, and 3 shows
     * the critical image plus a second label carrying the number. Other values only set the icon
     * and the starting position.
     */
    public void showDamageHavest(int dinosaurType, int damage, int damageType)
    {

        HarvestActor damageActor = (HarvestActor) ((ActorSprite) FactoryManager.obtainObject("DamageFactory"))
                .getBoundActor();
        _warLayer._damageLayer.addChild(damageActor.getBindObject());

        DamageFactory.DamageEffectSprite damageSprite = (DamageFactory.DamageEffectSprite) damageActor.getBindObject();
        Sprite num = damageSprite.num;
        Sprite icon = damageSprite.icon;
        icon.setEntity(SpriteManager.getInstance().referenceSprite(iconSKeys[dinosaurType - 1]).getEntity());
        damageSprite.setPostion(getX() + 0, getY() - DAMAGE_OFFST);

        icon.setPostion(18, 0);
        icon.setVisible(false);
        if (damageType == 2)
        {
            // If num has no entity, or only a static one such as the image left by a type 1 or 3
            // use of this pooled sprite, a SimpleEntity from EntityPool is taken so the text is
            // parsed into its own entity.
            if (num.getEntity() == null || num.getEntity().isStatic())
            {
                SimpleEntity damageNumEntity = (SimpleEntity) FactoryManager.obtainObject("EntityPool");
                damageNumEntity.setTexture(FontManager.getInstance().getFontByName("battle_font").fontTexture);
                num.setEntity(damageNumEntity);
            }
            TextController.getInstance().setTextScale(1);
            TextController.getInstance().parse(FontManager.getInstance().getFontByName("battle_font"), "-" + damage,
                    num.getEntity(), false);
            num.setPostion(NUM_OFFSET_X, 0);
            icon.setVisible(true);
            // Centres the icon and number on this sprite: x = getX() - (width + 36) / 2. For a
            // text width of 40 that is getX() - 38. y moves to getY() + 30, replacing the earlier
            // getY() - 30.
            damageSprite.setPostion(getX() - (TextController.getInstance().getWidth() + NUM_OFFSET_X) / 2, getY()
                    + DAMAGE_OFFST);
            damageActor.reset(getY() + DAMAGE_OFFST, 1400);
        }
        else if (damageType == 1)
        {
            // A non-static text entity goes back to EntityPool before the image replaces it, so
            // the pooled entity is released when the label switches to an image.
            if (num.getEntity() != null && !num.getEntity().isStatic())
            {
                FactoryManager.releaseObject("EntityPool", num.getEntity());
            }
            num.setEntity(SpriteManager.getInstance()
                    .getSpriteByPath("map/additional/battle/z_miss.png", 0, 0, 84, 45).getEntity());
            num.setPostion(0, 0);

            damageActor.reset(getY() + DAMAGE_OFFST, 1400);
        }
        else if (damageType == 3)
        {
            if (num.getEntity() != null && !num.getEntity().isStatic())
            {
                FactoryManager.releaseObject("EntityPool", num.getEntity());
            }
            num.setEntity(SpriteManager.getInstance()
                    .getSpriteByPath("map/additional/battle/z_critkal.png", 0, 0, 177, 54).getEntity());
            num.setPostion(0, 0);
            damageActor.reset(getY() + DAMAGE_OFFST, 1400);

            // A critical hit takes a second pooled label for the number. It is added to the damage
            // layer directly through damageSprite1.
            HarvestActor damageActor1 = (HarvestActor) ((ActorSprite) FactoryManager.obtainObject("DamageFactory"))
                    .getBoundActor();
            DamageFactory.DamageEffectSprite damageSprite1 = (DamageFactory.DamageEffectSprite) damageActor1
                    .getBindObject();
            num = damageSprite1.num;
            icon = damageSprite1.icon;
            icon.setEntity(SpriteManager.getInstance().referenceSprite(iconSKeys[dinosaurType - 1]).getEntity());
            damageSprite1.setPostion(getX() + 0, getY() - DAMAGE_OFFST);

            icon.setPostion(18, 0);
            icon.setVisible(false);
            _warLayer._damageLayer.addChild(damageSprite1);
            if (num.getEntity() == null || num.getEntity().isStatic())
            {
                SimpleEntity damageNumEntity = (SimpleEntity) FactoryManager.obtainObject("EntityPool");
                damageNumEntity.setTexture(FontManager.getInstance().getFontByName("battle_font").fontTexture);
                num.setEntity(damageNumEntity);
            }
            TextController.getInstance().setTextScale(1);
            TextController.getInstance().parse(FontManager.getInstance().getFontByName("battle_font"), "-" + damage,
                    num.getEntity(), false);
            num.setPostion(NUM_OFFSET_X, 0);
            icon.setVisible(true);
            damageSprite1.setPostion(getX() - (TextController.getInstance().getWidth() + NUM_OFFSET_X) / 2, getY()
                    + DAMAGE_OFFST);
            // Reset with the y used for the critical image minus the height of the text just
            // parsed, so the two labels start apart.
            damageActor1.reset(getY() + DAMAGE_OFFST - TextController.getInstance().getHeight(), 1400);

        }
    }

    public void setDinosaurShowLimit(int limit)
    {
        initDinosaurCount = limit;
    }

    /**
     * showDinosaurCount comes from the config's display amount for remainCount. The bar gets
     * remainHP / totalHP, clamped only below at 0. A totalHP of 0 gives Infinity for positive
     * remainHP, and NaN, shown as 0, for zero remainHP.
     */
    public void setDinosaurHealthPoints(int dinosaurId, int remainCount, int totalCount, int remainHP, int totalHP)
    {
        showDinosaurCount = ConfigManager.getInstance().getDinosaurConfig().getByConfigId(dinosaurId)
                .getDisplayUnitAmount(remainCount);
        float value = (float) remainHP / totalHP;
        _barWidget.setValue(value > 0 ? value : 0);
        TextController.getInstance().setTextScale(1);
        TextController.getInstance().parse(FontManager.getInstance().getFontByName("dinosaur_num"), "" + remainCount,
                _dinosaurNum.getEntity(), false);
        float numX = 0;
        // The defender's count text ends at x 40 (for a width of 24, numX is 16). The attacker's
        // starts at x -40.
        if (_isLeft != 1)
        {
            numX = 40 - TextController.getInstance().getWidth();

        }
        else
        {
            numX = -40;
        }
        _dinosaurNum.setPostion(numX, 16);
    }

    /**
     * Advances only the shared dinosaurSprite. Its drawChildren ignores any children of its own
     * and instead draws the formation.
     */
    private class DinosaurGroup extends Sprite
    {
        @Override
        public void update(long dt)
        {
            if (dinosaurSprite != null)
            {
                dinosaurSprite.update(dt);
            }
        }

        @Override
        public void drawChildren(GL10 gl)
        {
            if (dinosaurSprite == null || showDinosaurCount <= 0)
            {
                return;
            }

            gl.glPushMatrix();
            int index;
            // The formation row comes from the initial count, and the surviving slots come from
            // the shown count within that row.
            float[][] postions = DINOSAURS_POSTION[initDinosaurCount - 1];
            int[] index_transform = INDEX_TRANSFORM[initDinosaurCount - 1][showDinosaurCount - 1];

            for (int i = 0; i < showDinosaurCount; i++)
            {
                index = index_transform[i];
                float[] p = postions[index];

                gl.glPushMatrix();
                // Each slot is drawn inside its own push/pop, so one slot's translation does not
                // carry over to the next.
                gl.glTranslatef(p[0] * _isLeft, p[1], 0);
                drawDinosaur(gl);
                gl.glPopMatrix();
            }

            gl.glPopMatrix();
        }

        /**
         * Draws the ring beneath the dinosaur and the hurt effect above it. Every slot shows the
         * same frame of each shared sprite.
         */
        private void drawDinosaur(GL10 gl)
        {
            lightRings.draw(gl);

            dinosaurSprite.draw(gl);

            hurtEffect.draw(gl);
        }
    }

    @Override
    public void update(long dt)
    {
        if (getDinosaurSprite() != null)
        {
            getDinosaurSprite().update(dt);
        }
        // The hurt effect advances only while visible. After showHurtEffect makes it visible, it
        // keeps advancing until hideHurtEffect is called.
        if (hurtEffect.isVisible())
        {
            hurtEffect.update(dt);
        }
    }

    /**
     * Dropping the sprite and zeroing both counts makes drawChildren return at once. The bar,
     * icons and count text keep their last values.
     */
    @Override
    public void clean()
    {
        dinosaurSprite = null;
        showDinosaurCount = 0;
        initDinosaurCount = 0;
    }

}
