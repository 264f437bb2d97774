package jp.minodex.guide.model.shelter;

/**
 * One row of a shelter detail list: the cell type, its caption and its value (null, a String, or
 * for OPTIONABLE_SHELTER_LEVEL a List).
 */
public class ShelterListItem {

    public enum Type {
        SHELTER_GOOGLE_STREET_VIEW,
        SHELTER_COMPASS_AND_SAFETY_ENROLL_BUTTON,
        SHELTER_ROUTE_BUTTON,
        OPENED_SHELTER_NAME,
        OPENED_SHELTER_INFO,
        OPTIONABLE_SHELTER_TITLE,
        OPTIONABLE_SHELTER_LEVEL,
        OPTIONABLE_SHELTER_NORMAL,
        OPTIONABLE_SHELTER_DISCLOSURE_INDICATOR,
        OPTIONABLE_SHELTER_AED_DISTANCE
    }

    private final Object value;
    private final String caption;
    private final Type type;

    public ShelterListItem(Object value, String caption, Type type) {
        this.value = value;
        this.caption = caption;
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public String getCaption() {
        return caption;
    }

    public Type getType() {
        return type;
    }
}
