package com.rennolix.efw.manager;

/**
 * Something carried out in answer to the player, such as a button press.
 */
public abstract class Action {

    /**
     * Called when a button holding this action is activated, after it is marked done.
     */
    public abstract void perform();
}
