/*
 * Single-method callback, so a lambda can supply the reward.
 */
package app.selnerel;

/**
 * What a rewarded ad gives, run when the user has earned it.
 */
public interface AdRewardListener {
    void grant();
}
