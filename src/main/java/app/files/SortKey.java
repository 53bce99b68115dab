/*
 * Sort orders, each carrying an int code; NAME is code 0.
 */
package app.files;

public enum SortKey {
    NAME(0);

    public int value;

    SortKey(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
