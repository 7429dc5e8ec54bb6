// Stand-in for the Fragmentation library (not served): the animation set of fragment transitions.
package me.yokeyword.fragmentation.anim;

/**
 * Animations apply only to fragments started onto the back stack. The stand-in starts none (the
 * app only loads roots and shows/hides them, which do not animate), so it carries no resources.
 */
public class FragmentAnimator {
}
