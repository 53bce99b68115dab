package app.media.prefs;

public class PlayerState {

    /**
     * The video lists' layout: 0 is a list, any other value a grid. Static, so one value is shared
     * by every PlayerState instance.
     */
    public static int layoutType;

    public PlayerState() {
    }

}
