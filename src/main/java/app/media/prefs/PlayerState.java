package app.media.prefs;

public class PlayerState {

    /**
     * Static, so one count is shared by every PlayerState instance.
     */
    public static int count;

    public PlayerState() {
    }

}
