package ads;

/**
 * One ad unit's latest show: when it was asked for, opened, made its impression and was last
 * clicked, and how many clicks it had.
 */
public class AdStats {

    public long showTime;
    public long openTime;
    public long impressionTime;
    public long clickTime;
    public int clickCount;
}
