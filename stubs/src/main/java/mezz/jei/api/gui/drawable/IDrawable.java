// Stand-in for the JEI API: something JEI can draw, such as a category icon.
package mezz.jei.api.gui.drawable;

public interface IDrawable {
}
