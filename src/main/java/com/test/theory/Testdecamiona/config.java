/*
 * Holds the default test count, which SplashScrean copies into preferences on first launch.
 */
package com.test.theory.Testdecamiona;

public class config {

    public static int alltest_number = 6;

}
