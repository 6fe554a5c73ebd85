/*
 * Holds one mutable static server URL that other code shares.
 */
package serial;

public class ServerConfig {
    public static String serverUrl = "http://update.example:37623";
}
