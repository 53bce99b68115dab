/*
 * Converts sort direction between a boolean, an int code (1 ascending, 0 descending) and enum
 * constants.
 */
package app.files;

public enum SortOrder {
    ASCENDING(1),
    DESCENDING(0);

    public int value;

    SortOrder(int value) {
        this.value = value;
    }

    public static SortOrder fromValue(boolean isAsc){
        return isAsc ? ASCENDING : DESCENDING;
    }

    public int getValue() {
        return value;
    }

    public boolean isAscending(){
        return this.value == ASCENDING.getValue();
    }

    /**
     * Any nonzero value, such as 2 or -1, maps to ASCENDING.
     */
    public static SortOrder fromValue(int value) {
        return value == 0 ? DESCENDING : ASCENDING;
    }

}
