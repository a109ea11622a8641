// Stand-in for Minecraft's ProfilerFiller: the reload profiler, which here measures nothing.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    ProfilerFiller EMPTY = new ProfilerFiller() {};
}
