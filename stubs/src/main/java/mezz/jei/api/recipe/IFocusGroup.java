// Stand-in for the JEI API: what the user is looking up (unused by the stand-in host).
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
