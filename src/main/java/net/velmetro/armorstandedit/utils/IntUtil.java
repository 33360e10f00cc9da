package net.velmetro.armorstandedit.utils;

public class IntUtil {

    /**
     * True exactly where Float.parseFloat takes the string, so "0.5" passes as well as "2".
     */
    public static boolean isFloat(String string) {
        try {
            Float.parseFloat(string);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
