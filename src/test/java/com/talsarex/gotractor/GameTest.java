package com.talsarex.gotractor;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Base of the game's tests. The game's singletons keep the engine they first saw, so a JVM runs
 * one GameActivity: each test class holds one test and runs in a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameTest {
}
