// Stand-in for Minecraft's Component
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent m_237113_(String text) { // literal
        return new MutableComponent(text);
    }

    /**
     * getString here yields the key itself; the real translatable component resolves it through
     * the current language.
     */
    static MutableComponent m_237115_(String key) { // translatable
        return new MutableComponent(key);
    }
}
