/*
 * Defines a boss that extends Husk and has two forms, driven mostly by server-side Forge event
 * handlers that share state through the entity's persistent NBT tag. The tick handler reads and
 * advances counters stored under keys such as "hRTR", "idleTick", "healTick", "explosionMaker",
 * "damageSkipper" and "distanceShortener", and the "fullPower" flag decides which form's stats it
 * rewrites each tick. The attack and hurt handlers filter and scale incoming damage and reset
 * "hRTR" and "idleTick". The death handler cancels the first death, refills health, zeroes the
 * counters and sets "fullPower". After more than 600 ticks without a hit the boss regenerates and,
 * once back at full health, returns to the first form.
 */
package com.teltavel.woh.heaven_block.entity;

import com.google.common.collect.Lists;
import com.teltavel.woh.heaven_block.init.HeavenBlockModEntities;
import com.teltavel.woh.heaven_block.init.HeavenBlockModSounds;

import java.util.ArrayList;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class BattleBossEntity extends Husk {
	/**
	 * Boss bar for players passed to m_6457_, who are removed again in m_6452_; m_8024_ updates
	 * its progress from the health ratio.
	 */
	private final ServerBossEvent bossInfo = new ServerBossEvent(Component.m_237113_("" + ChatFormatting.DARK_RED + "Diavolo" + ChatFormatting.RESET),
			BossEvent.BossBarColor.GREEN, BossEvent.BossBarOverlay.PROGRESS);

	/**
	 * Constructor used for network spawning: it ignores the packet and builds the entity with the
	 * registered BATTLE_BOSS type.
	 */
	public BattleBossEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(HeavenBlockModEntities.BATTLE_BOSS.get(), world);
	}

	public BattleBossEntity(EntityType<BattleBossEntity> type, Level world) {
		super(type, world);
		// These two checks also run on every tick in the handler, so m_274367_ gets 0.6 when
		// m_6162_ is true and 1.1 otherwise.
		if (this.m_6162_()) {
			this.m_274367_(0.6f);
		}
		if (!this.m_6162_()) {
			this.m_274367_(1.1f);
		}
		this.f_21364_ = 214748;
		this.m_21557_(false);
		this.m_6593_(Component.m_237113_("" + ChatFormatting.DARK_RED + "Devil" + ChatFormatting.RESET));
		this.m_20340_(true);
		this.m_21530_();
	}

	public static void init() {
	}

	/**
	 * Base attributes for the first form. The f_22276_ value equals the easy figure, and m_6518_
	 * replaces it per difficulty at spawn. The tick handler rewrites most of these attributes on
	 * every tick, so changing a value here alone does not change a boss in play.
	 */
	public static AttributeSupplier.Builder m_34328_() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.2);
		builder = builder.m_22268_(Attributes.f_22276_, 1900);
		builder = builder.m_22268_(Attributes.f_22284_, 20.0);
		builder = builder.m_22268_(Attributes.f_22285_, 20.0);
		builder = builder.m_22268_(Attributes.f_22281_, 90);
		builder = builder.m_22268_(Attributes.f_22277_, 64);
		builder = builder.m_22268_(Attributes.f_22278_, 0.3);
		builder = builder.m_22268_(Attributes.f_22287_, 0);
		return builder;
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Priority 1 melee goal whose reach check returns 4 plus the square of the target's
		// m_20205_; for example, a width of 0.6 gives 4.36.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected double m_6639_(LivingEntity target) {
				return 4.0F + target.m_20205_() * target.m_20205_();
			}
		});
		this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, false));
		this.f_21345_.m_25352_(3, new FloatGoal(this));
		// Lowest-priority targeting accepts any living entity except BattleBossEntity instances,
		// so bosses never pick each other; player targeting sits higher at priority 2.
		this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal(this, LivingEntity.class, 10, false, false, new Predicate<Entity>() {
			public boolean test(@Nullable Entity apply) {
				return !(apply instanceof BattleBossEntity);
			}
		}));
		this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1));
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		// Each listed damage type is refused outright: the method returns false before the amount
		// check or the super call runs.
		if (damagesource.m_276093_(DamageTypes.f_268613_)) {
			return false;
		}
		if (damagesource.m_276093_(DamageTypes.f_286973_)) {
			return false;
		}
		if (damagesource.m_276093_(DamageTypes.f_268440_)) {
			return false;
		}
		if (damagesource.m_276093_(DamageTypes.f_268631_)) {
			return false;
		}
		if (damagesource.m_276093_(DamageTypes.f_268468_)) {
			return false;
		}
		if (damagesource.m_276093_(DamageTypes.f_268724_)) {
			return false;
		}
		if (damagesource.m_276093_(DamageTypes.f_268546_)) {
			return false;
		}
		// Only players can actually damage the boss
		if (!(damagesource.m_7639_() instanceof Player)) {
			amount = 0;
		}
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
		// The f_22276_ base is set per difficulty before health is refilled to m_21233_, so the
		// spawn health matches it. On peaceful none of the branches match and the builder's 1900
		// stays.
		if (world.m_46791_() == Difficulty.HARD) {
			this.m_21051_(Attributes.f_22276_).m_22100_(2300);
		}
		if (world.m_46791_() == Difficulty.NORMAL) {
			this.m_21051_(Attributes.f_22276_).m_22100_(2000);
		}
		if (world.m_46791_() == Difficulty.EASY) {
			this.m_21051_(Attributes.f_22276_).m_22100_(1900);
		}
		this.m_6863_(true);
		this.m_9236_().m_245803_(this, this.m_20183_(), HeavenBlockModSounds.BOSS_SIGN_SFX.get(), SoundSource.MASTER, 0.6f, 1);
		this.m_21153_(this.m_21233_());
		return super.m_6518_(world, difficulty, reason, livingdata, tag);
	}

	@Override
	public double m_6049_() {
		return -0.35D;
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public void m_8024_() {
		super.m_8024_();
		// Progress is current health over maximum health; for example, 950 of 1900 gives 0.5.
		this.bossInfo.m_142711_((this.m_21223_() / this.m_21233_()));
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.death"));
	}

	@Override
	public boolean m_6072_() {
		return false;
	}

	@Override
	public void m_6457_(ServerPlayer player) {
		super.m_6457_(player);
		this.bossInfo.m_6543_(player);
	}

	@Override
	public void m_6452_(ServerPlayer player) {
		super.m_6452_(player);
		this.bossInfo.m_6539_(player);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// Forge's spawning packet lets the client build the entity through the PlayMessages
		// constructor.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Mod.EventBusSubscriber
	public static class BattleBossEventHandler {
		/**
		 * Per-tick driver for both forms, active on the server only. Every step after the player
		 * lookup needs that player to be non-null.
		 */
		@SubscribeEvent
		public void onBossUpdate(LivingEvent.LivingTickEvent event) {
			if (event.getEntity() instanceof BattleBossEntity && event.getEntity() != null) {
				if (!event.getEntity().m_9236_().m_5776_() && event.getPhase() != null) {
					BattleBossEntity boss = (BattleBossEntity) event.getEntity();
					// The effect list is copied first, so that removing harmful effects in the
					// final form does not change the collection being iterated.
					ArrayList<MobEffectInstance> effects = Lists.newArrayList(boss.m_21220_());
					// In the final form, harmful effects are removed every tick
					if (boss.getPersistentData().m_128471_("fullPower")) {
						for (MobEffectInstance potion : effects) {
							if (!potion.m_19544_().m_19486_() && potion.m_19544_().m_19483_() != MobEffectCategory.NEUTRAL)
								boss.m_21195_(potion.m_19544_());
						}
					}
					// With no player returned, no counter advances and neither form's stats are
					// rewritten on this tick.
					Player player = boss.m_9236_().m_45930_(boss, -1);
					if (player != null) {
						{
							Level world = boss.m_9236_();
							BlockPos pos = boss.m_20183_();
							float x = pos.m_123341_() + 0.5F;
							float y = pos.m_123342_() + 0.3F;
							float z = pos.m_123343_() + 0.5F;
							if (boss.m_6162_()) {
								boss.m_274367_(0.6f);
							}
							if (!boss.m_6162_()) {
								boss.m_274367_(1.1f);
							}
							// "hRTR" is set to 15 on each hit or cancelled death and then counts
							// down by one per tick. f_19802_ is raised to it only when more than 4
							// below it: with "hRTR" at 15, a value of 10 becomes 15 but 11 is left
							// unchanged.
							if (boss.f_19802_ < boss.getPersistentData().m_128454_("hRTR") - 4) {
								boss.f_19802_ = (int) boss.getPersistentData().m_128454_("hRTR");
							}
							if (boss.getPersistentData().m_128454_("hRTR") > 0) {
								boss.getPersistentData().m_128356_("hRTR", boss.getPersistentData().m_128454_("hRTR") - 1);
							}
							// The decrement runs before this cap, so a stored value of 22 first
							// becomes 21 and is then cut to 20.
							if (boss.getPersistentData().m_128454_("hRTR") > 20) {
								boss.getPersistentData().m_128356_("hRTR", 20);
							}
							// After a long time without taking damage the boss regenerates and leaves its final form
							boss.getPersistentData().m_128356_("idleTick", boss.getPersistentData().m_128454_("idleTick") + 1);
							// Once "idleTick" passes 600, every 20th tick with health above 1
							// heals 150. If that would reach the maximum, health jumps to the
							// f_22276_ value instead: 1800 of 2000 becomes 1950, then 2000.
							if (boss.getPersistentData().m_128454_("idleTick") > 600) {
								if (boss.getPersistentData().m_128454_("idleTick") % 20 == 0 && boss.m_21223_() > 1) {
									if (boss.m_21223_() + 150 < boss.m_21233_()) {
										boss.m_21153_(boss.m_21223_() + 150);
									} else
										boss.m_21153_((float) boss.m_21051_(Attributes.f_22276_).m_22115_());
								}
								// Clearing "fullPower" here lets the else branch below restore
								// first-form stats and the name on this same tick.
								if (boss.m_21223_() == boss.m_21233_() && boss.getPersistentData().m_128471_("fullPower"))
									boss.getPersistentData().m_128379_("fullPower", false);
							}
							if (boss.getPersistentData().m_128471_("fullPower")) {
								// Damage source attributed to the boss, used only to kill entities
								// near it during the hard ability phase.
								DamageSource ultimate = new DamageSource((boss.m_9236_().m_9598_().m_175515_(Registries.f_268580_)).m_246971_(DamageTypes.f_286979_), boss);
								// Separate from "healTick", this adds 1 health on every 20th value
								// of f_19797_, whatever the difficulty.
								if (boss.getPersistentData().m_128471_("fullPower") && boss.f_19797_ % 20 == 0 && boss.m_21223_() > 1 && boss.m_6084_())
									boss.m_21153_(boss.m_21223_() + 1);
								// Every full-power tick rewrites these stats and the name, so a
								// boss loaded with "fullPower" already set gets them too. Clearing
								// "inSpinDamage" here keeps the spin block at the end from running
								// in this form.
								boss.m_6863_(false);
								boss.getPersistentData().m_128379_("inSpinDamage", false);
								boss.m_21051_(Attributes.f_22284_).m_22100_(20.0);
								boss.m_21051_(Attributes.f_22285_).m_22100_(20.0);
								boss.m_21051_(Attributes.f_22278_).m_22100_(2);
								boss.m_6593_(Component.m_237113_("" + ChatFormatting.DARK_RED + "The final form of Diavolo" + ChatFormatting.RESET));
								// f_22281_ only rises as health falls. On normal with m_21233_ at
								// 2200, health 1000 gives 2000 < 2200, which raises it to 690;
								// health 500 gives 1000 < 1100, which raises it to 733. On hard it
								// is set to infinity.
								if (world.m_46791_() == Difficulty.EASY) {
									if (boss.m_21223_() * 2 < boss.m_21233_() && boss.m_21051_(Attributes.f_22281_).m_22115_() < 350)
										boss.m_21051_(Attributes.f_22281_).m_22100_(350);
									if (boss.m_21051_(Attributes.f_22281_).m_22115_() < 250)
										boss.m_21051_(Attributes.f_22281_).m_22100_(250);
									if (boss.m_21051_(Attributes.f_22276_).m_22115_() < 2048)
										boss.m_21051_(Attributes.f_22276_).m_22100_(2048);
									boss.m_21051_(Attributes.f_22279_).m_22100_(0.3);
								} else if (world.m_46791_() == Difficulty.NORMAL) {
									if (boss.m_21223_() * 2 < boss.m_21233_() && boss.m_21051_(Attributes.f_22281_).m_22115_() < 690)
										boss.m_21051_(Attributes.f_22281_).m_22100_(690);
									if (boss.m_21223_() * 2 < boss.m_21233_() / 2 && boss.m_21051_(Attributes.f_22281_).m_22115_() < 733)
										boss.m_21051_(Attributes.f_22281_).m_22100_(733);
									if (boss.m_21051_(Attributes.f_22281_).m_22115_() < 475)
										boss.m_21051_(Attributes.f_22281_).m_22100_(475);
									if (boss.m_21051_(Attributes.f_22276_).m_22115_() < 2200)
										boss.m_21051_(Attributes.f_22276_).m_22100_(2200);
									boss.m_21051_(Attributes.f_22279_).m_22100_(0.3);
								} else {
									boss.m_21051_(Attributes.f_22281_).m_22100_(Double.POSITIVE_INFINITY);
									if (boss.m_21051_(Attributes.f_22276_).m_22115_() < 4000)
										boss.m_21051_(Attributes.f_22276_).m_22100_(4000);
									boss.m_21051_(Attributes.f_22279_).m_22100_(0.5);
								}
								// Overrides the speed written above from "damageSkipper" 916 until
								// the reset, on easy and normal only, so the slowdown lasts just
								// for the ability phase.
								if (boss.getPersistentData().m_128454_("damageSkipper") > (900 + 15) && world.m_46791_() != Difficulty.HARD)
									boss.m_21051_(Attributes.f_22279_).m_22100_(0.16);
								// Unlike the earlier check, this one has no 4-tick slack: f_19802_
								// is raised whenever it is below "hRTR".
								if (boss.f_19802_ < boss.getPersistentData().m_128454_("hRTR")) {
									boss.f_19802_ = (int) boss.getPersistentData().m_128454_("hRTR");
								}
								// Outside the ability phase the boss periodically teleports to a nearby player
								if (boss.getPersistentData().m_128454_("damageSkipper") < 900) {
									// The counter runs from 1 to 209 and is zeroed on the
									// following tick, a 210-tick cycle. At 200 a warning sound
									// plays, louder within 9 blocks. At 209 the boss moves onto
									// the player if that player is within 17 blocks and both
									// levels have the same m_6042_ value.
									boss.getPersistentData().m_128356_("distanceShortener", boss.getPersistentData().m_128454_("distanceShortener") + 1);
									if (boss.getPersistentData().m_128454_("distanceShortener") == 200 && boss.m_20270_(player) <= 17 && boss.m_9236_().m_6042_() == player.m_9236_().m_6042_()) {
										if (boss.m_20270_(player) <= 9) {
											world.m_245803_(boss, pos, HeavenBlockModSounds.DISTANCE_SHORTEN_SFX.get(), boss.m_5720_(), 0.6f, 1);
										} else
											world.m_245803_(boss, pos, HeavenBlockModSounds.DISTANCE_SHORTEN_SFX.get(), boss.m_5720_(), 0.38f, 1);
									}
									if (boss.getPersistentData().m_128454_("distanceShortener") == 209) {
										if (boss.m_20270_(player) <= 17 && boss.m_9236_().m_6042_() == player.m_9236_().m_6042_()) {
											boss.m_6021_(player.m_20185_(), player.m_20186_(), player.m_20189_());
											// A second teleport runs as a command from a level-4
											// source placed at the boss. It moves one battle_boss
											// to the nearest player within 17.
											world.m_7654_().m_129892_().m_230957_(boss.m_20203_().m_81324_().m_81325_(4).m_81348_(boss.m_20182_()),
													"execute as @e[type=heaven_block:battle_boss,limit=1] run tp @s @p[limit=1,distance=..17]");
										}
										// On hard the teleport tick also heals 3, capped at the
										// maximum.
										if (boss.m_21223_() > 1 && world.m_46791_() == Difficulty.HARD) {
											if (boss.m_21223_() + 3 < boss.m_21233_()) {
												boss.m_21153_(boss.m_21223_() + 3);
											} else
												boss.m_21153_(boss.m_21233_());
										}
									}
									if (boss.getPersistentData().m_128454_("distanceShortener") > 209)
										boss.getPersistentData().m_128356_("distanceShortener", 0);
								}
								// These three counters advance together on each full-power tick;
								// the death handler zeroes them when this form begins.
								boss.getPersistentData().m_128356_("healTick", boss.getPersistentData().m_128454_("healTick") + 1);
								boss.getPersistentData().m_128356_("explosionMaker", boss.getPersistentData().m_128454_("explosionMaker") + 1);
								boss.getPersistentData().m_128356_("damageSkipper", boss.getPersistentData().m_128454_("damageSkipper") + 1);
								// At each 20th count, hard heals 10 (9, then 1) and normal heals 1
								// only while m_46461_ is false. Both are capped at the maximum,
								// and easy gets nothing here.
								if ((boss.getPersistentData().m_128454_("healTick") == 20 && (world.m_46791_() == Difficulty.HARD || world.m_46791_() == Difficulty.NORMAL && !world.m_46461_()))
										&& boss.m_21223_() > 0) {
									if (world.m_46791_() == Difficulty.HARD) {
										if (boss.m_21223_() + 9 < boss.m_21233_()) {
											boss.m_21153_(boss.m_21223_() + 9);
										} else
											boss.m_21153_(boss.m_21233_());
									}
									if (boss.m_21223_() + 1 < boss.m_21233_()) {
										boss.m_21153_(boss.m_21223_() + 1);
									} else
										boss.m_21153_(boss.m_21233_());
								}
								if (boss.getPersistentData().m_128454_("healTick") >= 20)
									boss.getPersistentData().m_128356_("healTick", 0);
								// Explosions fire at counts 600 and 620 and at 641, growing from
								// 0.5 to 2.3 to 3.5 at the block center above the boss. With game
								// rule f_46132_ off, each is 0.1 with no block interaction. The
								// reset at 641 makes the cycle 641 ticks long.
								if (boss.getPersistentData().m_128454_("explosionMaker") == 600 && boss.m_21223_() > 0) {
									if (boss.m_9236_().m_46469_().m_46207_(GameRules.f_46132_)) {
										boss.m_9236_().m_255391_(boss, x, y + 1, z, 0.5f, false, Level.ExplosionInteraction.MOB);
									} else {
										boss.m_9236_().m_255391_(boss, x, y + 1, z, 0.1f, false, Level.ExplosionInteraction.NONE);
									}
								}
								if (boss.getPersistentData().m_128454_("explosionMaker") == 600 + 20 && boss.m_21223_() > 0) {
									if (boss.m_9236_().m_46469_().m_46207_(GameRules.f_46132_)) {
										boss.m_9236_().m_255391_(boss, x, y + 1, z, 2.3f, false, Level.ExplosionInteraction.MOB);
									} else
										boss.m_9236_().m_255391_(boss, x, y + 1, z, 0.1f, false, Level.ExplosionInteraction.NONE);
								}
								if (boss.getPersistentData().m_128454_("explosionMaker") > 600 + 40) {
									if (boss.m_21223_() > 0) {
										if (boss.m_9236_().m_46469_().m_46207_(GameRules.f_46132_))
											boss.m_9236_().m_255391_(boss, x, y + 1, z, 3.5f, false, Level.ExplosionInteraction.MOB);
										else
											boss.m_9236_().m_255391_(boss, x, y + 1, z, 0.1f, false, Level.ExplosionInteraction.NONE);
									}
									boss.getPersistentData().m_128356_("explosionMaker", 0);
								}
								// At 900 the ability sound plays: the long version the first time,
								// recorded in "hasUsedIt", and the quick version afterwards.
								if (boss.getPersistentData().m_128454_("damageSkipper") == 900) {
									if (!boss.getPersistentData().m_128471_("hasUsedIt")) {
										world.m_245803_(boss, pos, HeavenBlockModSounds.ABILITY_ACTIVATED_SFX.get(), boss.m_5720_(), 1, 1);
										boss.getPersistentData().m_128379_("hasUsedIt", true);
									} else
										world.m_245803_(boss, pos, HeavenBlockModSounds.ABILITY_ACTIVATED_QUICK_SFX.get(), boss.m_5720_(), 1, 1);
								}
								// Ability phase: the boss ignores damage and, on hard, kills everything close to it
								if (boss.getPersistentData().m_128454_("damageSkipper") >= (900 + 16)) {
									// The phase covers counts 916 through 1116, since the reset
									// check further down runs after this block on the 1116 tick,
									// giving 201 ticks.
									if (boss.m_9236_().m_46791_() == Difficulty.HARD) {
										// Candidates come from the boss box grown by 3, 1, 3 and
										// must pass m_20280_ at most 7. Each living one is pushed
										// along the boss's facing and has f_19802_ cleared before
										// the hit. It then takes infinite damage from the ultimate
										// source, and its health is forced to 0.
										for (LivingEntity livingEntity : (boss.m_9236_()).m_45976_(LivingEntity.class, boss.m_20191_().m_82377_(3, 1, 3))) {
											if (livingEntity != boss && boss.m_20280_(livingEntity) <= 7) {
												if (livingEntity.m_21223_() > 0 && livingEntity.m_6084_()) {
													livingEntity.m_147240_(0.4000000059604645,
															Mth.m_14031_(boss.m_146908_() * ((float) Math.PI / 180.0F)),
															-Mth.m_14089_(boss.m_146908_() * ((float) Math.PI / 180.0F)));
													livingEntity.f_19802_ = 0;
													livingEntity.m_20331_(false);
													livingEntity.m_20254_(20);
													livingEntity.m_6469_(ultimate, Float.POSITIVE_INFINITY);
													if (!(livingEntity instanceof Player))
														livingEntity.m_6667_(ultimate);
													livingEntity.m_21153_(0);
													livingEntity.m_7911_(0.0f);
												}
												if ((boss.m_9236_()) instanceof ServerLevel) {
													boss.f_20912_ = InteractionHand.MAIN_HAND;
													boss.m_6674_(InteractionHand.MAIN_HAND);
													// The swing sound plays only on even values of
													// f_19797_, and once for each qualifying entity.
													if (boss.f_19797_ % 2 == 0) {
														livingEntity.m_9236_().m_245803_(boss, pos, SoundEvents.f_12313_, boss.m_5720_(), 1.2f, 1);
													}
												}
											}
										}
									}
									if (boss.getPersistentData().m_128471_("fullPower"))
										boss.f_19802_ = 20;
									if (world instanceof ServerLevel _level)
										_level.m_8767_(DustParticleOptions.f_123656_, x, y, z, 3, 0.5, 0, 0.5, 3);
									// During the ability phase on hard, every 20th count heals 25,
									// capped at the maximum.
									if (boss.getPersistentData().m_128454_("damageSkipper") % 20 == 0 && boss.m_21223_() > 1 && world.m_46791_() == Difficulty.HARD) {
										if (boss.m_21223_() + 25 < boss.m_21233_()) {
											boss.m_21153_(boss.m_21223_() + 25);
										} else
											boss.m_21153_(boss.m_21233_());
									}
								}
								if (boss.getPersistentData().m_128454_("damageSkipper") == 900 + 200)
									world.m_245803_(boss, pos, HeavenBlockModSounds.ABILITY_DEACTIVATED_SFX.get(), boss.m_5720_(), 0.6f, 1);
								// After 1115 the cycle restarts at 0. A player within 13 blocks
								// with the same m_6042_ value is moved to the boss's block center,
								// both directly and by command.
								if (boss.getPersistentData().m_128454_("damageSkipper") > 900 + 200 + 15) {
									boss.getPersistentData().m_128356_("damageSkipper", 0);
									if (player.m_20270_(boss) <= 13 && boss.m_9236_().m_6042_() == player.m_9236_().m_6042_()) {
										player.m_6021_(x, y, z);
										world.m_7654_().m_129892_().m_230957_(boss.m_20203_().m_81324_().m_81325_(4).m_81348_(boss.m_20182_()),
												"execute as @e[type=heaven_block:battle_boss,limit=1] run tp @p[limit=1,distance=..13] @s");
									}
								}
							} else {
								// First-form stats are rewritten on every tick, per difficulty,
								// which also undoes the final-form values once "fullPower" is
								// cleared.
								boss.m_6863_(true);
								boss.m_21051_(Attributes.f_22279_).m_22100_(0.2);
								boss.m_21051_(Attributes.f_22284_).m_22100_(20.0);
								boss.m_6593_(Component.m_237113_("" + ChatFormatting.DARK_RED + "Devil" + ChatFormatting.RESET));
								if (world.m_46791_() == Difficulty.EASY) {
									boss.m_21051_(Attributes.f_22281_).m_22100_(90);
									boss.m_21051_(Attributes.f_22285_).m_22100_(0);
									boss.m_21051_(Attributes.f_22276_).m_22100_(1900);
									boss.m_21051_(Attributes.f_22278_).m_22100_(0.3);
								} else if (world.m_46791_() == Difficulty.NORMAL) {
									boss.m_21051_(Attributes.f_22281_).m_22100_(200);
									boss.m_21051_(Attributes.f_22285_).m_22100_(20);
									boss.m_21051_(Attributes.f_22276_).m_22100_(2000);
									boss.m_21051_(Attributes.f_22278_).m_22100_(0.6);
								} else {
									boss.m_21051_(Attributes.f_22281_).m_22100_(9000);
									boss.m_21051_(Attributes.f_22285_).m_22100_(20);
									boss.m_21051_(Attributes.f_22276_).m_22100_(2300);
									boss.m_21051_(Attributes.f_22278_).m_22100_(1);
								}
							}
							// While the flag is set, each tick the boss takes 25 from a
							// player-attack source credited to the nearest player. f_19802_ is
							// cleared so the next tick's hit also counts, and f_19597_ is applied
							// for 5 ticks.
							if (boss.getPersistentData().m_128471_("inSpinDamage")) {
								boss.m_20331_(false);
								boss.m_6469_(player.m_269291_().m_269075_(player), 25);
								boss.m_21231_().m_289194_(player.m_269291_().m_269075_(player), 25);
								boss.f_19802_ = 0;
								boss.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5, 5, false, false));
							}
						}
					}
				}
			}
		}

		/**
		 * Runs before hurt processing. An attack is cancelled when its causing entity differs from
		 * its direct entity, as with a shot projectile. Non-player living attackers are punished
		 * whether or not the attack is cancelled.
		 */
		@SubscribeEvent
		public void onBossBeingAttacked(LivingAttackEvent event) {
			if (event.getEntity() instanceof BattleBossEntity) {
				BattleBossEntity boss = (BattleBossEntity) event.getEntity();
				Level world = boss.m_9236_();
				if (event.getSource().m_7639_() != event.getSource().m_7640_())
					event.setCanceled(true);
				// "hRTR" drops from 15 on the first tick after a hit, so this check blocks only
				// until then. The full-power check below, above 10, covers the values 15 down to
				// 11.
				if (boss.getPersistentData().m_128454_("hRTR") - 14 > 0)
					event.setCanceled(true);
				if (boss.getPersistentData().m_128471_("fullPower")) {
					if (boss.getPersistentData().m_128454_("damageSkipper") >= 900 + 16) {
						event.setCanceled(true);
					}
					if (boss.getPersistentData().m_128454_("hRTR") - 10 > 0)
						event.setCanceled(true);
					// Ranged attackers get the boss teleported right onto them
					if (event.getSource().m_7640_() instanceof Projectile && event.getSource().m_7639_() != null) {
						Entity src = event.getSource().m_7639_();
						if (event.getSource().m_7639_() instanceof LivingEntity) {
							if (boss.getPersistentData().m_128454_("damageSkipper") < 900) {
								boss.m_6021_(src.m_20185_(), src.m_20186_(), src.m_20189_());
								boss.m_6034_(src.m_20185_(), src.m_20186_(), src.m_20189_());
								world.m_245803_(boss, boss.m_20183_(), HeavenBlockModSounds.DISTANCE_SHORTEN_QUICK_SFX.get(), boss.m_5720_(), 0.6f, 1);
							}
						}
					}
					// In the final form, a living attacker that is neither a player nor a boss has
					// f_19802_ cleared and m_20254_ given 20. It is then hit with infinite damage
					// from the boss and its health is set to 0.
					if (!(event.getSource().m_7639_() instanceof Player) && !(event.getSource().m_7639_() instanceof BattleBossEntity)) {
						if (event.getSource().m_7639_() instanceof LivingEntity) {
							LivingEntity noYou = (LivingEntity) event.getSource().m_7639_();
							noYou.m_7911_(0.0f);
							noYou.f_19802_ = 0;
							noYou.m_20331_(false);
							noYou.m_6842_(false);
							noYou.m_20254_(20);
							noYou.m_6469_(boss.m_269291_().m_287172_(), Float.POSITIVE_INFINITY);
							noYou.m_6667_(boss.m_269291_().m_287172_());
							noYou.m_21153_(0);
						}
					}
				}
				// In either form the same attackers take a 200-damage hit and then lose 200 health
				// directly, whatever that hit dealt.
				if (!(event.getSource().m_7639_() instanceof Player) && !(event.getSource().m_7639_() instanceof BattleBossEntity)) {
					if (event.getSource().m_7639_() instanceof LivingEntity) {
						LivingEntity noYou = (LivingEntity) event.getSource().m_7639_();
						noYou.m_7911_(0.0f);
						noYou.f_19802_ = 0;
						noYou.m_20331_(false);
						noYou.m_6842_(false);
						noYou.m_20254_(20);
						noYou.m_6469_(boss.m_269291_().m_287172_(), 200.0f);
						noYou.m_21153_(noYou.m_21223_() - 200.0f);
					}
				}
			}
		}

		/**
		 * "hRTR" and "idleTick" are set before any cancel, so even cancelled hits refresh the hit
		 * window and the idle timer. Trace: a player melee hit of 20 in the first form becomes 14,
		 * stays under 61, is capped to 11, and 8.8 rounds to 9. Non-player and projectile hits end
		 * at 0.
		 */
		@SubscribeEvent
		public void onBossDamage(LivingHurtEvent event) {
			if (event.getEntity() instanceof BattleBossEntity) {
				BattleBossEntity boss = (BattleBossEntity) event.getEntity();
				boss.getPersistentData().m_128356_("hRTR", 15);
				boss.getPersistentData().m_128356_("idleTick", 0);
				if (event.getSource().m_7639_() != event.getSource().m_7640_())
					event.setCanceled(true);
				if (!(event.getSource().m_7639_() instanceof Player)) {
					event.setAmount(0);
				}
				event.setAmount(event.getAmount() * 0.7f);
				if (!boss.getPersistentData().m_128471_("fullPower")) {
					if (event.getAmount() > 61) {
						event.setAmount(61);
					}
				} else {
					if (boss.getPersistentData().m_128454_("damageSkipper") >= 900 + 16) {
						event.setAmount(0);
						event.setCanceled(true);
					}
				}
				if (event.getAmount() > 11)
					event.setAmount(11);
				if (event.getSource().m_7640_() instanceof Projectile)
					event.setAmount(0);
				// Math.round yields a whole number, so the final damage is a whole number.
				event.setAmount(Math.round(event.getAmount() * 0.8f));
			}
		}

		/**
		 * Deaths in the final form are not cancelled here, so only the first death is stopped. In
		 * both cases f_19802_ is set to 20 and "hRTR" to 15.
		 */
		@SubscribeEvent
		public void onBossDeath(LivingDeathEvent event) {
			if (event.getEntity() instanceof BattleBossEntity) {
				BattleBossEntity boss = (BattleBossEntity) event.getEntity();
				// The first death is cancelled and the boss switches to its final form
				if (!boss.getPersistentData().m_128471_("fullPower")) {
					boss.m_21051_(Attributes.f_22284_).m_22100_(20.0);
					boss.m_21051_(Attributes.f_22285_).m_22100_(20.0);
					boss.m_21051_(Attributes.f_22278_).m_22100_(2);
					if (boss.m_9236_().m_46791_() == Difficulty.EASY) {
						boss.m_21051_(Attributes.f_22281_).m_22100_(250);
						boss.m_21051_(Attributes.f_22276_).m_22100_(2048);
						boss.m_21051_(Attributes.f_22279_).m_22100_(0.3);
					} else if (boss.m_9236_().m_46791_() == Difficulty.NORMAL) {
						boss.m_21051_(Attributes.f_22281_).m_22100_(475);
						boss.m_21051_(Attributes.f_22276_).m_22100_(2200);
						boss.m_21051_(Attributes.f_22279_).m_22100_(0.3);
					} else {
						boss.m_21051_(Attributes.f_22281_).m_22100_(Double.POSITIVE_INFINITY);
						boss.m_21051_(Attributes.f_22276_).m_22100_(4000);
						boss.m_21051_(Attributes.f_22279_).m_22100_(0.5);
					}
					boss.getPersistentData().m_128356_("healTick", 0);
					boss.getPersistentData().m_128356_("damageSkipper", 0);
					boss.getPersistentData().m_128356_("explosionMaker", 0);
					boss.getPersistentData().m_128356_("distanceShortener", 0);
					// The attributes are set before health is refilled, so m_21233_ already
					// reflects the new f_22276_ value, for example 2200 on normal.
					event.setCanceled(true);
					boss.m_21153_(boss.m_21233_());
					boss.getPersistentData().m_128379_("fullPower", true);
					boss.m_6863_(false);
					boss.m_6593_(Component.m_237113_("" + ChatFormatting.DARK_RED + "The final form of Diavolo" + ChatFormatting.RESET));
				}
				boss.f_19802_ = 20;
				boss.getPersistentData().m_128356_("hRTR", 15);
			}
		}
	}
}
