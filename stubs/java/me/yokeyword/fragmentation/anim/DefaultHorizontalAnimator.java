// Stand-in for the Fragmentation library (not served): the horizontal slide animation set.
package me.yokeyword.fragmentation.anim;

/**
 * This stub holds no slide animations, unlike the library's class, which sets horizontal enter and
 * exit animations.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {
}
