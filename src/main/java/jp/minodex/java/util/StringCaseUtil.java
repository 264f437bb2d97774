package jp.minodex.java.util;

/**
 * Case conversion for names built from data, such as resource names.
 */
public class StringCaseUtil {

    /**
     * camelCase or PascalCase to lower snake_case, one underscore before each upper-case letter
     * as in the layout names ("ShelterPinBlack" to "shelter_pin_black", "ARView" to "a_r_view").
     * Other characters are kept, so "north_east" and "---" come back unchanged. Null stays null.
     */
    public static String toSnakeCase(String string) {
        if (string == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            if (Character.isUpperCase(c)) {
                if (builder.length() > 0 && builder.charAt(builder.length() - 1) != '_') {
                    builder.append('_');
                }
                builder.append(Character.toLowerCase(c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
