// Stand-in for Minecraft's Commands
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

public class Commands {
    public final List<String> performed = new ArrayList<>();

    /**
     * Only records the command text and returns 1; the real method parses and runs the command.
     */
    public int m_230957_(CommandSourceStack source, String command) { // performPrefixedCommand
        performed.add(command);
        return 1;
    }
}
