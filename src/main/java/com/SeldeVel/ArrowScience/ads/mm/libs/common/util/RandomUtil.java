package com.SeldeVel.ArrowScience.ads.mm.libs.common.util;

import java.util.Random;

/**
 * Wraps one shared Random; nextInt needs a positive bound, or Random throws
 * IllegalArgumentException.
 */
public class RandomUtil {

    private static final Random random = new Random();

    /**
     * A value in [0, bound).
     */
    public static int nextInt(int bound) {
        return random.nextInt(bound);
    }
}
