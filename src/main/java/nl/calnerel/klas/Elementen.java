/*
 * Keeps a fixed table of the 118 chemical elements in code, each entry a record of atomic number,
 * symbol and a group label such as "edelgas" or "lanthanide", and turns a symbol into an item id.
 * There are no lookup methods: callers index or iterate ALLE directly. The entries run in
 * atomic-number order starting at 1 with no gaps, so ALLE[n - 1] holds element n; for example
 * ALLE[25] is Fe with number 26. The group labels are plain strings and nothing in the record
 * checks them against a fixed set, so a new label is accepted as written. Element is a record, so
 * equality and hashing follow its three components.
 */
package nl.calnerel.klas;

import java.util.Locale;

/**
 * Alle 118 chemische elementen van het periodiek systeem.
 *
 * Elk element heeft een item-id
 * {@code element_<symbool_lowercase>} (bv. {@code element_fe} voor ijzer).
 */
public final class Elementen {

    /**
     * The private constructor stops anyone creating an instance, because the class only carries
     * the static table and the nested record type. Nothing inside the class calls it.
     */
    private Elementen() {}

    /** Onveranderlijke beschrijving van één element. */
    public record Element(int nummer, String symbool, String groep) {
        /** Item-id die hoort bij dit element. Format: {@code element_<symbool>}. */
        public String itemId() {
            // The id is the prefix plus the symbol in lowercase, so "Fe" gives "element_fe" and
            // "He" gives "element_he". The group and the number play no part in it. Locale.ROOT
            // makes the result the same whatever the default locale of the machine is. Under a
            // Turkish default locale, a plain toLowerCase() would turn "I" into a dotless ı, and
            // iodine would get a different id. Since every symbol in ALLE is different, every
            // element gets its own id. A null symbol throws a NullPointerException here, because
            // the record does not check its components when it is built.
            return "element_" + symbool.toLowerCase(Locale.ROOT);
        }
    }

    /**
     * Alle elementen, gesorteerd op atoomnummer.
     */
    public static final Element[] ALLE = {
        new Element(1, "H", "niet_metaal"),
        new Element(2, "He", "edelgas"),
        new Element(3, "Li", "alkalimetaal"),
        new Element(4, "Be", "aardalkalimetaal"),
        new Element(5, "B", "metalloide"),
        new Element(6, "C", "niet_metaal"),
        new Element(7, "N", "niet_metaal"),
        new Element(8, "O", "niet_metaal"),
        new Element(9, "F", "halogeen"),
        new Element(10, "Ne", "edelgas"),
        new Element(11, "Na", "alkalimetaal"),
        new Element(12, "Mg", "aardalkalimetaal"),
        new Element(13, "Al", "metaal"),
        new Element(14, "Si", "metalloide"),
        new Element(15, "P", "niet_metaal"),
        new Element(16, "S", "niet_metaal"),
        new Element(17, "Cl", "halogeen"),
        new Element(18, "Ar", "edelgas"),
        new Element(19, "K", "alkalimetaal"),
        new Element(20, "Ca", "aardalkalimetaal"),
        new Element(21, "Sc", "overgangsmetaal"),
        new Element(22, "Ti", "overgangsmetaal"),
        new Element(23, "V", "overgangsmetaal"),
        new Element(24, "Cr", "overgangsmetaal"),
        new Element(25, "Mn", "overgangsmetaal"),
        new Element(26, "Fe", "overgangsmetaal"),
        new Element(27, "Co", "overgangsmetaal"),
        new Element(28, "Ni", "overgangsmetaal"),
        new Element(29, "Cu", "overgangsmetaal"),
        new Element(30, "Zn", "overgangsmetaal"),
        new Element(31, "Ga", "metaal"),
        new Element(32, "Ge", "metalloide"),
        new Element(33, "As", "metalloide"),
        new Element(34, "Se", "niet_metaal"),
        new Element(35, "Br", "halogeen"),
        new Element(36, "Kr", "edelgas"),
        new Element(37, "Rb", "alkalimetaal"),
        new Element(38, "Sr", "aardalkalimetaal"),
        new Element(39, "Y", "overgangsmetaal"),
        new Element(40, "Zr", "overgangsmetaal"),
        new Element(41, "Nb", "overgangsmetaal"),
        new Element(42, "Mo", "overgangsmetaal"),
        new Element(43, "Tc", "overgangsmetaal"),
        new Element(44, "Ru", "overgangsmetaal"),
        new Element(45, "Rh", "overgangsmetaal"),
        new Element(46, "Pd", "overgangsmetaal"),
        new Element(47, "Ag", "overgangsmetaal"),
        new Element(48, "Cd", "overgangsmetaal"),
        new Element(49, "In", "metaal"),
        new Element(50, "Sn", "metaal"),
        new Element(51, "Sb", "metalloide"),
        new Element(52, "Te", "metalloide"),
        new Element(53, "I", "halogeen"),
        new Element(54, "Xe", "edelgas"),
        new Element(55, "Cs", "alkalimetaal"),
        new Element(56, "Ba", "aardalkalimetaal"),
        new Element(57, "La", "lanthanide"),
        new Element(58, "Ce", "lanthanide"),
        new Element(59, "Pr", "lanthanide"),
        new Element(60, "Nd", "lanthanide"),
        new Element(61, "Pm", "lanthanide"),
        new Element(62, "Sm", "lanthanide"),
        new Element(63, "Eu", "lanthanide"),
        new Element(64, "Gd", "lanthanide"),
        new Element(65, "Tb", "lanthanide"),
        new Element(66, "Dy", "lanthanide"),
        new Element(67, "Ho", "lanthanide"),
        new Element(68, "Er", "lanthanide"),
        new Element(69, "Tm", "lanthanide"),
        new Element(70, "Yb", "lanthanide"),
        new Element(71, "Lu", "lanthanide"),
        new Element(72, "Hf", "overgangsmetaal"),
        new Element(73, "Ta", "overgangsmetaal"),
        new Element(74, "W", "overgangsmetaal"),
        new Element(75, "Re", "overgangsmetaal"),
        new Element(76, "Os", "overgangsmetaal"),
        new Element(77, "Ir", "overgangsmetaal"),
        new Element(78, "Pt", "overgangsmetaal"),
        new Element(79, "Au", "overgangsmetaal"),
        new Element(80, "Hg", "overgangsmetaal"),
        new Element(81, "Tl", "metaal"),
        new Element(82, "Pb", "metaal"),
        new Element(83, "Bi", "metaal"),
        new Element(84, "Po", "metaal"),
        new Element(85, "At", "halogeen"),
        new Element(86, "Rn", "edelgas"),
        new Element(87, "Fr", "alkalimetaal"),
        new Element(88, "Ra", "aardalkalimetaal"),
        new Element(89, "Ac", "actinide"),
        new Element(90, "Th", "actinide"),
        new Element(91, "Pa", "actinide"),
        new Element(92, "U", "actinide"),
        new Element(93, "Np", "actinide"),
        new Element(94, "Pu", "actinide"),
        new Element(95, "Am", "actinide"),
        new Element(96, "Cm", "actinide"),
        new Element(97, "Bk", "actinide"),
        new Element(98, "Cf", "actinide"),
        new Element(99, "Es", "actinide"),
        new Element(100, "Fm", "actinide"),
        new Element(101, "Md", "actinide"),
        new Element(102, "No", "actinide"),
        new Element(103, "Lr", "actinide"),
        new Element(104, "Rf", "overgangsmetaal"),
        new Element(105, "Db", "overgangsmetaal"),
        new Element(106, "Sg", "overgangsmetaal"),
        new Element(107, "Bh", "overgangsmetaal"),
        new Element(108, "Hs", "overgangsmetaal"),
        new Element(109, "Mt", "overgangsmetaal"),
        new Element(110, "Ds", "overgangsmetaal"),
        new Element(111, "Rg", "overgangsmetaal"),
        new Element(112, "Cn", "overgangsmetaal"),
        new Element(113, "Nh", "metaal"),
        new Element(114, "Fl", "metaal"),
        new Element(115, "Mc", "metaal"),
        new Element(116, "Lv", "metaal"),
        new Element(117, "Ts", "halogeen"),
        new Element(118, "Og", "edelgas"),
    };
}
