/*
 * Boots the game through the shared host from HostTest and checks, in one test, what mod loading
 * left behind: the mod id, how many items and blocks carry the heaven_block namespace, the battle
 * boss's default for one attribute, lookup of an item by key, the order of the mod's creative tab
 * and of additions to vanilla tabs, and the widened ends of three ranged attributes.
 */
package com.teltavel.woh.heaven_block;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.teltavel.woh.heaven_block.init.HeavenBlockModEntities;
import com.teltavel.woh.heaven_block.init.HeavenBlockModItems;
import com.teltavel.woh.vanilla_addition.item.init.VanillaAdditionItems;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class BootTest extends HostTest {
	@Test
	void launcherLoadsRegistriesTabsAndWidenedAttributes() {
		assertEquals("heaven_block", GAME.modId());
		// Only keys whose namespace equals the mod id are counted, so adding or removing any item
		// or block changes the expected 105 or 19.
		assertEquals(105, ForgeRegistries.ITEMS.getKeys().stream().filter(k -> k.m_135827_().equals("heaven_block")).count());
		assertEquals(19, ForgeRegistries.BLOCKS.getKeys().stream().filter(k -> k.m_135827_().equals("heaven_block")).count());
		assertEquals(1900.0, DefaultAttributes.getSupplier(HeavenBlockModEntities.BATTLE_BOSS.get()).baseValues().get(Attributes.f_22276_));
		assertEquals(HeavenBlockModItems.DEATH_STAR.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("heaven_block:death_star")));

		List<ItemStack> realm = GAME.tabs().get(new ResourceLocation("heaven_block:heavenly_realm"));
		// Index 0 and index 80 are the first and last of the 81 entries, so inserting or
		// reordering tab entries breaks these checks.
		assertEquals(81, realm.size());
		assertEquals(HeavenBlockModItems.DEATH_STAR.get(), realm.get(0).m_41720_());
		assertEquals(HeavenBlockModItems.ARTIFICIAL_BEDROCK_HIGH_QUALITY_INGOT.get(), realm.get(80).m_41720_());
		assertEquals(VanillaAdditionItems.MINI_COAL.get(),
				GAME.vanillaTabAdditions().get(new ResourceLocation("minecraft:ingredients")).get(0).m_41720_());
		assertEquals(12, GAME.vanillaTabAdditions().get(new ResourceLocation("minecraft:tools_and_utilities")).size());

		// Each cast requires the attribute to be a RangedAttribute; the two fields read are its
		// range ends, which are widened here as far as Long.MAX_VALUE converted to double.
		RangedAttribute maxHealth = (RangedAttribute) Attributes.f_22276_;
		assertEquals(0.0, maxHealth.f_22307_);
		assertEquals(65536.0, maxHealth.f_22308_);
		assertEquals((double) Long.MAX_VALUE, ((RangedAttribute) Attributes.f_22281_).f_22308_);
		assertEquals(-(double) Long.MAX_VALUE, ((RangedAttribute) Attributes.f_22284_).f_22307_);
	}
}
