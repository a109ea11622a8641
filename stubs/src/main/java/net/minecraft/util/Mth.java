// Stand-in for Minecraft's Mth: the maths helper the screens use.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static int ceil(float waarde) {
        return (int) Math.ceil(waarde);
    }
}
