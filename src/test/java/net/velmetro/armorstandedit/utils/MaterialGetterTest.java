/*
 * Checks that MaterialGetter picks material names by server version: at the default version, which
 * VersionGetter reads as 16, the five getters give the newer names, and after the version string
 * becomes 1.12.2 they give the 1.12 legacy names.
 */
package net.velmetro.armorstandedit.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import net.velmetro.armorstandedit.PluginTest;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class MaterialGetterTest extends PluginTest {

    /**
     * Compares the five getters against the expected list in this fixed order (carpet, totem,
     * command block, pane, head), so callers must pass the materials in that order.
     */
    private void assertMaterials(Material... expected) {
        assertEquals(Arrays.asList(expected), Arrays.asList(MaterialGetter.GRAY_CARPET(), MaterialGetter.TOTEM_OF_UNDYING(),
                MaterialGetter.COMMAND_BLOCK(), MaterialGetter.RED_STAINED_GLASS_PANE(), MaterialGetter.PLAYER_HEAD()));
    }

    @Test
    void newerServersGetTheNewNamesAnd112TheLegacyOnes() {
        assertEquals(16, VersionGetter.getVer());
        assertMaterials(Material.GRAY_CARPET, Material.TOTEM_OF_UNDYING, Material.COMMAND_BLOCK, Material.RED_STAINED_GLASS_PANE, Material.PLAYER_HEAD);

        server.setBukkitVersion("1.12.2-R0.1-SNAPSHOT");
        assertEquals(12, VersionGetter.getVer());
        assertMaterials(Material.CARPET, Material.TOTEM, Material.COMMAND, Material.STAINED_GLASS_PANE, Material.SKULL_ITEM);
    }
}
