/*
 * Declares queries and switches for a player's normal and full-screen display modes.
 */
package com.pelmelia.edu.weight;

public interface IPlayer {

    boolean isNormal();

    boolean isFullScreen();

    void enterFullScreen();

    boolean exitFullScreen();

}
