/*
 * Defines four armor pieces that share one material, plus a Forge event handler that rewards
 * players wearing the full set. Each piece's tick method raises certain enchantment levels to 5
 * when they are one or two levels short. The handler's steps run in a set order: onAttack stores
 * the player's m_21223_ value under the persistent key prevHealth, onGetHurt scales the incoming
 * damage, and onDeath reads prevHealth back to decide whether to cancel the death.
 * isInSkeletalArmor is the full-set test that every handler uses, and the chestplate item's
 * getRekt flag can block the death save.
 */
package com.teltavel.woh.heaven_block.item;

import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Each slot is a nested subclass that passes its slot Type to this constructor and adds its own
 * tick behaviour and texture path.
 */
public abstract class MetalizedSkeletalArmorItem extends ArmorItem {
    public MetalizedSkeletalArmorItem(Type type,Properties properties) {
        // Every constructor call builds a new anonymous ArmorMaterial, so the four pieces hold
        // separate material objects whose values are identical.
        super(new ArmorMaterial() {
            @Override
            public int m_266425_(Type pType) {
                // The index comes from m_20749_ of the slot returned by m_266308_. The array has
                // four entries, so the index must be 0 to 3. For example, index 0 gives 14 * 262 =
                // 3668, index 1 gives 4192 and index 2 gives 17 * 262 = 4454.
                return new int[]{14, 16, 17, 15}[pType.m_266308_().m_20749_()] * 262;}

            @Override
            public int m_7366_(Type pType) {return new int[]{2, 6, 7, 2}[pType.m_266308_().m_20749_()];}

            @Override
            public int m_6646_() {
                return 25;
            }

            @Override
            public SoundEvent m_7344_() {
                // The location has no namespace, so ResourceLocation places it under minecraft.
                // The sound is looked up in the Forge registry each time this is called rather
                // than kept in a field.
                return (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.skeleton.ambient"));
            }
            @Override
            public Ingredient m_6230_() {return Ingredient.m_43927_(new ItemStack[]{new ItemStack(Blocks.f_50453_), new ItemStack(HeavenBlockModItems.METALIZED_SKELETAL_INGOT.get()), new ItemStack(Items.f_42416_)});}

            @Override
            public String m_6082_() {
                // The returned name matches the metalized_skeletal prefix in the texture paths
                // that every getArmorTexture below returns.
                return "metalized_skeletal";
            }

            @Override
            public float m_6651_() {
                return 2.0F;
            }

            @Override
            public float m_6649_() {
                return 0.03F;
            }
        },type,properties);
    }

    /**
     * The flag sits on the item object, not on a stack or a player, so one value covers every
     * stack of that item. It starts as false, and onDeath reads it only from the chestplate's
     * item.
     */
    private boolean getRekt;

    public boolean isGetRekt() {
        return this.getRekt;
    }

    /**
     * A change here affects every player wearing this item from then on, because the flag is not
     * stored per stack.
     */
    public void setGetRekt(boolean getRekt) {
        this.getRekt = getRekt;
    }

    /**
     * The helmet piece, which uses Type.HELMET and has the same enchantment upgrade logic as the
     * other three pieces.
     */
    public static class Helmet extends MetalizedSkeletalArmorItem{

        public Helmet() {
            super(Type.HELMET,new Properties());
        }

        // 将接近满级的附魔提升至5级
        @Override
        public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
            // The level from m_44843_ is an int, so "below 5 and above 3" is true only at level 4.
            // A stack at level 4 is raised to 5, while a stack at 0 to 3 or at 5 or more is left
            // alone.
            if(EnchantmentHelper.m_44843_(Enchantments.f_44965_,stack)<5&&EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) > 3){
                stack.m_41663_(Enchantments.f_44965_,5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_,5);
                // The enchantment map is read from the stack again and written back with m_44865_,
                // so the stored level reflects the put on the line above.
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) > 3) {
                stack.m_41663_(Enchantments.f_44966_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) > 3) {
                stack.m_41663_(Enchantments.f_44968_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) > 3) {
                stack.m_41663_(Enchantments.f_44967_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) > 3) {
                stack.m_41663_(Enchantments.f_44969_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            // This enchantment uses a lower threshold: "above 2" lets both level 3 and level 4
            // jump to 5.
            if(EnchantmentHelper.m_44843_(Enchantments.f_44986_,stack)<5&&EnchantmentHelper.m_44843_(Enchantments.f_44986_,stack)>2){
                stack.m_41663_(Enchantments.f_44986_,5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_,5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            // The parent tick method runs on every tick, whether or not any upgrade branch above
            // was taken.
            super.m_6883_(stack, world, entity, slot, selected);
        }

        /**
         * Forge asks for the armor texture here, and the stack, entity, slot and type are ignored.
         * The helmet, chestplate and boots share layer_1, and only the leggings use layer_2.
         */
        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            return "heaven_block:textures/models/armor/metalized_skeletal__layer_1.png";
        }
    }

    /**
     * The chestplate piece. onDeath casts this item to read getRekt, so this item is the only one
     * whose flag matters.
     */
    public static class Chestplate extends MetalizedSkeletalArmorItem{

        public Chestplate() {
            super(Type.CHESTPLATE,new Properties());
        }

        // 将接近满级的附魔提升至5级
        @Override
        public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
            // Same upgrade rule as the helmet: level 4 becomes 5 for the first five enchantments,
            // and level 3 or 4 becomes 5 for the last one.
            if(EnchantmentHelper.m_44843_(Enchantments.f_44965_,stack)<5&&EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) > 3){
                stack.m_41663_(Enchantments.f_44965_,5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_,5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) > 3) {
                stack.m_41663_(Enchantments.f_44966_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) > 3) {
                stack.m_41663_(Enchantments.f_44968_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) > 3) {
                stack.m_41663_(Enchantments.f_44967_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) > 3) {
                stack.m_41663_(Enchantments.f_44969_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if(EnchantmentHelper.m_44843_(Enchantments.f_44986_,stack)<5&&EnchantmentHelper.m_44843_(Enchantments.f_44986_,stack)>2){
                stack.m_41663_(Enchantments.f_44986_,5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_,5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            super.m_6883_(stack, world, entity, slot, selected);
        }

        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            return "heaven_block:textures/models/armor/metalized_skeletal__layer_1.png";
        }
    }

    /**
     * The leggings piece. It differs from the others only in its slot Type and in returning the
     * layer_2 texture.
     */
    public static class Leggings extends MetalizedSkeletalArmorItem{

        public Leggings() {
            super(Type.LEGGINGS,new Properties());
        }

        // 将接近满级的附魔提升至5级
        @Override
        public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
            // Same upgrade rule as the other pieces: an exact level 4 is raised to 5.
            if(EnchantmentHelper.m_44843_(Enchantments.f_44965_,stack)<5&&EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) > 3){
                stack.m_41663_(Enchantments.f_44965_,5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_,5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) > 3) {
                stack.m_41663_(Enchantments.f_44966_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) > 3) {
                stack.m_41663_(Enchantments.f_44968_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) > 3) {
                stack.m_41663_(Enchantments.f_44967_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) > 3) {
                stack.m_41663_(Enchantments.f_44969_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if(EnchantmentHelper.m_44843_(Enchantments.f_44986_,stack)<5&&EnchantmentHelper.m_44843_(Enchantments.f_44986_,stack)>2){
                stack.m_41663_(Enchantments.f_44986_,5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_,5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            super.m_6883_(stack, world, entity, slot, selected);
        }

        /**
         * The leggings use the second texture layer, unlike the other three pieces.
         */
        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            return "heaven_block:textures/models/armor/metalized_skeletal__layer_2.png";
        }
    }

    /**
     * The boots piece, which the handler checks against inventory index 0.
     */
    public static class Boots extends MetalizedSkeletalArmorItem{

        public Boots() {
            super(Type.BOOTS,new Properties());
        }

        // 将接近满级的附魔提升至5级
        @Override
        public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
            // Same upgrade rule as the other pieces: an exact level 4 is raised to 5, and the last
            // enchantment also accepts level 3.
            if(EnchantmentHelper.m_44843_(Enchantments.f_44965_,stack)<5&&EnchantmentHelper.m_44843_(Enchantments.f_44965_, stack) > 3){
                stack.m_41663_(Enchantments.f_44965_,5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44965_,5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44966_, stack) > 3) {
                stack.m_41663_(Enchantments.f_44966_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44966_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44968_, stack) > 3) {
                stack.m_41663_(Enchantments.f_44968_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44968_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44967_, stack) > 3) {
                stack.m_41663_(Enchantments.f_44967_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44967_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if (EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) < 5 && EnchantmentHelper.m_44843_(Enchantments.f_44969_, stack) > 3) {
                stack.m_41663_(Enchantments.f_44969_, 5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44969_, 5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            if(EnchantmentHelper.m_44843_(Enchantments.f_44986_,stack)<5&&EnchantmentHelper.m_44843_(Enchantments.f_44986_,stack)>2){
                stack.m_41663_(Enchantments.f_44986_,5);
                EnchantmentHelper.m_44831_(stack).put(Enchantments.f_44986_,5);
                EnchantmentHelper.m_44865_(EnchantmentHelper.m_44831_(stack), stack);
                super.m_6883_(stack, world, entity, slot, selected);
            }
            super.m_6883_(stack, world, entity, slot, selected);
        }

        public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
            return "heaven_block:textures/models/armor/metalized_skeletal__layer_1.png";
        }
    }

    /**
     * The annotation registers these static methods on the Forge event bus for the heaven_block
     * mod. HIGHEST priority makes each one run before lower-priority listeners of the same event.
     */
    @Mod.EventBusSubscriber(modid = "heaven_block")
    public static class skeletalAbilityHandler {

        // 每件盔甲减伤10%，全套再减20%，并将10到100之间的伤害向下取整到10的倍数
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onGetHurt(LivingHurtEvent event) {
            // Non-player entities return here, so mobs wearing these pieces get none of the
            // reductions.
            if (!(event.getEntity() instanceof Player)) {
                return;
            }
            if (event.getEntity() instanceof Player player) {
                // Each piece found cuts the damage by 10% on its own, so pieces stack by
                // multiplying. For example, two pieces give 0.9 * 0.9 = 0.81 of the damage.
                // Inventory index 3 is compared to the helmet, 2 to the chestplate, 1 to the
                // leggings and 0 to the boots.
                if(player.m_150109_().m_36052_(3).m_41720_() == HeavenBlockModItems.METALIZED_SKELETAL_HELMET.get()){
                    event.setAmount(event.getAmount() * 0.9f);
                }

                if(player.m_150109_().m_36052_(2).m_41720_() == HeavenBlockModItems.METALIZED_SKELETAL_CHESTPLATE.get()){
                    event.setAmount(event.getAmount() * 0.9f);
                }

                if(player.m_150109_().m_36052_(1).m_41720_() == HeavenBlockModItems.METALIZED_SKELETAL_LEGGINGS.get()){
                    event.setAmount(event.getAmount() * 0.9f);
                }

                if(player.m_150109_().m_36052_(0).m_41720_() == HeavenBlockModItems.METALIZED_SKELETAL_BOOTS.get()){
                    event.setAmount(event.getAmount() * 0.9f);
                }

                // The full set adds a further 0.8 on top of the four 0.9 factors, for 0.6561 * 0.8
                // = 0.52488 overall. For example, 20 damage becomes 13.122 and then 10.4976. A raw
                // hit of 10 ends at 5.2488 and is never rounded.
                if (isInSkeletalArmor(player)) {
                    event.setAmount(event.getAmount() * 0.8f);
                    if (event.getAmount() >= 10 && event.getAmount() < 100) {
                        // The int cast truncates, and because the amount is positive this rounds
                        // down. For example, 10.4976 becomes 10, and a raw hit of 100 reaches
                        // 52.488 and becomes 50. A raw hit of 200 reaches 104.976, is outside the
                        // range and stays unrounded.
                        event.setAmount((int) (event.getAmount() / 10) * 10);
                    }
                }
            }
        }

        // 全套时每40刻回复1点生命，每200刻补充饥饿值和饱和度
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onPlayerUpdate(TickEvent.PlayerTickEvent event) {
            Player player = event.player;
            // Work happens only in the END phase, so each player tick adds at most one step rather
            // than two.
            if(event.phase == TickEvent.Phase.END){
                if (isInSkeletalArmor(player)) {
                    // This adds 1 to m_21223_ on each tick count that is a multiple of 40, but
                    // only while m_21223_ is above 0. A player at 0 is therefore not brought back.
                    if(player.m_21223_() > 0 && player.f_19797_ % 40 == 0){
                        player.m_21153_(player.m_21223_() + 1);
                    }
                    // Because 200 is a multiple of 40, these ticks also get the 40-tick increase
                    // above.
                    if (player.f_19797_ % 200 == 0) {
                        // Each of the two values rises by 1 only while it is below 20, so a value
                        // of 19.5 can reach 20.5 on its final step.
                        if (player.m_36324_().m_38702_() < 20) {
                            player.m_36324_().m_38705_(player.m_36324_().m_38702_() + 1);
                        }
                        if (player.m_36324_().m_38722_() < 20) {
                            player.m_36324_().m_38717_(player.m_36324_().m_38722_() + 1);
                        }
                    }
                }
            }
        }

        // 记录受到攻击前的生命值
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onAttack(LivingAttackEvent event) {
            // Forge fires the attack event before the hurt and death events, so prevHealth holds
            // the value from before this hit's damage is applied. onDeath later compares against
            // that value.
            if (event.getEntity() instanceof Player player) {
                if (isInSkeletalArmor(player)) {
                    setPreHealth(player, player.m_21223_());
                }
            }
        }

        // 受攻击前接近满血时，致命伤害只会将生命降到1点
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void onDeath(LivingDeathEvent event) {
            if (event.getEntity() instanceof Player player) {
                if (!isInSkeletalArmor(player)) {
                    return;
                } else {
                    // Three conditions must all hold. First, prevHealth plus 1 must reach
                    // m_21233_; for example, with m_21233_ at 20, a prevHealth of 19.5 passes but
                    // 18.9 does not. Second, m_21233_ must be at least 20. Third, the chestplate
                    // item's getRekt flag must be false. The cast is valid because the full-set
                    // check already confirmed that slot 2 holds the chestplate.
                    if(player.getPersistentData().m_128457_("prevHealth") + 1 >= player.m_21233_()
                            && player.m_21233_() > 19
                            && !((MetalizedSkeletalArmorItem) player.m_150109_().m_36052_(2).m_41720_()).isGetRekt()){
                        // The value is set to 1 before cancelling. Cancelling the death event
                        // keeps the player alive, and the value set here is what they are left
                        // with.
                        player.m_21153_(1);
                        event.setCanceled(true);
                    }
                }
            }
        }

        /**
         * This writes only while the full set is worn, so a call for a player in a partial set
         * leaves the earlier prevHealth in place.
         */
        public static void setPreHealth(Player player, Float f){
            if(isInSkeletalArmor(player)){
                player.getPersistentData().m_128350_("prevHealth", f); // per player, not on the shared armor item
            }
        }

        // 是否穿着全套金属化骨甲
        public static boolean isInSkeletalArmor(Player player) {
            // The check compares item identity using the registry objects' get(), so the
            // enchantments and damage on the worn stacks do not matter. All four slots must match;
            // any single missing or different piece returns false.
            if (player.m_150109_().m_36052_(3).m_41720_() == HeavenBlockModItems.METALIZED_SKELETAL_HELMET.get()
                && player.m_150109_().m_36052_(2).m_41720_() == HeavenBlockModItems.METALIZED_SKELETAL_CHESTPLATE.get()
                && player.m_150109_().m_36052_(1).m_41720_() == HeavenBlockModItems.METALIZED_SKELETAL_LEGGINGS.get()
                && player.m_150109_().m_36052_(0).m_41720_() == HeavenBlockModItems.METALIZED_SKELETAL_BOOTS.get()) {
                return true;
            } else {
                return false;
            }
        }
    }
}
