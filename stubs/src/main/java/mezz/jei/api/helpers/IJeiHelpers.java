// Stand-in for the JEI API: gives access to JEI's helpers.
package mezz.jei.api.helpers;

public interface IJeiHelpers {

    IGuiHelper getGuiHelper();
}
