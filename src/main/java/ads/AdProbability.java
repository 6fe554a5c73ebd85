/*
 * Plain data holder filled from an ad rule: the constructor sets the types, probabilities, weight
 * and network strings, and callers set the remaining fields afterwards.
 */
package ads;

/**
 * One unit's numbers from the ad rule: its show probabilities (initial and the step up), weight,
 * the networks it prefers and preloads, its interval and blocks in ms (-1 when the rule gives
 * none), and the house ad's probabilities.
 */
public class AdProbability {
    public int adType;
    public int etType;
    public float initProb;
    public float incProb;
    public float weight;
    public String priority;
    public String preload;
    /**
     * -1 marks a time the rule did not give; the fv probabilities stay 0 until a caller sets them.
     */
    public long interval = -1;
    public long playBlock = -1;
    public long coldBlock = -1;
    public float fvOnlineProb;
    public float fvOfflineProb;
    public float fvUnloadProb;

    public AdProbability(int adType, int etType, float initProb, float incProb, float weight, String priority, String preload) {
        this.adType = adType;
        this.etType = etType;
        this.initProb = initProb;
        this.incProb = incProb;
        this.weight = weight;
        this.priority = priority;
        this.preload = preload;
    }
}
