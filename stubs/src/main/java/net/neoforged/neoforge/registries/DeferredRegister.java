// Stand-in for NeoForge's DeferredRegister: entries declared up front, registered in order on the registry event.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<Registry<T>> registryKey;
    private final String namespace;
    private final Map<DeferredHolder<T, ?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    protected DeferredRegister(ResourceKey<Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<Registry<T>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public static Blocks createBlocks(String namespace) {
        return new Blocks(namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    /**
     * A repeated name becomes a second entry here rather than throwing, as NeoForge's
     * DeferredRegister does.
     */
    public <I extends T> DeferredHolder<T, I> register(String naam, Supplier<? extends I> maker) {
        return add(new DeferredHolder<>(key(naam)), maker);
    }

    protected ResourceKey<T> key(String naam) {
        return ResourceKey.create(registryKey, Identifier.fromNamespaceAndPath(namespace, naam));
    }

    protected <I extends T, H extends DeferredHolder<T, I>> H add(H holder, Supplier<? extends I> maker) {
        entries.put(holder, maker);
        return holder;
    }

    /**
     * Each call adds another listener here, while NeoForge allows only one event bus per
     * DeferredRegister.
     */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, this::vul);
    }

    @SuppressWarnings("unchecked")
    private void vul(RegisterEvent event) {
        if (!event.getRegistry().key().equals(registryKey)) {
            return;
        }
        Registry<T> registry = (Registry<T>) event.getRegistry();
        entries.forEach((holder, maker) -> ((DeferredHolder<T, T>) holder).bind(registry.register(holder.getId(), maker.get())));
    }

    public static class Blocks extends DeferredRegister<Block> {
        protected Blocks(String namespace) {
            super(Registries.BLOCK, namespace);
        }

        public <B extends Block> DeferredBlock<B> registerBlock(String naam,
                Function<BlockBehaviour.Properties, ? extends B> maker, UnaryOperator<BlockBehaviour.Properties> eigenschappen) {
            // The properties get no setId with the entry's key here, which NeoForge applies before
            // the maker runs.
            return add(new DeferredBlock<>(key(naam)), () -> maker.apply(eigenschappen.apply(BlockBehaviour.Properties.of())));
        }

        public DeferredBlock<Block> registerSimpleBlock(String naam, UnaryOperator<BlockBehaviour.Properties> eigenschappen) {
            return registerBlock(naam, Block::new, eigenschappen);
        }
    }

    public static class Items extends DeferredRegister<Item> {
        protected Items(String namespace) {
            super(Registries.ITEM, namespace);
        }

        public <I extends Item> DeferredItem<I> registerItem(String naam,
                Function<Item.Properties, ? extends I> maker, UnaryOperator<Item.Properties> eigenschappen) {
            return add(new DeferredItem<>(key(naam)), () -> maker.apply(eigenschappen.apply(new Item.Properties())));
        }

        public DeferredItem<BlockItem> registerSimpleBlockItem(String naam, Supplier<? extends Block> blok) {
            return registerItem(naam, p -> new BlockItem(blok.get(), p), p -> p);
        }
    }
}
