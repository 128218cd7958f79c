// Stand-in for Minecraft's Block
package net.minecraft.world.level.block;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class Block extends BlockBehaviour implements ItemLike {
    public final Set<TagKey<Block>> tags = new HashSet<>();
    private final BlockState defaultState = new BlockState(this);
    private ResourceLocation id;
    private Item item;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public Set<TagKey<Block>> tags() {
        return tags;
    }

    public ResourceLocation id() {
        return id;
    }

    public void setId(ResourceLocation id) {
        this.id = id;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public float strength() {
        return properties.destroyTime();
    }

    @Override
    public Item m_5456_() {
        // Air, and blocks outside the minecraft namespace that have no item set, give null here.
        // Minecraft's Block gives the air item instead.
        if (item == null && id != null && "minecraft".equals(id.m_135827_()) && this != Blocks.f_50016_) {
            new BlockItem(this, new Item.Properties()); // a vanilla block's own item, made on first ask
        }
        return item;
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand,
            BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public int m_7753_(BlockState state, BlockGetter level, BlockPos pos) {
        return 0;
    }

    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        return new ItemStack(this);
    }

    public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
        if (!properties.requiresCorrectToolForDrops()) {
            return true;
        }
        ItemStack held = player.m_150109_().m_36056_();
        // No harvest-check event is posted here, so listeners cannot change the answer, unlike
        // Forge, which posts PlayerEvent.HarvestCheck.
        return held.m_41720_().isCorrectToolForDrops(held, state);
    }

    @Override
    public String toString() {
        return "Block{" + (id != null ? id : Integer.toHexString(hashCode())) + "}";
    }
}
