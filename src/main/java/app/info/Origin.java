/*
 * Marks where a result came from. getValue returns its fixed string, which is empty for UNKNOWN.
 */
package app.info;

public enum Origin {

    UNKNOWN(""),
    APP("app"),
    DEVELOPER("developer");

    private final String value;

    Origin(String s) {
        this.value = s;
    }

    public final String getValue() {
        return this.value;
    }
}
