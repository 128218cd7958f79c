/*
 * Implements a shrine block whose server-side use turns a surrounding structure into a guardian
 * fight. The structure needs one block type directly below and another at all four corners (±2, 0,
 * ±2), and the difficulty must not be peaceful. The item in the main hand then decides which
 * guardian spawns and is consumed.
 */
package com.teltavel.woh.heaven_block.block;

import com.teltavel.woh.heaven_block.entity.ArmorGuardianEntity;
import com.teltavel.woh.heaven_block.entity.SwordGuardianEntity;
import com.teltavel.woh.heaven_block.init.HeavenBlockModEntities;
import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;
import com.teltavel.woh.vanilla_addition.item.init.VanillaAdditionItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class WardenShrineBlock extends Block {
	public WardenShrineBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56716_)
				.m_60913_(100f, 61f).m_60999_());
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}
	
	@Override
	public boolean canHarvestBlock(BlockState blockstate, BlockGetter world, BlockPos pos, Player player) {
		// A pickaxe is judged only by its tier's m_6604_ value being at least 4, so a tier
		// reporting 3 fails here even if the parent rule would allow it. Any other item falls
		// through to the parent rule.
		ItemStack stack = player.m_150109_().m_36056_();
		if (stack.m_41720_() instanceof PickaxeItem tieredItem) {
			return tieredItem.m_43314_().m_6604_() >= 4;
		}
		return super.canHarvestBlock(blockstate, world, pos, player);
	}

	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand,
			BlockHitResult hit) {
		// The parent's result is discarded. This method returns SUCCESS on either side, whether or
		// not anything spawned.
		super.m_6227_(blockstate, world, pos, entity, hand, hit);
		int x = pos.m_123341_();
		int y = pos.m_123342_();
		int z = pos.m_123343_();
		if (!world.m_5776_() && !entity.m_6144_()) {
			// shrine structure: required block beneath plus four diagonal corner blocks two out
			if (world.m_46791_() != Difficulty.PEACEFUL
					&& ((world.m_8055_(new BlockPos(x, y - 1, z))))
							.m_60734_() == Blocks.f_50752_
					&& ((world.m_8055_(new BlockPos(x + 2, y, z + 2)))).m_60734_() == Blocks.f_50080_
					&& ((world.m_8055_(new BlockPos(x + 2, y, z - 2)))).m_60734_() == Blocks.f_50080_
					&& ((world.m_8055_(new BlockPos(x - 2, y, z - 2)))).m_60734_() == Blocks.f_50080_
					&& ((world.m_8055_(new BlockPos(x - 2, y, z + 2)))).m_60734_() == Blocks.f_50080_) {
			if (entity.m_21205_().m_41720_() == HeavenBlockModItems.FULL_SET_OF_NETHERITE.get()) {
				ArmorGuardianEntity abel = new ArmorGuardianEntity(HeavenBlockModEntities.ARMOR_GUARDIAN.get(), world);
				// The ~ offsets resolve against the shrine position and clear x-2..x+2, y..y+1,
				// z-2..z+2. For a shrine at (10, 64, 10) that is (8,64,8) to (12,65,12), which
				// removes the shrine and its four corner blocks, so the structure cannot be
				// reused.
				world.m_7654_().m_129892_().m_230957_(
						abel.m_20203_().m_81325_(4).m_81348_(new Vec3(x, y, z)).m_81324_(),
						"fill ~-2 ~ ~-2 ~2 ~1 ~2 air");
				// One block above the shrine, inside the two-high space just filled with air.
				abel.m_6034_(x, (y + 1), z);
				world.m_7967_(abel);
				if (!entity.m_7500_()) {
					entity.m_21205_().m_41774_(1);
					}
				}
			// This is tested after the armor branch, but these items differ from
			// FULL_SET_OF_NETHERITE, so one use spawns at most one guardian.
			if (entity.m_21205_().m_41720_() == Items.f_42393_ || entity.m_21205_().m_41720_() == Items.f_42411_ || entity.m_21205_().m_41720_() == VanillaAdditionItems.NETHERITE_PAXEL.get()) {
				SwordGuardianEntity scar = new SwordGuardianEntity(HeavenBlockModEntities.SWORD_GUARDIAN.get(), world);
				// Exactly one persistent-data flag on the new guardian records which of the three
				// items was offered.
				if(entity.m_21205_().m_41720_() == Items.f_42393_) {
					scar.getPersistentData().m_128379_("dropSword", true);
				} else if (entity.m_21205_().m_41720_() == Items.f_42411_) {
					scar.getPersistentData().m_128379_("dropBow", true);
				} else if (entity.m_21205_().m_41720_() == VanillaAdditionItems.NETHERITE_PAXEL.get()) {
					scar.getPersistentData().m_128379_("dropPaxel", true);
				}
				world.m_7654_().m_129892_().m_230957_(
						scar.m_20203_().m_81325_(4).m_81348_(new Vec3(x, y, z)).m_81324_(),
						"fill ~-2 ~ ~-2 ~2 ~1 ~2 air");
				scar.m_6034_(x, (y + 1), z);
				world.m_7967_(scar);
				if (!entity.m_7500_()) {
					entity.m_21205_().m_41774_(1);
						}
					}
				}
		}
		return InteractionResult.SUCCESS;
	}
}
