package ads;

/**
 * Plain timing and count fields with no behaviour of their own.
 */
public class AdStats {

    public long startTime;
    public long endTime;
    public long lastTime;
    public long totalTime;
    public int count;
}
