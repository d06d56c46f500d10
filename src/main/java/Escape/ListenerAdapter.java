/*
 * Fires the stored event when the GameCore reports it is done, checked on each onUpdate call;
 * every other listener callback is empty.
 */
package Escape;

import com.rennolix.efw.manager.Event;
import com.rennolix.efw.manager.FocusListener;

import unnamed.GameCore;

final class ListenerAdapter implements FocusListener {
    private final GameCore game;
    private final Event target;

    ListenerAdapter(LevelSelectScreen levelSelect, GameCore core, Event event) {
        this.game = core;
        this.target = event;
    }

    public final void onEvent(int buttonId, Event event) {
    }

    public final void focusGained() {
    }

    public final void focusLost() {
    }

    public final void onUpdate() {
        // The check runs on every update, so the event fires again on each later update for as
        // long as isDone stays true.
        if (this.game.isDone()) {
            this.target.fire();
        }
    }

    public final void onEnter() {
    }

    public final void onExit() {
    }

    public final void onPause() {
    }

    public final void onResume() {
    }

    public final void onClose() {
    }
}
